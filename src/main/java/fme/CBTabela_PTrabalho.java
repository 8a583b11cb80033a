package fme;

/**
 * Table that only sets its XML tag, PostosTrab.
 */
class CBTabela_PTrabalho extends CBTabela {
	CBTabela_PTrabalho() { tag = "PostosTrab"; }
}
