/*
 * Investment classification table page built on the Frame_Tabela layout, with no text panel;
 * clearing the page also recomputes the project data.
 */
package fme;

import javax.swing.JScrollPane;

/** Page "QInv": the investment table. */
public class Frame_QInv extends Frame_Tabela {

	private static final long serialVersionUID = 1L;

	public Frame_QInv() {
		super("   CLASSIFICAÇÃO DOS INVESTIMENTOS", "Classificação dos Investimentos (€)", 350, null);
	}

	/**
	 * ncols is ignored, so only the row count sets the size.
	 */
	public void setComponentSize(int nlines, int ncols) {
		setComponentSize(nlines);
	}

	public JScrollPane getJScrollPane_QInv() {
		return getJScrollPane_Tabela();
	}

	public JTable_Tip getJTable_QInv() {
		return getJTable_Tabela();
	}

	public void clear_page() {
		CBData.QInv.clear();
		// Follows the clear, so it works on the emptied table.
		CBData.calc_dados_proj_ind();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("QInv"));
		grp.add_grp(CBData.QInv.validar(null));
		return grp;
	}
}
