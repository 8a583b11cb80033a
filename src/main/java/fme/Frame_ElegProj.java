package fme;

import java.awt.Dimension;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Frame_ElegProj extends DefaultFrame implements Pagina_Base {

  private static final long serialVersionUID = 1L;
  public JLabel jLabel_Notas = null;
  private JPanel jPanel_Projecto = null;
  private int my_height = 300;

  public Frame_ElegProj() {
    JPanel c = mkPage(this, "   ELEGIBILIDADE DA OPERAÇÃO", 600);
    c.add(getjPanel_Projecto());
    c.add(jLabel_Notas = mkN());
  }

  public void set_params(HashMap p) {
    super.set_params(p);
    if (CBData.ElegProj != null && CBData.ElegProj.started) CBData.ElegProj.refresh();
  }

  public Dimension getPreferredSize() {return new Dimension(670, my_height);}

  public JPanel getjPanel_Projecto() {
    if (jPanel_Projecto == null) jPanel_Projecto = mkE("Condições de Elegibilidade da Operação");
    return jPanel_Projecto;
  }

  public int get_projecto_top() {return 58;}

  public void set_projecto_size(int height, int n_notas) {my_height = mkSize(this, jPanel_Projecto, jLabel_Notas, height, n_notas);}

  public void print_page() {imprimir(jPanel_Projecto.getWidth());}

  public void clear_page() {CBData.ElegProj.clear();}

  public CHValid_Grp validar_pg() {
    CHValid_Grp g = new CHValid_Grp(fmeFrame.Paginas.getCaption("ElegProj"));
    g.add_grp(CBData.ElegProj.validar(null));
    return g;
  }
}
