/*
 * Fills the shareholders table, size boxes and interim-balance fields of the page and checks the
 * messages its validation gives. Percentages must total exactly 100, NIFs may not repeat, and
 * which columns are required depends on the row's type and country. The Sim/Não choice makes the
 * interim-balance fields required or forbidden. The range allowed for the last accounts year
 * depends on the start-of-accounts date set on IdPromotor.
 */
package fme;

import static org.junit.Assert.*;

import javax.swing.JTable;
import org.junit.Test;

/** Page IdProm_2 (shareholders, dimension, financial autonomy). */
public class IdProm2Test extends FmeTestBase {
	static Frame_IdProm_2 P() { return (Frame_IdProm_2) fmeFrame.Paginas.getPage("IdProm_2"); }

	/**
	 * Type and country are set by their shown labels, column 4 is left untouched, and each row is
	 * named "Sócio " plus its index.
	 */
	static void socio(int r, String tipo, String pais, String nif, String perc) {
		JTable t = P().getJTable_Socios();
		t.setValueAt(tipo, r, 0);
		t.setValueAt(pais, r, 1);
		t.setValueAt(nif, r, 2);
		t.setValueAt("Sócio " + r, r, 3);
		t.setValueAt(perc, r, 5);
	}

	@Test
	public void filledPageIsClean() {
		Frame_IdProm_2 p = P();
		socio(0, "Pessoa singular", "Portugal", "123456789", "100");
		p.getJCheckBox_Micro().setSelected(true);
		p.getJCheckBox_certificacaoPME().setSelected(true);
		p.getJCheckBox_BINao().setSelected(true);
		assertEquals("", validar("IdProm_2"));
	}

	@Test
	public void sociosRows() {
		socio(0, "Pessoa singular", "Portugal", "123456789", "60");
		socio(1, "Pessoa singular", "Portugal", "123456789", "30");
		// A Spanish company with no NIF and no percentage: NIF is not required for that country,
		// but Cae and UTAs are.
		socio(2, "Sociedade não financeira", "Espanha", "", "");
		CBTabela s = CBData.Socios;
		// The table stores codes for type and country, and n_ordem counts rows from 1.
		assertEquals("02", s.getColValue("tipo_soc", 2));
		assertEquals("ES", s.getColValue("pais", 2));
		assertEquals("3", s.getColValue("n_ordem", 2));
		String m = validar("IdProm_2");
		// 60 + 30 = 90 and the NIF repeated in the first two rows give both the total message and
		// the repeated-NIF message.
		assertTrue(m.contains("As participações no capital do promotor devem perfazer 100%"));
		assertTrue(m.contains("Não podem existir NIF's repetidos"));
		assertTrue(m.contains("Linha 3 incompleta: Cae - Preenchimento obrigatório"));
		assertTrue(m.contains("Linha 3 incompleta: Nº UTAs - Preenchimento obrigatório"));
		assertFalse(m.contains("Linha 3 incompleta: NIF"));
		assertFalse(m.contains("Linha 1"));
		// Switched to Portugal, the empty NIF becomes required, and 60 + 30 + 20 = 110 now exceeds
		// 100%.
		socio(2, "Sociedade não financeira", "Portugal", "", "20");
		m = validar("IdProm_2");
		assertTrue(m.contains("Linha 3 incompleta: NIF/NIPC - Preenchimento obrigatório"));
		assertTrue(m.contains("A soma das percentagens dos varios participantes não pode ser superior a 100%"));
		// A different NIF and 20 in the second row give 60 + 20 + 20 = 100, so both rules pass.
		P().getJTable_Socios().setValueAt("500000000", 1, 2);
		P().getJTable_Socios().setValueAt("20", 1, 5);
		m = validar("IdProm_2");
		assertFalse(m.contains("repetidos") || m.contains("100%"));
	}

	@Test
	public void dimensionAndInterimBalance() {
		Frame_IdProm_2 p = P();
		String m = validar("IdProm_2");
		assertTrue(m.contains("Dimensão da Empresa - Preenchimento obrigatório"));
		assertTrue(m.contains("O promotor tem concordar com a declaração"));
		assertTrue(m.contains("Possui Balanço Intercalar certificado por um ROC - Preenchimento obrigatório"));
		p.getJCheckBox_Pequena().setSelected(true);
		// The size boxes act as one choice: after Pequena then Media, dimensao holds the code of
		// the last box ticked.
		p.getJCheckBox_Media().setSelected(true);
		assertEquals("3", CBData.ParamProj.getByName("dimensao").v);

		p.getJCheckBox_BISim().setSelected(true);
		m = validar("IdProm_2");
		assertTrue(m.contains("Se há Balanço Intercalar: Data - Preenchimento obrigatório"));
		assertTrue(m.contains("Se há Balanço Intercalar: Activo - Preenchimento obrigatório"));
		assertTrue(m.contains("Se há Balanço Intercalar: Capital Próprio - Preenchimento obrigatório"));
		// With all three fields filled the required messages go; a date three years back gives
		// only a warning, and a negative Capital Próprio is accepted.
		p.getJTextField_DataBI().setText((ANO - 3) + "-06-30");
		p.getJTextField_Activo().setText("1000");
		p.getJTextField_CapProp().setText("-50");
		m = validar("IdProm_2");
		assertTrue(m.contains("Aviso: Ano do Balanço Intercalar deve ser o mesmo ou o anterior ao de Candidatura (" + ANO + ")"));
		assertFalse(m.contains("Se há"));
		// The year before ANO meets the rule.
		p.getJTextField_DataBI().setText((ANO - 1) + "-06-30");
		assertFalse(validar("IdProm_2").contains("Balanço Intercalar"));
		p.getJCheckBox_BINao().setSelected(true);
		// Choosing Não while the date is still filled makes the date forbidden.
		assertTrue(validar("IdProm_2").contains("Se não há Balanço Intercalar: Data - Neste caso não preenche"));

		// the year of the last accounts lies between the start of organised accounts and ano_cand - 1
		IdPromotorTest.P().getJTextField_DtInicioCont().setText("2005-01-01");
		// Setting the start date on the other page makes the last-accounts year required here.
		assertTrue(validar("IdProm_2").contains("Ano das Últimas Contas - Preenchimento obrigatório"));
		p.getJTextField_AnoBal().setText("" + ANO);
		assertTrue(validar("IdProm_2").contains("Ano das Últimas Contas tem que estar contido entre 2005 e " + (ANO - 1)));
		p.getJTextField_AnoBal().setText("" + (ANO - 1));
		assertFalse(validar("IdProm_2").contains("Últimas Contas"));
	}
}
