package fme;

/** 9 digits whose last one is the mod-11 check digit (weights 9..2). */
class CFType_NIF extends CFType_Fmt {
  CFType_NIF() { super("\\d{9}", "NIF inválido (9 algarismos com dígito de controlo correcto)."); }

  String validar(String s) {
    s = super.validar(s);
    if (s == null || s.length() == 0) return s;
    int sum = 0;
    for (int i = 0; i < 8; i++) sum += (s.charAt(i) - '0') * (9 - i);
    int check = 11 - sum % 11;
    return (check >= 10 ? 0 : check) == s.charAt(8) - '0' ? s : null;
  }
}
