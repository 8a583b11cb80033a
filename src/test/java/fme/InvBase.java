package fme;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

/** Helpers of the investment and accounts tests: fields committed as on leaving them, table rows by view column. */
abstract class InvBase extends FmeTestBase {
	/** Next year: a project start the date rules accept on any day. */
	static final int Y = ANO + 1;

	static void put(JTextField f, String s) {
		f.setText(s);
		f.getInputVerifier().shouldYieldFocus(f);
	}

	static void datas(String ini, String fim) {
		put(CBData.ProjInd.PAG.getJTextField_Inicio(), ini);
		put(CBData.ProjInd.PAG.getJTextField_Fim(), fim);
	}

	/** Cells r, c0, c0+1, ... of view columns; null skips one. */
	static void row(JTable j, int r, int c0, String... v) {
		for (int c = 0; c < v.length; c++) if (v[c] != null) j.setValueAt(v[c], r, c0 + c);
	}

	/** Site 1 in Braga on page Projecto and a complete QInv row r in that site. */
	static void qinv(int r, String cal, String mont, String eleg) {
		row(CBData.LocalInd.PAG.getJTable_LocalInd(), 0, 1, "Fábrica", "Braga");
		row(CBData.QInv.PAG.getJTable_QInv(), r, 1, "1", "Linha", "t/ano", "10", cal, mont, eleg,
			"Equipamentos de recepção e transformação", "Equipamento básico", "1");
	}

	/** validar(tag) without the page caption, one trimmed line per title or message, each ended by '|'. */
	static String msgs(String tag) {
		return validar(tag).replaceAll("^.*\n", "").replaceAll("(?m)^ +", "").replace('\n', '|');
	}

	/** Items of the combo that editing cell (r, c) shows; the edit is then cancelled. */
	static String items(JTable j, int r, int c) {
		j.editCellAt(r, c);
		JComboBox b = (JComboBox) j.getEditorComponent();
		String s = "";
		for (int i = 0; i < b.getItemCount(); i++) s += b.getItemAt(i) + "|";
		j.getCellEditor().cancelCellEditing();
		return s;
	}
}
