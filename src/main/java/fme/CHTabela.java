/*
 * Connects a CBTabela to its JTable. build creates a model that reads and writes tab.dados
 * directly and hides the invisible columns; the set_col_* methods then give each visible column a
 * width as a fraction of width, an aligned renderer that greys read-only rows, and an editor. Text
 * editors validate on commit, and combo editors are filled once, through a filter method of tab
 * found by reflection, or from a reference table at each edit. Subclasses override rowEditable to
 * lock rows.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.lang.reflect.Method;
import javax.swing.*;
import javax.swing.table.*;

/** Binds a CBTabela to its JTable: a live model over tab.dados plus column widths, renderers and editors. */
class CHTabela {
  CBTabela tab;
  JTable j;
  int width;
  AbstractTableModel model;
  static final Color GREY = new Color(232, 232, 232);

  boolean rowEditable(int r) { return true; }

  void build() {
    // A pending edit is dropped rather than committed into the model that is about to be replaced.
    if (j.isEditing()) j.getCellEditor().cancelCellEditing();
    model = new AbstractTableModel() {
      // Rows and cells are read from tab.dados on each call, so the model keeps no copy of the
      // data.
      public int getRowCount() { return tab.dados.size(); }
      public int getColumnCount() { return tab.cols == null ? 0 : tab.cols.length; }
      public String getColumnName(int c) { return tab.cols[c].col_name; }
      public Class getColumnClass(int c) { return tab.cols[c].is_check ? Boolean.class : String.class; }
      public Object getValueAt(int r, int c) {
        String v = tab.cell(r, c);
        // Check columns hold "1" when ticked; any other text shows an unticked box.
        return tab.cols[c].is_check ? Boolean.valueOf(v.equals("1")) : v;
      }
      // Cells are editable only once the table has started, in an editable column and on a row
      // that rowEditable allows.
      public boolean isCellEditable(int r, int c) { return tab.started && tab.cols[c].editable && rowEditable(r); }
      public void setValueAt(Object o, int r, int c) {
        String s = o instanceof Boolean ? (((Boolean) o) ? "1" : "") : o == null ? "" : o.toString();
        // An unchanged value returns here, so it neither marks the data dirty nor calls on_update.
        if (s.equals(tab.cell(r, c))) return;
        ((String[]) tab.dados.elementAt(r))[c] = s;
        CBData.setDirty();
        tab.on_update(tab.cols[c].name, r, s);
        j.repaint();
      }
    };
    j.setAutoCreateColumnsFromModel(true);
    j.setModel(model);
    TableColumnModel cm = j.getColumnModel();
    // Hidden columns are removed from the view from the last to the first, so the view positions
    // still to be checked do not shift; model indexes keep pointing into tab.cols.
    for (int c = cm.getColumnCount() - 1; c >= 0; c--)
      if (!tab.cols[cm.getColumn(c).getModelIndex()].visible) cm.removeColumn(cm.getColumn(c));
    j.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    j.getTableHeader().setReorderingAllowed(false);
    // a column with its own header renderer is measured: the header is as high as its tallest title
    for (int c = 0; c < cm.getColumnCount(); c++) cm.getColumn(c).setHeaderRenderer(j.getTableHeader().getDefaultRenderer());
  }

  /**
   * Maps a model index to its view column; a hidden column gives null, and the set_col_* methods
   * then do nothing.
   */
  TableColumn col(int c) {
    TableColumnModel cm = j.getColumnModel();
    for (int i = 0; i < cm.getColumnCount(); i++)
      if (cm.getColumn(i).getModelIndex() == c) return cm.getColumn(i);
    return null;
  }

  static int align(String al) {
    return "R".equals(al) ? SwingConstants.RIGHT : "C".equals(al) ? SwingConstants.CENTER : SwingConstants.LEFT;
  }

  TableColumn set_col(int c, double f, String al) {
    TableColumn tc = col(c);
    if (tc == null) return null;
    // Example: a fraction of 0.25 and a table width of 800 give a column 200 pixels wide.
    int w = (int) (f * width);
    tc.setPreferredWidth(w);
    tc.setWidth(w);
    DefaultTableCellRenderer r = new DefaultTableCellRenderer() {
      public Component getTableCellRendererComponent(JTable t, Object v, boolean sel, boolean foc, int row, int col) {
        Component x = super.getTableCellRendererComponent(t, v, sel, foc, row, col);
        if (!sel) x.setBackground(rowEditable(row) ? t.getBackground() : GREY);
        return x;
      }
    };
    r.setHorizontalAlignment(align(al));
    tc.setCellRenderer(r);
    return tc;
  }

  void set_col_text(final int c, double f, String al) {
    TableColumn tc = set_col(c, f, al);
    if (tc == null) return;
    final JTextField tf = new JTextField();
    tf.setHorizontalAlignment(align(al));
    tc.setCellEditor(new DefaultCellEditor(tf) {
      // The validator turns the text into stored form before the commit, e.g. "12,50" becomes
      // "12.5"; invalid text shows the message and keeps the editor open.
      public boolean stopCellEditing() {
        CFType v = tab.cols[c].vld;
        if (v != null) {
          String s = v.validar(tf.getText());
          if (s == null) {
            JOptionPane.showMessageDialog(null, v.msg(), "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
          }
          tf.setText(s);
        }
        return super.stopCellEditing();
      }
    });
  }

  void set_col_comboS(int c, double f, String al, CTabela t, int disp, int popupW) {
    SteppedComboBox cb = combo(popupW);
    fill(cb, t, disp);
    editor(c, f, al, cb, 0, null, 0);
  }

  void set_col_comboF(int c, double f, String al, CTabela t, int disp, int popupW) {
    editor(c, f, al, combo(popupW), 1, null, 0);
  }

  JComboBox set_col_comboD(int c, double f, String al, final CTabela t, final int disp, int popupW) {
    SteppedComboBox cb = combo(popupW);
    cb.setRenderer(new DefaultListCellRenderer() {
      public Component getListCellRendererComponent(JList l, Object v, int i, boolean s, boolean h) {
        String x = v == null ? "" : v.toString(), d = t.lookup(disp, x, 1);
        // With disp 0 the popup rows show "code - description"; index -1 is the closed combo's own
        // display, which keeps the bare value.
        return super.getListCellRendererComponent(l, i >= 0 && disp == 0 && d.length() > 0 ? x + " - " + d : x, i, s, h);
      }
    });
    editor(c, f, al, cb, 2, t, disp);
    return cb;
  }

  /** "" and column disp of every row of t. */
  static void fill(JComboBox cb, CTabela t, int disp) {
    cb.removeAllItems();
    cb.addItem("");
    for (int i = 0; i < t.data_table.size(); i++) cb.addItem(((String[]) t.data_table.elementAt(i))[disp]);
  }

  SteppedComboBox combo(int popupW) {
    SteppedComboBox cb = new SteppedComboBox();
    cb.setPopupWidth(popupW);
    return cb;
  }

  /** kind 0: fixed items; 1: filled by tab._filter_populate_<name sans _d>; 2: re-filled from t at each edit. */
  void editor(int c, double f, String al, final SteppedComboBox cb, final int kind, final CTabela t, final int disp) {
    TableColumn tc = set_col(c, f, al);
    if (tc == null) return;
    String n = tab.cols[c].name;
    // Example: a column named "conc_d" looks for the method "_filter_populate_conc"; other names
    // are used as they are.
    final String fn = "_filter_populate_" + (n.endsWith("_d") ? n.substring(0, n.length() - 2) : n);
    DefaultCellEditor e = new DefaultCellEditor(cb) {
      public Component getTableCellEditorComponent(JTable tb, Object v, boolean s, int r, int col) {
        if (kind == 1) try {
          // getDeclaredMethod finds only methods declared on tab's runtime class; a failure is
          // printed and the combo keeps its items.
          Method m = tab.getClass().getDeclaredMethod(fn, SteppedComboBox.class, int.class);
          m.setAccessible(true);
          m.invoke(tab, cb, r);
        } catch (Exception ex) { ex.printStackTrace(); }
        if (kind == 2) fill(cb, t, disp);
        return super.getTableCellEditorComponent(tb, v, s, r, col);
      }
    };
    tc.setCellEditor(e);
  }

  void set_col_check(int c, double f) {
    TableColumn tc = set_col(c, f, "C");
    if (tc == null) return;
    tc.setCellRenderer(new TableCellRenderer() {
      JCheckBox b = new JCheckBox();
      public Component getTableCellRendererComponent(JTable t, Object v, boolean sel, boolean foc, int r, int c) {
        b.setHorizontalAlignment(SwingConstants.CENTER);
        // Accepts the Boolean the model gives as well as the stored text "1".
        b.setSelected(Boolean.TRUE.equals(v) || "1".equals(v));
        b.setBackground(sel ? t.getSelectionBackground() : t.getBackground());
        return b;
      }
    });
  }

  void __garbage_stop_editing() {
    // Commits a pending cell edit, which runs the column validator, so the table data holds the
    // typed value before it is read.
    if (j != null && j.isEditing()) j.getCellEditor().stopCellEditing();
  }
}
