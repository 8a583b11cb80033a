package fme;

import java.math.BigDecimal;

/** Number with ',' or '.' as decimal mark; stored with '.', no grouping, no exponent, no trailing zeros. */
class CFType_Num extends CFType {
  boolean signed;
  int dec; // maximum decimals, -1 = any
  double max; // upper limit, -1 = none

  CFType_Num(boolean signed, int dec, double max, String erro) {
    super(erro);
    this.signed = signed;
    this.dec = dec;
    this.max = max;
  }

  String validar(String s) {
    s = s == null ? "" : s.trim().replace(',', '.');
    if (s.length() == 0) return "";
    if (!s.matches("-?(\\d+\\.?\\d*|\\.\\d+)")) return null;
    BigDecimal b = new BigDecimal(s).stripTrailingZeros();
    if (!signed && b.signum() < 0 || dec >= 0 && b.scale() > dec || max >= 0 && b.doubleValue() > max) return null;
    return b.toPlainString();
  }
}
