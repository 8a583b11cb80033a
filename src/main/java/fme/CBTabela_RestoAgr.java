package fme;

/**
 * Table that only sets its XML tag RestoAgr.
 */
class CBTabela_RestoAgr extends CBTabela {
	CBTabela_RestoAgr() { tag = "RestoAgr"; }
}
