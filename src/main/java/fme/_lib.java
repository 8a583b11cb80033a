package fme;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Number and caption helpers. */
class _lib {
  /** 0 for null, "" or unreadable text; ',' is read as the decimal mark. */
  static double to_double(String s) {
    try {
      return Double.parseDouble(s.trim().replace(',', '.'));
    } catch (Exception e) {
      return 0;
    }
  }

  /** Half-up to 2 decimals. */
  static double round(double x) {
    if (Double.isNaN(x) || Double.isInfinite(x)) return x;
    return new BigDecimal(Double.toString(x)).setScale(2, RoundingMode.HALF_UP).doubleValue();
  }

  /** '.' as decimal mark, at most 2 decimals, no grouping, exponent or trailing zeros; 0 is "0". */
  static String to_string(double x) {
    if (Double.isNaN(x) || Double.isInfinite(x)) return "";
    return new BigDecimal(Double.toString(x)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
  }

  /** "2 - Caracterização" -> "Caracterização". */
  static String get_titulo(String caption) {
    if (caption == null) return "";
    int i = caption.indexOf(" - ");
    return i < 0 ? caption : caption.substring(i + 3);
  }

  /** "2 - Caracterização" -> "Página 2"; "" without a page number. */
  static String get_pagina(String caption) {
    int i = caption == null ? -1 : caption.indexOf(" - ");
    return i < 0 ? "" : "Página " + caption.substring(0, i).trim();
  }
}
