package fme;

import java.awt.Dimension;
import javax.swing.JComboBox;

/** Combo box whose popup may be wider than the box itself. */
class SteppedComboBox extends JComboBox {
  int popupWidth = 0;
  boolean layingOut = false;

  void setPopupWidth(int w) { popupWidth = w; }

  @Override
  public void doLayout() {
    layingOut = true;
    try { super.doLayout(); } finally { layingOut = false; }
  }

  /** The basic popup sizes itself from getSize(): report the popup width outside layout. */
  @Override
  public Dimension getSize() {
    Dimension d = super.getSize();
    if (!layingOut) d.width = Math.max(d.width, popupWidth);
    return d;
  }
}
