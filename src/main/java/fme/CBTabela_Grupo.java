package fme;

/** List of the applications of a group; started only when a "Grupo" page is configured. */
class CBTabela_Grupo extends CBTabela {
	DefaultFrame PAG;

	CBTabela_Grupo() {
		tag = "Grupo";
		PAG = fmeFrame.Paginas.getPage("Grupo");
		started = PAG != null;
	}

	boolean exists(String col, String val) {
		for (int i = 0; i < dados.size(); i++) if (getColValue(col, i).equals(val)) return true;
		return false;
	}
}
