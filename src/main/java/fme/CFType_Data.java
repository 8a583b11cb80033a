package fme;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Date yyyy-MM-dd: the validator is strict, parse_date is lenient (e.g. "2014-02-31" is 2014-03-03). */
class CFType_Data extends CFType {
  static final DateFormat FMT = new SimpleDateFormat("yyyy-MM-dd");

  CFType_Data() { super("Data inválida (aaaa-mm-dd)."); }

  /** Midnight of that date, or null for null, "" or unreadable text. */
  static Date parse_date(String s) {
    try {
      return FMT.parse(s);
    } catch (Exception e) {
      return null;
    }
  }

  String validar(String s) {
    s = s == null ? "" : s.trim();
    if (s.length() == 0) return "";
    Date d = s.matches("\\d{4}-\\d{2}-\\d{2}") ? parse_date(s) : null;
    return d != null && FMT.format(d).equals(s) ? s : null;
  }
}
