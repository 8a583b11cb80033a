package fme;

/** A table cell that breaks its row mask: tipo 'R' required but blank, 'N' filled where it must stay blank. */
class TabError {
  int row, col;
  char tipo = 'R';
  String titulo;

  TabError(int row, int col, CBTabela t) { this(row, col, t.cols[col].title); }

  TabError(int row, int col, String titulo) {
    this.row = row;
    this.col = col;
    this.titulo = titulo == null ? "" : titulo.replaceAll("(?i)<br\\s*/?>", " ").replaceAll("<[^>]*>", "").replaceAll("\\s+", " ").trim();
  }

  /** fmt with %L = row number (1-based) and %T = plain column title. */
  String msg(String fmt) { return fmt.replace("%L", Integer.toString(row + 1)).replace("%T", titulo); }

  String msg(String req, String forbid) { return msg(tipo == 'N' ? forbid : req); }
}
