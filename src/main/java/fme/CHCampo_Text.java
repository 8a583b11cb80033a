/*
 * Binds a JTextField to a record value: read trims the text and runs the validator, and leaving
 * the field commits the text and shows it in stored form.
 */
package fme;

import javax.swing.JTextField;

/** Text field with an optional validator; leaving the field commits it (CHCampo_InputVerifier). */
class CHCampo_Text extends CHCampo {
  JTextField c;

  CHCampo_Text(String name, JTextField c, CFType vld) { this(name, c, vld, null); }

  CHCampo_Text(String name, JTextField c, CFType vld, CBRegisto owner) {
    super(name, owner);
    this.c = c;
    this.vld = vld;
    // One object serves as verifier and focus listener, so gaining focus also records this field
    // as the one being edited.
    CHCampo_InputVerifier iv = new CHCampo_InputVerifier(this);
    c.setInputVerifier(iv);
    c.addFocusListener(iv);
  }

  String read() {
    String s = c.getText().trim();
    return vld == null ? s : vld.validar(s);
  }

  void setStringValue(String s) {
    v = s == null ? "" : s;
    c.setText(v);
  }

  boolean vldOnline() {
    if (!super.vldOnline()) return false;
    if (!c.getText().equals(v)) c.setText(v); // shows the stored form
    return true;
  }
}
