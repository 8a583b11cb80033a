package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Row keys of the tables: Ctrl+Insert inserts, Ctrl+Delete deletes, Ctrl+Up moves up, Ctrl+D copies. */
class TableKeyListener extends KeyAdapter {
  CBTabela tab;

  TableKeyListener(CBTabela tab) { this.tab = tab; }

  @Override
  public void keyPressed(KeyEvent e) {
    if (!e.isControlDown() || tab.handler == null) return;
    switch (e.getKeyCode()) {
      case KeyEvent.VK_INSERT: tab.on_ins_row(); break;
      case KeyEvent.VK_DELETE: tab.on_del_row(); break;
      case KeyEvent.VK_UP: tab.on_up_row(); break;
      case KeyEvent.VK_D: tab.on_copy_row(); break;
      default: return;
    }
    e.consume();
    tab.handler.j.repaint();
  }
}
