/*
 * Collects company size data from the IdProm_2 page: a four-way size option, three numeric text
 * fields, and a single-option certification checkbox. validar_2 calls extract, then requires both
 * the size and the certification to be set. validar_1 only returns its group, creating it when
 * none is passed.
 */
package fme;

class CBRegisto_ParamProj extends CBRegisto
{
	@Override
	public String getPagina()
	{
		return("IdProm_2");
	}
	Frame_IdProm_2 PAG = null;
	CBRegisto_ParamProj()
	{
		tag = "ParamProj";
		PAG = (Frame_IdProm_2) fmeFrame.Paginas.getPage("IdProm_2");
		if (PAG == null)
			return;
		started = true;
		String[] opt1 = new String[1];
		opt1[0] = "1";
		String[] opt2 = new String[2];
		opt2[0] = "1";
		opt2[1] = "0";
		String[] opt4 = new String[4];
		opt4[0] = "1";
		opt4[1] = "2";
		opt4[2] = "3";
		opt4[3] = "4";
		// Uses four codes, "1" to "4", and four checkboxes added in matching order, plus a dummy
		// clear checkbox.
		CHCampo_Opt dim = new CHCampo_Opt("dimensao",opt4,this);
			dim.addComponent(PAG.getJCheckBox_Micro());
			dim.addComponent(PAG.getJCheckBox_Pequena());
			dim.addComponent(PAG.getJCheckBox_Media());
			dim.addComponent(PAG.getJCheckBox_NaoPME());
			dim.dummy  = PAG.jCheckBox_DimensaoClear;
		Campos.add(dim);
		// All three figures are checked with CFLib's VLD_VALOR rule.
		Campos.add(new CHCampo_Text("n_uta",PAG.getJTextField_nUTAs_PME(),CFLib.VLD_VALOR,this));
		Campos.add(new CHCampo_Text("activo",PAG.getJTextField_Activo_PME(),CFLib.VLD_VALOR,this));
		Campos.add(new CHCampo_Text("vol_neg",PAG.getJTextField_VolNeg_PME(),CFLib.VLD_VALOR,this));		
		// With only the code "1", the declaration is either accepted or empty.
		CHCampo_Opt PME = new CHCampo_Opt("certificacaoPME",opt1,this);
			PME.addComponent(PAG.getJCheckBox_certificacaoPME());
			PME.dummy  = PAG.jCheckBox_certificacaoClear;
		Campos.add(PME);
	}
	CHValid_Grp validar_1(CHValid_Grp err_list)
	{
		if (err_list == null)
			err_list = new CHValid_Grp(this,"Recomendação da Comissão Europeia");
		return err_list;
	}
	CHValid_Grp validar_2(CHValid_Grp err_list)
	{
		if (err_list == null)
			err_list = new CHValid_Grp(this,"Aferição do Escalão Dimensional");
		extract();
		if (getByName("dimensao").isEmpty())
			err_list.add_msg( new CHValid_Msg("dimensao","Dimensão da Empresa - %o"));
		if (getByName("certificacaoPME").isEmpty())
			err_list.add_msg( new CHValid_Msg("certificacaoPME","O promotor tem concordar com a declaração"));
		return err_list;
	}
}
