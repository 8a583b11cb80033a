/*
 * Agricultural financing page: the Frame_Financ layout with its own header, and clearing and
 * validation done on FinancAgr and ContasAgr.
 */
package fme;

/** Page "FinancAgr": Frame_Financ bound to FinancAgr and ContasAgr. */
public class Frame_FinancAgr extends Frame_Financ {

	private static final long serialVersionUID = 1L;

	public Frame_FinancAgr() {
		super("   FINANCIAMENTO DA COMPONENTE AGRÍCOLA");
	}

	public void clear_page() {
		CBData.FinancAgr.clear();
		CBData.ContasAgr.clear();
		// The agricultural figures are recalculated only when ProjAgr has started.
		if (CBData.ProjAgr.started) CBData.calc_dados_proj_agr();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("FinancAgr"));
		grp.add_grp(CBData.FinancAgr.validar(null));
		grp.add_grp(CBData.ContasAgr.validar(null));
		return grp;
	}
}
