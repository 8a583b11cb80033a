/*
 * Sales destination page: the table base class builds it, the two getters give its table
 * table-specific names, and clear and validate work on CBData.Vendas.
 */
package fme;

import javax.swing.JScrollPane;

public class Frame_Vendas extends Frame_Tabela {

	private static final long serialVersionUID = 1L;

	public Frame_Vendas() {
		super("   DESTINO DAS VENDAS", "Vendas por Produto e Mercado", 336, null);
	}

	public JScrollPane getJScrollPane_Vendas() {
		return getJScrollPane_Tabela();
	}

	public JTable_Tip getJTable_Vendas() {
		return getJTable_Tabela();
	}

	public void clear_page() {
		CBData.Vendas.clear();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Vendas"));
		grp.add_grp(CBData.Vendas.validar(null));
		return grp;
	}
}
