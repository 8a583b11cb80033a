/*
 * Builds the operation profitability page: three tables (product sales, services, raw material
 * costs) and a justification text area, each in its own titled panel, stacked down one tall page.
 * The table and scroll pane getters create their widgets lazily; the content pane builder calls
 * them all, so they exist once the constructor returns. clear_page empties four CBData records,
 * and validar_pg validates the three tables and then the text.
 */
package fme;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Frame_Rentab extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_VendasProd = null;
	private JScrollPane jScrollPane_VendasProd = null;
	private JTable_Tip jTable_VendasProd = null;
	private JScrollPane jScrollPane_PrestServ = null;
	private JTable_Tip jTable_PrestServ = null;
	private JScrollPane jScrollPane_CMPC = null;
	private JTable_Tip jTable_CMPC = null;
	private JTextArea jTextArea_FundValPrevRent = null;

	public Frame_Rentab() {
		setSize(670, 1320);
		setContentPane(getJContentPane());
		setResizable(false);
		// Must come after setContentPane(getJContentPane()), which assigns jLabel_PAG.
		titulo = jLabel_PAG.getText();
	}

	public Dimension getPreferredSize() {
		return new Dimension(670, 1320);
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel(null);
			jContentPane.add(jLabel_PAG = cab("   RENTABILIDADE DA OPERAÇÃO"));
			// Panels go at y 50, 402, 754 and 1106. Each table panel is 42 + 300 = 342 high, plus
			// a 10-pixel gap, so the next starts at 50 + 352 = 402. The text panel ends at 1106 +
			// 192 = 1298, inside the 1320 height.
			jContentPane.add(jPanel_VendasProd = painel("Vendas de Produtos", getJScrollPane_VendasProd(), 50));
			jContentPane.add(painel("Prestação de Serviços", getJScrollPane_PrestServ(), 402));
			jContentPane.add(painel("Custo das Matérias-Primas e Subsidiárias", getJScrollPane_CMPC(), 754));
			jContentPane.add(painel("Fundamentação dos valores previsionais de rentabilidade",
				mkS(getJTextArea_FundValPrevRent(), 14, 32, 610, 150), 1106));
		}
		return jContentPane;
	}

	/**
	 * The height comes from the scroll pane, so sp must already be sized; a pane 300 high gives a
	 * panel 342 high.
	 */
	private static JPanel painel(String texto, JScrollPane sp, int y) {
		JPanel p = mkP(texto, y, 42 + sp.getHeight());
		p.add(sp);
		return p;
	}

	public JTable_Tip getJTable_VendasProd() {
		if (jTable_VendasProd == null) jTable_VendasProd = mkTab();
		return jTable_VendasProd;
	}

	public JScrollPane getJScrollPane_VendasProd() {
		if (jScrollPane_VendasProd == null) jScrollPane_VendasProd = mkS(getJTable_VendasProd(), 14, 32, 610, 300);
		return jScrollPane_VendasProd;
	}

	public JTable_Tip getJTable_PrestServ() {
		if (jTable_PrestServ == null) jTable_PrestServ = mkTab();
		return jTable_PrestServ;
	}

	public JScrollPane getJScrollPane_PrestServ() {
		if (jScrollPane_PrestServ == null) jScrollPane_PrestServ = mkS(getJTable_PrestServ(), 14, 32, 610, 300);
		return jScrollPane_PrestServ;
	}

	public JTable_Tip getJTable_CMPC() {
		if (jTable_CMPC == null) jTable_CMPC = mkTab();
		return jTable_CMPC;
	}

	public JScrollPane getJScrollPane_CMPC() {
		if (jScrollPane_CMPC == null) jScrollPane_CMPC = mkS(getJTable_CMPC(), 14, 32, 610, 300);
		return jScrollPane_CMPC;
	}

	public JTextArea getJTextArea_FundValPrevRent() {
		if (jTextArea_FundValPrevRent == null) jTextArea_FundValPrevRent = mkA();
		return jTextArea_FundValPrevRent;
	}

	public void print_page() {
		// jPanel_VendasProd is assigned in getJContentPane, so it is set by now.
		imprimir(jPanel_VendasProd.getWidth());
	}

	public void clear_page() {
		CBData.VendasProd.clear();
		CBData.PrestServ.clear();
		CBData.CMPC.clear();
		CBData.Rentab.clear();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Rentab"));
		grp.add_grp(CBData.VendasProd.validar(null));
		grp.add_grp(CBData.PrestServ.validar(null));
		grp.add_grp(CBData.CMPC.validar(null));
		// Rentab.extract runs before Rentab.validar; the three tables have no such step here.
		CBData.Rentab.extract();
		grp.add_grp(CBData.Rentab.validar(null));
		return grp;
	}
}
