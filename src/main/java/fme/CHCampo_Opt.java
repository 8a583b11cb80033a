package fme;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.JCheckBox;

/**
 * Check boxes giving one coded value: the i-th box added stands for opts[i]; v is the option of the first
 * ticked box, or "". dummy is the hidden box of the ButtonGroup that is ticked to untick the others.
 */
class CHCampo_Opt extends CHCampo implements ItemListener {
  String[] opts;
  Vector jcomps = new Vector();
  JCheckBox dummy;
  boolean prog = false; // set while setStringValue moves the boxes

  CHCampo_Opt(String name, String[] opts, CBRegisto owner) {
    super(name, owner);
    this.opts = opts;
  }

  CHCampo_Opt(String name, CBRegisto owner) { this(name, new String[0], owner); }

  void setOptions(String... opts) { this.opts = opts; }

  void addComponent(JCheckBox b) {
    jcomps.add(b);
    b.addItemListener(this);
  }

  JCheckBox box(int i) { return (JCheckBox) jcomps.get(i); }

  String read() {
    for (int i = 0; i < jcomps.size() && i < opts.length; i++) if (box(i).isSelected()) return opts[i];
    return "";
  }

  /** Ticks the box of option s; no match or "" unticks the own boxes (the dummy only if one stays ticked). */
  void setStringValue(String s) {
    prog = true;
    boolean left = false; // a grouped box cannot be unticked directly
    for (int i = 0; i < jcomps.size(); i++) box(i).setSelected(is(i, s));
    for (int i = 0; i < jcomps.size(); i++) left |= box(i).isSelected() && !is(i, s);
    if (left && dummy != null) dummy.setSelected(true);
    prog = false;
    changed(read());
  }

  boolean is(int i, String s) { return i < opts.length && opts[i].equals(s); }

  /** Any change of an own box, by the user or by code, updates v and fires on_update when v changes. */
  public void itemStateChanged(ItemEvent e) {
    if (prog) return;
    if (e.getStateChange() == ItemEvent.DESELECTED) {
      // inside a ButtonGroup, the box being unticked is followed by the own box being ticked
      ButtonGroup g = ((DefaultButtonModel) ((JCheckBox) e.getItem()).getModel()).getGroup();
      ButtonModel m = g == null ? null : g.getSelection();
      for (int i = 0; m != null && i < jcomps.size(); i++) if (box(i).getModel() == m) return;
    }
    changed(read());
  }
}
