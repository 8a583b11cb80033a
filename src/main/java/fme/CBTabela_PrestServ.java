package fme;

import javax.swing.JScrollPane;

/**
 * Services on page Rentab: the layout and rules of CBTabela_VendasProd, feeding the
 * "servicos" row of Variacoes_1.
 */
class CBTabela_PrestServ extends CBTabela_VendasProd {
	CBTabela_PrestServ() { super("PrestServ", "servicos", "Prestação de Serviços"); }

	@Override
	JTable_Tip tabela() { return PAG.getJTable_PrestServ(); }

	@Override
	JScrollPane scroll() { return PAG.getJScrollPane_PrestServ(); }
}
