package fme;

/**
 * Table that only sets its XML tag, CAEs.
 */
class CBTabela_ProjCae extends CBTabela {
	CBTabela_ProjCae() { tag = "CAEs"; }
}
