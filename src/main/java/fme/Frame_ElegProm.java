package fme;

import java.awt.Dimension;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Frame_ElegProm extends DefaultFrame implements Pagina_Base {

  private static final long serialVersionUID = 1L;
  public JLabel jLabel_Notas = null;
  private JPanel jPanel_Promotor = null;
  private int my_height = 300;

  public Frame_ElegProm() {
    JPanel c = mkPage(this, "   ELEGIBILIDADE DO PROMOTOR", 600);
    c.add(getjPanel_Promotor());
    c.add(jLabel_Notas = mkN());
  }

  public void set_params(HashMap p) {
    super.set_params(p);
    if (CBData.ElegProm != null && CBData.ElegProm.started) CBData.ElegProm.refresh();
  }

  public Dimension getPreferredSize() {return new Dimension(670, my_height);}

  public JPanel getjPanel_Promotor() {
    if (jPanel_Promotor == null) jPanel_Promotor = mkE("Condições de Elegibilidade do Promotor");
    return jPanel_Promotor;
  }

  public int get_promotor_top() {return 58;}

  public void set_promotor_size(int height, int n_notas) {my_height = mkSize(this, jPanel_Promotor, jLabel_Notas, height, n_notas);}

  public void print_page() {imprimir(jPanel_Promotor.getWidth());}

  public void clear_page() {CBData.ElegProm.clear();}

  public CHValid_Grp validar_pg() {
    CHValid_Grp g = new CHValid_Grp(fmeFrame.Paginas.getCaption("ElegProm"));
    g.add_grp(CBData.ElegProm.validar(null));
    return g;
  }
}
