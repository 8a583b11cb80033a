package fme;

/**
 * Table that only sets its XML tag Part.
 */
class CBTabela_Part extends CBTabela {
	CBTabela_Part() { tag = "Part"; }
}
