/*
 * Table page for installed capacities. Frame_Tabela supplies the layout, clear_page empties
 * CBData.CInstaladas, and validar_pg wraps that record's validation in a group captioned from the
 * "PTrabalho" page entry.
 */
package fme;

import javax.swing.JScrollPane;

public class Frame_PTrabalho extends Frame_Tabela {

	private static final long serialVersionUID = 1L;

	public Frame_PTrabalho() {
		// 320 is the table's height, and the null last argument leaves out the text panel.
		super("   POSTOS DE TRABALHO E CAPACIDADES", "Capacidades Instaladas", 320, null);
	}

	public JScrollPane getJScrollPane_CInstaladas() {
		return getJScrollPane_Tabela();
	}

	public JTable_Tip getJTable_CInstaladas() {
		return getJTable_Tabela();
	}

	public void clear_page() {
		CBData.CInstaladas.clear();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("PTrabalho"));
		grp.add_grp(CBData.CInstaladas.validar(null));
		return grp;
	}
}
