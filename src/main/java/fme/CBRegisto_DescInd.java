/*
 * Binds the three project text pages to fields named after those pages and validates them. validar
 * checks that the objectives text is present and that none of the three texts exceeds 10000
 * characters. validar2 and validar3 each check presence and length of a single text. Each method
 * calls extract first so it works on the current page text.
 */
package fme;

/**
 * Descrição do Projecto
 * 
 *
 */
class CBRegisto_DescInd extends CBRegisto
{
	CBRegisto_DescInd()
	{
		tag="DescInd";

		// Any missing page stops the constructor before started is set, so no field is registered.
		Frame_Texto1B_2 P1=(Frame_Texto1B_2)fmeFrame.Paginas.getPage("txt_proj_objectivos");
		if(P1==null) return;
		
		Frame_Texto1B_2 P2=(Frame_Texto1B_2)fmeFrame.Paginas.getPage("txt_proj_fundamentacao");
		if(P2==null) return;
		
		Frame_Texto1B_2 P3=(Frame_Texto1B_2)fmeFrame.Paginas.getPage("txt_proj_fund_exist");
		if(P3==null) return;

		started=true;
	    Campos.add(new CHCampo_TextArea("txt_proj_objectivos",P1.getJTextArea_Txt(),this));
	    Campos.add(new CHCampo_TextArea("txt_proj_fundamentacao",P2.getJTextArea_Txt(),this));
	    Campos.add(new CHCampo_TextArea("txt_proj_fund_exist",P3.getJTextArea_Txt(),this));
	}

    CHValid_Grp validar(CHValid_Grp err_list)
	{
		if(err_list==null)err_list=new CHValid_Grp(this,"Descrição e Objectivos");

		extract();

	    // The missing-text message is keyed "desc_obj", not the field name, while the length
	    // messages use the field name.
	    if(getByName("txt_proj_objectivos").isEmpty())
	        err_list.add_msg(new CHValid_Msg("desc_obj","Texto descritivo - %o"));

	    // The limit is strict: exactly 10000 characters passes, and 10001 is flagged.
	    if(getByName("txt_proj_objectivos").v.length() > 10000)
		    err_list.add_msg(new CHValid_Msg("txt_proj_objectivos","Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));

	    if(getByName("txt_proj_fundamentacao").v.length() > 10000)
		    err_list.add_msg(new CHValid_Msg("txt_proj_fundamentacao","Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));

	    if(getByName("txt_proj_fund_exist").v.length() > 10000)
		    err_list.add_msg(new CHValid_Msg("txt_proj_fund_exist","Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));

		return err_list;
	}

    /**
     * Covers only the justification text, under its own group title.
     */
    CHValid_Grp validar2(CHValid_Grp err_list)
	{
		if(err_list==null)
			err_list=new CHValid_Grp(this,"Fundamentação e impacto da operação na actividade da empresa");

		extract();

	    if(getByName("txt_proj_fundamentacao").isEmpty())
	        err_list.add_msg(new CHValid_Msg("fund_imp","Texto descritivo  - %o"));

	    if(getByName("txt_proj_fundamentacao").v.length() > 10000)
		    err_list.add_msg(new CHValid_Msg("txt_proj_fundamentacao","Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));

		return err_list;
	}

    /**
     * Covers only the market-existence text, under its own group title.
     */
    CHValid_Grp validar3(CHValid_Grp err_list)
	{
		if(err_list==null)
			err_list=new CHValid_Grp(this,"Fundamentação da existência de mercado para os produtos a desenvolver/criar");

		extract();

	    if(getByName("txt_proj_fund_exist").isEmpty())
	        err_list.add_msg(new CHValid_Msg("fund_ex","Texto descritivo  - %o"));

	    if(getByName("txt_proj_fund_exist").v.length() > 10000)
		    err_list.add_msg(new CHValid_Msg("txt_proj_fund_exist","Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));

		return err_list;
	}
}

//EOF
