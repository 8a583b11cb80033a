package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class Frame_Vendas extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_Vendas = null;
	private JScrollPane jScrollPane_Vendas = null;
	private JTable_Tip jTable_Vendas = null;

	public Frame_Vendas() {
		setSize(670, 448);
		setContentPane(getJContentPane());
		setResizable(false);
		setBorder(null);
		titulo = jLabel_PAG.getText();
	}

	public Dimension getPreferredSize() {
		return new Dimension(670, 448);
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel("   DESTINO DAS VENDAS");
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel(null);
			jContentPane.add(jLabel_PAG);
			jContentPane.add(getJPanel_Vendas());
		}
		return jContentPane;
	}

	private JPanel getJPanel_Vendas() {
		if (jPanel_Vendas == null) {
			JLabel l = new JLabel("Vendas por Produto e Mercado");
			l.setBounds(12, 8, 612, 18);
			l.setFont(fmeFrame.letra_titulo);
			jPanel_Vendas = new JPanel(null);
			jPanel_Vendas.setBounds(15, 50, 640, 378);
			jPanel_Vendas.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Vendas.add(l);
			jPanel_Vendas.add(getJScrollPane_Vendas());
		}
		return jPanel_Vendas;
	}

	public JScrollPane getJScrollPane_Vendas() {
		if (jScrollPane_Vendas == null) {
			jScrollPane_Vendas = new JScrollPane(getJTable_Vendas());
			jScrollPane_Vendas.setBounds(14, 32, 610, 336);
			jScrollPane_Vendas.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_Vendas;
	}

	public JTable_Tip getJTable_Vendas() {
		if (jTable_Vendas == null) {
			jTable_Vendas = new JTable_Tip();
			jTable_Vendas.setRowHeight(18);
			jTable_Vendas.setFont(fmeFrame.letra);
			jTable_Vendas.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		return jTable_Vendas;
	}

	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.scaleToWidth((int) (1.05 * jPanel_Vendas.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário";
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.started ? CBData.Promotor.getByName("nome").v : null;
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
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
