package fme;

/**
 * Table that only sets its XML tag ProdAgr.
 */
class CBTabela_ProdAgr extends CBTabela {
	CBTabela_ProdAgr() { tag = "ProdAgr"; }
}
