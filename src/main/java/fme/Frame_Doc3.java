/*
 * Commitment page: one panel with the commitment text and a Confirmo box. A hidden clear box
 * shares its group so the answer can be unchecked. Printing scales to the panel width, and
 * clearing and validation act on Doc3.
 */
package fme;

import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Frame_Doc3 extends DefaultFrame implements Pagina_Base {

  private static final long serialVersionUID = 1L;
  public JCheckBox jCheckBox_VistoClear = new JCheckBox();
  private JCheckBox jCheckBox_Visto = null;
  private JPanel jPanel_Visto = null;

  public Frame_Doc3() {
    // mkPage returns the content pane, to which the panel is added.
    mkPage(this, "   DECLARAÇÃO DE COMPROMISSO", 200).add(getJPanel_Visto());
  }

  /**
   * The preferred height of 180 is fixed and differs from the initial size of 200 set by mkPage.
   */
  public Dimension getPreferredSize() {return new Dimension(670, 180);}

  private JPanel getJPanel_Visto() {
    if (jPanel_Visto == null) {
      jPanel_Visto = mkP("Documentos a manter na empresa", 50, 110);
      JLabel l = mkL("<html>O promotor compromete-se a manter na empresa, devidamente organizado, um dossier com todos os "
        + "documentos relativos à operação, à disposição da entidade gestora e das entidades de controlo.</html>", 14, 34, 610);
      // The 44-pixel height fits the wrapped text. The box at y 82 sits below it, inside the
      // 110-high panel.
      l.setSize(610, 44);
      jPanel_Visto.add(l);
      jPanel_Visto.add(getJCheckBox_Visto());
      mkG(jCheckBox_Visto, jCheckBox_VistoClear);
    }
    return jPanel_Visto;
  }

  public JCheckBox getJCheckBox_Visto() {
    if (jCheckBox_Visto == null) jCheckBox_Visto = mkC("Confirmo", 14, 82, 120);
    return jCheckBox_Visto;
  }

  public void print_page() {imprimir(jPanel_Visto.getWidth());}

  public void clear_page() {CBData.Doc3.clear();}

  public CHValid_Grp validar_pg() {
    CHValid_Grp g = new CHValid_Grp(fmeFrame.Paginas.getCaption("Doc3"));
    CBData.Doc3.extract();
    g.add_grp(CBData.Doc3.validar(null));
    return g;
  }
}
