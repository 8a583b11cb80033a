package fme;

import javax.swing.JTextArea;

/** Page "ProdAgr": the text page of Frame_Texto1B_1, for the complementary information on production. */
public class Frame_ProdAgr extends Frame_Texto1B_1 {

	private static final long serialVersionUID = 1L;

	public Frame_ProdAgr() {
		jLabel_PAG.setText(titulo = "   PRODUÇÃO AGRÍCOLA");
	}

	public JTextArea getJTextArea_InfComp() {
		return getJTextArea_Txt();
	}

	public void clear_page() {
		CBData.InfProd.clear();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("ProdAgr"));
		CBData.InfProd.extract();
		grp.add_grp(CBData.InfProd.validar(null));
		return grp;
	}
}
