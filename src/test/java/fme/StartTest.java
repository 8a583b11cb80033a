/*
 * Checks the state right after start-up: the window is visible, each loaded page is listed in the
 * navigator, and the Params page opens first with its notice text and three icons.
 */
package fme;

import static org.junit.Assert.*;

import org.junit.Test;

/** The form starts with its navigator and the Params page. */
public class StartTest extends FmeTestBase {
	@Test
	public void startShowsEveryPageAndParams() {
		assertTrue(fmeMain.frame.isVisible());
		// Thirty-three pages are loaded.
		assertEquals(33, fmeFrame.Load.size());
		assertEquals("1 - Início", fmeFrame.Paginas.getCaption("Params"));
		assertEquals(fmeFrame.Load.size(), fmeFrame.Paginas.list.getModel().getSize());
		fmeMain.frame.select_page(0);
		assertEquals("Params", fmeFrame.Paginas.getTag());
		assertTrue(text(fmeFrame.Paginas.getPage("Params")).contains("Aviso 05-133-2012"));
		assertEquals(3, AboutTest.icons(fmeFrame.Paginas.getPage("Params")));
		assertTrue(fmeMain.TempFolder.isDirectory());
	}
}
