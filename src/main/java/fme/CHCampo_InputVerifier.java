package fme;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import javax.swing.InputVerifier;
import javax.swing.JComponent;

/** Commits a text field when it loses focus; refuses to leave while the text is invalid. */
class CHCampo_InputVerifier extends InputVerifier implements FocusListener {
  /** The verifier whose field is being edited, or null. */
  static CHCampo_InputVerifier editing;
  CHCampo f;

  CHCampo_InputVerifier(CHCampo f) { this.f = f; }

  public boolean verify(JComponent c) { return f.read() != null; }

  public boolean shouldYieldFocus(JComponent c) {
    if (!f.vldOnline()) return false;
    if (editing == this) editing = null;
    return true;
  }

  /** Discards the pending text: the component shows v again. */
  void cancel_editing() {
    editing = null;
    f.setStringValue(f.v);
  }

  public void focusGained(FocusEvent e) { editing = this; }

  public void focusLost(FocusEvent e) {}
}
