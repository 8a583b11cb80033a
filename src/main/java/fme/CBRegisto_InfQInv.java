/*
 * Registers one complementary-information text area from the QInvAgr page and, on validation, only
 * limits its length; an empty text passes.
 */
package fme;

class CBRegisto_InfQInv extends CBRegisto
{
	@Override
	public String getPagina()
	{
		return("QInvAgr");
	}
	Frame_QInvAgr PAG = null;
	CBRegisto_InfQInv()
	{
		tag = "InfQInv";
		PAG = (Frame_QInvAgr) fmeFrame.Paginas.getPage("QInvAgr");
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
