/*
 * Operation eligibility page: an option list panel whose list is refreshed from ElegProj when
 * parameters are set. The named accessors expose the shared panel, top and sizing of Frame_Eleg.
 */
package fme;

import java.util.HashMap;

import javax.swing.JPanel;

public class Frame_ElegProj extends Frame_Eleg {

  private static final long serialVersionUID = 1L;

  public Frame_ElegProj() {super("   ELEGIBILIDADE DA OPERAÇÃO", "Condições de Elegibilidade da Operação");}

  public void set_params(HashMap p) {
    super.set_params(p);
    // The refresh runs only when ElegProj exists and has started, so the rows follow the ambito
    // just set.
    if (CBData.ElegProj != null && CBData.ElegProj.started) CBData.ElegProj.refresh();
  }

  public JPanel getjPanel_Projecto() {return jPanel_Lista;}

  public int get_projecto_top() {return get_top();}

  public void set_projecto_size(int height, int n_notas) {set_size(height, n_notas);}

  public void clear_page() {CBData.ElegProj.clear();}

  public CHValid_Grp validar_pg() {
    CHValid_Grp g = new CHValid_Grp(fmeFrame.Paginas.getCaption("ElegProj"));
    g.add_grp(CBData.ElegProj.validar(null));
    return g;
  }
}
