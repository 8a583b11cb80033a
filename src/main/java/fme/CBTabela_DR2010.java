package fme;

/**
 * Table that only sets its XML tag; on_update_limites does nothing beyond its started check.
 */
class CBTabela_DR2010 extends CBTabela {
	CBTabela_DR2010() { tag = "DR2010"; }
	void on_update_limites(int anoB, boolean inter, int anoC) { if (!started) return; }
}
