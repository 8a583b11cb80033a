package fme;

/** Text that must match a pattern; stored as typed (trimmed). */
class CFType_Fmt extends CFType {
  String re;

  CFType_Fmt(String re, String erro) {
    super(erro);
    this.re = re;
  }

  String validar(String s) {
    s = s == null ? "" : s.trim();
    return s.length() == 0 || s.matches(re) ? s : null;
  }
}
