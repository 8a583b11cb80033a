package fme;

import javax.swing.JPanel;

/** Display-only list of the documents to send, filtered by ambito: a number column, then the text. */
class DocList extends ElegList {
  DocList(CBRegisto reg, CTabela t, JPanel p, int top, int x, int width, int colW) {
    super(reg, t, p, top, null, x, width, 0, 0);
    lw = colW;
  }
}
