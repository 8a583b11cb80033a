package fme;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.util.Arrays;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.xml.parsers.SAXParserFactory;
import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class TableRulesTest extends InvBase {
	/** Formulas may use a later formula row (so several passes), round to 2 decimals, and give "" over blanks. */
	@Test
	public void autocalc() {
		JTable f = CBData.FinancInd.PAG.getJTable_Financ();
		String[] a = ((CHTabQuadro) CBData.FinancInd.handler).row_autocalc;
		a[0] = "09 - 0500";
		try {
			row(f, 2, 1, "100");
			row(f, 3, 1, "0.333");
			row(f, 6, 1, "30");
			assertEquals("100.33|130.33||", f.getValueAt(0, 1) + "|" + f.getValueAt(7, 1) + "|" + f.getValueAt(0, 2) + "|" + f.getValueAt(7, 2));
		} finally {
			a[0] = null;
		}
	}

	/** 'R' blank and 'N' filled are errors, '-' and columns past the mask are not; an empty row gives null. */
	@Test
	public void mascaras() {
		CBTabela t = CBData.Vendas;
		assertNull(t.isIncompletAll(0, "RRRRRRRRRR"));
		CBData.Vendas.PAG.getJTable_Vendas().setValueAt("Queijo", 0, 0);
		assertNull(t.isIncompletAll(0, "-R"));
		TabError[] e = t.isIncompletAll(0, "-N-R");
		assertEquals("Linha 1: Produto - Neste caso não preenche|Linha 1 incompleta: Mercado (Pais) - Preenchimento obrigatório",
			new CHValid_Msg(e[0]).msg + "|" + new CHValid_Msg(e[1]).msg);
		assertEquals(2, e.length);
	}

	static String combo(CTabela t, String cur) {
		JComboBox b = new JComboBox();
		t._populateComboBox(b, cur);
		return b.getItemCount() + ":" + b.getSelectedItem();
	}

	/** Filters of a view over Componente (column 2 = operation-type mask): equals, contains (null keeps all), mask, none. */
	@Test
	public void filtros() {
		CTabela t = new CTabela("v", CTabelas.Componente.data_table);
		t.set_filter(2, "0001");
		assertEquals("2:", combo(t, ""));
		t.set_found(2, null);
		assertEquals("8:", combo(t, ""));
		t.set_found(2, "11");
		assertEquals("4:", combo(t, ""));
		t.set_filterProd(2, "0100");
		assertEquals("4:Sistemas de qualidade e segurança alimentar", combo(t, "05"));
		t.set_filterProd(2, "");
		assertEquals("1:", combo(t, ""));
		t.clear_combo();
		assertEquals("2:Equipamentos de comercialização e distribuição", combo(t, "04"));
	}

	static String produtos() {
		String s = "";
		for (int i = 0; i < 4; i++) s += CBData.Vendas.getColValue("n_ordem", i) + CBData.Vendas.getColValue("produto", i) + "|";
		return s;
	}

	/** Up, copy below and delete act on the selected row and renumber n_ordem; none on a fixed table or without a selection. */
	@Test
	public void linhas() {
		JTable v = CBData.Vendas.PAG.getJTable_Vendas();
		row(v, 0, 0, "A");
		row(v, 1, 0, "B");
		v.setRowSelectionInterval(1, 1);
		assertTrue(CBData.Vendas.on_up_row());
		assertEquals("1B|2A|||", produtos());
		assertTrue(CBData.Vendas.on_copy_row());
		assertEquals("1B|2B|3A||", produtos());
		v.setRowSelectionInterval(0, 0);
		assertTrue(CBData.Vendas.on_del_row());
		assertEquals("1B|2A|||", produtos());
		assertEquals(16, v.getRowCount());
		v.clearSelection();
		assertFalse(CBData.Vendas.on_del_row() || CBData.FinancInd.on_ins_row());
	}

	/** xmlPrint of a list and a fixed table read back into the cleared tables gives the same rows. */
	@Test
	public void xml() throws Exception {
		row(CBData.Vendas.PAG.getJTable_Vendas(), 0, 0, "Pão & <Queijo>", "Espanha", "t/ano", "10");
		row(CBData.FinancInd.PAG.getJTable_Financ(), 3, 2, "700");
		for (final CBTabela t : new CBTabela[] {CBData.Vendas, CBData.FinancInd}) {
			String antes = Arrays.deepToString(t.dados.toArray()), x = t.xmlPrint();
			t.clear();
			assertNotEquals(antes, Arrays.deepToString(t.dados.toArray()));
			SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader("<T>" + x + "</T>")), new DefaultHandler() {
				String v = "", p = "//AgroInd/" + t.tag + "/Reg";
				public void startElement(String u, String l, String q, org.xml.sax.Attributes a) {
					if (q.equals("Reg")) t.xmlBegin(p);
					v = "";
				}
				public void characters(char[] c, int s, int n) { v += new String(c, s, n); }
				public void endElement(String u, String l, String q) {
					if (q.equals("Reg")) t.xmlEnd(p);
					else t.xmlValue(p + "/" + q, q, v);
				}
			});
			t.after_open();
			assertEquals(antes, Arrays.deepToString(t.dados.toArray()));
		}
	}
}
