package fme;

/**
 * Table that only sets its XML tag; on_update_limites does nothing beyond its started check.
 */
class CBTabela_CustosAgr extends CBTabela {
	CBTabela_CustosAgr() { tag = "CustosAgr"; }
	void on_update_limites(int anoB, int anoC) { if (!started) return; }
}
