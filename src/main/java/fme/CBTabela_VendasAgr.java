package fme;

/**
 * Table that only sets its XML tag; on_update_limites does nothing beyond its started check.
 */
class CBTabela_VendasAgr extends CBTabela {
	CBTabela_VendasAgr() { tag = "VendasAgr"; }
	void on_update_limites(int anoB, int anoC) { if (!started) return; }
}
