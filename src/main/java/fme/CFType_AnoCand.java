package fme;

/** Candidature year (4 digits); ano_inicial..ano_final is the accepted window, checked by DadosGerais.validar. */
class CFType_AnoCand extends CFType_Fmt {
  int ano_inicial = 2007, ano_final = 2013;

  CFType_AnoCand() { super("\\d{4}", "Ano inválido (aaaa)."); }
}
