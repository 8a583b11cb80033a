package fme;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** The shape of the eligibility pages: one option list (ElegList) in a panel, and its notes below it. */
abstract class Frame_Eleg extends DefaultFrame implements Pagina_Base {

  private static final long serialVersionUID = 1L;
  public JLabel jLabel_Notas = null;
  JPanel jPanel_Lista;
  private int my_height = 300;

  Frame_Eleg(String pagina, String painel) {
    JPanel c = mkPage(this, pagina, 600);
    c.add(jPanel_Lista = mkE(painel));
    c.add(jLabel_Notas = mkN());
  }

  public Dimension getPreferredSize() {return new Dimension(670, my_height);}

  int get_top() {return 58;}

  void set_size(int height, int n_notas) {my_height = mkSize(this, jPanel_Lista, jLabel_Notas, height, n_notas);}

  public void print_page() {imprimir(jPanel_Lista.getWidth());}
}
