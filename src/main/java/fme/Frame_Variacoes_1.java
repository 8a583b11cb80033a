package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

public class Frame_Variacoes_1 extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel jPanel_Tabela = null;
	private JPanel jPanel_Fundam = null;
	private JScrollPane jScrollPane_Variacoes_1 = null;
	private JTable_Tip jTable_Variacoes_1 = null;
	private JTextArea jTextArea_Fundam = null;
	private int my_height = 622;

	public Frame_Variacoes_1() {
		setSize(670, 900);
		setContentPane(getJContentPane());
		setResizable(false);
		setBorder(null);
		titulo = jLabel_PAG.getText();
	}

	public Dimension getPreferredSize() {
		return new Dimension(670, my_height);
	}

	/** Fits the table to nlines rows (height only) and moves the text panel below it. */
	public void setComponentSize(int nlines) {
		getJScrollPane_Variacoes_1().setSize(610, 60 + 18 * nlines);
		jPanel_Tabela.setSize(640, 42 + getJScrollPane_Variacoes_1().getHeight());
		jPanel_Fundam.setLocation(15, jPanel_Tabela.getY() + jPanel_Tabela.getHeight() + 10);
		my_height = jPanel_Fundam.getY() + jPanel_Fundam.getHeight() + 20;
		revalidate();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel("   VARIAÇÕES PREVISIONAIS DA OPERAÇÃO - PROVEITOS");
			jLabel_PAG.setBounds(15, 10, 640, 30);
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Tabela = painel("Variações dos Proveitos face à Pré-Operação", getJScrollPane_Variacoes_1(), 50);
			JScrollPane sp = new JScrollPane(getJTextArea_Fundam());
			sp.setBounds(14, 32, 610, 200);
			jPanel_Fundam = painel("Fundamentação dos valores previsionais e respectiva evolução", sp, 360);
			jContentPane = new JPanel(null);
			jContentPane.add(jLabel_PAG);
			jContentPane.add(jPanel_Tabela);
			jContentPane.add(jPanel_Fundam);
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

	public JScrollPane getJScrollPane_Variacoes_1() {
		if (jScrollPane_Variacoes_1 == null) {
			jScrollPane_Variacoes_1 = new JScrollPane(getJTable_Variacoes_1());
			jScrollPane_Variacoes_1.setBounds(14, 32, 610, 258);
			jScrollPane_Variacoes_1.setBorder(BorderFactory.createEtchedBorder());
		}
		return jScrollPane_Variacoes_1;
	}

	public JTable_Tip getJTable_Variacoes_1() {
		if (jTable_Variacoes_1 == null) {
			jTable_Variacoes_1 = new JTable_Tip();
			jTable_Variacoes_1.setRowHeight(18);
			jTable_Variacoes_1.setFont(fmeFrame.letra);
			jTable_Variacoes_1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		return jTable_Variacoes_1;
	}

	public JTextArea getJTextArea_Fundam() {
		if (jTextArea_Fundam == null) {
			jTextArea_Fundam = new JTextArea();
			jTextArea_Fundam.setFont(fmeFrame.letra);
			jTextArea_Fundam.setLineWrap(true);
			jTextArea_Fundam.setWrapStyleWord(true);
		}
		return jTextArea_Fundam;
	}

	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.scaleToWidth((int) (1.05 * jPanel_Tabela.getWidth()));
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
		CBData.Variacoes_1.clear();
		if (CBData.Variacoes.started) CBData.Variacoes.clear_1();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Variacoes_1"));
		grp.add_grp(CBData.Variacoes_1.validar(null));
		if (CBData.Variacoes.started) {
			CBData.Variacoes.extract();
			grp.add_grp(CBData.Variacoes.validar(null));
		}
		return grp;
	}
}
