package fme;

/**
 * Table that only sets its XML tag Formacao.
 */
class CBTabela_Formacao extends CBTabela {
	CBTabela_Formacao() { tag = "Formacao"; }
}
