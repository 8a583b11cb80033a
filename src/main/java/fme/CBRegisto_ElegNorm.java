/*
 * Maps each ElegNorm table row to an option field named "norm_" plus the row letter, laid out by
 * an ElegList. xmlPrint writes one Reg per existing field. When reading back, xmlValue buffers
 * simbolo and valor, and xmlEnd applies them when a Reg closes. validar checks each visible row,
 * with an extra rule driven by the project's tipologia and sector.
 */
package fme;

import javax.swing.JCheckBox;

class CBRegisto_ElegNorm extends CBRegisto
{
	@Override
	public String getPagina()
	{
		return("ElegNorm");
	}
	Frame_ElegNorm PAG = null;
	ElegList mostra = null;
	CBRegisto_ElegNorm()
	{
		tag = "ElegNorm";
		PAG = (Frame_ElegNorm) fmeFrame.Paginas.getPage("ElegNorm");
		if (PAG == null)
			return;
		started = true;
		mostra = new ElegList(
			this,CTabelas.ElegNorm,
			PAG.getjPanel_Normas(), 
			PAG.get_normas_top(), prefix,
			14,610,127,43
		);
		refresh();
	}
    void refresh()
    {
        mostra.refresh(
        	PAG.ambito, 
        	PAG.get_normas_top()
        );
        PAG.jLabel_Notas.setText("<html>"+mostra.notas+"</html>");
        PAG.set_normas_size(mostra.height,mostra.n_notas);
    }
    static final String prefix = "norm";
	String reg_letra;
	String reg_valor;
	void on_update(String tag)
	{
		if (tag.equals("norm_a")) {}
		if (tag.equals("norm_b")) {}
		if (tag.equals("norm_c")) {}
		if (tag.equals("norm_d1")) {}
		if (tag.equals("norm_d2")) {}
		if (tag.equals("norm_e")) {}
		if (tag.equals("norm_f1")) {}
		if (tag.equals("norm_f2")) {}
	}
	public String xmlPrint()
	{
		String xml = "";
		// Counts only the records actually written, so n_ordem stays consecutive even when a row
		// has no field.
		int j = 0;
		for (int i = 0; i < CTabelas.ElegNorm.data_table.size(); i++)
		{
			String letra = ((String[]) CTabelas.ElegNorm.data_table.elementAt(i))[0];
			CHCampo fld = getByName(prefix+"_"+letra);
			if (fld!=null)
			{
				xml += "<Reg>\n";
				xml += "<n_ordem>"+Integer.toString(++j)+"</n_ordem>\n";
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
		// Example: a simbolo of "d1)" yields reg_letra "d1", the same letter form that xmlPrint
		// wrote.
		if (tag.equals("simbolo"))
			reg_letra = v.substring(0,v.length()-1); // Strips off the ")"
		if (tag.equals("valor"))
			reg_valor = v;
	}
	public void xmlEnd(String tag)
	{
		// Runs at most once; break works as an early exit when the closing tag is not a Reg of
		// this record.
		while (true)
		{
			if (!tag.endsWith("ElegNorm/Reg"))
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
			err_list = new CHValid_Grp(this,"Normas Ambientais");
		extract();
		String tipo = CTabelas.Tipologia.lookup(
			0,
			CBData.ProjInd.getByName("tipologia").v,
			2
		);
		String impacto = CTabelas.Sectores.lookup(
			0,
			CBData.ProjInd.getByName("sector").v,
			3
		);
		for (int i = 0; i < CTabelas.ElegNorm.data_table.size(); i++)
		{
			String letra = ((String[]) CTabelas.ElegNorm.data_table.elementAt(i))[0];
			CHCampo_Opt opt = (CHCampo_Opt) getByName(prefix+"_"+letra);
			// Rows whose first checkbox is hidden are not validated.
			if ( opt == null
			||  !((JCheckBox) opt.jcomps.get(0)).isVisible()
			)
				continue;
			if (opt.isEmpty())
			{
				err_list.add_msg(new CHValid_Msg(prefix+"_"+letra,"Alínea "+letra+") - %o"));
				continue;
			}
			// Example: with tipologia mapped to "C", the value "2" on letter c with sector impact
			// "S" adds the not-N/A message; letters a and b need no sector condition.
			if (tipo.equals("C")
			&&  opt.v.equals("2")
			&&  (
					letra.equals("a")
				||	letra.equals("b")
				||	(letra.equals("c") && impacto.equals("S"))
			))
				err_list.add_msg(new CHValid_Msg(prefix+"_"+letra,"Alínea "+letra+") - Neste caso não pode ser N/A"));
		}
		return err_list;
	}
}
