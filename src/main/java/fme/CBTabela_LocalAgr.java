package fme;

import java.util.Vector;

/** Sites of the agricultural investment; its rows feed CTabelas.EstabAgr, read by QInvAgr's "Nº do Local". */
class CBTabela_LocalAgr extends CBTabela {
  @Override
  public String getPagina() {return "ProjAgr";}

  Frame_ProjAgr PAG = null;

  CBTabela_LocalAgr() {
    tag = "Estabs";
    PAG = (Frame_ProjAgr) fmeFrame.Paginas.getPage("ProjAgr");
    if (PAG == null) return;
    started = true;
    cols = new CHTabColModel[4];
    cols[0] = new CHTabColModel("n_ordem", "Nº do<br>Local", true, false, true, null);
    cols[1] = new CHTabColModel("designacao", "Designação do Local", true, true, true, null);
    cols[2] = new CHTabColModel("concelho", null, true, false, false, null);
    cols[3] = new CHTabColModel("concelho_d", "Concelho", true, true, true, null);
    init_dados(6);
    init_handler(PAG.getJTable_LocalAgr());
    PAG.getJTable_LocalAgr().setName("LocalAgr");
    PAG.getJTable_LocalAgr().addKeyListener(new TableKeyListener(this));
    handler.width = PAG.getJScrollPane_LocalAgr().getWidth() - 21;
    handler.set_col_text(0, 0.12, "C");
    handler.set_col_text(1, 0.5, null);
    handler.set_col_comboS(3, 0.38, null, CTabelas.Concelhos, 1, 250);
  }

  void on_update(String c, int r, String v) {
    if (c.equals("concelho_d")) setColValue("concelho", r, CTabelas.Concelhos.lookup(1, v, 0));
    numerar(0);
    estabs();
    handler.j.repaint();
  }

  boolean on_del_row() {return super.on_del_row() && estabs();}

  boolean on_up_row() {return super.on_up_row() && estabs();}

  boolean on_copy_row() {return super.on_copy_row() && estabs();}

  public void after_open() {
    super.after_open();
    estabs();
  }

  public void clear() {
    super.clear();
    estabs();
  }

  /** Refills EstabAgr with [n_estab, designação, concelho] of every numbered row. */
  boolean estabs() {
    if (!started) return true;
    Vector t = CTabelas.EstabAgr.data_table;
    t.removeAllElements();
    for (int i = 0; i < dados.size(); i++) {
      String[] r = (String[]) dados.elementAt(i);
      if (r[0].length() > 0) t.addElement(new String[] {r[0], r[1], r[2]});
    }
    return true;
  }

  CHValid_Grp validar(CHValid_Grp g) {
    stop_editing();
    if (g == null) g = new CHValid_Grp(this, "Locais do Investimento");
    for (int i = 0; i < dados.size(); i++) {
      TabError[] e = isIncompletAll(i, "-R-R");
      for (int k = 0; e != null && k < e.length; k++) g.add_msg(new CHValid_Msg(e[k]));
    }
    return g;
  }
}
