package fme;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;

import org.junit.Test;

/** Ajuda → Acerca shows the modal dialog with the version text and the three images. */
public class AboutTest extends FmeTestBase {
	@Test
	public void aboutShowsVersionAndThreeImages() throws Exception {
		fmeAcerca a = new fmeAcerca(); // modal: returns once the watcher has closed it
		assertTrue(dialog("Acerca do Formulário: "));
		assertTrue(dialog("Versão 5.14 de 2014-05-30"));
		assertEquals(3, icons(a));
	}

	/** Labels in c showing a loaded image. */
	static int icons(Component c) {
		int n = c instanceof JLabel && ((JLabel) c).getIcon() != null && ((JLabel) c).getIcon().getIconWidth() > 0 ? 1 : 0;
		if (c instanceof Container) for (Component k : ((Container) c).getComponents()) n += icons(k);
		return n;
	}
}
