/*
 * setH must run before painting, since paint and getPreferredSize read t and nRows. Each add_col
 * cell stores its first column, first row, column span, row span and text, and each header row is
 * the font height plus 6.
 */
package fme;

import java.awt.*;
import java.util.Vector;
import javax.swing.*;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableColumnModel;

/** Header painted as a grid of cells that may span several visible columns and header rows. */
class GroupableTableHeaderUI extends BasicTableHeaderUI {
  int nRows = 1;
  JTable t;
  Vector<Object[]> cells = new Vector<Object[]>();

  void setH(int nRows, JTable t) {
    this.nRows = nRows;
    this.t = t;
  }

  void add_col(int col, int row, int nCols, int nRows, String text) {
    cells.add(new Object[] {new int[] {col, row, nCols, nRows}, text});
  }

  int rowH(JComponent c) {
    return c.getFontMetrics(c.getFont()).getHeight() + 6;
  }

  @Override
  public void paint(Graphics g, JComponent c) {
    TableColumnModel cm = t.getColumnModel();
    int h = rowH(c);
    for (Object[] o : cells) {
      int[] p = (int[]) o[0];
      int x = 0, w = 0;
      // x sums the column widths before the cell and w the widths it spans, stopping at the last
      // column: a cell spanning columns 1 and 2 of widths 50, 60, 70 paints at x 50, 130 wide.
      for (int i = 0; i < cm.getColumnCount() && i < p[0] + p[2]; i++)
        if (i < p[0]) x += cm.getColumn(i).getWidth(); else w += cm.getColumn(i).getWidth();
      String s = (String) o[1];
      // Text with <br> is wrapped in HTML so the renderer breaks its lines and centres them.
      if (s.indexOf("<br>") >= 0) s = "<html><center>" + s + "</center></html>";
      Component r = header.getDefaultRenderer().getTableCellRendererComponent(t, s, false, false, -1, p[0]);
      rendererPane.paintComponent(g, r, header, x, p[1] * h, w, p[3] * h, true);
    }
  }

  @Override
  public Dimension getPreferredSize(JComponent c) {
    return new Dimension(t.getColumnModel().getTotalColumnWidth(), nRows * rowH(c));
  }
}
