/*
 * Lays out one row per reference table row on a given panel: a letter label and an HTML text
 * label, plus, when a prefix is given, three check boxes. The boxes are wired to a CHCampo_Opt
 * named prefix_letter and added to reg.Campos. The constructor only creates and adds the
 * components. refresh gives them bounds, shows or hides each row by ambito, collects the notes of
 * the visible rows and leaves the list bottom in height, so it must run before the list can be
 * seen.
 */
package fme;

import java.awt.Component;
import javax.swing.*;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

/** Rows of a reference table laid out on a panel (letter, text and, for eligibility, Sim/Não/N/A boxes), filtered by ambito. */
class ElegList {
  /**
   * These are the stored values for Sim, Não and N/A, in the order of the column heads drawn by
   * mkE.
   */
  static final String[] OPTS = {"1", "0", "2"};
  CTabela t;
  int x, width, lw = 25, optsW, optW;
  JLabel[] let, txt;
  JCheckBox[][] boxes;
  int height;
  String notas = "";
  int n_notas = 0;

  ElegList(CBRegisto reg, CTabela t, JPanel p, int top, String prefix, int x, int width, int optsW, int optW) {
    this.t = t; this.x = x; this.width = width; this.optsW = optsW; this.optW = optW;
    int n = t.data_table.size();
    // With a null prefix, each row gets zero boxes, and the loops over boxes[i] do nothing.
    let = new JLabel[n]; txt = new JLabel[n]; boxes = new JCheckBox[n][prefix == null ? 0 : OPTS.length];
    for (int i = 0; i < n; i++) {
      String[] r = t.row(i);
      let[i] = label(p, prefix == null ? r[0] : r[0] + ")");
      txt[i] = label(p, "<html>" + r[1] + "</html>");
      if (prefix == null) continue;
      CHCampo_Opt o = new CHCampo_Opt(prefix + "_" + r[0], OPTS, reg);
      ButtonGroup g = new ButtonGroup();
      for (int k = 0; k < OPTS.length; k++) {
        JCheckBox b = boxes[i][k] = new JCheckBox();
        b.setHorizontalAlignment(SwingConstants.CENTER);
        g.add(b);
        p.add(b);
        o.addComponent(b);
      }
      // The dummy sits in the same group, so selecting it clears the three visible boxes.
      o.dummy = new JCheckBox();
      g.add(o.dummy);
      reg.Campos.add(o);
    }
  }

  static JLabel label(JPanel p, String s) {
    JLabel l = new JLabel(s);
    l.setFont(fmeFrame.letra);
    l.setVerticalAlignment(SwingConstants.TOP);
    p.add(l);
    return l;
  }

  /** Shows the rows whose column 2 holds ambito (all when ambito is empty) from top down; sets height, notas, n_notas. */
  void refresh(String ambito, int top) {
    // Example: width 612, lw 25 and optsW 129 leave a text width of 458.
    int y = top, tw = width - lw - optsW;
    notas = "";
    n_notas = 0;
    for (int i = 0; i < let.length; i++) {
      String[] r = t.row(i);
      // The test is a substring test on column 2. Row padding in CTabelas keeps r[2] in range once
      // any row of the table has three fields.
      boolean vis = ambito == null || ambito.length() == 0 || r[2].indexOf(ambito) >= 0;
      int h = 20;
      // The HTML view laid out at width tw gives the wrapped height: at least 20, plus 2.
      View v = (View) txt[i].getClientProperty(BasicHTML.propertyKey);
      if (v != null) {
        v.setSize(tw, 0);
        h = Math.max(h, (int) Math.ceil(v.getPreferredSpan(View.Y_AXIS)) + 2);
      }
      let[i].setBounds(x, y, lw, 20);
      txt[i].setBounds(x + lw, y, tw, h);
      for (int k = 0; k < boxes[i].length; k++) boxes[i][k].setBounds(x + width - optsW + k * optW, y, optW, 20);
      Component[] cs = {let[i], txt[i]};
      for (Component c : cs) c.setVisible(vis);
      for (JCheckBox b : boxes[i]) b.setVisible(vis);
      // Hidden rows are still positioned, but they do not move y, so they take no space.
      if (!vis) continue;
      y += h + 4;
      if (r.length > 3 && r[3].length() > 0) {
        // Column 3 notes are joined with <br>, and n_notas counts them for the height of the notes
        // label.
        notas += (n_notas++ > 0 ? "<br>" : "") + r[3];
      }
    }
    // height is the bottom after the last visible row and its 4-pixel gap. It equals top when no
    // row is visible.
    height = y;
  }
}
