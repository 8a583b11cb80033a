/*
 * Holds the rows of a reference table and answers code and description lookups on them. The filter
 * set by the set_ methods stays in force, and pass applies it each time _populateComboBox refills
 * a combo, so it must be set before populating.
 */
package fme;

import java.util.Vector;
import javax.swing.JComboBox;

/** A reference table: rows of String[] plus the filter that decides which rows fill a combo box. */
class CTabela {
  String name;
  Vector data_table;
  int mode = 0, fcol = 0; // mode 0 all, 1 equals, 2 contains, 3 op-type mask, 4 none
  String fval = "";

  CTabela(String name, Vector data_table) {
    this.name = name;
    this.data_table = data_table;
  }

  String[] row(int i) { return (String[]) data_table.elementAt(i); }

  /**
   * Columns out of range read as "", so short rows never throw in lookup or pass.
   */
  static String at(String[] r, int c) { return c >= 0 && c < r.length ? r[c] : ""; }

  /**
   * The first matching row wins; "" when no row matches.
   */
  String lookup(int col, String v, int ret) {
    for (int i = 0; i < data_table.size(); i++) if (at(row(i), col).equals(v)) return at(row(i), ret);
    return "";
  }

  Vector<String> lookupMultiple(int col, String v, int ret) {
    Vector<String> r = new Vector<String>();
    for (int i = 0; i < data_table.size(); i++) if (at(row(i), col).equals(v)) r.add(at(row(i), ret));
    return r;
  }

  String getDesign(String code) { return lookup(0, code, 1); }

  void filter(int m, int c, String v) { mode = m; fcol = c; fval = v; }

  void set_filter(int col, String v) { filter(1, col, v); }

  /**
   * An empty or null search text sets mode 0, so every row passes.
   */
  void set_found(int col, String v) { filter(v == null || v.length() == 0 ? 0 : 2, col, v); }

  void set_filterProd(int col, String mask) { filter(3, col, mask); }

  void clear_filter() { mode = 0; }

  void clear_combo() { mode = 4; }

  boolean pass(String[] r) {
    String x = at(r, fcol);
    switch (mode) {
      case 0: return true;
      case 1: return x.equals(fval);
      case 2: return x.indexOf(fval) >= 0;
      case 3:
        // Example: mask "0101" and value "0011" share a '1' at position 3 and pass; only up to the
        // shorter length is compared.
        for (int k = 0; k < fval.length() && k < x.length(); k++)
          if (fval.charAt(k) == '1' && x.charAt(k) == '1') return true;
    }
    return false;
  }

  void _populateComboBox(JComboBox cb) { _populateComboBox(cb, ""); }

  /** "" then the text of every row that passes the filter; cur (text or code) is selected, and kept when filtered out. */
  void _populateComboBox(JComboBox cb, String cur) {
    if (cur == null) cur = "";
    String sel = "";
    cb.removeAllItems();
    cb.addItem("");
    for (int i = 0; i < data_table.size(); i++) {
      String[] r = row(i);
      // A row with a single column shows its code.
      String d = r.length > 1 ? r[1] : r[0];
      if (!pass(r)) continue;
      cb.addItem(d);
      if (cur.length() > 0 && (cur.equals(d) || cur.equals(r[0]))) sel = d;
    }
    // When cur is not among the rows that passed, its description, or cur itself, is appended so
    // the selection still shows it.
    if (cur.length() > 0 && sel.length() == 0) {
      sel = lookup(0, cur, 1);
      if (sel.length() == 0) sel = cur;
      cb.addItem(sel);
    }
    cb.setSelectedItem(sel);
  }
}
