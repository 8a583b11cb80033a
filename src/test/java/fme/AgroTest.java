/*
 * Tests the farmer and farm pages by setting widgets through the pages' public getters and
 * comparing one page's validation text, found by tag, with the expected lines. Each test relies on
 * effects across pages: a promoter choice switching VariosAgro, sites and dates feeding the
 * investment rows and the financing years, and table rows feeding totals.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

/** The farmer and farm pages. */
public class AgroTest extends FmeTestBase {
	/**
	 * Suffix of each required-field message.
	 */
	static final String O = " - Preenchimento obrigatório\n";

	/**
	 * Frame of the page with that tag, or null.
	 */
	static Object pag(String tag) {return fmeFrame.Paginas.getPage(tag);}

	/** Caracterização jurídica on IdPromotor switches VariosAgro; ComAgro must total 100 %. */
	@Test
	public void agricultorFollowsPromoterAndComAgroTotals100() {
		Frame_IdPromotor ip = (Frame_IdPromotor) pag("IdPromotor");
		Frame_VariosAgro p = (Frame_VariosAgro) pag("VariosAgro");
		p.getJCheckBox_Sexo_M().setSelected(true);
		p.getJTextField_Nasceu().setText("1970-01-01");
		p.getJCheckBox_Qual1().setSelected(true);
		p.getJCheckBox_Contab_Sim().setSelected(true);
		JTable t = p.getJTable_ComAgro();
		t.setValueAt("60", 0, 1);
		t.setValueAt("30", 3, 1);
		ip.getJComboBox_CaracJur().setSelectedItem("Sociedade por quotas");
		// A company legal form makes the page non-individual.
		assertFalse(p.individual);
		// Row 5 holds the total: 60 + 30 = 90, short of 100, hence the single sales message.
		assertEquals("90", t.getValueAt(5, 1));
		assertEquals("22 - Agricultor / Responsável\n   Vendas ou Entregas nos últimos 3 anos\n"
			+ "      O total das Vendas ou Entregas deve ser 100%\n", validar("VariosAgro"));
		// Row 4 adds 10 for a total of 100, which clears the message.
		t.setValueAt("10", 4, 1);
		assertEquals("", validar("VariosAgro"));
		ip.getJComboBox_CaracJur().setSelectedItem("Empresário em nome individual");
		assertTrue(p.individual);
		// Back to an individual, the income choice and both work-day fields become required.
		assertEquals("22 - Agricultor / Responsável\n   Agricultor Individual\n"
			+ "      Rendimentos obtidos na exploração" + O + "      Antes do Investimento" + O
			+ "      Depois do Investimento" + O, validar("VariosAgro"));
		p.getJCheckBox_Rend_Mais().setSelected(true);
		// 366 days is refused as exaggerated and a 2099 birth date fails the age check; 365 days
		// and a 1970 birth date pass below.
		p.getJTextField_TempAntes().setText("366");
		p.getJTextField_TempDepois().setText("250");
		p.getJTextField_Nasceu().setText("2099-01-01");
		assertEquals("22 - Agricultor / Responsável\n   Agricultor Individual\n      A idade deve ser razoável, a partir de 18 anos\n"
			+ "   Agricultor Individual\n      Antes do Investimento - Obviamente exagerado\n", validar("VariosAgro"));
		p.getJTextField_TempAntes().setText("365");
		p.getJTextField_Nasceu().setText("1970-01-01");
		assertEquals("", validar("VariosAgro"));
	}

	/** Commits a text field as leaving it does. */
	static void set(JTextField f, String v) {
		f.setText(v);
		// Runs the field's verifier as leaving the field would, so the value is committed.
		f.getInputVerifier().shouldYieldFocus(f);
	}

	/** LocalAgr sites feed QInvAgr's Nº do Local; GEO required for 'S' headings; totals into ProjAgr and FinancAgr per year. */
	@Test
	public void qinvAgrRowsWithSitesGeoAndTotals() {
		Frame_ProjAgr pa = (Frame_ProjAgr) pag("ProjAgr");
		set(pa.getJTextField_Inicio(), "2014-01-01");
		set(pa.getJTextField_Fim(), "2015-12-31");
		set(pa.getJTextField_AnoCruzeiro(), "2017");
		// One site row, which the investment table then offers as site number 1.
		pa.getJTable_LocalAgr().setValueAt("Herdade", 0, 1);
		pa.getJTable_LocalAgr().setValueAt("Évora", 0, 2);
		assertEquals("", validar("ProjAgr"));
		JTable t = ((Frame_QInvAgr) pag("QInvAgr")).getJTable_QInvAgr();
		JComboBox cb = (JComboBox) t.getCellEditor(0, 7).getTableCellEditorComponent(t, "", false, 0, 7);
		assertEquals(2, cb.getItemCount());
		assertEquals("1", cb.getItemAt(1));
		String[][] r = {{"Armazém", "Armazéns agrícolas", "Construção nova", "1000", "800", "", "1", "m2", "200", "2014-05"},
			{"Tractor", "Máquinas e equipamentos agrícolas", "", "500", "500", "", "1", "unidade", "1", "2015-03"}};
		for (int i = 0; i < 2; i++)
			for (int c = 0; c < 10; c++)
				t.setValueAt(r[i][c], i, c < 7 ? c + 1 : c + 2);
		assertEquals("27 - Investimentos em Explorações Agrícolas\n   Investimentos em Explorações Agrícolas\n"
			+ "      Linha 1 incompleta: Cartografia [GEO]" + O, validar("QInvAgr"));
		// The folder is created before its name goes into column 11, after which the GEO
		// requirement passes.
		new File(fmeMain.TempFolder, fmeMain.entrada + "/geo1").mkdirs();
		t.getModel().setValueAt("geo1", 0, 11);
		assertEquals("", validar("QInvAgr"));
		// Totals: 1000 + 500 = 1500 invested and 800 + 500 = 1300 eligible.
		assertEquals("1500", pa.getJTextField_InvTotal().getText());
		assertEquals("1300", pa.getJTextField_InvEleg().getText());
		JTable f = ((Frame_FinancAgr) pag("FinancAgr")).getJTable_Financ();
		assertEquals(4, f.getColumnCount());
		assertEquals("2015", f.getColumnName(2).replaceAll("<[^>]*>", ""));
		// Per year, the warehouse dated 2014 gives 1000 in the first year column and the tractor
		// dated 2015 gives 500 in the second, column 3 holds 1500, and row 1 has the 800 for 2014.
		assertEquals("1000", f.getValueAt(0, 1));
		assertEquals("500", f.getValueAt(0, 2));
		assertEquals("800", f.getValueAt(1, 1));
		assertEquals("1500", f.getValueAt(0, 3));
	}

	/** The free texts of ProdAgr, RestoAgr and RentAgr2: up to 10000 characters. */
	@Test
	public void textsUpToTenThousandCharacters() {
		StringBuilder s = new StringBuilder();
		while (s.length() <= 10000) s.append("abcdefghij");
		JTextArea[] a = {((Frame_ProdAgr) pag("ProdAgr")).getJTextArea_InfComp(),
			((Frame_RestoAgr) pag("RestoAgr")).getJTextArea_InfComp(), ((Frame_RentAgr2) pag("RentAgr2")).getJTextArea_Fundam()};
		String[] tag = {"ProdAgr", "RestoAgr", "RentAgr2"};
		String[] grp = {"Informações Complementares", "Informações Complementares", "Fundamentação dos valores previsionais"};
		for (int i = 0; i < 3; i++) {
			a[i].setText(s.toString());
			assertEquals(fmeFrame.Paginas.getCaption(tag[i]) + "\n   " + grp[i]
				+ "\n      Texto demasiado extenso. Por favor, abrevie até 10000 caracteres.\n", validar(tag[i]));
			a[i].setText(s.substring(10));
			assertEquals("", validar(tag[i]));
		}
	}

	/** RentAgr rows: the editable rows feed the totals and the result; the table itself never complains. */
	@Test
	public void rentAgrRowsFeedTotalsAndResult() {
		JTable t = ((Frame_RentAgr2) pag("RentAgr2")).getJTable_RentAgr();
		assertEquals(6, t.getColumnCount());
		assertEquals("" + (ANO - 1), t.getColumnName(1).replaceAll("<[^>]*>", ""));
		for (int r : new int[] {0, 1, 9, 10}) assertTrue(t.isCellEditable(r, 1)); // Vendas, Subsídios, Custos variáveis, Amortizações
		t.setValueAt("1000", 0, 1); // Vendas
		t.setValueAt("500", 2, 1);
		t.setValueAt("300", 4, 1);
		t.setValueAt("200", 5, 1);
		t.setValueAt("50", 4, 5);
		// Row 3 sums rows 0 and 2, 1000 + 500 = 1500; row 11 is 500 from rows 4 and 5, 300 + 200;
		// row 12 is their difference, 1000, while in column 5 only the 50 in row 4 gives -50.
		assertEquals("1500", t.getValueAt(3, 1));
		assertEquals("500", t.getValueAt(11, 1));
		assertEquals("1000", t.getValueAt(12, 1));
		assertEquals("-50", t.getValueAt(12, 5));
		assertEquals("", validar("RentAgr2"));
	}
}
