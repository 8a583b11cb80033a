/*
 * Validation messages: constructors default to type 'E' with row and column -1, and replace %o
 * with the mandatory-fill text. Messages built from a TabError get the tag "incomplet" and its
 * cell position.
 */
package fme;

/** One validation message: tipo 'E' error or 'W' warning; row/col locate a table cell (0-based). */
class CHValid_Msg {
  static final String OBRIG = "Preenchimento obrigatório";
  String tag, msg;
  char tipo = 'E';
  int row = -1, col = -1;

  CHValid_Msg(String tag, char tipo, String msg) {
    this.tag = tag;
    this.tipo = tipo;
    // Example: "%o" becomes "Preenchimento obrigatório"; null becomes empty text.
    this.msg = msg == null ? "" : msg.replace("%o", OBRIG);
  }

  CHValid_Msg(String tag, String msg) { this(tag, 'E', msg); }

  CHValid_Msg(String tag, String msg, int row, int col) {
    this(tag, msg);
    this.row = row;
    this.col = col;
  }

  CHValid_Msg(TabError e, String fmt) { this("incomplet", e.msg(fmt), e.row, e.col); }

  CHValid_Msg(TabError e) {
    this("incomplet", e.msg("Linha %L incompleta: %T - %o", "Linha %L: %T - Neste caso não preenche"), e.row, e.col);
  }
}
