/*
 * Checks the document-list pages. Which lettered documents Doc1 shows depends on the page's ambito
 * parameter, which set_params changes. Doc1 and Doc3 each validate cleanly only once their
 * commitment box is ticked.
 */
package fme;

import static org.junit.Assert.*;

import java.util.HashMap;

import org.junit.Test;

/** The documents pages. */
public class DocumentsTest extends FmeTestBase {
	/**
	 * Joins the letter label of each row whose text is visible, so a result such as "123467" lists
	 * shown rows in order and each absent letter is a hidden row.
	 */
	static String shown(DocList l) {
		String s = "";
		for (int i = 0; i < l.txt.length; i++) if (l.txt[i].isVisible()) s += l.let[i].getText();
		return s;
	}

	/** Doc1 lists the documents of the config's ambito (IND) and its notes; another ambito gives another list. */
	@Test
	public void doc1ListFollowsAmbito() {
		Frame_Doc1 p = (Frame_Doc1) fmeFrame.Paginas.getPage("Doc1");
		DocList l = CBData.Doc1.mostra;
		assertEquals("IND", p.ambito);
		assertEquals("123467", shown(l));
		assertEquals(1, l.n_notas);
		assertTrue(p.jLabel_Notas.getText().contains("7) Dispensável"));
		HashMap<String, String> m = new HashMap<String, String>();
		m.put("tag", "Doc1");
		m.put("ambito", "AGR");
		// The finally block puts the page back to IND even if an assertion fails, because every
		// test shares the one frame.
		try {
			p.set_params(m);
			assertEquals("12567", shown(l));
			// Under the other ambito the page's preferred height must exceed the list's own
			// height.
			assertTrue(p.getPreferredSize().height > l.height);
		} finally {
			m.put("ambito", "IND");
			p.set_params(m);
		}
		assertEquals("123467", shown(l));
	}

	/** The commitment box is required on Doc1 and on Doc3. */
	@Test
	public void commitmentBoxRequired() {
		Frame_Doc1 d1 = (Frame_Doc1) fmeFrame.Paginas.getPage("Doc1");
		Frame_Doc3 d3 = (Frame_Doc3) fmeFrame.Paginas.getPage("Doc3");
		assertEquals("32 - Documentos a Remeter\n   Documentos a Remeter à entidade gestora\n      O promotor compromete-se a "
			+ "apresentar junto da entidade gestora... - Preenchimento obrigatório\n", validar("Doc1"));
		assertEquals("33 - Declaração de Compromisso\n   Documentos a Remeter à entidade gestora\n      O promotor compromete-se a "
			+ "manter na empresa, devidamente organizado... - Preenchimento obrigatório\n", validar("Doc3"));
		// Ticking both boxes is all the two pages need to validate with no message.
		d1.getJCheckBox_Visto().setSelected(true);
		d3.getJCheckBox_Visto().setSelected(true);
		assertEquals("", validar("Doc1"));
		assertEquals("", validar("Doc3"));
	}
}
