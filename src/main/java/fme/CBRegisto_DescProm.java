/*
 * Binds two free-text areas, the company evolution text and the products text, to one record and
 * validates each in its own group. The constructor fetches both text pages and registers fields
 * only when both exist. validar covers the evolution text and validar2 covers the products text,
 * and each calls extract before checking.
 */
package fme;

class CBRegisto_DescProm extends CBRegisto
{
	CBRegisto_DescProm()
	{
		tag = "DescProm";
		Frame_Texto1B_1 P1 = (Frame_Texto1B_1) fmeFrame.Paginas.getPage("txt_evol_emp");
		if (P1 == null)
			return;
		Frame_Texto1B_1 P2 = (Frame_Texto1B_1) fmeFrame.Paginas.getPage("txt_emp_produtos");
		if (P2 == null)
			return;
		// Set only after both pages are found; otherwise the record stays unstarted and has no
		// fields.
		started = true;
		Campos.add(new CHCampo_TextArea("txt_evol_emp",P1.getJTextArea_Txt(),this));
		Campos.add(new CHCampo_TextArea("txt_emp_produtos",P2.getJTextArea_Txt(),this));		
	}
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		if (err_list == null)
			err_list = new CHValid_Grp(this,"Evolução da Empresa");
		extract();
		if (getByName("txt_evol_emp").isEmpty())
			err_list.add_msg( new CHValid_Msg("evol_emp","Texto descritivo - %o"));
		if (getByName("txt_evol_emp").v.length() > 10000)
			err_list.add_msg( new CHValid_Msg("txt_evol_emp","Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));
		return err_list;
	}
	CHValid_Grp validar2(CHValid_Grp err_list)
	{
		if (err_list == null)
			err_list = new CHValid_Grp(this,"Produtos/Mercadorias/Serviços e Mercados");
		extract();
		if (getByName("txt_emp_produtos").isEmpty())
			err_list.add_msg( new CHValid_Msg("prods","Texto descritivo - %o"));
		if (getByName("txt_emp_produtos").v.length() > 10000)
			err_list.add_msg( new CHValid_Msg("txt_emp_produtos","Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));
		return err_list;
	}
}
