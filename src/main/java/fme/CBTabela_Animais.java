package fme;

/**
 * Table that only sets its XML tag; on_update_limites does nothing beyond its started check.
 */
class CBTabela_Animais extends CBTabela {
	CBTabela_Animais() { tag = "Animais"; }
	void on_update_limites(int anoB, int anoC) { if (!started) return; }
}
