package fme;

import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Free text, kept untrimmed; v follows every edit so validations may read it without extract(). */
class CHCampo_TextArea extends CHCampo implements DocumentListener {
  JTextArea c;
  boolean prog = false; // set while the text is changed by setStringValue

  CHCampo_TextArea(String name, JTextArea c, CBRegisto owner) {
    super(name, owner);
    this.c = c;
    c.getDocument().addDocumentListener(this);
  }

  String read() { return c.getText(); }

  void setStringValue(String s) {
    v = s == null ? "" : s;
    prog = true;
    c.setText(v);
    prog = false;
  }

  void sync() {
    if (prog || read().equals(v)) return;
    v = read();
    CBData.setDirty();
  }

  public void insertUpdate(DocumentEvent e) { sync(); }

  public void removeUpdate(DocumentEvent e) { sync(); }

  public void changedUpdate(DocumentEvent e) {}
}
