/*
 * Builds the farmer and farm form page as four panels stacked from top to bottom: who farms or
 * manages the farm, income and work days, promoter qualification and accounts, and the sales
 * table. Each widget is made once by its getter and placed at fixed coordinates. refresh then
 * decides which panels and sub-panels show, sizes the first panel, restacks the visible panels and
 * stores the height that getPreferredSize reports. The individual flag and the Difere 'Sim' box
 * drive that layout, and the flag also decides whether validar_pg runs the second group of farmer
 * checks on CBData.Agricultor, which it validates along with CBData.ComAgro.
 */
package fme;

import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class Frame_VariosAgro extends DefaultFrame implements Pagina_Base {

  private static final long serialVersionUID = 1L;
  /**
   * Extra boxes handed to mkG with each two-choice pair; they are public and built with the page,
   * before any getter runs.
   */
  public JCheckBox jCheckBox_SexoClear = new JCheckBox(), jCheckBox_RendClear = new JCheckBox(),
    jCheckBox_DifereClear = new JCheckBox(), jCheckBox_QualClear = new JCheckBox(), jCheckBox_ContabClear = new JCheckBox();
  /**
   * True for an individual farmer; change it through set_individual so the layout follows.
   */
  public boolean individual = false;
  private JCheckBox jCheckBox_Sexo_M, jCheckBox_Sexo_F, jCheckBox_Rend_Mais, jCheckBox_Rend_Menos, jCheckBox_Difere_Sim,
    jCheckBox_Difere_Nao, jCheckBox_Qual1, jCheckBox_Qual2, jCheckBox_Qual3, jCheckBox_Contab_Sim, jCheckBox_Contab_Nao;
  private JFormattedTextField jTextField_Nasceu;
  private JTextField jTextField_TempAntes, jTextField_TempDepois, jTextField_RespNome, jTextField_RespFunc,
    jTextField_RespMovel, jTextField_RespEMail;
  private JPanel jPanel_Agric, jPanel_DifereSN, jPanel_Difere, jPanel_Rend, jPanel_Promotor, jPanel_ComAgro;
  private JLabel jLabel_Agric;
  private JTable_Tip jTable_ComAgro;
  private JScrollPane jScrollPane_ComAgro;
  /**
   * Panels in stacking order; refresh walks this array, so the array must be filled before refresh
   * first runs.
   */
  private JPanel[] panels;
  /**
   * Height reported by getPreferredSize until the first refresh replaces it.
   */
  private int my_height = 700;

  public Frame_VariosAgro() {
    JPanel c = mkPage(this, "   AGRICULTOR E EXPLORAÇÃO", 900);
    panels = new JPanel[] {getJPanel_Agric(), getJPanel_Rend(), getJPanel_Promotor(), getJPanel_ComAgro()};
    for (JPanel p : panels) c.add(p);
    // Lays out once so the hidden parts and the height match the initial non-individual state.
    refresh();
  }

  public void set_individual(boolean val) {
    individual = val;
    refresh();
  }

  /** Individual farmer: Difere question and Rend/Tempo block shown; otherwise the manager's data are always asked. */
  private void refresh() {
    jLabel_Agric.setText(individual ? "Agricultor Individual" : "Responsável pela Exploração");
    jPanel_DifereSN.setVisible(individual);
    jPanel_Rend.setVisible(individual);
    // The manager block shows for a company, and for an individual only when 'Sim' says the
    // manager differs.
    jPanel_Difere.setVisible(!individual || jCheckBox_Difere_Sim.isSelected());
    // With the yes/no question shown, the manager block moves down to 88; otherwise it sits at 62.
    // The panel height adds 62 for the block or 4 without it: an individual with 'Sim' gives 88 +
    // 62 = 150, an individual without it 92, and a company 124.
    int y = individual ? 88 : 62;
    jPanel_Difere.setLocation(8, y);
    jPanel_Agric.setSize(640, y + (jPanel_Difere.isVisible() ? 62 : 4));
    y = 50;
    // Stacks the visible panels from y = 50 with 10 pixels between them, and hidden panels take no
    // space; for a company, Agric at 50 with height 124 puts the next visible panel at 184, since
    // Rend is hidden.
    for (JPanel p : panels)
      if (p.isVisible()) {
        p.setLocation(15, y);
        y += p.getHeight() + 10;
      }
    // Ten pixels below the last panel; revalidate lets the enclosing scroll pane pick up the new
    // preferred size.
    my_height = y + 10;
    revalidate();
    repaint();
  }

  public Dimension getPreferredSize() {return new Dimension(670, my_height);}

  private JPanel getJPanel_Agric() {
    if (jPanel_Agric == null) {
      // The first component mkP puts in the panel is its title label, whose text refresh rewrites.
      JPanel p = jPanel_Agric = mkP("", 50, 150);
      jLabel_Agric = (JLabel) p.getComponent(0);
      p.add(mkL("Género", 17, 36, 100));
      p.add(getJCheckBox_Sexo_M());
      p.add(getJCheckBox_Sexo_F());
      mkG(jCheckBox_Sexo_M, jCheckBox_Sexo_F, jCheckBox_SexoClear);
      p.add(mkL("Data de Nascimento (aaaa-mm-dd)", 330, 36, 200));
      p.add(getJTextField_Nasceu());
      // The yes/no question sits in its own panel so that refresh can hide it and move the manager
      // block up into its place.
      jPanel_DifereSN = new JPanel(null);
      jPanel_DifereSN.setBounds(8, 60, 624, 24);
      jPanel_DifereSN.add(mkL("Os dados do responsável pela exploração são diferentes dos do agricultor?", 4, 3, 490));
      jPanel_DifereSN.add(getJCheckBox_Difere_Sim());
      jPanel_DifereSN.add(getJCheckBox_Difere_Nao());
      mkG(jCheckBox_Difere_Sim, jCheckBox_Difere_Nao, jCheckBox_DifereClear);
      p.add(jPanel_DifereSN);
      JPanel d = jPanel_Difere = new JPanel(null);
      d.setBounds(8, 88, 624, 56);
      d.add(mkL("Nome", 9, 4, 58));
      d.add(getJTextField_RespNome());
      d.add(mkL("Função", 9, 30, 58));
      d.add(getJTextField_RespFunc());
      d.add(mkL("Telemóvel", 346, 4, 62));
      d.add(getJTextField_RespMovel());
      d.add(mkL("E-mail", 346, 30, 62));
      d.add(getJTextField_RespEMail());
      p.add(d);
    }
    return jPanel_Agric;
  }

  /**
   * Built on the first call and reused afterwards; public so that other classes and tests reach
   * the same box.
   */
  public JCheckBox getJCheckBox_Sexo_M() {
    if (jCheckBox_Sexo_M == null) jCheckBox_Sexo_M = mkC("Masculino", 130, 36, 95);
    return jCheckBox_Sexo_M;
  }

  public JCheckBox getJCheckBox_Sexo_F() {
    if (jCheckBox_Sexo_F == null) jCheckBox_Sexo_F = mkC("Feminino", 230, 36, 95);
    return jCheckBox_Sexo_F;
  }

  public JFormattedTextField getJTextField_Nasceu() {
    if (jTextField_Nasceu == null) jTextField_Nasceu = mkT(new JFormattedTextField(), 540, 36, 80);
    return jTextField_Nasceu;
  }

  public JCheckBox getJCheckBox_Difere_Sim() {
    if (jCheckBox_Difere_Sim == null) {
      jCheckBox_Difere_Sim = mkC("Sim", 502, 3, 60);
      // Ticking or unticking 'Sim' reruns refresh, so the manager block appears or disappears and
      // the panels below move.
      jCheckBox_Difere_Sim.addItemListener(new java.awt.event.ItemListener() {
        public void itemStateChanged(java.awt.event.ItemEvent e) {refresh();}
      });
    }
    return jCheckBox_Difere_Sim;
  }

  public JCheckBox getJCheckBox_Difere_Nao() {
    if (jCheckBox_Difere_Nao == null) jCheckBox_Difere_Nao = mkC("Não", 562, 3, 60);
    return jCheckBox_Difere_Nao;
  }

  public JTextField getJTextField_RespNome() {
    if (jTextField_RespNome == null) jTextField_RespNome = mkT(new JTextField(), 69, 4, 256);
    return jTextField_RespNome;
  }

  public JTextField getJTextField_RespFunc() {
    if (jTextField_RespFunc == null) jTextField_RespFunc = mkT(new JTextField(), 69, 30, 256);
    return jTextField_RespFunc;
  }

  public JTextField getJTextField_RespMovel() {
    if (jTextField_RespMovel == null) jTextField_RespMovel = mkT(new JTextField(), 412, 4, 200);
    return jTextField_RespMovel;
  }

  public JTextField getJTextField_RespEMail() {
    if (jTextField_RespEMail == null) jTextField_RespEMail = mkT(new JTextField(), 412, 30, 200);
    return jTextField_RespEMail;
  }

  private JPanel getJPanel_Rend() {
    if (jPanel_Rend == null) {
      JPanel p = jPanel_Rend = mkP("Rendimento e Tempo de Trabalho na Exploração", 0, 88);
      p.add(mkL("Rendimentos obtidos na exploração", 17, 36, 260));
      p.add(getJCheckBox_Rend_Mais());
      p.add(getJCheckBox_Rend_Menos());
      mkG(jCheckBox_Rend_Mais, jCheckBox_Rend_Menos, jCheckBox_RendClear);
      p.add(mkL("Dias de trabalho por ano", 17, 60, 228));
      p.add(mkL("Antes do Investimento", 246, 60, 132));
      p.add(getJTextField_TempAntes());
      p.add(mkL("Depois do Investimento", 435, 60, 142));
      p.add(getJTextField_TempDepois());
    }
    return jPanel_Rend;
  }

  public JCheckBox getJCheckBox_Rend_Mais() {
    if (jCheckBox_Rend_Mais == null) jCheckBox_Rend_Mais = mkC("50% ou mais do total", 290, 36, 160);
    return jCheckBox_Rend_Mais;
  }

  public JCheckBox getJCheckBox_Rend_Menos() {
    if (jCheckBox_Rend_Menos == null) jCheckBox_Rend_Menos = mkC("Menos de 50% do total", 460, 36, 160);
    return jCheckBox_Rend_Menos;
  }

  public JTextField getJTextField_TempAntes() {
    if (jTextField_TempAntes == null) jTextField_TempAntes = mkT(new JTextField(), 380, 60, 40);
    return jTextField_TempAntes;
  }

  public JTextField getJTextField_TempDepois() {
    if (jTextField_TempDepois == null) jTextField_TempDepois = mkT(new JTextField(), 580, 60, 40);
    return jTextField_TempDepois;
  }

  private JPanel getJPanel_Promotor() {
    if (jPanel_Promotor == null) {
      JPanel p = jPanel_Promotor = mkP("Caracterização do Promotor", 0, 132);
      p.add(mkL("Qualificação", 17, 36, 100));
      p.add(getJCheckBox_Qual1());
      p.add(getJCheckBox_Qual2());
      p.add(getJCheckBox_Qual3());
      p.add(mkL("Contabilidade organizada", 17, 106, 200));
      p.add(getJCheckBox_Contab_Sim());
      p.add(getJCheckBox_Contab_Nao());
      mkG(jCheckBox_Contab_Sim, jCheckBox_Contab_Nao, jCheckBox_ContabClear);
    }
    return jPanel_Promotor;
  }

  public JCheckBox getJCheckBox_Qual1() {
    if (jCheckBox_Qual1 == null) jCheckBox_Qual1 = mkC("Curso superior ou profissional na área agrícola", 130, 36, 490);
    return jCheckBox_Qual1;
  }

  public JCheckBox getJCheckBox_Qual2() {
    if (jCheckBox_Qual2 == null) jCheckBox_Qual2 = mkC("Experiência como empresário agrícola", 130, 58, 490);
    return jCheckBox_Qual2;
  }

  public JCheckBox getJCheckBox_Qual3() {
    if (jCheckBox_Qual3 == null) jCheckBox_Qual3 = mkC("Não tem qualificação nem experiência agrícola", 130, 80, 490);
    return jCheckBox_Qual3;
  }

  public JCheckBox getJCheckBox_Contab_Sim() {
    if (jCheckBox_Contab_Sim == null) jCheckBox_Contab_Sim = mkC("Sim", 230, 106, 60);
    return jCheckBox_Contab_Sim;
  }

  public JCheckBox getJCheckBox_Contab_Nao() {
    if (jCheckBox_Contab_Nao == null) jCheckBox_Contab_Nao = mkC("Não", 290, 106, 60);
    return jCheckBox_Contab_Nao;
  }

  private JPanel getJPanel_ComAgro() {
    if (jPanel_ComAgro == null) {
      jPanel_ComAgro = mkP("Vendas ou Entregas nos últimos 3 anos", 0, 190);
      jPanel_ComAgro.add(getJScrollPane_ComAgro());
    }
    return jPanel_ComAgro;
  }

  public JScrollPane getJScrollPane_ComAgro() {
    if (jScrollPane_ComAgro == null) {
      // The table scrolls only vertically; setComAgroSize resets its height.
      jScrollPane_ComAgro = mkS(getJTable_ComAgro(), 14, 36, 610, 140);
      jScrollPane_ComAgro.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    }
    return jScrollPane_ComAgro;
  }

  public JTable_Tip getJTable_ComAgro() {
    if (jTable_ComAgro == null) jTable_ComAgro = mkTab();
    return jTable_ComAgro;
  }

  /**
   * Sizes the sales table for n rows of 18 pixels: for n = 6 the scroll pane is 162 high and the
   * panel 208, then refresh restacks the panels. Both components must already exist, which the
   * constructor ensures.
   */
  public void setComAgroSize(int n) {
    jScrollPane_ComAgro.setSize(610, 18 * n + 54);
    jPanel_ComAgro.setSize(640, 18 * n + 100);
    refresh();
  }

  /**
   * Prints using the width of the first panel, which refresh sets to 640.
   */
  public void print_page() {imprimir(jPanel_Agric.getWidth());}

  public void clear_page() {
    CBData.Agricultor.clear();
    CBData.ComAgro.clear();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp g = new CHValid_Grp(fmeFrame.Paginas.getCaption("VariosAgro"));
    // extract runs before any check, so the checks read what is on screen.
    CBData.Agricultor.extract();
    g.add_grp(CBData.Agricultor.validar_1(null));
    // The second group of farmer checks runs only for an individual farmer, the same case in which
    // the Rend panel is shown.
    if (individual) g.add_grp(CBData.Agricultor.validar_2(null));
    g.add_grp(CBData.Agricultor.validar_3(null));
    CBData.ComAgro.stop_editing();
    g.add_grp(CBData.ComAgro.validar(null));
    return g;
  }
}
