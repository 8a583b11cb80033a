/*
 * Binds the text area of the financing page to one field and rejects text over 10000 characters;
 * an empty text passes because emptiness is checked before length.
 */
package fme;

/**
 * Contas Promotor Individual
 * 
 *
 */
class CBRegisto_ContasInd extends CBRegisto
{
	public String getPagina(){return "Financ";}

	Frame_Financ PAG=null;

	CBRegisto_ContasInd()
	{
	    	tag="Contas";
		
	    	PAG=(Frame_Financ)fmeFrame.Paginas.getPage("Financ");
	    	if(PAG==null) return;
		
	    	started=true;
		
	    	Campos.add(new CHCampo_TextArea("txt_proj_financ",PAG.getJTextArea_Fundam(),this));
	}

  	CHValid_Grp validar(CHValid_Grp err_list)
	{
		if(err_list==null)err_list=new CHValid_Grp(this,
			"Descrição das Fontes de Financiamento");

		// Pulls the current page text into the field before the length check.
		extract();

		String erro="Texto demasiado extenso. Por favor, abrevie até 10000 caracteres.";

		if(!getByName("txt_proj_financ").isEmpty() &&getByName("txt_proj_financ").v.length()>10000)
			err_list.add_msg(new CHValid_Msg("txt_proj_financ",erro));

		return err_list;
	}
}

//EOF
