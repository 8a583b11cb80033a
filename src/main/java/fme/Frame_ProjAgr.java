/*
 * Builds the farm investment project page: a dates-and-amounts panel above a panel holding the
 * sites table. Each widget is created on the first call to its getter and then kept in its field.
 * The constructor reaches every getter through the two panel builders, so all fields are set once
 * it returns, and the public getters hand those same instances to other code. clear_page and
 * validar_pg act on the CBData records ProjAgr and LocalAgr, not on the widgets.
 */
package fme;

import java.awt.Dimension;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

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
      // Panels stack by y: this one spans 50 to 166 and the sites panel starts at 176, leaving a
      // 10-pixel gap.
      JPanel p = jPanel_Datas = mkP("Calendarização e Investimento", 50, 116);
      // Labels sit at x 17 and 330 and their fields at 210 and 530, on rows at y 36, 60 and 86.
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
      // The rows of this table are the sites that the investment table page refers to by site
      // number.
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

  /**
   * jPanel_Datas is built in the constructor, so it is already set when this runs.
   */
  public void print_page() {imprimir(jPanel_Datas.getWidth());}

  public void clear_page() {
    CBData.ProjAgr.clear();
    CBData.LocalAgr.clear();
    // Runs after both clears, so the update works on the emptied records.
    CBData.on_update_proj_agr();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp g = new CHValid_Grp(fmeFrame.Paginas.getCaption("ProjAgr"));
    // Groups are added in page order: the project checks first, then the sites table.
    g.add_grp(CBData.ProjAgr.validar_1(null));
    g.add_grp(CBData.LocalAgr.validar(null));
    return g;
  }
}
