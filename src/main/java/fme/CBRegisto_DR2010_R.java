/*
 * Registers three year fields bound to fresh text fields that are not placed on the DR page, so
 * their values live only in this record. validar only creates the group titled by the caller and
 * adds no messages.
 */
package fme;

import javax.swing.JTextField;

/**
 * PROJECTO - Resultados
 * 
 *
 */
class CBRegisto_DR2010_R extends CBRegisto
{
	public String getPagina(){return pag;}

	Frame_DR PAG=null;

	String pag=null;

	CBRegisto_DR2010_R()
	{
		pag="DR";
		tag="DR2010_R";

       	PAG=(Frame_DR)fmeFrame.Paginas.getPage(pag);
       	// Without the DR page none of the three fields are registered.
       	if(PAG==null) return;

		started=true;

	    Campos.add(new CHCampo_Text("ano1",new JTextField(),null,this));
	    Campos.add(new CHCampo_Text("ano2",new JTextField(),null,this));
	    Campos.add(new CHCampo_Text("ano3",new JTextField(),null,this));
	}

	CHValid_Grp validar(CHValid_Grp err_list,String err_text)
	{
		if(err_list==null)err_list=new CHValid_Grp(this,err_text);

		return err_list;
	}
}

//EOF
