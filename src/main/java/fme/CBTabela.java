/*
 * Base of the grid-edited tables: each row is a String[] in dados with one cell per column model
 * in cols, shown through a CHTabela handler bound to a JTable. List tables (keyCol < 0) support
 * insert, delete, move up and copy of the selected row. Fixed tables (keyCol >= 0) keep rows
 * identified by a code column, and their row formulas are evaluated by autocalc. XML loading runs
 * xmlBegin, then xmlValue per column, then xmlEnd for each Reg element; after_open then pads,
 * recalculates and renumbers.
 */
package fme;

import java.util.Arrays;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.JTable;

/** Base of the editable tables: rows of String[] in dados, one CHTabColModel per column, XML of the rows. */
class CBTabela extends XMLDataHandler {
  CHTabColModel[] cols;
  Vector dados = new Vector();
  CHTabela handler = null;
  GroupableTableHeaderUI ui = null;
  /**
   * Column holding each fixed row's code; -1 marks a list table, which changes how clear, XML
   * loading and numbering behave.
   */
  int keyCol = -1;
  /**
   * Minimum row count; deletes and after_open pad the table back up to it with blank rows.
   */
  int df_nlines = 0;
  /**
   * Next row to fill while a list table loads from XML; init_dados, after_open and clear reset it
   * to 0.
   */
  int n_xml = 0;
  /**
   * Row being read between xmlBegin and xmlEnd; null outside a Reg element.
   */
  String[] cur = null;
  /**
   * Splits a formula into signed terms: "01+02-03" gives the pairs ("", "01"), ("+", "02") and
   * ("-", "03").
   */
  static final Pattern TERM = Pattern.compile("([+-]?)([^+-]+)");

  CBTabela() {}

  @Override
  public String getPagina() { return ""; }

  /**
   * A row of empty strings, one per column; while cols is null the row has length 0.
   */
  String[] blank() {
    String[] r = new String[cols == null ? 0 : cols.length];
    Arrays.fill(r, "");
    return r;
  }

  String[] row(int i) { return (String[]) dados.elementAt(i); }

  /**
   * An out-of-range row, a negative column, a column past the row's length or a null cell all read
   * as "", so a -1 from getColIndex yields "".
   */
  String cell(int r, int c) {
    if (r < 0 || r >= dados.size() || c < 0) return "";
    String[] x = row(r);
    return c < x.length && x[c] != null ? x[c] : "";
  }

  void refresh() {
    if (handler != null && handler.model != null) handler.model.fireTableDataChanged();
  }

  /**
   * Replaces every row with n blank rows and makes n the minimum row count.
   */
  void init_dados(int n) {
    df_nlines = n;
    dados = new Vector();
    for (int i = 0; i < n; i++) dados.add(blank());
    n_xml = 0;
    refresh();
  }

  void init_handler(JTable j) { init_handler(new CHTabela(), j); }

  void init_handler(CHTabela h, JTable j) {
    handler = h;
    h.tab = this;
    h.j = j;
    h.build();
  }

  void on_update(String colname, int nRow, String v) {}

  // ---- row operations (list tables only) ----
  int sel() {
    if (handler == null || handler instanceof CHTabQuadro) return -1;
    int n = handler.j.getSelectedRow();
    return n < handler.j.getRowCount() && n < dados.size() ? n : -1;
  }

  /**
   * Shared tail of the row operations: renumbers n_ordem if that column exists, repaints, selects
   * row n and marks the data dirty; it always returns true.
   */
  boolean done(int n) {
    int c = getColIndex("n_ordem");
    if (c >= 0) numerar(c);
    refresh();
    if (n >= 0 && n < dados.size()) handler.j.setRowSelectionInterval(n, n);
    CBData.setDirty();
    return true;
  }

  boolean on_ins_row() {
    if (handler == null || handler instanceof CHTabQuadro) return false;
    stop_editing();
    int n = sel();
    // With no selection, the blank row is appended at the end.
    if (n < 0) n = dados.size();
    dados.insertElementAt(blank(), n);
    return done(n);
  }

  boolean on_del_row() {
    stop_editing();
    int n = sel();
    if (n < 0) return false;
    // After removal the table is padded back to df_nlines rows.
    dados.removeElementAt(n);
    while (dados.size() < df_nlines) dados.add(blank());
    return done(n);
  }

  boolean on_up_row() {
    stop_editing();
    int n = sel();
    // Row 0 cannot move up; the row swaps with the one above it and the selection follows it.
    if (n < 1) return false;
    Object o = dados.elementAt(n);
    dados.setElementAt(dados.elementAt(n - 1), n);
    dados.setElementAt(o, n - 1);
    return done(n - 1);
  }

  boolean on_copy_row() {
    stop_editing();
    int n = sel();
    if (n < 0) return false;
    // The clone is a new array, so later cell edits to either row leave the other unchanged.
    dados.insertElementAt(row(n).clone(), n + 1);
    return done(n + 1);
  }

  /**
   * Fixed tables number every row 1..n; list tables number only non-empty rows and blank the rest,
   * e.g. filled, empty, filled becomes 1, "", 2.
   */
  void numerar(int col) {
    int k = 0;
    for (int i = 0; i < dados.size(); i++)
      row(i)[col] = keyCol >= 0 ? "" + (i + 1) : isRowEmpty(i) ? "" : "" + (++k);
  }

  // ---- formulas of fixed tables ----
  void autocalc() {
    // Only fixed tables evaluate formulas; for each row with a formula, every editable column that
    // allows row calculation gets the signed sum of the rows whose key matches each term.
    if (!(handler instanceof CHTabQuadro)) return;
    String[] f = ((CHTabQuadro) handler).row_autocalc;
    if (f == null || cols == null) return;
    // Repeats until a pass changes nothing, for at most df_nlines+1 passes, so totals built from
    // other totals settle whatever their row order.
    for (int pass = 0; pass <= df_nlines; pass++) {
      boolean changed = false;
      for (int i = 0; i < dados.size() && i < f.length; i++) {
        if (f[i] == null) continue;
        for (int c = 0; c < cols.length; c++) {
          if (cols[c].disable_row_calc || !cols[c].editable || c == keyCol) continue;
          double s = 0;
          boolean any = false;
          Matcher m = TERM.matcher(f[i].replace(" ", ""));
          while (m.find()) {
            String v = "";
            // The first row whose key equals the term supplies the value; an unknown key counts as
            // empty.
            for (int k = 0; k < dados.size(); k++)
              if (cell(k, keyCol).equals(m.group(2))) { v = cell(k, c); break; }
            if (v.trim().length() > 0) any = true;
            s += (m.group(1).equals("-") ? -1 : 1) * _lib.to_double(v);
          }
          // The cell stays "" unless some referenced cell is filled; e.g. "01-02" with 500 and 200
          // gives 300 after _lib.round, while two empty cells give "".
          String v = any ? _lib.to_string(_lib.round(s)) : "";
          if (!v.equals(cell(i, c))) { row(i)[c] = v; changed = true; }
        }
      }
      if (!changed) break;
    }
  }

  // ---- access ----
  int getColIndex(String name) {
    for (int c = 0; cols != null && c < cols.length; c++) if (cols[c].name.equals(name)) return c;
    return -1;
  }

  String getColValue(String col, int row) { return cell(row, getColIndex(col)); }

  void setColValue(String col, int row, String v) {
    int c = getColIndex(col);
    if (c >= 0 && row >= 0 && row < dados.size()) row(row)[c] = v == null ? "" : v;
  }

  double getSum(String col) { return getSum(col, null, ""); }

  double getSum(String col, String year) { return getSum(col, "calendario", year); }

  double getSum(String col, String key, String prefix) {
    // A null key sums every row (k = -2); otherwise only rows whose key cell starts with prefix
    // count. A missing value column gives 0.
    int c = getColIndex(col), k = key == null ? -2 : getColIndex(key);
    double s = 0;
    for (int i = 0; c >= 0 && i < dados.size(); i++)
      if (k == -2 || cell(i, k).startsWith(prefix)) s += _lib.to_double(cell(i, c));
    return s;
  }

  boolean isRowEmpty(int r) {
    // Only editable columns count, so keys, descriptions and numbering never make a row non-empty;
    // an out-of-range row counts as empty.
    for (int c = 0; cols != null && r >= 0 && r < dados.size() && c < cols.length; c++)
      if (cols[c].editable && cell(r, c).trim().length() > 0) return false;
    return true;
  }

  boolean isEmpty() {
    for (int i = 0; i < dados.size(); i++) if (!isRowEmpty(i)) return false;
    return true;
  }

  boolean isColEmpty(String col) {
    int c = getColIndex(col);
    for (int i = 0; i < dados.size(); i++) if (cell(i, c).trim().length() > 0) return false;
    return true;
  }

  boolean isUnique(String col) {
    int c = getColIndex(col);
    // Blank cells may repeat; any two equal non-blank values make the column non-unique.
    for (int i = 0; i < dados.size(); i++)
      for (int k = i + 1; k < dados.size(); k++)
        if (cell(i, c).trim().length() > 0 && cell(i, c).equals(cell(k, c))) return false;
    return true;
  }

  /** Per column: 'R' blank is an error, 'N' filled is an error (tipo 'N'). Null for an empty row or no error. */
  TabError[] isIncompletAll(int r, String mask) {
    // Rows with nothing filled raise no errors at all, so untouched lines pass.
    if (isRowEmpty(r)) return null;
    Vector<TabError> v = new Vector<TabError>();
    for (int c = 0; c < cols.length && c < mask.length(); c++) {
      boolean blank = cell(r, c).trim().length() == 0;
      char m = mask.charAt(c);
      if (m == 'R' && blank) v.add(new TabError(r, c, this));
      if (m == 'N' && !blank) {
        TabError e = new TabError(r, c, this);
        e.tipo = 'N';
        v.add(e);
      }
    }
    return v.isEmpty() ? null : v.toArray(new TabError[0]);
  }

  /**
   * Column indexes for p+"p", p+"1".. p+n and p+"c"; e.g. n=2 with "val_" gives the indexes of
   * val_p, val_1, val_2 and val_c, and a missing name gives -1.
   */
  int[] getVarIndex(int n, String p) {
    if (n < 0) n = 0;
    int[] r = new int[n + 2];
    r[0] = getColIndex(p + "p");
    for (int k = 1; k <= n; k++) r[k] = getColIndex(p + k);
    r[n + 1] = getColIndex(p + "c");
    return r;
  }

  /**
   * For each getVarIndex position, sums quantity times value over all rows, so the result lines up
   * with [p, 1..varInd, c].
   */
  double[] getQuantValInd() {
    int[] q = getVarIndex(CBData.varInd, "quant_"), v = getVarIndex(CBData.varInd, "val_");
    double[] s = new double[q.length];
    for (int i = 0; i < dados.size(); i++)
      for (int k = 0; k < q.length; k++)
        s[k] += _lib.to_double(cell(i, q[k])) * _lib.to_double(cell(i, v[k]));
    return s;
  }

  void stop_editing() {
    if (handler != null) handler.__garbage_stop_editing();
  }

  /**
   * Runs after a load: pads to df_nlines, re-evaluates formulas of fixed tables, renumbers, and
   * resets n_xml so the next load starts at row 0.
   */
  void after_open() {
    if (!started) return;
    while (dados.size() < df_nlines) dados.add(blank());
    if (keyCol >= 0) autocalc();
    int c = getColIndex("n_ordem");
    if (c >= 0) numerar(c);
    n_xml = 0;
    refresh();
  }

  public void clear() {
    if (!started) return;
    stop_editing();
    // List tables drop their rows; fixed tables keep their rows and keys, blank only the editable
    // non-key cells, then re-evaluate the formulas.
    if (keyCol < 0) init_dados(df_nlines);
    else {
      for (int i = 0; i < dados.size(); i++)
        for (int c = 0; c < cols.length; c++)
          if (cols[c].editable && c != keyCol) row(i)[c] = "";
      autocalc();
    }
    n_xml = 0;
    refresh();
  }

  // ---- XML: one <Reg> per row ----
  @Override
  public String xmlPrint() {
    StringBuilder s = new StringBuilder();
    for (int i = 0; started && i < dados.size(); i++) {
      // Empty list rows are not written; every row of a fixed table is written, keys included.
      if (keyCol < 0 && isRowEmpty(i)) continue;
      s.append("<Reg>\n");
      // Only columns flagged for XML are saved.
      for (int c = 0; c < cols.length; c++)
        if (cols[c].xml) s.append("<" + cols[c].name + ">" + xmlEscape(cell(i, c)) + "</" + cols[c].name + ">\n");
      s.append("</Reg>\n");
    }
    return s.toString();
  }

  @Override
  public void xmlBegin(String path) {
    if (!path.endsWith("/Reg") || cols == null) return;
    // Fixed tables read into a scratch row and match it by key at xmlEnd; list tables fill the
    // next row in order and grow dados as needed.
    if (keyCol >= 0) cur = blank();
    else {
      while (dados.size() <= n_xml) dados.add(blank());
      cur = row(n_xml++);
    }
  }

  @Override
  public void xmlValue(String path, String tag, String v) {
    int c = getColIndex(tag);
    if (cur != null && c >= 0 && c < cur.length) cur[c] = v == null ? "" : v;
  }

  @Override
  public void xmlEnd(String path) {
    if (!path.endsWith("/Reg") || cur == null) return;
    // A Reg whose key matches no row is dropped; only XML columns other than the key are copied,
    // so the other cells keep their values.
    if (keyCol >= 0)
      for (int i = 0; i < dados.size(); i++)
        if (cell(i, keyCol).equals(cur[keyCol])) {
          for (int c = 0; c < cols.length; c++) if (c != keyCol && cols[c].xml) row(i)[c] = cur[c];
          break;
        }
    cur = null;
  }
}
