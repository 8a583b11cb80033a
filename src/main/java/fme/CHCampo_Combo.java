package fme;

import javax.swing.JComboBox;

/** Combo box over a reference table: v is the code (column 0), the combo shows the description (column 1). */
class CHCampo_Combo extends CHCampo {
  JComboBox c;
  CTabela t;

  CHCampo_Combo(String name, String tableName, JComboBox c, CBRegisto owner) {
    super(name, owner);
    this.c = c;
    t = CTabelas.get(tableName);
    t._populateComboBox(c);
  }

  String read() {
    Object o = c.getSelectedItem();
    String d = o == null ? "" : o.toString();
    if (d.length() == 0) return "";
    return t.getDesign(v).equals(d) ? v : t.lookup(1, d, 0);
  }

  /** Selects the code's description (added when the filter left it out); "" or an unknown code selects the blank item. */
  void setStringValue(String s) {
    v = s == null ? "" : s;
    String d = t.getDesign(v);
    int i = index(d);
    if (i < 0 && d.length() > 0) {
      c.addItem(d);
      i = index(d);
    }
    c.setSelectedIndex(i);
  }

  int index(String d) {
    for (int i = 0; i < c.getItemCount(); i++) if (d.equals(String.valueOf(c.getItemAt(i)))) return i;
    return -1;
  }
}
