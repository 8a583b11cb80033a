/*
 * Checks each text page against the registry holding its text and against the page's own
 * validation. The farm texts under proj_exp report no message. Each text is stored as typed,
 * markup characters included. Clearing one page empties only its own text.
 */
package fme;

import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.Test;

/** The text pages, each with its own text, validated per page. */
public class TextsTest extends FmeTestBase {
	static final String[] TAGS = {"txt_evol_emp", "txt_emp_produtos", "txt_proj_objectivos", "txt_proj_fundamentacao",
		"txt_proj_fund_exist", "proj_exp_objectivos", "proj_exp_fundamentacao", "proj_exp_fund_exist"};

	static Frame_Texto1B_1 P(String t) { return (Frame_Texto1B_1) fmeFrame.Paginas.getPage(t); }

	static CBRegisto reg(String t) {
		// The tag prefix chooses the registry: proj_exp goes to DescExp, txt_proj to DescInd, and
		// the rest to DescProm.
		return t.startsWith("proj_exp") ? CBData.DescExp : t.startsWith("txt_proj") ? CBData.DescInd : CBData.DescProm;
	}

	@Test
	public void eachTextPageKeepsAndValidatesItsText() {
		// One character past the 10000 limit; the leading x makes the text non-blank.
		char[] big = new char[10001];
		Arrays.fill(big, ' ');
		big[0] = 'x';
		for (String t : TAGS) {
			boolean checked = !t.startsWith("proj_exp"); // the farm texts have no rule
			assertEquals(t, checked, validar(t).contains("Texto descritivo") && validar(t).contains("- Preenchimento obrigatório"));
			P(t).getJTextArea_Txt().setText(new String(big));
			assertEquals(t, checked, validar(t).contains("Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));
			P(t).getJTextArea_Txt().setText(" <" + t + "> & ");
			assertEquals(t, "", validar(t));
		}
		for (String t : TAGS) assertEquals(" <" + t + "> & ", reg(t).getByName(t).v);
		P("txt_proj_fundamentacao").clear_page();
		// Only the cleared page's text becomes empty.
		for (String t : TAGS) assertEquals(t.equals("txt_proj_fundamentacao"), reg(t).getByName(t).isEmpty());
		assertEquals("", P("txt_proj_fundamentacao").getJTextArea_Txt().getText());
		assertTrue(validar("txt_proj_fundamentacao").contains("Fundamentação e impacto da operação na actividade da empresa"));
	}
}
