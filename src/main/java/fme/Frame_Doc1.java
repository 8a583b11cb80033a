/*
 * Page of documents to send: a commitment panel with a Confirmo box, and a documents panel whose
 * list is placed from y 58 under the Nº / Documento heads, with notes below. set_params refreshes
 * Doc1 when it has started, so the list follows the new ambito. setComponentSize then stores the
 * page height computed by mkSize, which getPreferredSize returns.
 */
package fme;

import java.awt.Dimension;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Frame_Doc1 extends DefaultFrame implements Pagina_Base {

  private static final long serialVersionUID = 1L;
  /**
   * The clear box is public and never shown; selecting it unchecks Confirmo.
   */
  public JCheckBox jCheckBox_VistoClear = new JCheckBox();
  public JLabel jLabel_Notas = null, jLabel_ColunaFrame = null;
  private JCheckBox jCheckBox_Visto = null;
  private JPanel jPanel_Visto = null, jPanel_Docs = null;
  private int my_height = 400;

  public Frame_Doc1() {
    // The 700 is only the initial size; the scroll view uses my_height through getPreferredSize.
    JPanel c = mkPage(this, "   DOCUMENTOS A REMETER", 700);
    c.add(getJPanel_Visto());
    c.add(getjPanel_Docs());
    c.add(jLabel_Notas = mkN());
  }

  public void set_params(HashMap p) {
    super.set_params(p);
    if (CBData.Doc1 != null && CBData.Doc1.started) CBData.Doc1.refresh();
  }

  public Dimension getPreferredSize() {return new Dimension(670, my_height);}

  private JPanel getJPanel_Visto() {
    if (jPanel_Visto == null) {
      jPanel_Visto = mkP("Compromisso", 50, 76);
      // The 500-pixel width leaves room for the Confirmo box at x 530.
      JLabel l = mkL("<html>O promotor compromete-se a apresentar junto da entidade gestora os documentos abaixo indicados.</html>", 14, 32, 500);
      l.setSize(500, 36);
      jPanel_Visto.add(l);
      jPanel_Visto.add(getJCheckBox_Visto());
      mkG(jCheckBox_Visto, jCheckBox_VistoClear);
    }
    return jPanel_Visto;
  }

  public JCheckBox getJCheckBox_Visto() {
    if (jCheckBox_Visto == null) jCheckBox_Visto = mkC("Confirmo", 530, 41, 90);
    return jCheckBox_Visto;
  }

  public JPanel getjPanel_Docs() {
    if (jPanel_Docs == null) {
      jPanel_Docs = mkP("Documentos a Remeter à entidade gestora", 136, 100);
      jPanel_Docs.add(mkL("Nº", 12, 36, 49));
      jPanel_Docs.add(mkL("Documento", 61, 36, 300));
      jPanel_Docs.add(jLabel_ColunaFrame = mkL("", 12, 58, 616));
      // The zero-height label marks the column where the list starts, without taking space.
      jLabel_ColunaFrame.setSize(616, 0);
    }
    return jPanel_Docs;
  }

  /**
   * height is the list bottom and n_notas the number of notes; see mkSize for a worked example.
   */
  public void setComponentSize(int height, int n_notas) {my_height = mkSize(this, jPanel_Docs, jLabel_Notas, height, n_notas);}

  public void print_page() {imprimir(jPanel_Docs.getWidth());}

  public void clear_page() {CBData.Doc1.clear();}

  public CHValid_Grp validar_pg() {
    CHValid_Grp g = new CHValid_Grp(fmeFrame.Paginas.getCaption("Doc1"));
    // extract is called before validar, in that order, on each validation.
    CBData.Doc1.extract();
    g.add_grp(CBData.Doc1.validar(null));
    return g;
  }
}
