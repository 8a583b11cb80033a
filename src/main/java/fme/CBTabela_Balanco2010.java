package fme;

/**
 * Table that only sets its XML tag; its two methods do nothing beyond the started check.
 */
class CBTabela_Balanco2010 extends CBTabela {
	CBTabela_Balanco2010() { tag = "Balanco2010"; }
	void on_update_limites(int anoB, boolean inter) { if (!started) return; }
	void analisar() { if (!started) return; }
}
