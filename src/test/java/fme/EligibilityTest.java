/*
 * Checks the three eligibility pages, each a list of rows with Sim, Não and N/A boxes whose labels
 * and texts come from reference data. The rows shown and the notes depend on the ambito parameter,
 * which ambito() sets on all three pages at once. Tests that change it restore IND in a finally
 * block, because every test shares one frame. On ElegNorm, N/A answers are refused for some model
 * and sector choices made on the Projecto page.
 */
package fme;

import static org.junit.Assert.*;

import java.util.HashMap;
import javax.swing.JCheckBox;
import org.junit.Test;

/** Pages ElegProm, ElegProj, ElegNorm. */
public class EligibilityTest extends FmeTestBase {
	static final String[] TAGS = {"ElegProm", "ElegProj", "ElegNorm"};

	/**
	 * Any tag other than the first two gives ElegNorm's list.
	 */
	static ElegList list(String t) {
		return t.equals("ElegProm") ? CBData.ElegProm.mostra : t.equals("ElegProj") ? CBData.ElegProj.mostra : CBData.ElegNorm.mostra;
	}

	/** Ticks option k (0 Sim, 1 Não, 2 N/A) on every row shown; returns how many are shown. */
	static int tick(String t, int k) {
		int n = 0;
		// Hidden rows are skipped, so the count covers only the rows the current ambito shows.
		for (JCheckBox[] b : list(t).boxes)
			if (b[k].isVisible()) {
				b[k].setSelected(true);
				n++;
			}
		return n;
	}

	static void ambito(String a) {
		for (String t : TAGS) {
			// Each page gets a fresh map carrying its own tag together with the shared ambito.
			HashMap m = new HashMap();
			m.put("tag", t);
			m.put("ambito", a);
			fmeFrame.Paginas.getPage(t).set_params(m);
		}
	}

	@Test
	public void answeredPagesAreClean() {
		for (String t : TAGS) {
			tick(t, 0);
			assertEquals(t, "", validar(t));
		}
	}

	@Test
	public void rowsFollowReferenceDataAndAmbito() {
		ElegList l = list("ElegNorm");
		assertEquals("d2)", l.let[4].getText());
		assertEquals("<html>Plano de gestão de resíduos</html>", l.txt[3].getText());
		String m = validar("ElegNorm");
		assertTrue(m.contains("Alínea d1) - Preenchimento obrigatório"));
		// Under IND the d2) and f1) rows are not asked for, while d1) is.
		assertFalse(m.contains("d2)") || m.contains("f1)"));
		assertTrue(((Frame_ElegProm) fmeFrame.Paginas.getPage("ElegProm")).jLabel_Notas.getText().contains("c) Dispensada"));
		try {
			ambito("AGR");
			// Under AGR ElegProj shows six rows, and answering Não on all of them still validates
			// cleanly.
			assertEquals(6, tick("ElegProj", 1));
			assertEquals("", validar("ElegProj"));
			m = validar("ElegNorm");
			assertTrue(m.contains("Alínea f1) - Preenchimento obrigatório"));
			assertFalse(m.contains("d1)"));
			assertTrue(CBData.ElegNorm.PAG.jLabel_Notas.getText().contains("f1) Aplicável"));
		} finally {
			ambito("IND");
		}
		// Back under IND, ElegNorm again shows six rows.
		assertEquals(6, tick("ElegNorm", 2));
	}

	@Test
	public void notApplicableRuleOfElegNorm() {
		Frame_Projecto p = ProjectoTest.P();
		// N/A goes on every shown row. With a new unit and fruit and vegetables, a) and b) are
		// refused; with Vinho, c) is refused as well; a modernisation model without construction
		// accepts all of them.
		tick("ElegNorm", 2);
		p.getJComboBox_Modelo().setSelectedItem("Criação de nova unidade");
		p.getJComboBox_Sector().setSelectedItem("Frutas e produtos hortícolas");
		String m = validar("ElegNorm");
		assertTrue(m.contains("Alínea a) - Neste caso não pode ser N/A"));
		assertTrue(m.contains("Alínea b) - Neste caso não pode ser N/A"));
		assertFalse(m.contains("Alínea c)"));
		p.getJComboBox_Sector().setSelectedItem("Vinho");
		assertTrue(validar("ElegNorm").contains("Alínea c) - Neste caso não pode ser N/A"));
		p.getJComboBox_Modelo().setSelectedItem("Modernização sem obras de construção");
		assertEquals("", validar("ElegNorm"));
	}
}
