package fme;

import java.awt.event.MouseEvent;
import javax.swing.JTable;

/** JTable whose tooltip is the text of the cell under the mouse. */
class JTable_Tip extends JTable {
  @Override
  public String getToolTipText(MouseEvent e) {
    int r = rowAtPoint(e.getPoint()), c = columnAtPoint(e.getPoint());
    if (r < 0 || c < 0) return null;
    Object v = getValueAt(r, c);
    return v instanceof String && ((String) v).trim().length() > 0 ? (String) v : null;
  }
}
