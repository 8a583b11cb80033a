package fme;

import java.util.Arrays;

/** Handler of fixed-row tables: read-only rows and per-row formulas taken from the reference table. */
class CHTabQuadro extends CHTabela {
  boolean[] row_editable;
  String[] row_autocalc;

  void start_rows() {
    row_editable = new boolean[tab.df_nlines];
    Arrays.fill(row_editable, true);
    row_autocalc = new String[tab.df_nlines];
  }

  @Override
  boolean rowEditable(int r) {
    return row_editable == null || r >= row_editable.length || row_editable[r];
  }
}
