/*
 * Maps each ElegProm table row to an option field named "prom_" plus the row letter, laid out by
 * an ElegList on the page panel. xmlPrint emits one Reg per existing field. xmlValue buffers
 * simbolo and valor until xmlEnd applies them to the matching field when a Reg closes. validar
 * flags each visible row that is left empty.
 */
package fme;

import javax.swing.JCheckBox;

class CBRegisto_ElegProm extends CBRegisto
{
	@Override
	public String getPagina()
	{
		return("ElegProm");
	}
	Frame_ElegProm PAG = null;
	ElegList mostra = null;
	CBRegisto_ElegProm()
	{
		tag = "ElegProm";
		PAG = (Frame_ElegProm) fmeFrame.Paginas.getPage("ElegProm");
		if (PAG == null)
			return;
		started = true;
		mostra = new ElegList(
			this, CTabelas.ElegProm,
			PAG.getjPanel_Promotor(), 
        	PAG.get_promotor_top(), prefix,
			14,610,127,43
		);
		refresh();
	}
	static final String prefix = "prom";
	String reg_letra;
	String reg_valor;
    void refresh()
    {
        mostra.refresh(
          	PAG.ambito, 
        	PAG.get_promotor_top()
        );
        // The notes are wrapped in html so the Swing label renders them; the page is then resized
        // from the list height and note count.
        PAG.jLabel_Notas.setText("<html>"+mostra.notas+"</html>");
        PAG.set_promotor_size(mostra.height,mostra.n_notas);
    }
	public void on_update(String tag)
	{
		if (tag.equals("prom_a")) {}
		if (tag.equals("prom_c")) {}
		if (tag.equals("prom_b")) {}
		if (tag.equals("prom_e")) {}
	}
	public String xmlPrint()
	{
		String xml = "";
		for (int i = 0; i < CTabelas.ElegProm.data_table.size(); i++)
		{
			String letra = ((String[]) CTabelas.ElegProm.data_table.elementAt(i))[0];
			CHCampo fld = getByName(prefix+"_"+letra);
			if (fld!=null)
			{
				xml += "<Reg>\n";
				// n_ordem is the table position plus one, so a row without a field leaves a gap in
				// the numbering.
				xml += "<n_ordem>"+Integer.toString(1+i)+"</n_ordem>\n";
				xml += "<simbolo>"+letra+")"+"</simbolo>\n";
				xml += "<valor>"+fld.getStringValue()+"</valor>\n";
				xml += "</Reg>\n";
			}
		}
		return(xml);
	}
	public void xmlBegin(String tag) {}
	public void xmlValue(String path,String tag,String v)
	{
		if (tag.equals("simbolo"))
			reg_letra = v.substring(0,v.length()-1); // Strips off the ")"
		if (tag.equals("valor"))
			reg_valor = v;
	}
	public void xmlEnd(String tag)
	{
		while (true)
		{
			// Only the end of this record's Reg element applies the buffered pair; the loop body
			// never repeats.
			if (!tag.endsWith("ElegProm/Reg"))
				break;
			CHCampo opt = getByName(prefix+"_"+reg_letra);
			if (opt!=null)
				opt.setStringValue(reg_valor);
			break;
		}
	}
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		if (err_list == null)
			err_list = new CHValid_Grp(this,"Elegibilidade do Promotor");
		extract();
		for (int i = 0; i < CTabelas.ElegProm.data_table.size(); i++)
		{
			String letra = ((String[]) CTabelas.ElegProm.data_table.elementAt(i))[0];
			CHCampo_Opt opt = (CHCampo_Opt) getByName(prefix+"_"+letra);
			// Rows whose first checkbox is hidden are skipped.
			if ( opt == null
			||  !((JCheckBox) opt.jcomps.get(0)).isVisible()
			)
				continue;
			if (opt.isEmpty())
				err_list.add_msg(new CHValid_Msg(prefix+"_"+letra,"Alínea "+letra+") - %o"));
		}
		return err_list;
	}
}
