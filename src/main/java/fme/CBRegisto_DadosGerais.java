/*
 * Holds the application year and the data-use authorisation. init sets the year to the current
 * calendar year and then runs on_update, which recomputes both project datasets whenever the year
 * changes. validar requires a year inside the range of the year validator and a ticked
 * authorisation.
 */
package fme;

import java.util.Calendar;
import java.util.Date;

/**
 * Dados Gerais
 * 
 *
 */
class CBRegisto_DadosGerais extends CBRegisto
{
	public String getPagina(){return "IdPromotor";}

	Frame_IdPromotor PAG=null;

	CBRegisto_DadosGerais()
	{
	    CHCampo_Opt aut;

		tag="DadosGerais";

		PAG=(Frame_IdPromotor)fmeFrame.Paginas.getPage("IdPromotor");
		if(PAG==null) return;

		started=true;

		Campos.add(new CHCampo_Text("ano_cand",PAG.getjTextField_AnoCand(), 
				CFLib.VLD_ANO_CAND,this));

	    aut=new CHCampo_Opt("aut_dados",this);
	    aut.setOptions("1","0");
	    aut.addComponent(PAG.getJCheckBox_Aut());
	    aut.dummy=PAG.jCheckBox_AutClear;
	    Campos.add(aut);
	}

	void init()
	{
	Date date = new Date();
	Calendar cal = Calendar.getInstance();
	cal.setTime(date);
	int year = cal.get(Calendar.YEAR);

	getByName("ano_cand").setStringValue(Integer.toString(year));

	// on_update is called directly so that the project data depending on the year follows the
	// value just set.
	on_update("ano_cand");

	}

	void on_update(String fldName)
	{
		if(fldName.equals("ano_cand"))
		{
			// ano de candidatura sofreu alterações
			
			CBData.on_update_proj_ind();
			CBData.on_update_proj_agr();
		}
	}

	CHValid_Grp validar(CHValid_Grp err_list)
	{
		if(err_list==null)err_list=new CHValid_Grp(this,"Dados Gerais");

		extract();

		if(getByName("ano_cand").isEmpty())
			err_list.add_msg(new CHValid_Msg("ano_cand","Ano de Candidatura - %o"));
		else
		{
			// Parsed only when non-empty; the bounds come from the same validator object used to
			// register the field.
			int ano_cand=Integer.parseInt(getByName("ano_cand").v);

			if(ano_cand<CFLib.VLD_ANO_CAND.ano_inicial || ano_cand>CFLib.VLD_ANO_CAND.ano_final)
			{
			// The wording depends on the range: when the first and last years are equal it names
			// the single allowed year, otherwise it names both bounds.
			String msg=(CFLib.VLD_ANO_CAND.ano_inicial==CFLib.VLD_ANO_CAND.ano_final)?
				("só pode ser "+CFLib.VLD_ANO_CAND.ano_inicial):
				("começa em "+CFLib.VLD_ANO_CAND.ano_inicial+" e termina em "+CFLib.VLD_ANO_CAND.ano_final);

			err_list.add_msg(new CHValid_Msg("ano_cand","Ano de Candidatura "+msg));
			}
		}

	    if(getByName("aut_dados").isEmpty())
	        err_list.add_msg(new CHValid_Msg("aut_dados","Autorização de utilização de dados - %o"));

		return err_list;
	}
}
