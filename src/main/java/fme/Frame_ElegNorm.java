package fme;

import java.awt.Dimension;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Frame_ElegNorm extends DefaultFrame implements Pagina_Base {

  private static final long serialVersionUID = 1L;
  public JLabel jLabel_Notas = null;
  private JPanel jPanel_Normas = null;
  private int my_height = 300;

  public Frame_ElegNorm() {
    JPanel c = mkPage(this, "   NORMAS AMBIENTAIS", 600);
    c.add(getjPanel_Normas());
    c.add(jLabel_Notas = mkN());
  }

  public void set_params(HashMap p) {
    super.set_params(p);
    if (CBData.ElegNorm != null && CBData.ElegNorm.started) CBData.ElegNorm.refresh();
  }

  public Dimension getPreferredSize() {return new Dimension(670, my_height);}

  public JPanel getjPanel_Normas() {
    if (jPanel_Normas == null) jPanel_Normas = mkE("Cumprimento das Normas Ambientais");
    return jPanel_Normas;
  }

  public int get_normas_top() {return 58;}

  public void set_normas_size(int height, int n_notas) {my_height = mkSize(this, jPanel_Normas, jLabel_Notas, height, n_notas);}

  public void print_page() {imprimir(jPanel_Normas.getWidth());}

  public void clear_page() {CBData.ElegNorm.clear();}

  public CHValid_Grp validar_pg() {
    CHValid_Grp g = new CHValid_Grp(fmeFrame.Paginas.getCaption("ElegNorm"));
    g.add_grp(CBData.ElegNorm.validar(null));
    return g;
  }
}
