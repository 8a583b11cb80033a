/*
 * Financing page built on Frame_Tabela: a table and a description area. Clearing empties FinancInd
 * and ContasInd, then recomputes the project figures. Validation groups both data sets under the
 * page caption.
 */
package fme;

import javax.swing.JScrollPane;

/** Page "Financ": the financing table (FinancInd) and its description (ContasInd). Frame_FinancAgr reuses it. */
public class Frame_Financ extends Frame_Tabela {

	private static final long serialVersionUID = 1L;

	public Frame_Financ() {
		// The public constructor only supplies the header; the subclass passes its own header
		// through the package constructor.
		this("   FONTES DE FINANCIAMENTO");
	}

	Frame_Financ(String t) {
		super(t, "Quadro de Financiamento (€)", 188, "Descrição das Fontes de Financiamento");
	}

	public JScrollPane getJScrollPane_Financ() {
		return getJScrollPane_Tabela();
	}

	public JTable_Tip getJTable_Financ() {
		return getJTable_Tabela();
	}

	public void clear_page() {
		CBData.FinancInd.clear();
		CBData.ContasInd.clear();
		// The project figures are recalculated after the clear, so they no longer include the
		// removed financing.
		CBData.calc_dados_proj_ind();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Financ"));
		grp.add_grp(CBData.FinancInd.validar(null));
		grp.add_grp(CBData.ContasInd.validar(null));
		return grp;
	}
}
