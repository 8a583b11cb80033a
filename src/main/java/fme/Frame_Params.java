/*
 * A fixed-layout start page: a top panel of logos and centered text labels, and a lower panel that
 * can show a selection message. set_params fills the labels from a map and shows the lower panel
 * only when the "SELECT" key is missing. print_page builds a CHPrint handler that print later
 * delegates to, so print_page has to run first. The remaining methods read shared CBData static
 * state, or clear and validate it through CBData.Params.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DebugGraphics;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Frame_Params extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	private JPanel jPanel_Inicio = null;

	private JLabel jLabel_Europa = null;

	private JLabel jLabel_Proder = null;

	private JLabel jLabel_Versao = null;

	private JLabel jLabel_Programa = null;

	private JLabel jLabel_Config1 = null;

	private JLabel jLabel_Config2 = null;

	private JPanel jPanel_Selected = null;

	private JLabel jLabel_Selected = null;

	/**
	 * Preferred height 470 fits both panels: the top one spans y 10 to 230 and the lower one y 240
	 * to 440, even though initialize sets the size to 670 by 890.
	 */
	private int my_height = 470;

	private int my_width = 670;

	private JLabel jLabel_agro = null;

	public Frame_Params()
	{
		super();
		this.initialize();
	}

	/**
	 * Keys read are CONFIG1, CONFIG2, SELECT and SELECTED. When SELECT is absent, SELECTED must
	 * hold a String, otherwise the replace call throws NullPointerException. The labels exist once
	 * the constructor has run initialize.
	 */
	public void set_params(HashMap map) {

		jLabel_Config1.setText((String) map.get("CONFIG1"));
		jLabel_Config2.setText((String) map.get("CONFIG2"));

		if (CBData.server.equals("172.16.1.116")) {
			jLabel_Selected.setForeground(Color.RED);
		}

		// Hidden first, so the panel stays hidden whenever the map has a SELECT entry.
		jPanel_Selected.setVisible(false);

		if (map.get("SELECT") == null) {
			// Replaces the two-character text backslash-n, not a real newline, with an HTML break.
			// For example, "A\nB" renders as two centered lines, "A" over "B".
			jLabel_Selected.setText("<html><center>" + ((String)map.get("SELECTED")).replace("\\n", "<br>") + "</center></html>");
			// Re-applies the same bounds that getJPanel_Selected already set.
			jPanel_Selected.setBounds(new Rectangle(15, 240, 640, 200));

			jPanel_Selected.setVisible(true);
		}

	}

	public Dimension getPreferredSize() {
		return new Dimension(my_width, my_height);
	}


	/**
	 * With a null layout, every child keeps the absolute bounds given in the getters below.
	 */
	private void initialize() {
		this.setSize(670, 890);
		this.setContentPane(getJContentPane());
		setResizable(false);
		setBorder(null);
		getContentPane().setLayout(null);
		setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);
		setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Built lazily on first call, so both panels are created and added only once.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(getJPanel_Inicio(), null);
			jContentPane.add(getJPanel_Selected(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel_Inicio
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Inicio() {
		if (jPanel_Inicio == null) {

			jLabel_agro = new JLabel();
			jLabel_agro.setBounds(new Rectangle(470, 130, 180, 90));
			// Images are resolved relative to the fmeFrame class, not this class.
			jLabel_agro.setIcon(new ImageIcon(fmeFrame.class.getResource("mamaot_3.png")));
			jLabel_agro.setText("");
			jLabel_agro.setHorizontalAlignment(SwingConstants.CENTER);


			jLabel_Europa = new JLabel();
			jLabel_Europa.setBounds(new Rectangle(11, 153, 160, 50));
			jLabel_Europa.setIcon(new ImageIcon(fmeFrame.class.getResource("ue_2.png")));
			jLabel_Europa.setHorizontalAlignment(SwingConstants.CENTER);

			jLabel_Proder = new JLabel();
			jLabel_Proder.setBounds(new Rectangle(12, 2, 177, 122));
			jLabel_Proder.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_PRODER.png")));
			jLabel_Proder.setHorizontalAlignment(SwingConstants.CENTER);

			// No text is set on this label anywhere in this class, so it shows nothing unless text
			// is set on it elsewhere.
			jLabel_Versao = new JLabel();
			jLabel_Versao.setBounds(new Rectangle(185, 147, 277, 66));
			jLabel_Versao.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Versao.setVerticalAlignment(SwingConstants.CENTER);
			jLabel_Versao.setFont(fmeFrame.letra_grande);

			jLabel_Programa = new JLabel();
			jLabel_Programa.setText("<html><div style=\"text-align:center\">Promoção da Competitividade</div></html>");
			jLabel_Programa.setBounds(new Rectangle(203, 16, 410, 47));
			jLabel_Programa.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Programa.setVerticalAlignment(SwingConstants.CENTER);
			jLabel_Programa.setFont(fmeFrame.letra_grande);

			jLabel_Config1 = new JLabel();
			jLabel_Config1.setBounds(new Rectangle(203, 71, 410, 32));
			jLabel_Config1.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Config1.setVerticalAlignment(SwingConstants.CENTER);
			jLabel_Config1.setFont(fmeFrame.letra_grande);

			jLabel_Config2 = new JLabel();
			jLabel_Config2.setBounds(new Rectangle(203, 112, 410, 32));
			jLabel_Config2.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Config2.setVerticalAlignment(SwingConstants.CENTER);
			jLabel_Config2.setFont(fmeFrame.letra_grande);

			jPanel_Inicio = new JPanel();
			jPanel_Inicio.setBounds(new Rectangle(15, 10, 640, 220));
			jPanel_Inicio.setLayout(null);
			jPanel_Inicio.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Inicio.add(jLabel_Europa, null);
			jPanel_Inicio.add(jLabel_Proder, null);
			jPanel_Inicio.add(jLabel_Versao, null);
			jPanel_Inicio.add(jLabel_Programa, null);
			jPanel_Inicio.add(jLabel_Config1, null);
			jPanel_Inicio.add(jLabel_Config2, null);
			jPanel_Inicio.add(jLabel_agro, null);
		}
		return jPanel_Inicio;
	}

	/**
	 * This method initializes jPanel_Selected
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Selected() {
		if (jPanel_Selected == null) {
			jLabel_Selected = new JLabel();
			jLabel_Selected.setBounds(new Rectangle(26, 27, 582, 139));
			jLabel_Selected.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Selected.setVerticalAlignment(SwingConstants.CENTER);
			jLabel_Selected.setFont(fmeFrame.letra_grande);
			jPanel_Selected = new JPanel();
			jPanel_Selected.setLayout(null);
			jPanel_Selected.setBounds(new Rectangle(15, 240, 640, 200));
			jPanel_Selected.setBorder(BorderFactory.createEtchedBorder());
			jPanel_Selected.add(jLabel_Selected, null);
		}
		return jPanel_Selected;
	}

	/**
	 * These four accessors return the CBData static values as they are at call time.
	 */
	public String medida() {
		return CBData.medida;
	}

	public String accao() {
		return CBData.extensao;
	}

	public String aviso() {
		return CBData.aviso;
	}

	public String tipo() {
		return CBData.isolada;
	}


	/**
	 * A new CHPrint handler replaces any previous one on each call.
	 */
	public void print_page() {

		String nome_pagina = fmeFrame.Paginas.getCaption();
		this.print_handler = new CHPrint(this);
		this.print_handler.start();

		// Scales the output to 1.05 times the top panel width: 1.05 × 640 = 672.
		this.print_handler.scaleToWidth((int) (1.05 * jPanel_Inicio.getWidth()));
		this.print_handler.margem_y = 50;
		this.print_handler.header = _lib.get_titulo(nome_pagina);
		this.print_handler.footer_medida = "Formulário PRODER";
		this.print_handler.footer_pag = _lib.get_pagina(nome_pagina);
		// Null leaves the promoter footer unset for this page.
		this.print_handler.footer_promotor = null;


	this.print_handler.print_page();
	}

	/**
	 * Delegates to the handler created by the latest print_page call.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return this.print_handler.print(g, pf, pageIndex);
	}

	public void clear_page() {
		CBData.Params.clear();
	}

	public CHValid_Grp validar_pg() {
		// The group is captioned with the caption of the "Params" page and holds the result of
		// CBData.Params.validar(null).
		CHValid_Grp tmp_grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Params"));
		tmp_grp.add_grp(CBData.Params.validar(null));
		return tmp_grp;
	}
}  //  @jve:decl-index=0:visual-constraint="10,10"
