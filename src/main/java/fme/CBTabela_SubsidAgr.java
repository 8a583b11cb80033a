package fme;

/**
 * Table that only sets its XML tag; on_update_limites does nothing beyond its started check.
 */
class CBTabela_SubsidAgr extends CBTabela {
	CBTabela_SubsidAgr() { tag = "SubsidAgr"; }
	void on_update_limites(int anoB, int anoC) { if (!started) return; }
}
