package fme;

/** The start page holds no user data: it only marks the &lt;Params&gt; element. */
class CBRegisto_Params extends CBRegisto {
	CBRegisto_Params() {
		tag = "Params";
		started = fmeFrame.Paginas.getPage("Params") != null;
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		return err_list == null ? new CHValid_Grp(this, "Parâmetros") : err_list;
	}
}
