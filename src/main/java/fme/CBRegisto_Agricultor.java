/*
 * Binds the farmer page's check boxes and text fields to named fields of this record and validates
 * them in three groups. The constructor looks up the page once; if the page is missing, no fields
 * are registered and started stays false. validar_1 checks gender and birth date and computes an
 * age from that date. validar_2 checks income and the before/after values, and validar_3 checks
 * qualification and accounting. Each validar method takes an existing error group or creates its
 * own, so callers can collect several groups' messages in one list.
 */
package fme;

import java.util.Calendar;

/**
 * Agricultor
 * 
 *
 */
class CBRegisto_Agricultor extends CBRegisto
{
	public String getPagina(){return "VariosAgro";}

	/**
	 * Page found by the constructor; validar_1 reads its individual flag to pick message titles,
	 * so it must be non-null before validation runs.
	 */
	Frame_VariosAgro PAG=null;

	CBRegisto_Agricultor()
	{
		CHCampo_Opt cmp_opt;

  		tag="Agricultor";

		PAG=(Frame_VariosAgro)fmeFrame.Paginas.getPage("VariosAgro");
		if(PAG==null) return;

		started=true;

	    // Each option list gives one value per box, in the same order the boxes are added to the
	    // field.
	    String chk1[]=new String[]{"1"}; // one check box -> 1/1
	    String chk2[]=new String[]{"1","0"}; // two check boxes -> 1/0

	    // Two boxes with the options "1" and "0" in the order added; the dummy box is the page's
	    // clear control for this choice.
	    cmp_opt=new CHCampo_Opt("sexo",chk2,this);
	    cmp_opt.addComponent(PAG.getJCheckBox_Sexo_M());
	    cmp_opt.addComponent(PAG.getJCheckBox_Sexo_F());
	    cmp_opt.dummy=PAG.jCheckBox_SexoClear;
	    Campos.add(cmp_opt);

		Campos.add(new CHCampo_Text("data_nascimento",PAG.getJTextField_Nasceu(),     
			CFLib.VLD_DATA,this));

	    cmp_opt=new CHCampo_Opt("rendimento",chk2,this);
	    cmp_opt.addComponent(PAG.getJCheckBox_Rend_Mais());
	    cmp_opt.addComponent(PAG.getJCheckBox_Rend_Menos());
	    cmp_opt.dummy=PAG.jCheckBox_RendClear;
	    Campos.add(cmp_opt);

		Campos.add(new CHCampo_Text("tempo_antes",PAG.getJTextField_TempAntes(),
			CFLib.VLD_INT,this));

		Campos.add(new CHCampo_Text("tempo_depois",PAG.getJTextField_TempDepois(),
			CFLib.VLD_INT,this));

	    cmp_opt=new CHCampo_Opt("tem_resp",chk2,this);
	    cmp_opt.addComponent(PAG.getJCheckBox_Difere_Sim());
	    cmp_opt.addComponent(PAG.getJCheckBox_Difere_Nao());
	    cmp_opt.dummy=PAG.jCheckBox_DifereClear;
	    Campos.add(cmp_opt);

		Campos.add(new CHCampo_Text("resp_nome",     PAG.getJTextField_RespNome(),	null));	
		Campos.add(new CHCampo_Text("resp_funcao",   PAG.getJTextField_RespFunc(),	null));
		Campos.add(new CHCampo_Text("resp_telefone", PAG.getJTextField_RespMovel(),
			CFLib.VLD_TELEFONE,this));	
		Campos.add(new CHCampo_Text("resp_email",    PAG.getJTextField_RespEMail(),
			CFLib.VLD_EMAIL,this));

	    // The three qualification options are separate single-box fields that share one clear box,
	    // which is why validar_3 checks them together.
	    cmp_opt=new CHCampo_Opt("curso_sup",chk1,this);
	    cmp_opt.addComponent(PAG.getJCheckBox_Qual1());
	    cmp_opt.dummy=PAG.jCheckBox_QualClear;
	    Campos.add(cmp_opt);
	    cmp_opt=new CHCampo_Opt("empr_agro",chk1,this);
	    cmp_opt.addComponent(PAG.getJCheckBox_Qual2());
	    cmp_opt.dummy=PAG.jCheckBox_QualClear;
	    Campos.add(cmp_opt);
	    cmp_opt=new CHCampo_Opt("nao_tem",chk1,this);
	    cmp_opt.addComponent(PAG.getJCheckBox_Qual3());
	    cmp_opt.dummy=PAG.jCheckBox_QualClear;
	    Campos.add(cmp_opt);

	    cmp_opt=new CHCampo_Opt("contab",chk2,this);
	    cmp_opt.addComponent(PAG.getJCheckBox_Contab_Sim());
	    cmp_opt.addComponent(PAG.getJCheckBox_Contab_Nao());
	    cmp_opt.dummy=PAG.jCheckBox_ContabClear;
	    Campos.add(cmp_opt);
	}

	void on_update(String fldName){}

  	CHValid_Grp validar_1(CHValid_Grp err_list)
	{
		// Agricultor
		if(err_list==null)err_list=new CHValid_Grp(this,
			PAG.individual?"Agricultor Individual":"Responsável pela Exploração");

		if(getByName("sexo").isEmpty())
			err_list.add_msg(new CHValid_Msg("sexo",
				PAG.individual?"Género do Agricultor - %o":"Género do Responsável - %o"));

		// DN

		if(getByName("data_nascimento").isEmpty())
		{
			err_list.add_msg(new CHValid_Msg("data_nascimento","Data de Nascimento - %o"));
		}
		else // data válida, vamos calcular a idade
		{
			Calendar hoje=Calendar.getInstance();
			Calendar nasceu=Calendar.getInstance();

			// Reached only when the date is non-empty; the field was registered with the date
			// validator.
			nasceu.setTime(CFType_Data.parse_date(getByName("data_nascimento").v));

			// Age is the year difference, minus one if this year's birthday is still ahead.
			// Someone born in June 30 years ago and checked in March gives 30; shifting the birth
			// date 30 years lands in June of this year, after today, so the age becomes 29.
			int idade=hoje.get(Calendar.YEAR)-nasceu.get(Calendar.YEAR);
			nasceu.add(Calendar.YEAR,idade);

			if (hoje.before(nasceu))idade--;

			// Ages outside 18 to 108 inclusive are rejected; a person whose 18th birthday is today
			// counts as 18 and passes.
			if (idade<18 || idade>108)
			{
				err_list.add_msg(new CHValid_Msg("data_nascimento",
					"A idade deve ser razoável, a partir de 18 anos"));
			}
		}

		return err_list;
	}

  	CHValid_Grp validar_2(CHValid_Grp err_list)
	{
		// Agricultor Individual
		if(err_list==null) err_list=new CHValid_Grp(this,"Agricultor Individual");

		if(getByName("rendimento").isEmpty())
			err_list.add_msg(new CHValid_Msg("rendimento","Rendimentos obtidos na exploração - %o"));

		if(getByName("tempo_antes").isEmpty())
			err_list.add_msg(new CHValid_Msg("tempo_antes","Antes do Investimento - %o"));
		else
		{
			// Only a non-empty value is compared: anything above 365 is flagged, while 365 itself
			// passes.
			if(getByName("tempo_antes").valueAsDouble()>365)
			err_list.add_msg(new CHValid_Msg("tempo_antes","Antes do Investimento - Obviamente exagerado"));
		}

		if(getByName("tempo_depois").isEmpty())
			err_list.add_msg(new CHValid_Msg("tempo_depois","Depois do Investimento - %o"));
		else
		{
			if(getByName("tempo_depois").valueAsDouble()>365)
			err_list.add_msg(new CHValid_Msg("tempo_depois","Depois do Investimento - Obviamente exagerado"));
		}

		return err_list;
	}

  	CHValid_Grp validar_3(CHValid_Grp err_list)
	{
		// Caracterização do promotor
		if(err_list==null) err_list=new CHValid_Grp(this,"Caracterização do Promotor");

		// A single missing-qualification message is raised only when none of the three boxes is
		// ticked, and it is attached to curso_sup.
		if(	getByName("curso_sup").isEmpty() &&
			getByName("empr_agro").isEmpty() &&
			getByName("nao_tem").isEmpty())
			err_list.add_msg(new CHValid_Msg("curso_sup","Qualificação - %o"));

		if(getByName("contab").isEmpty())
			err_list.add_msg(new CHValid_Msg("contab","Contabilidade - %o"));

		return err_list;
	}
}
