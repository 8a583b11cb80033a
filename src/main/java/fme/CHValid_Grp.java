package fme;

import java.util.Vector;

/** Validation messages of one record, table or page, with sub-groups. */
class CHValid_Grp {
  String titulo;
  XMLDataHandler owner;
  Vector msgs = new Vector(), grps = new Vector();

  CHValid_Grp(XMLDataHandler owner, String titulo) {
    this.owner = owner;
    this.titulo = titulo;
  }

  CHValid_Grp(String titulo) { this(null, titulo); }

  void add_msg(CHValid_Msg m) { msgs.add(m); }

  void add_grp(CHValid_Grp g) { if (g != null) grps.add(g); }

  /** No message at all, here or in a sub-group. */
  boolean isEmpty() {
    if (!msgs.isEmpty()) return false;
    for (Object g : grps) if (!((CHValid_Grp) g).isEmpty()) return false;
    return true;
  }

  /** Errors (messages that are not 'W' warnings), here and in the sub-groups. */
  int erros() {
    int n = 0;
    for (Object m : msgs) if (((CHValid_Msg) m).tipo != 'W') n++;
    for (Object g : grps) n += ((CHValid_Grp) g).erros();
    return n;
  }

  /** Title, then one line per message (warnings marked), sub-groups indented; empty groups are left out. */
  public String toString() {
    StringBuilder b = new StringBuilder();
    print(b, "");
    return b.toString();
  }

  void print(StringBuilder b, String ind) {
    if (isEmpty()) return;
    if (titulo != null && titulo.length() > 0) b.append(ind).append(titulo).append('\n');
    for (Object o : msgs) {
      CHValid_Msg m = (CHValid_Msg) o;
      b.append(ind).append("   ").append(m.tipo == 'W' ? "Aviso: " : "").append(m.msg).append('\n');
    }
    for (Object g : grps) ((CHValid_Grp) g).print(b, ind + "   ");
  }
}
