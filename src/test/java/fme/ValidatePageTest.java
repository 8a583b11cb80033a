/*
 * Drives the page-validation menu action on a selected page and reads back the error window's
 * text, checking a required text field when empty, too long and filled, then a page with nothing
 * to report.
 */
package fme;

import static org.junit.Assert.*;

import javax.swing.JDialog;
import javax.swing.JTextArea;

import org.junit.Test;

/** Acções → Validar Página lists the page's messages, or says there are none. */
public class ValidatePageTest extends FmeTestBase {
	static String validarPagina(String tag) throws Exception {
		fmeMain.frame.select_page(tag);
		new fmeFrame_jMenuAccoes_ValidarPagina_actionAdapter(fmeMain.frame).actionPerformed(null);
		JDialog d = fmeMain.frame.jDialog_Erros; // the window on screen after the validation
		// An absent or hidden error window yields "", so an empty result means the no-errors path
		// was taken.
		return d != null && d.isVisible() ? fmeMain.frame.jTextArea_Erros.getText() : "";
	}

	@Test
	public void pageErrorsOrNone() throws Exception {
		JTextArea a = ((Frame_Texto1B_1) fmeFrame.Paginas.getPage("txt_evol_emp")).getJTextArea_Txt();
		assertEquals("4 - Evolução da Empresa\n   Evolução da Empresa\n      Texto descritivo - Preenchimento obrigatório\n",
				validarPagina("txt_evol_emp"));
		// 10001 'x' characters, one past the 10000 limit.
		a.setText(new String(new char[10001]).replace('\0', 'x'));
		String s = validarPagina("txt_evol_emp");
		assertTrue(s.contains("Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));
		assertFalse(s.contains("obrigatório") || dialogs.toString().contains("Não foram"));

		a.setText("Texto com ç");
		assertEquals("", validarPagina("txt_evol_emp"));
		assertTrue(dialog("Validações da Página: Não foram detectados erros."));
		// Clearing matters because the earlier message also contains the text checked next.
		dialogs.clear();
		assertEquals("", validarPagina("Params"));
		assertTrue(dialog("Não foram detectados erros."));
	}
}
