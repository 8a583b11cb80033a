package fme;

import java.util.Vector;

/** A record: named fields (CHCampo) saved as one XML element each, in the order of Campos. */
class CBRegisto extends XMLDataHandler {
  Vector Campos = new Vector();

  /** The first field with that name, or null. */
  CHCampo getByName(String name) {
    for (Object o : Campos) if (((CHCampo) o).name.equals(name)) return (CHCampo) o;
    return null;
  }

  /** Components -> values, without on_update. */
  void extract() { for (Object o : Campos) ((CHCampo) o).extract(); }

  void clear() { for (Object o : Campos) ((CHCampo) o).clear(); }

  /** Called after a field of this record changed (UI commit or XML load). */
  void on_update(String field) {}

  /** Extra XML written after the element of that field. */
  String on_xml(String field) { return ""; }

  /** The description of the field's code in table t, as element field_d. */
  String on_xml_d(String field, CTabela t) {
    CHCampo f = getByName(field);
    return "<" + field + "_d>" + xmlEscape(t.getDesign(f == null ? "" : f.v)) + "</" + field + "_d>\n";
  }

  public String xmlPrint() {
    StringBuilder b = new StringBuilder();
    for (Object o : Campos) {
      CHCampo f = (CHCampo) o;
      b.append("<" + f.name + ">" + xmlEscape(f.getStringValue()) + "</" + f.name + ">\n").append(on_xml(f.name));
    }
    return b.toString();
  }

  public void xmlValue(String path, String tag, String v) {
    CHCampo f = getByName(tag);
    if (f == null) return;
    f.setStringValue(v);
    on_update(tag);
  }
}
