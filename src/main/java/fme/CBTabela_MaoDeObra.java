package fme;

/**
 * Table that only sets its XML tag; on_update_limites does nothing beyond its started check.
 */
class CBTabela_MaoDeObra extends CBTabela {
	CBTabela_MaoDeObra() { tag = "MaoDeObra"; }
	void on_update_limites(int anoB, int anoC) { if (!started) return; }
}
