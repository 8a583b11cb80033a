package fme;

import javax.swing.JOptionPane;

/** A named value of a record bound to a form component. v is the stored form and never null. */
abstract class CHCampo {
  String v = "", name;
  CBRegisto owner;
  CFType vld;

  CHCampo(String name, CBRegisto owner) {
    this.name = name;
    this.owner = owner;
  }

  /** The component's value in stored form, or null when it is not valid. */
  abstract String read();

  /** Sets v and shows it; no validation. */
  abstract void setStringValue(String s);

  String getStringValue() { return v; }

  boolean isEmpty() { return v.trim().length() == 0; }

  void clear() { setStringValue(""); }

  /** Component -> v (invalid input keeps v); no on_update. */
  void extract() {
    String s = read();
    if (s != null) v = s;
  }

  double valueAsDouble() { return _lib.to_double(v); }

  /** UI commit: invalid input shows the error and keeps v; a change marks the data dirty and calls on_update. */
  boolean vldOnline() {
    String s = read();
    if (s == null) {
      JOptionPane.showMessageDialog(null, vld == null ? "Valor inválido" : vld.msg(), "Erro", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    changed(s);
    return true;
  }

  void changed(String s) {
    if (s.equals(v)) return;
    v = s;
    CBData.setDirty();
    if (owner != null) owner.on_update(name);
  }
}
