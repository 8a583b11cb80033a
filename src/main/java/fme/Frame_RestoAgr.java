package fme;

/** Page "RestoAgr": the page of ProdAgr, for the other elements of the farm. */
public class Frame_RestoAgr extends Frame_ProdAgr {

	private static final long serialVersionUID = 1L;

	public Frame_RestoAgr() {
		jLabel_PAG.setText(titulo = "   OUTROS ELEMENTOS DA EXPLORAÇÃO");
	}

	public void clear_page() {
		CBData.InfResto.clear();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("RestoAgr"));
		CBData.InfResto.extract();
		grp.add_grp(CBData.InfResto.validar(null));
		return grp;
	}
}
