package fme;

/**
 * Table that only sets its XML tag; on_update_limites does nothing beyond its started check.
 */
class CBTabela_DR_Agr extends CBTabela {
	CBTabela_DR_Agr() { tag = "DR_Agr"; }
	void on_update_limites(int anoB, int anoC) { if (!started) return; }
}
