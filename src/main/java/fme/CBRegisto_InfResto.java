/*
 * Registers one complementary-information text area from the RestoAgr page and, on validation,
 * only limits its length; an empty text passes.
 */
package fme;

class CBRegisto_InfResto extends CBRegisto
{
	@Override
	public String getPagina()
	{
		return("RestoAgr");
	}
	Frame_RestoAgr PAG = null;
	CBRegisto_InfResto()
	{
		tag = "InfResto";
		PAG = (Frame_RestoAgr) fmeFrame.Paginas.getPage("RestoAgr");
		if (PAG == null)
			return;
		started = true;
		Campos.add(new CHCampo_TextArea("inf_comp",PAG.getJTextArea_InfComp(),this));
	}
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		if (err_list == null)
			err_list = new CHValid_Grp(this,"Informações Complementares");
		// Example: a text of 10001 characters adds the too-long message, while exactly 10000
		// passes.
		if (getByName("inf_comp").v.length() > 10000)
			err_list.add_msg( new CHValid_Msg("inf_comp","Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));
		return err_list;
	}
}
