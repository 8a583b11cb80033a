/*
 * Binds the text area of the farmer financing page to one field and rejects text over 10000
 * characters; an empty text passes because emptiness is checked before length.
 */
package fme;

/**
 * Fontes de Financiamento, Agricultor
 * 
 *
 */
class CBRegisto_ContasAgr extends CBRegisto
{
	public String getPagina(){return "FinancAgr";}

	Frame_FinancAgr PAG=null;

	CBRegisto_ContasAgr()
	{
       	tag="ContasAgr";

       	PAG=(Frame_FinancAgr)fmeFrame.Paginas.getPage("FinancAgr");
       	if(PAG==null) return;

        started=true;

        Campos.add(new CHCampo_TextArea("txt_proj_financ",PAG.getJTextArea_Fundam(),this));
	}

  	CHValid_Grp validar(CHValid_Grp err_list)
	{
		if(err_list==null)err_list=new CHValid_Grp(this,
			"Descrição das Fontes de Financiamento");

		// Pulls the current page text into the field so the length check sees what was typed.
		extract();

		String erro="Texto demasiado extenso. Por favor, abrevie até 10000 caracteres.";

		if(!getByName("txt_proj_financ").isEmpty() &&getByName("txt_proj_financ").v.length()>10000)
			err_list.add_msg(new CHValid_Msg("txt_proj_financ",erro));

		return err_list;
	}
}

//EOF
