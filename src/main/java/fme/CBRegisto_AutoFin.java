/*
 * Holds the financial-autonomy inputs from the promoter page: whether an interim balance exists,
 * its date, the year of the last accounts and three amounts. Changing the balance year, the
 * interim flag or the interim date recomputes project data and re-analyses the stored balance when
 * one exists. validar cross-checks these values against the application year in DadosGerais and
 * the accounts start date in Promotor. It calls extract on itself and on Promotor first, so both
 * hold the current page values.
 */
package fme;

/**
 * Autonomia Financeira
 * 
 *
 */
class CBRegisto_AutoFin extends CBRegisto
{
	public String getPagina(){return "IdProm_2";}

	Frame_IdProm_2 PAG=null;

	CBRegisto_AutoFin()
	{
	    CHCampo_Opt opt_BI_;

		tag="AutoFin";

		PAG=(Frame_IdProm_2)fmeFrame.Paginas.getPage("IdProm_2");
		if(PAG==null) return;

		started=true;

	    opt_BI_=new CHCampo_Opt("bal_intercalar",this);
	    opt_BI_.setOptions("1","0");
	    opt_BI_.addComponent(PAG.getJCheckBox_BISim());
	    opt_BI_.addComponent(PAG.getJCheckBox_BINao());
	    opt_BI_.dummy=PAG.jCheckBox_BIClear;
	    Campos.add(opt_BI_);

	    Campos.add(new CHCampo_Text("data_bi",PAG.getJTextField_DataBI(),CFLib.VLD_DATA,this));
	    Campos.add(new CHCampo_Text("balanco",PAG.getJTextField_AnoBal(),
	    	CFLib.VLD_ANO,this));

	    Campos.add(new CHCampo_Text("act_liq",PAG.getJTextField_Activo(),
	    	CFLib.VLD_VALOR));

	    Campos.add(new CHCampo_Text("cap_prop",PAG.getJTextField_CapProp(),
			CFLib.VLD_VALOR_S));

	    Campos.add(new CHCampo_Text("suprim",PAG.getJTextField_Sup(),
	    	CFLib.VLD_VALOR));
	}

	/**
	 * Other field names are ignored; only the three fields that define the balance period trigger
	 * recomputation.
	 */
	void on_update(String fldName)
	{
		if(fldName.equals("balanco") || fldName.equals("bal_intercalar") ||
				fldName.equals("data_bi") )
		{
			CBData.on_update_proj_ind();

			if(fldName.equals("bal_intercalar"))
			{

			}

			// Balanco2010 may not exist yet, so its analysis is skipped when it is null.
			if(CBData.Balanco2010!=null) CBData.Balanco2010.analisar();
		}
	}

	CHValid_Grp validar(CHValid_Grp err_list)
	{
		String msg="";

		if(err_list==null)err_list=new CHValid_Grp(this,
			"Dados para o Cálculo da Autonomia Financeira");

		extract();
		CBData.Promotor.extract();

		// An empty ano_cand reads as 0; page 2 reports it as missing.
		int ano_cand=(int) CBData.DadosGerais.getByName("ano_cand").valueAsDouble();

	    if(getByName("bal_intercalar").isEmpty())
	        err_list.add_msg(new CHValid_Msg("bal_intercalar",
			"Possui Balanço Intercalar certificado por um ROC - %o"));

	    // Branches compare raw values, so an empty choice matches neither branch and only the
	    // missing-choice message above is raised.
	    if(getByName("bal_intercalar").v.equals("1")) // Se há balanço intercalar 
	    {
	    	msg="Se há Balanço Intercalar: ";

		    if(getByName("data_bi").isEmpty())
		        err_list.add_msg(new CHValid_Msg("data_bi",msg+"Data - %o"));
		    else
		    {
		    	int ano=(int) CBData.DadosGerais.getByName("ano_cand").valueAsDouble();
		    	// The first four characters of the interim date are read as its year, which must
		    	// equal the application year or the year before; a mismatch adds a message built
		    	// with the 'W' code.
		    	int ano_bal=Integer.parseInt(getByName("data_bi").v.substring(0,4));
		    	if(ano_bal!=ano && ano_bal!=(ano-1))
		    		err_list.add_msg(new CHValid_Msg("ano",'W',
		    			"Ano do Balanço Intercalar deve ser o mesmo ou o anterior ao de Candidatura" +
		    			" ("+ano+")"));
		    }

		    if(getByName("act_liq").isEmpty())
		        err_list.add_msg(new CHValid_Msg("act_liq",msg+"Activo - %o"));

		    if(getByName("cap_prop").isEmpty())
		        err_list.add_msg(new CHValid_Msg("cap_prop",msg+"Capital Próprio - %o"));

		    getByName("suprim").valueAsDouble();
	    }


	    if(getByName("bal_intercalar").v.equals("0")) // Se não há balanço intercalar 
	    {
	    	msg="Se não há Balanço Intercalar: ";

	    	if(!getByName("data_bi").isEmpty())
	    		err_list.add_msg(new CHValid_Msg("data_bi",msg+"Data - Neste caso não preenche"));
	    }

		// With no last-accounts year, a message is raised only when accounts started before the
		// year preceding the application; a promoter whose accounts began in that year or later
		// may leave it blank.
		if(getByName("balanco").isEmpty())
		{
			if(!CBData.Promotor.getByName("data_inicio_contorg").isEmpty())
			{
				String data_ini_cont =CBData.Promotor.getByName("data_inicio_contorg").v;
				int ano_cont=Integer.parseInt(data_ini_cont.substring(0,4));
				if(ano_cont<ano_cand-1) err_list.add_msg(new CHValid_Msg("balanco",
				"Ano das Últimas Contas - %o"));
			}
		} else
		{
			if(!CBData.Promotor.getByName("data_inicio_contorg").isEmpty())
			{
				int ano_cons=Integer.parseInt(getByName("balanco").v);
				int ano_cont=Integer.parseInt(
						CBData.Promotor.getByName("data_inicio_contorg").v.substring(0,4));

				// The year must lie between the accounts start year and the year before the
				// application. Accounts begun five years before applying allow exactly those five
				// years.
				if(ano_cons>ano_cand-1 || ano_cons<ano_cont)
					err_list.add_msg(new CHValid_Msg("balanco",
						"Ano das Últimas Contas tem que estar contido entre "+ano_cont+
						" e "+(ano_cand-1)));
			}
		}

		return err_list;
	}
}

//EOF
