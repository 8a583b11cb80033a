/*
 * Binds the project page's form controls to named fields, checks start and end dates as the user
 * edits them, and validates the page in three groups. The constructor fixes the reference dates
 * (today at midnight, today plus limite_meses, and 1 January two years after the current year).
 * on_update checks each edited date against those limits and against the other date, and clears
 * investment components when a component option is unchecked. validar_1, validar_2 and validar_3
 * each read the controls through extract() and add messages to a CHValid_Grp, creating one when
 * passed null.
 */
package fme;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;

class CBRegisto_ProjInd extends CBRegisto {

	@Override
	public String getPagina() {
		// Same page key that the constructor passes to fmeFrame.Paginas.getPage to find its frame.
		return "Projecto";
	}

	/**
	 * Stays null when the page lookup fails, and then the constructor returns before setting
	 * started or adding any field.
	 */
	Frame_Projecto PAG = null;
	private DateFormat data_in = new SimpleDateFormat("yyyy-MM-dd");
	private Date dti; // data actual (início mínimo)
	private Date dtf; // data actual + limite_meses
	/**
	 * The 24-month window is used in three places: dtf, the live end-date limit in on_update, and
	 * the same limit re-checked in validar_2.
	 */
	private int limite_meses = 24;
	private Calendar cal = Calendar.getInstance();
	private String data_act;
	private String data_fm;
	/**
	 * Exclusive upper bound for the start date: a start on or after this day is rejected.
	 */
	private Date dti_max; // data_inicio_maxima
	private int anoMax;
	private String data_ini_max;

	CBRegisto_ProjInd() {

		try {
			this.anoMax = this.cal.get(Calendar.YEAR);
			System.out.println(this.anoMax);
			// With current year Y this parses Y+2-01-01, so the latest accepted start is the last
			// day of year Y+1.
			this.dti_max = CFType_Data.FMT.parse((this.anoMax + 2) + "-01-01");
			this.data_ini_max = CFType_Data.FMT.format(this.dti_max);

			// Formatting then parsing drops the time of day, so dti is today at midnight; a start
			// date typed as today (also midnight) is then not "before" dti.
			this.data_act = this.data_in.format(this.cal.getTime());
			this.dti = this.data_in.parse(this.data_act);
			// This moves the shared cal forward, so after the constructor cal no longer holds
			// today.
			this.cal.add(Calendar.MONTH, this.limite_meses);
			this.data_fm = this.data_in.format(this.cal.getTime());
			this.dtf = this.data_in.parse(this.data_fm);
		} catch (ParseException pe) {
			// A parse failure is only printed, and construction goes on to build the fields.
			pe.printStackTrace();
		}

		this.tag = "Proj";
		this.PAG = (Frame_Projecto) fmeFrame.Paginas.getPage("Projecto");
		if (this.PAG == null) {
			return;
		}
		this.started = true;
		// The names given here are the keys later used by getByName and received as tags in
		// on_update.
		this.Campos.add(new CHCampo_Text("designacao", this.PAG.getJTextField_Designacao(), null));
		this.Campos.add(new CHCampo_Combo("tipologia", "Tipologia", this.PAG.getJComboBox_Modelo(), this));
		this.Campos.add(new CHCampo_Combo("sector", "Sectores", this.PAG.getJComboBox_Sector(), this));
		this.Campos.add(new CHCampo_Text("data_inicio", this.PAG.getJTextField_Inicio(), CFLib.VLD_DATA, this));
		this.Campos.add(new CHCampo_Text("data_fim", this.PAG.getJTextField_Fim(), CFLib.VLD_DATA, this));
		this.Campos.add(new CHCampo_Text("ano_cruz", this.PAG.getJTextField_AnoCruzeiro(), CFLib.VLD_ANO, this));
		this.Campos.add(new CHCampo_Text("ano_conc", this.PAG.getJTextField_AnoFimProj(), CFLib.VLD_ANO, this));
		this.Campos.add(new CHCampo_Text("investimento", this.PAG.getJTextField_InvTotal(), CFLib.VLD_VALOR_S));
		this.Campos.add(new CHCampo_Text("elegivel", this.PAG.getJTextField_InvEleg(), CFLib.VLD_VALOR_S));

		// Each option list has one value per checkbox: opt2 goes with the two tem_iso boxes, Sim
		// then Nao, and opt1 with each single box.
		String[] opt2 = {"1","0"};
		String[] opt1 = {"1"};

		CHCampo_Opt E = new CHCampo_Opt("natur_op1", opt1, this);
		E.addComponent(this.PAG.getJCheckBox_natur1());
		// The three natur fields share one clear checkbox as their dummy.
		E.dummy = this.PAG.jCheckBox_naturClear;
		this.Campos.add(E);
		E = new CHCampo_Opt("natur_op2", opt1, this);
		E.addComponent(this.PAG.getJCheckBox_natur2());
		E.dummy = this.PAG.jCheckBox_naturClear;
		this.Campos.add(E);
		E = new CHCampo_Opt("natur_op3", opt1, this);
		E.addComponent(this.PAG.getJCheckBox_natur3());
		E.dummy = this.PAG.jCheckBox_naturClear;
		this.Campos.add(E);

		// Each tipo_op field is one investment component; unchecking one clears its investments in
		// on_update.
		E = new CHCampo_Opt("tipo_op1", opt1, this);
		E.addComponent(this.PAG.get_jCheckBox_Tipo_op1());
		E.dummy = this.PAG.jCheckBox_Tipo_clear;
		this.Campos.add(E);
		E= new CHCampo_Opt("tipo_op2", opt1, this);
		E.addComponent(this.PAG.get_jCheckBox_Tipo_op2());
		E.dummy = this.PAG.jCheckBox_Tipo_clear;
		this.Campos.add(E);
		E= new CHCampo_Opt("tipo_op3", opt1, this);
		E.addComponent(this.PAG.get_jCheckBox_Tipo_op3());
		E.dummy = this.PAG.jCheckBox_Tipo_clear;
		this.Campos.add(E);
		E= new CHCampo_Opt("tipo_op4", opt1, this);
		E.addComponent(this.PAG.get_jCheckBox_Tipo_op4());
		E.dummy = this.PAG.jCheckBox_Tipo_clear;
		this.Campos.add(E);

		E = new CHCampo_Opt("tem_iso", opt2, this);
		E.addComponent(this.PAG.getJCheckBox_TemIso14_Sim());
		E.addComponent(this.PAG.getJCheckBox_TemIso14_Nao());
		E.dummy = this.PAG.jCheckBox_TemIso14_Clear;
		this.Campos.add(E);
	}

	@Override
	String on_xml(String tag) {
		// Only these three tags go through on_xml_d with their lookup table; any other tag yields
		// an empty string.
		if (tag.equals("tipologia")) {
			return this.on_xml_d(tag, CTabelas.Tipologia);
		} else if (tag.equals("natureza")) {
			return this.on_xml_d(tag, CTabelas.Natureza);
		} else if (tag.equals("sector")) {
			return this.on_xml_d(tag, CTabelas.Sectores);
		}
		return "";
	}

	@Override
	void on_update( String tag )
	{
		String tmp_data_fm = "";
		// Date checks run during live editing, or during XML reading only when exportado is "0";
		// the component clearing and on_update_proj_ind below run in every case.
		if( (! CBData.reading_xml) || CBData.exportado.equals("0") )
		{
			if(tag.equals("data_inicio") && !getByName("data_inicio").isEmpty())
			{
				DateFormat data = new SimpleDateFormat("yyyy-MM-dd");
				// If parsing fails, dt keeps the current time and the checks compare against that.
				Date dt = new Date() ;
				try {
					dt = data.parse(getByName("data_inicio").v);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// The checks are not exclusive: dt is still set after a clear, so one entry can
				// raise more than one dialog.
				if (dt.before(this.dti))
				{
					JOptionPane.showMessageDialog(null, "A Data inserida não pode ser anterior a "+this.data_act, "Erro", JOptionPane.ERROR_MESSAGE);
					this.getByName("data_inicio").clear();
				}

				// Besides clearing the start, this also blanks the end date.
				if (!dt.before(this.dti_max))
				{
					JOptionPane.showMessageDialog(null, "A Data inserida não pode ser posterior a "+this.data_ini_max, "Erro", JOptionPane.ERROR_MESSAGE);
					this.getByName("data_inicio").clear();
					this.getByName("data_fim").setStringValue("");
				}

				// With no end date, the start is bounded by today plus limite_meses; otherwise it
				// only must not be after the end.
				if(getByName("data_fim").isEmpty())
				{
					if (dt.after(this.dtf))
					{
						JOptionPane.showMessageDialog(null, "A Data inserida não pode ser posterior a "+this.data_fm, "Erro", JOptionPane.ERROR_MESSAGE);
						this.getByName("data_inicio").clear();
					}
				}
				else
				{
					Date d_temp_f = new Date() ;
					try 
					{
						d_temp_f = data.parse(getByName("data_fim").v);
					} 
					catch (ParseException e) {
						e.printStackTrace();
					}
					if (dt.after(d_temp_f))
					{
						JOptionPane.showMessageDialog(null, "A Data inserida não pode ser posterior a "+data_in.format(d_temp_f), "Erro", JOptionPane.ERROR_MESSAGE);
						this.getByName("data_inicio").clear();
					}
				}
			}

			if(tag.equals("data_fim") && !getByName("data_fim").isEmpty())
			{
				DateFormat data = new SimpleDateFormat("yyyy-MM-dd");
				Date d_temp_f = new Date() ;
				Date dt = new Date() ;
				// dtv keeps the current time when the start is empty; the last check below also
				// requires a non-empty start, so that value is never compared.
				Date dtv = new Date() ;
				try {
					dt = data.parse(getByName("data_fim").v);
					if(!getByName("data_inicio").isEmpty())
						dtv = data.parse(getByName("data_inicio").v);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				if (dt.before(this.dti))
				{
					JOptionPane.showMessageDialog(null, "A Data inserida não pode ser anterior a "+this.data_act, "Erro", JOptionPane.ERROR_MESSAGE);
					getByName("data_fim").clear();
				}

				// With no start yet, the end is bounded by today plus limite_meses, as for the
				// start.
				if(getByName("data_inicio").isEmpty())
				{
					if (dt.after(this.dtf))
					{
						JOptionPane.showMessageDialog(null, "A Data inserida não pode ser posterior a "+this.data_fm, "Erro", JOptionPane.ERROR_MESSAGE);
						getByName("data_fim").clear();
					}
				}
				else
				{
					// Fim máximo: data de início + limite_meses
					try {
						Date temp_i = data.parse(getByName("data_inicio").v);
						Calendar cl = Calendar.getInstance();
						cl.setTime(temp_i);
						// Calendar.add keeps the day of month and clamps it, so a start on the
						// 31st with a 30-day target month gives a limit on the 30th of the month
						// limite_meses later.
						cl.add(Calendar.MONTH, this.limite_meses);
						tmp_data_fm = data_in.format(cl.getTime());
						// The format and parse round trip drops the time so the limit compares at
						// midnight.
						d_temp_f = data_in.parse(tmp_data_fm);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					if (dt.after(d_temp_f))
					{
						JOptionPane.showMessageDialog(null, "A Data inserida não pode ser posterior a "+tmp_data_fm, "Erro", JOptionPane.ERROR_MESSAGE);
						getByName("data_fim").clear();
					}
				}
				if (dt.compareTo(dtv) < 0 && !getByName("data_inicio").isEmpty() )
				{
					JOptionPane.showMessageDialog(null, "A Data de Conclusão não pode ser anterior à Data de Início", "Erro", JOptionPane.ERROR_MESSAGE);
					getByName("data_fim").clear();
				}
			}
		} // termina o parâmetro CBData.reading_xml

		if( tag.equals("tipo_op1") ) {}
		if( tag.equals("tipo_op2") ) {}

		// Componente desmarcada: limpa os investimentos associados
		if( tag.equals("tipo_op1") && !getByName("tipo_op1").v.equals("1"))
		{
			// Each component has its own code in the Componente table; the matching entries are
			// returned as a vector and cleared from CBData.QInv only when the option's value is
			// not "1".
			Vector<String> v = CTabelas.Componente.lookupMultiple(2, "0001", 0);
			CBData.QInv.clearComponente(v);
		}
		if( tag.equals("tipo_op2") && !getByName("tipo_op2").v.equals("1"))
		{
			Vector<String> v = CTabelas.Componente.lookupMultiple(2, "0010", 0);
			CBData.QInv.clearComponente(v);
		}
		if( tag.equals("tipo_op3") && !getByName("tipo_op3").v.equals("1"))
		{
			Vector<String> v = CTabelas.Componente.lookupMultiple(2, "0100", 0);
			CBData.QInv.clearComponente(v);
		}
		if( tag.equals("tipo_op4") && !getByName("tipo_op4").v.equals("1"))
		{
			Vector<String> v = CTabelas.Componente.lookupMultiple(2, "1000", 0);
			CBData.QInv.clearComponente(v);
		}

		if( tag.equals("tem_iso") ) {}
		// Changes to either date or the cruise year are passed on to CBData.on_update_proj_ind,
		// including while reading XML.
		if( tag.equals("data_inicio") ||
				tag.equals("data_fim")    ||
				tag.equals("ano_cruz")    ) {
			CBData.on_update_proj_ind();
		}
	}

	/**
	 * extract() runs first so the checks see the current control values; the component error is
	 * attached to tipo_op1 but stands for all four options.
	 */
	CHValid_Grp validar_1(CHValid_Grp err_list) {
		if (err_list == null) {
			err_list = new CHValid_Grp(this,"Descrição da Operação");
		}
		this.extract();
		if (getByName("designacao").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("designacao","Designação - %o"));
		}
		if (getByName("tipologia").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("tipologia","Tipologia do Investimento - %o"));
		}
		if (getByName("tipo_op1").isEmpty() &&
		    getByName("tipo_op2").isEmpty() &&
		    getByName("tipo_op3").isEmpty() &&
			getByName("tipo_op4").isEmpty()) {
			err_list.add_msg( new CHValid_Msg("tipo_op1","Pelo menos uma Componente deve ser selecionada"));
		}
		return err_list;
	}

	CHValid_Grp validar_2(CHValid_Grp err_list) {
		if (err_list == null) {
			err_list = new CHValid_Grp(this,"Calendarização");
		}
		this.extract();
		if (getByName("data_inicio").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("data_inicio","Data de Início do Investimento - %o"));
		}
		if (getByName("data_fim").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("data_fim","Data de Fim do Investimento - %o"));
		}
		if (getByName("ano_cruz").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("ano_cruz","Ano Cruzeiro - %o"));
		}
		if (getByName("ano_conc").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("ano_conc","Ano de Termo da Operação - %o"));
		}

		// The comparisons below run only when every date they need is non-null, so empty fields
		// raise only their own required-field messages.
		Date data_inicio = CFType_Data.parse_date(getByName("data_inicio").v);
		Date data_fim = CFType_Data.parse_date(getByName("data_fim").v);
		Date data_cruz = null;
		Date data_conc = null;
		if (!(getByName("ano_cruz").v.equals(""))) {
		    // A year becomes 31 December of that year, so an end date in the cruise year itself
		    // passes the check below.
		    data_cruz = CFType_Data.parse_date(getByName("ano_cruz").v + "-12-31");
		}
		if (!(getByName("ano_conc").v.equals(""))) {
		    data_conc = CFType_Data.parse_date(getByName("ano_conc").v + "-12-31");
		}
		if ((data_fim != null) && (data_cruz != null)&&(data_cruz.before(data_fim))) {
			err_list.add_msg(new CHValid_Msg("ano_cruz","Ano Cruzeiro não pode ser anterior ao Fim do Investimento"));
		}
		
		if ((data_cruz != null) && (data_cruz.before(CFType_Data.parse_date("2008-12-31")))) {
			err_list.add_msg(new CHValid_Msg("ano_cruz","Ano Cruzeiro tem que ser superior ou igual a 2008"));
		}
		
		if ((data_inicio != null) && (data_inicio.before(CFType_Data.parse_date("2009-11-01")))) {
			err_list.add_msg(new CHValid_Msg("data_inicio","Data de Início do Investimento tem que ser superior ou igual a 2009-11-01"));
		}
		
        if ((data_fim != null) && (data_inicio != null) && (data_fim.before(data_inicio)))
           {
			err_list.add_msg(new CHValid_Msg("data_fim","Data de Conclusão do Investimento  tem que ser posterior à Data de Início do Investimento"));
           }
		
        if ((data_conc != null) && (data_cruz != null) && (data_conc.before(data_cruz)))
           {
			err_list.add_msg(new CHValid_Msg("ano_conc","Ano de Termo da Operação não pode ser anterior ao ano cruzeiro"));
           }

		// Repeats the live start plus limite_meses rule so values loaded without the interactive
		// check are also caught on validation.
		if (!getByName("data_inicio").isEmpty() && !getByName("data_fim").isEmpty())
		{
			Date temp_i = CFType_Data.parse_date(getByName("data_inicio").v);
			Calendar cl = Calendar.getInstance();
			cl.setTime(temp_i);
			cl.add(Calendar.MONTH, this.limite_meses);
			String tmp_data_fm = CFType_Data.FMT.format(cl.getTime());

			Date d_temp_f = null;
			try
			{
				// Parsing the formatted limit drops the time of day, matching the comparison in
				// on_update.
				d_temp_f = CFType_Data.FMT.parse(tmp_data_fm);
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}
			if (d_temp_f != null && CFType_Data.parse_date(getByName("data_fim").v).after(d_temp_f))
			{
				err_list.add_msg(new CHValid_Msg("data_fim", "A Data inserida não pode ser posterior a "+data_in.format(d_temp_f)));
			}
		}
		return err_list;
	}

	CHValid_Grp validar_3(CHValid_Grp err_list) {
		if (err_list == null) {
			err_list = new CHValid_Grp(this,"Certificação Ambiental");
		}
		this.extract();
		// tem_iso counts as answered when either its Sim or its Nao checkbox holds a value.
		if (this.getByName("tem_iso").isEmpty()) {
			err_list.add_msg(new CHValid_Msg("tem_iso","Certificação NP EN ISO 14001:2004 - %o"));
		}
		return err_list;
	}
}
