/*
 * Holds a single acknowledgement checkbox for this documents page and requires it to be ticked on
 * validation; when the page is absent, no field is registered.
 */
package fme;

class CBRegisto_Doc3 extends CBRegisto
{
	@Override
	public String getPagina()
	{
		return("Doc3");
	}
	DocList mostra = null;
	Frame_Doc3 PAG = null;
	CBRegisto_Doc3()
	{
		tag = "Doc3";
		PAG = (Frame_Doc3) fmeFrame.Paginas.getPage("Doc3");
		if (PAG == null)
			return;
		started = true;
		refresh();
		// With only the code "1", the field is either that value or empty.
		String[] chk = new String[1];
		chk[0] = "1";
		CHCampo_Opt visto = new CHCampo_Opt("visto",chk,this);
		visto.addComponent(PAG.getJCheckBox_Visto());
		visto.dummy = PAG.jCheckBox_VistoClear;
		Campos.add(visto);
	}
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		if (err_list == null)
			err_list = new CHValid_Grp(this,"Documentos a Remeter à entidade gestora");
		if (getByName("visto").isEmpty())
			err_list.add_msg( new CHValid_Msg("visto","O promotor compromete-se a manter na empresa, devidamente organizado... - %o"));
		return err_list;
	}
	void refresh() {}
}
