/*
 * Forecast operating values page: a table 258 high with a justification text below it. Its clear
 * and its validation each act on CBData.RentAgr and then on CBData.RentText, in that order.
 */
package fme;

import javax.swing.JScrollPane;

public class Frame_RentAgr2 extends Frame_Tabela {

	private static final long serialVersionUID = 1L;

	public Frame_RentAgr2() {
		super("   VALORES PREVISIONAIS DA EXPLORAÇÃO", "Rentabilidade da Operação", 258, "Fundamentação dos valores previsionais");
	}

	public JScrollPane getJScrollPane_RentAgr() {
		return getJScrollPane_Tabela();
	}

	public JTable_Tip getJTable_RentAgr() {
		return getJTable_Tabela();
	}

	public void clear_page() {
		CBData.RentAgr.clear();
		CBData.RentText.clear();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("RentAgr2"));
		grp.add_grp(CBData.RentAgr.validar(null));
		grp.add_grp(CBData.RentText.validar(null));
		return grp;
	}
}
