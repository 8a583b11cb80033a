/*
 * Promoter eligibility page: an option list panel whose list is refreshed from ElegProm when
 * parameters are set. The named accessors expose the shared panel, top and sizing of Frame_Eleg.
 */
package fme;

import java.util.HashMap;

import javax.swing.JPanel;

public class Frame_ElegProm extends Frame_Eleg {

  private static final long serialVersionUID = 1L;

  public Frame_ElegProm() {super("   ELEGIBILIDADE DO PROMOTOR", "Condições de Elegibilidade do Promotor");}

  public void set_params(HashMap p) {
    super.set_params(p);
    // The refresh runs only when ElegProm exists and has started, so the rows follow the ambito
    // just set.
    if (CBData.ElegProm != null && CBData.ElegProm.started) CBData.ElegProm.refresh();
  }

  public JPanel getjPanel_Promotor() {return jPanel_Lista;}

  public int get_promotor_top() {return get_top();}

  public void set_promotor_size(int height, int n_notas) {set_size(height, n_notas);}

  public void clear_page() {CBData.ElegProm.clear();}

  public CHValid_Grp validar_pg() {
    CHValid_Grp g = new CHValid_Grp(fmeFrame.Paginas.getCaption("ElegProm"));
    g.add_grp(CBData.ElegProm.validar(null));
    return g;
  }
}
