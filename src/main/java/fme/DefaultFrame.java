/*
 * Base class of the form's pages: an internal frame with no border and no title pane. Pages build
 * their layout with the static helpers, which use absolute bounds, 18-pixel rows and the fonts of
 * fmeFrame. mkPage installs a null-layout content pane under a header label and records titulo,
 * which get_text returns. imprimir creates the CHPrint and stores it, and print then delegates to
 * that stored handler, so imprimir must run before print is called. mkE, mkN and mkSize together
 * lay out an option list panel, the notes under it and the resulting page height.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * Base of every page: an internal frame without border or title bar, shown as the view of the main window's
 * scroll pane. Its static builders and print set-up serve the pages.
 */
public class DefaultFrame extends JInternalFrame {
	CHPrint print_handler;
	JLabel jLabel_PAG;
	String titulo = "";
	public String ambito = "";
	String tag;

	public DefaultFrame() {
		setBorder(null);
		// Removing the north pane hides the title bar, but only when the current look and feel
		// uses a BasicInternalFrameUI.
		if (getUI() instanceof BasicInternalFrameUI) ((BasicInternalFrameUI) getUI()).setNorthPane(null);
	}

	String get_text() {return titulo;}

	public void set_params(HashMap map) {
		tag = (String) map.get("tag");
		// A missing ambito becomes "", which ElegList.refresh treats as "show every row".
		ambito = map.get("ambito") == null ? "" : (String) map.get("ambito");
	}

	/** Prints the page, scaled to 1.05 times the width w of its main panel, with header and footers. */
	void imprimir(int w) {
		String c = fmeFrame.Paginas.getCaption();
		// The handler is kept in print_handler because print(...) delegates to it.
		CHPrint p = print_handler = new CHPrint(this);
		p.start();
		// Example: a 640-wide panel is scaled to a width of 672.
		p.scaleToWidth((int) (1.05 * w));
		p.margem_y = 50;
		p.header = _lib.get_titulo(c);
		p.footer_medida = "Formulário";
		p.footer_pag = _lib.get_pagina(c);
		// The promoter's name goes into the footer only once the Promotor data has started;
		// otherwise the footer gets null.
		p.footer_promotor = CBData.Promotor.started ? CBData.Promotor.getByName("nome").v : null;
		p.print_page();
	}

	public int print(Graphics g, PageFormat pf, int i) {return print_handler.print(g, pf, i);}

	static JLabel cab(String t) {
		JLabel l = new JLabel(t);
		l.setBounds(15, 10, 640, 30);
		l.setFont(fmeFrame.letra_titulo);
		l.setBorder(BorderFactory.createEtchedBorder());
		return l;
	}

	static JLabel lb(JPanel p, String t, int x, int y, int w) {
		JLabel l = mkL(t, x, y, w);
		p.add(l);
		return l;
	}

	static JFormattedTextField tf(int x, int y, int w, boolean right) {
		JFormattedTextField t = mkT(new JFormattedTextField(), x, y, w);
		if (right) t.setHorizontalAlignment(JTextField.RIGHT);
		return t;
	}


	/**
	 * Stores the header label and title on f and sizes the frame to 670 by h. It returns the
	 * content pane so the page can add its panels to it.
	 */
	static JPanel mkPage(DefaultFrame f, String t, int h) {
		f.jLabel_PAG = cab(t);
		JPanel c = new JPanel(null);
		c.add(f.jLabel_PAG);
		f.setSize(670, h);
		f.setContentPane(c);
		f.setResizable(false);
		f.setBorder(null);
		f.titulo = t;
		return c;
	}

	static JLabel mkL(String t, int x, int y, int w) {
		JLabel l = new JLabel(t);
		l.setBounds(x, y, w, 18);
		l.setFont(fmeFrame.letra);
		return l;
	}

	static JPanel mkP(String t, int y, int h) {
		JPanel p = new JPanel(null);
		p.setBounds(15, y, 640, h);
		p.setBorder(BorderFactory.createEtchedBorder());
		JLabel l = mkL(t, 12, 10, 612);
		l.setFont(fmeFrame.letra_titulo);
		p.add(l);
		return p;
	}

	/**
	 * The generic type returns the caller's own subtype, so tf keeps a JFormattedTextField.
	 */
	static <T extends JTextField> T mkT(T f, int x, int y, int w) {
		f.setBounds(x, y, w, 18);
		f.setBorder(BorderFactory.createLineBorder(Color.black));
		f.setFont(fmeFrame.letra);
		return f;
	}

	static <T extends JTextField> T mkRO(T f) {
		f.setEditable(false);
		f.setHorizontalAlignment(SwingConstants.RIGHT);
		return f;
	}

	static JCheckBox mkC(String t, int x, int y, int w) {
		JCheckBox c = new JCheckBox(t);
		c.setBounds(x, y, w, 18);
		c.setFont(fmeFrame.letra);
		return c;
	}

	/**
	 * Makes the buttons exclusive. Pages pass a never-shown extra box; selecting that box leaves
	 * every shown box unchecked.
	 */
	static void mkG(AbstractButton... b) {
		ButtonGroup g = new ButtonGroup();
		for (AbstractButton x : b) g.add(x);
	}

	static JTable_Tip mkTab() {
		JTable_Tip t = new JTable_Tip();
		t.setRowHeight(18);
		t.setFont(fmeFrame.letra);
		// Columns keep their set widths; the scroll pane from mkS scrolls them sideways.
		t.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		return t;
	}

	static JScrollPane mkS(Component v, int x, int y, int w, int h) {
		JScrollPane s = new JScrollPane(v);
		s.setBounds(x, y, w, h);
		s.setBorder(BorderFactory.createEtchedBorder());
		return s;
	}

	static JTextArea mkA() {
		JTextArea a = new JTextArea();
		a.setFont(fmeFrame.letra);
		a.setLineWrap(true);
		a.setWrapStyleWord(true);
		return a;
	}

	/** Panel of an option list (ElegList): title and the Sim / Não / N/A column heads; the list starts at y 58. */
	static JPanel mkE(String t) {
		JPanel p = mkP(t, 50, 100);
		p.add(mkL("Condição", 14, 36, 300));
		String[] o = {"Sim", "Não", "N/A"};
		for (int i = 0; i < 3; i++) {
			// The heads sit at x 497, 540 and 583, each 43 wide, so the last one ends at 626
			// inside the 640-wide panel.
			JLabel l = mkL(o[i], 497 + 43 * i, 36, 43);
			l.setHorizontalAlignment(SwingConstants.CENTER);
			p.add(l);
		}
		return p;
	}

	static JLabel mkN() {
		// The y of 160 is provisional; mkSize moves the label below the list.
		JLabel n = mkL("", 15, 160, 640);
		n.setFont(fmeFrame.letra_pequena);
		n.setVerticalAlignment(SwingConstants.TOP);
		return n;
	}

	/** Sizes a list panel to the list bottom h, puts k notes under it; returns the page height. */
	static int mkSize(DefaultFrame f, JPanel p, JLabel n, int h, int k) {
		// Example: a panel at y 50 with h 300 and k 2 gets height 310. The notes go at y 370 with
		// height 60, and 450 is returned.
		p.setSize(640, h + 10);
		n.setBounds(15, p.getY() + h + 20, 640, 30 * k);
		f.revalidate();
		f.repaint();
		return n.getY() + n.getHeight() + 20;
	}
}
