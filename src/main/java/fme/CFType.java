package fme;

/** Validator of a field or cell: "" -> "", valid text -> its stored form, invalid -> null. */
abstract class CFType {
  String erro;

  CFType(String erro) { this.erro = erro; }

  abstract String validar(String s);

  /** The error text shown for invalid input. */
  String msg() { return erro; }
}
