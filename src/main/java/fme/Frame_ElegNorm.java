/*
 * Environmental norms page: an option list panel whose list is refreshed from ElegNorm when
 * parameters are set. The named accessors expose the shared panel, top and sizing of Frame_Eleg.
 */
package fme;

import java.util.HashMap;

import javax.swing.JPanel;

public class Frame_ElegNorm extends Frame_Eleg {

  private static final long serialVersionUID = 1L;

  public Frame_ElegNorm() {super("   NORMAS AMBIENTAIS", "Cumprimento das Normas Ambientais");}

  public void set_params(HashMap p) {
    super.set_params(p);
    // The refresh runs only when ElegNorm exists and has started, so the rows follow the ambito
    // just set.
    if (CBData.ElegNorm != null && CBData.ElegNorm.started) CBData.ElegNorm.refresh();
  }

  public JPanel getjPanel_Normas() {return jPanel_Lista;}

  public int get_normas_top() {return get_top();}

  public void set_normas_size(int height, int n_notas) {set_size(height, n_notas);}

  public void clear_page() {CBData.ElegNorm.clear();}

  public CHValid_Grp validar_pg() {
    CHValid_Grp g = new CHValid_Grp(fmeFrame.Paginas.getCaption("ElegNorm"));
    g.add_grp(CBData.ElegNorm.validar(null));
    return g;
  }
}
