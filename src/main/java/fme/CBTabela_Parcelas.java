package fme;

/**
 * Table that only sets its XML tag Parcelas.
 */
class CBTabela_Parcelas extends CBTabela {
	CBTabela_Parcelas() { tag = "Parcelas"; }
}
