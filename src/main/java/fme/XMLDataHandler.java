package fme;

/** Base of everything XMLParser saves and loads: CBData, the records and the tables. */
abstract class XMLDataHandler {
  String tag;
  boolean started = false;

  /** Tag of the page that shows this data (for navigation from validation messages). */
  public String getPagina() { return null; }

  public String xmlPrintBegin() { return "<" + tag + ">\n"; }

  /** Inner content only. */
  public String xmlPrint() { return ""; }

  public String xmlPrintEnd() { return "</" + tag + ">\n"; }

  public void xmlBegin(String path) {}

  public void xmlEnd(String path) {}

  public void xmlValue(String path, String tag, String v) {}

  public XMLDataHandler getHandler(String path) { return null; }

  /** Escapes & < > and writes every character above 0x7E as &#N; (safe in any file encoding). */
  static String xmlEscape(String s) {
    if (s == null) return "";
    StringBuilder b = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); ) {
      int c = s.codePointAt(i);
      i += Character.charCount(c);
      if (c == '&') b.append("&amp;");
      else if (c == '<') b.append("&lt;");
      else if (c == '>') b.append("&gt;");
      else if (c > 0x7E) b.append("&#").append(c).append(';');
      else b.append((char) c);
    }
    return b.toString();
  }
}
