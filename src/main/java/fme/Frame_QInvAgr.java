/*
 * Builds the farm investment table page: a table with a GEO button, above a free-text panel for
 * complementary information. Widgets are created lazily by their getters, and the constructor
 * reaches them through the panel builders. The GEO button hands off to CBData.QInvAgr.on_set_geo,
 * and enable_QInvAgr ties the button's enabled state to the table's row count. Clearing and
 * validation act on CBData.QInvAgr and InfQInv.
 */
package fme;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Frame_QInvAgr extends DefaultFrame implements Pagina_Base {

  private static final long serialVersionUID = 1L;
  private JPanel jPanel_QInvAgr = null, jPanel_InfComp = null;
  private JTable_Tip jTable_QInvAgr = null;
  private JScrollPane jScrollPane_QInvAgr = null;
  private JTextArea jTextArea_InfComp = null;
  private JButton jButton_Geo = null;

  public Frame_QInvAgr() {
    JPanel c = mkPage(this, "   QUADRO DE INVESTIMENTOS - EXPLORAÇÕES AGRÍCOLAS", 640);
    c.add(getJPanel_QInvAgr());
    c.add(getJPanel_InfComp());
  }

  public Dimension getPreferredSize() {return new Dimension(670, 630);}

  private JPanel getJPanel_QInvAgr() {
    if (jPanel_QInvAgr == null) {
      // Spans y 50 to 440; the text panel starts at 450.
      jPanel_QInvAgr = mkP("Investimentos em Explorações Agrícolas", 50, 390);
      jPanel_QInvAgr.add(getJButton_Geo());
      jPanel_QInvAgr.add(getJScrollPane_QInvAgr());
      JLabel l = mkL("Nº do Local: locais indicados na página do Projecto Agrícola. GEO: seleccione a linha e use o botão Cartografia (GEO).", 14, 366, 610);
      l.setFont(fmeFrame.letra_pequena);
      jPanel_QInvAgr.add(l);
    }
    return jPanel_QInvAgr;
  }

  private JButton getJButton_Geo() {
    if (jButton_Geo == null) {
      jButton_Geo = new JButton("Cartografia (GEO)");
      // The right edge, 474 + 150 = 624, lines up with the scroll pane's right edge at 14 + 610.
      jButton_Geo.setBounds(474, 8, 150, 22);
      jButton_Geo.setFont(fmeFrame.letra);
      jButton_Geo.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent e) {CBData.QInvAgr.on_set_geo();}
      });
    }
    return jButton_Geo;
  }

  /**
   * Enabled only when there is at least one row: an empty table gives false and disables the
   * button.
   */
  public void enable_QInvAgr() {getJButton_Geo().setEnabled(getJTable_QInvAgr().getRowCount() > 0);}

  public JScrollPane getJScrollPane_QInvAgr() {
    if (jScrollPane_QInvAgr == null) jScrollPane_QInvAgr = mkS(getJTable_QInvAgr(), 14, 36, 610, 326);
    return jScrollPane_QInvAgr;
  }

  public JTable_Tip getJTable_QInvAgr() {
    if (jTable_QInvAgr == null) jTable_QInvAgr = mkTab();
    return jTable_QInvAgr;
  }

  private JPanel getJPanel_InfComp() {
    if (jPanel_InfComp == null) {
      jPanel_InfComp = mkP("Informações Complementares (máx. 10000 caracteres)", 450, 160);
      jPanel_InfComp.add(mkS(getJTextArea_InfComp(), 14, 36, 610, 112));
    }
    return jPanel_InfComp;
  }

  public JTextArea getJTextArea_InfComp() {
    if (jTextArea_InfComp == null) jTextArea_InfComp = mkA();
    return jTextArea_InfComp;
  }

  public void print_page() {imprimir(jPanel_QInvAgr.getWidth());}

  public void clear_page() {
    CBData.QInvAgr.clear();
    CBData.InfQInv.clear();
    // The recalculation runs only when CBData.ProjAgr is started; otherwise only the two records
    // are cleared.
    if (CBData.ProjAgr.started) CBData.calc_dados_proj_agr();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp g = new CHValid_Grp(fmeFrame.Paginas.getCaption("QInvAgr"));
    // stop_editing comes before the table's validar, and extract comes before the text's validar,
    // the same pairing other pages use; keep each pair in this order.
    CBData.QInvAgr.stop_editing();
    g.add_grp(CBData.QInvAgr.validar(null));
    CBData.InfQInv.extract();
    g.add_grp(CBData.InfQInv.validar(null));
    return g;
  }
}
