package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class Frame_PTrabalho extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_CInstaladas = null;
	private JScrollPane jScrollPane_CInstaladas = null;
	private JTable_Tip jTable_CInstaladas = null;

	public Frame_PTrabalho() {
		setSize(670, 432);
		setContentPane(getJContentPane());
		setResizable(false);
		setBorder(null);
		titulo = jLabel_PAG.getText();
	}

	public Dimension getPreferredSize() {
		return new Dimension(670, 432);
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel("   POSTOS DE TRABALHO E CAPACIDADES");
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel(null);
			jContentPane.add(jLabel_PAG);
			jContentPane.add(getJPanel_CInstaladas());
		}
		return jContentPane;
	}

	private JPanel getJPanel_CInstaladas() {
		if (jPanel_CInstaladas == null) {
			JLabel l = new JLabel("Capacidades Instaladas");
			l.setBounds(12, 8, 612, 18);
			l.setFont(fmeFrame.letra_titulo);
			jPanel_CInstaladas = new JPanel(null);
			jPanel_CInstaladas.setBounds(15, 50, 640, 362);
			jPanel_CInstaladas.setBorder(BorderFactory.createEtchedBorder());
			jPanel_CInstaladas.add(l);
			jPanel_CInstaladas.add(getJScrollPane_CInstaladas());
		}
		return jPanel_CInstaladas;
	}

	public JScrollPane getJScrollPane_CInstaladas() {
		if (jScrollPane_CInstaladas == null) {
			jScrollPane_CInstaladas = new JScrollPane(getJTable_CInstaladas());
			jScrollPane_CInstaladas.setBounds(14, 32, 610, 320);
			jScrollPane_CInstaladas.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_CInstaladas;
	}

	public JTable_Tip getJTable_CInstaladas() {
		if (jTable_CInstaladas == null) {
			jTable_CInstaladas = new JTable_Tip();
			jTable_CInstaladas.setRowHeight(18);
			jTable_CInstaladas.setFont(fmeFrame.letra);
			jTable_CInstaladas.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		return jTable_CInstaladas;
	}

	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.scaleToWidth((int) (1.05 * jPanel_CInstaladas.getWidth()));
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
		CBData.CInstaladas.clear();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("PTrabalho"));
		grp.add_grp(CBData.CInstaladas.validar(null));
		return grp;
	}
}
