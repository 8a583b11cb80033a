/*
 * Record of the agricultural project's calendar and amounts, with fields bound to text fields of
 * page ProjAgr only when that page exists. Edits to the two dates or ano_cruz are passed on to
 * CBData.on_update_proj_agr. validar_1 checks that all three are filled and that the end date
 * comes after the start.
 */
package fme;

import java.util.Date;

class CBRegisto_ProjAgr extends CBRegisto {
  @Override
  public String getPagina() {return "ProjAgr";}

  Frame_ProjAgr PAG = null;

  CBRegisto_ProjAgr() {
    tag = "ProjAgr";
    PAG = (Frame_ProjAgr) fmeFrame.Paginas.getPage("ProjAgr");
    // Without the page the record stays unstarted and has no fields, so getByName returns null for
    // every name.
    if (PAG == null) return;
    started = true;
    Campos.add(new CHCampo_Text("data_inicio", PAG.getJTextField_Inicio(), CFLib.VLD_DATA, this));
    Campos.add(new CHCampo_Text("data_fim", PAG.getJTextField_Fim(), CFLib.VLD_DATA, this));
    Campos.add(new CHCampo_Text("ano_cruz", PAG.getJTextField_AnoCruzeiro(), CFLib.VLD_ANO, this));
    Campos.add(new CHCampo_Text("investimento", PAG.getJTextField_InvTotal(), CFLib.VLD_VALOR_S));
    Campos.add(new CHCampo_Text("elegivel", PAG.getJTextField_InvEleg(), CFLib.VLD_VALOR_S));
  }

  /**
   * Only the two dates and ano_cruz trigger the project-wide update; every other field name stops
   * here.
   */
  void on_update(String f) {
    if (f.equals("data_inicio") || f.equals("data_fim") || f.equals("ano_cruz")) CBData.on_update_proj_agr();
  }

  CHValid_Grp validar_1(CHValid_Grp g) {
    if (g == null) g = new CHValid_Grp(this, "Calendarização");
    // Copies the current component text into the fields first, so the checks see edits not yet
    // committed.
    extract();
    if (getByName("data_inicio").isEmpty()) g.add_msg(new CHValid_Msg("data_inicio", "Data de Início do Investimento - %o"));
    if (getByName("data_fim").isEmpty()) g.add_msg(new CHValid_Msg("data_fim", "Data de Fim do Investimento - %o"));
    if (getByName("ano_cruz").isEmpty()) g.add_msg(new CHValid_Msg("ano_cruz", "Ano Cruzeiro - %o"));
    // If either date parses to null the order check is skipped; equal dates fail, because
    // !f.after(i) holds for them.
    Date i = CFType_Data.parse_date(getByName("data_inicio").v), f = CFType_Data.parse_date(getByName("data_fim").v);
    if (i != null && f != null && !f.after(i))
      g.add_msg(new CHValid_Msg("data_fim", "Data de Fim do Investimento tem que ser posterior à Data de Início"));
    return g;
  }
}
