/*
 * Shared validator instances, one per kind of field or table column, that forms and tables
 * reference instead of building their own; each pairs a rule with the message shown when input
 * fails it.
 */
package fme;

/** The validators of the fields and table columns. Empty input is always accepted. */
class CFLib {
  static final CFType_Data VLD_DATA = new CFType_Data();
  static final CFType_AnoCand VLD_ANO_CAND = new CFType_AnoCand();
  static final CFType VLD_ANO = new CFType_Fmt("\\d{4}", "Ano inválido (aaaa).");
  static final CFType VLD_ANO_MES = new CFType_Fmt("\\d{4}-(0[1-9]|1[0-2])", "Ano-mês inválido (aaaa-mm).");
  static final CFType VLD_INT = new CFType_Fmt("\\d+", "Valor inválido: indique apenas algarismos.");
  static final CFType VLD_NUM = new CFType_Num(false, -1, -1, "Valor inválido: indique um número positivo.");
  /**
   * Same instance as VLD_NUM, so quantities follow exactly the positive-number rule and message.
   */
  static final CFType VLD_QUANT = VLD_NUM;
  static final CFType VLD_VALOR = new CFType_Num(false, 2, -1, "Valor inválido: indique um valor positivo com até 2 casas decimais.");
  static final CFType VLD_VALOR_0 = VLD_VALOR;
  static final CFType VLD_VALOR_S = new CFType_Num(true, 2, -1, "Valor inválido: indique um valor com até 2 casas decimais.");
  /**
   * Example: "12,345" strips to scale 3 and fails; "100,00" strips to 100 and passes; "100.01" is
   * above 100 and fails.
   */
  static final CFType VLD_PERC = new CFType_Num(false, 2, 100, "Percentagem inválida: indique um valor entre 0 e 100 com até 2 casas decimais.");
  static final CFType VLD_NIF = new CFType_NIF();
  static final CFType VLD_COD_POSTAL = new CFType_Fmt("\\d{4}-\\d{3}", "Código postal inválido (0000-000).");
  static final CFType VLD_TELEFONE = new CFType_Fmt("\\+?\\d{9,}", "Telefone inválido: indique pelo menos 9 algarismos.");
  static final CFType VLD_EMAIL = new CFType_Fmt("[^@\\s]+@[^@\\s]+\\.[^@\\s]+", "Endereço de e-mail inválido.");
}
