package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Frame_ProjAgr extends DefaultFrame implements Pagina_Base {

  private static final long serialVersionUID = 1L;
  private JPanel jPanel_Datas = null, jPanel_Locais = null;
  private JFormattedTextField jTextField_Inicio = null, jTextField_Fim = null, jTextField_InvTotal = null, jTextField_InvEleg = null;
  private JTextField jTextField_AnoCruzeiro = null;
  private JTable_Tip jTable_LocalAgr = null;
  private JScrollPane jScrollPane_LocalAgr = null;

  public Frame_ProjAgr() {
    JPanel c = mkPage(this, "   PROJECTO DE INVESTIMENTO AGRÍCOLA", 440);
    c.add(getJPanel_Datas());
    c.add(getJPanel_Locais());
  }

  public Dimension getPreferredSize() {return new Dimension(670, 420);}

  private JPanel getJPanel_Datas() {
    if (jPanel_Datas == null) {
      JPanel p = jPanel_Datas = mkP("Calendarização e Investimento", 50, 116);
      p.add(mkL("Data de Início do Investimento", 17, 36, 190));
      p.add(getJTextField_Inicio());
      p.add(mkL("Data de Fim do Investimento", 330, 36, 190));
      p.add(getJTextField_Fim());
      p.add(mkL("Ano Cruzeiro", 17, 60, 190));
      p.add(getJTextField_AnoCruzeiro());
      JLabel l = mkL("(datas no formato aaaa-mm-dd)", 330, 60, 290);
      l.setFont(fmeFrame.letra_pequena);
      p.add(l);
      p.add(mkL("Investimento Total (€)", 17, 86, 190));
      p.add(getJTextField_InvTotal());
      p.add(mkL("Investimento Elegível (€)", 330, 86, 190));
      p.add(getJTextField_InvEleg());
    }
    return jPanel_Datas;
  }

  public JFormattedTextField getJTextField_Inicio() {
    if (jTextField_Inicio == null) jTextField_Inicio = mkT(new JFormattedTextField(), 210, 36, 80);
    return jTextField_Inicio;
  }

  public JFormattedTextField getJTextField_Fim() {
    if (jTextField_Fim == null) jTextField_Fim = mkT(new JFormattedTextField(), 530, 36, 80);
    return jTextField_Fim;
  }

  public JTextField getJTextField_AnoCruzeiro() {
    if (jTextField_AnoCruzeiro == null) jTextField_AnoCruzeiro = mkT(new JTextField(), 210, 60, 40);
    return jTextField_AnoCruzeiro;
  }

  public JFormattedTextField getJTextField_InvTotal() {
    if (jTextField_InvTotal == null) jTextField_InvTotal = mkRO(mkT(new JFormattedTextField(), 210, 86, 100));
    return jTextField_InvTotal;
  }

  public JFormattedTextField getJTextField_InvEleg() {
    if (jTextField_InvEleg == null) jTextField_InvEleg = mkRO(mkT(new JFormattedTextField(), 530, 86, 100));
    return jTextField_InvEleg;
  }

  private JPanel getJPanel_Locais() {
    if (jPanel_Locais == null) {
      jPanel_Locais = mkP("Locais do Investimento", 176, 224);
      jPanel_Locais.add(getJScrollPane_LocalAgr());
      JLabel l = mkL("O Nº do Local é o indicado na coluna «Nº do Local» do Quadro de Investimentos", 14, 202, 610);
      l.setFont(fmeFrame.letra_pequena);
      jPanel_Locais.add(l);
    }
    return jPanel_Locais;
  }

  public JScrollPane getJScrollPane_LocalAgr() {
    if (jScrollPane_LocalAgr == null) jScrollPane_LocalAgr = mkS(getJTable_LocalAgr(), 14, 36, 610, 161);
    return jScrollPane_LocalAgr;
  }

  public JTable_Tip getJTable_LocalAgr() {
    if (jTable_LocalAgr == null) jTable_LocalAgr = mkTab();
    return jTable_LocalAgr;
  }

  public void print_page() {mkPrint(this, jPanel_Datas.getWidth());}

  public int print(Graphics g, PageFormat pf, int i) {return print_handler.print(g, pf, i);}

  public void clear_page() {
    CBData.ProjAgr.clear();
    CBData.LocalAgr.clear();
    CBData.on_update_proj_agr();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp g = new CHValid_Grp(fmeFrame.Paginas.getCaption("ProjAgr"));
    g.add_grp(CBData.ProjAgr.validar_1(null));
    g.add_grp(CBData.LocalAgr.validar(null));
    return g;
  }

  // Small builders shared by the agricultural, eligibility and document pages.

  static JPanel mkPage(DefaultFrame f, String t, int h) {
    f.jLabel_PAG = mkL(t, 15, 10, 640);
    f.jLabel_PAG.setSize(640, 30);
    f.jLabel_PAG.setFont(fmeFrame.letra_titulo);
    f.jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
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

  static void mkG(AbstractButton... b) {
    ButtonGroup g = new ButtonGroup();
    for (AbstractButton x : b) g.add(x);
  }

  static JTable_Tip mkTab() {
    JTable_Tip t = new JTable_Tip();
    t.setRowHeight(18);
    t.setFont(fmeFrame.letra);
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
      JLabel l = mkL(o[i], 497 + 43 * i, 36, 43);
      l.setHorizontalAlignment(SwingConstants.CENTER);
      p.add(l);
    }
    return p;
  }

  static JLabel mkN() {
    JLabel n = mkL("", 15, 160, 640);
    n.setFont(fmeFrame.letra_pequena);
    n.setVerticalAlignment(SwingConstants.TOP);
    return n;
  }

  /** Sizes a list panel to the list bottom h, puts k notes under it; returns the page height. */
  static int mkSize(DefaultFrame f, JPanel p, JLabel n, int h, int k) {
    p.setSize(640, h + 10);
    n.setBounds(15, p.getY() + h + 20, 640, 30 * k);
    f.revalidate();
    f.repaint();
    return n.getY() + n.getHeight() + 20;
  }

  static void mkPrint(DefaultFrame f, int w) {
    String c = fmeFrame.Paginas.getCaption();
    CHPrint p = f.print_handler = new CHPrint(f);
    p.start();
    p.scaleToWidth((int) (1.05 * w));
    p.margem_y = 50;
    p.header = _lib.get_titulo(c);
    p.footer_medida = "Formulário";
    p.footer_pag = _lib.get_pagina(c);
    p.footer_promotor = CBData.Promotor.started ? CBData.Promotor.getByName("nome").v : null;
    p.print_page();
  }
}
