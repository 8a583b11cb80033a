package fme;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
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
		setBorder(null);
		titulo = jLabel_PAG.getText();
	}

	public Dimension getPreferredSize() {
		return new Dimension(670, 1320);
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel("   RENTABILIDADE DA OPERAÇÃO");
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
			JScrollPane sp = new JScrollPane(getJTextArea_FundValPrevRent());
			sp.setBounds(14, 32, 610, 150);
			jPanel_VendasProd = painel("Vendas de Produtos", getJScrollPane_VendasProd(), 50);
			jContentPane = new JPanel(null);
			jContentPane.add(jLabel_PAG);
			jContentPane.add(jPanel_VendasProd);
			jContentPane.add(painel("Prestação de Serviços", getJScrollPane_PrestServ(), 402));
			jContentPane.add(painel("Custo das Matérias-Primas e Subsidiárias", getJScrollPane_CMPC(), 754));
			jContentPane.add(painel("Fundamentação dos valores previsionais de rentabilidade", sp, 1106));
		}
		return jContentPane;
	}

	private JPanel painel(String texto, JScrollPane sp, int y) {
		JLabel l = new JLabel(texto);
		l.setBounds(12, 8, 612, 18);
		l.setFont(fmeFrame.letra_titulo);
		JPanel p = new JPanel(null);
		p.setBounds(15, y, 640, 42 + sp.getHeight());
		p.setBorder(BorderFactory.createEtchedBorder());
		p.add(l);
		p.add(sp);
		return p;
	}

	private static JTable_Tip tabela() {
		JTable_Tip t = new JTable_Tip();
		t.setRowHeight(18);
		t.setFont(fmeFrame.letra);
		t.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		return t;
	}

	private static JScrollPane scroll(JTable t) {
		JScrollPane sp = new JScrollPane(t);
		sp.setBounds(14, 32, 610, 300);
		sp.setBorder(BorderFactory.createEtchedBorder());
		return sp;
	}

	public JTable_Tip getJTable_VendasProd() {
		if (jTable_VendasProd == null) jTable_VendasProd = tabela();
		return jTable_VendasProd;
	}

	public JScrollPane getJScrollPane_VendasProd() {
		if (jScrollPane_VendasProd == null) jScrollPane_VendasProd = scroll(getJTable_VendasProd());
		return jScrollPane_VendasProd;
	}

	public JTable_Tip getJTable_PrestServ() {
		if (jTable_PrestServ == null) jTable_PrestServ = tabela();
		return jTable_PrestServ;
	}

	public JScrollPane getJScrollPane_PrestServ() {
		if (jScrollPane_PrestServ == null) jScrollPane_PrestServ = scroll(getJTable_PrestServ());
		return jScrollPane_PrestServ;
	}

	public JTable_Tip getJTable_CMPC() {
		if (jTable_CMPC == null) jTable_CMPC = tabela();
		return jTable_CMPC;
	}

	public JScrollPane getJScrollPane_CMPC() {
		if (jScrollPane_CMPC == null) jScrollPane_CMPC = scroll(getJTable_CMPC());
		return jScrollPane_CMPC;
	}

	public JTextArea getJTextArea_FundValPrevRent() {
		if (jTextArea_FundValPrevRent == null) {
			jTextArea_FundValPrevRent = new JTextArea();
			jTextArea_FundValPrevRent.setFont(fmeFrame.letra);
			jTextArea_FundValPrevRent.setLineWrap(true);
			jTextArea_FundValPrevRent.setWrapStyleWord(true);
		}
		return jTextArea_FundValPrevRent;
	}

	public void print_page() {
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
		CBData.Rentab.extract();
		grp.add_grp(CBData.Rentab.validar(null));
		return grp;
	}
}
