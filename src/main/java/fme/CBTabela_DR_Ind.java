package fme;

/**
 * Table that only sets its XML tag; on_update_limites does nothing beyond its started check.
 */
class CBTabela_DR_Ind extends CBTabela {
	CBTabela_DR_Ind() { tag = "DR_Ind"; }
	void on_update_limites(int anoB, int anoC) { if (!started) return; }
}
