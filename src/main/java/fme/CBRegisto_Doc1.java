/*
 * Backs a document checklist page with a single-option acknowledgement checkbox and a DocList that
 * lays out the Doc1 table on the page panel; validar requires the checkbox to be ticked.
 */
package fme;

class CBRegisto_Doc1 extends CBRegisto
{
	@Override
	public String getPagina()
	{
		return("Doc1");
	}
	DocList mostra = null;
	Frame_Doc1 PAG = null;
	CBRegisto_Doc1()
	{
		tag = "Doc1";
		PAG = (Frame_Doc1) fmeFrame.Paginas.getPage("Doc1");
		if (PAG == null)
			return;
		started = true;
		String[] chk = new String[1];
		chk[0] = "1";
		CHCampo_Opt visto = new CHCampo_Opt("visto",chk,this);
		visto.addComponent(PAG.getJCheckBox_Visto());
		visto.dummy = PAG.jCheckBox_VistoClear;
		Campos.add(visto);
		mostra = new DocList(
			this,CTabelas.Doc1,
			PAG.getjPanel_Docs(), 
			PAG.jLabel_ColunaFrame.getY(),
			12,616,49
		);
		// Must come after the DocList is created, because refresh reads mostra.
		refresh();
	}
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		if (err_list == null)
			err_list = new CHValid_Grp(this,"Documentos a Remeter à entidade gestora");
		if (getByName("visto").isEmpty())
			err_list.add_msg( new CHValid_Msg("visto","O promotor compromete-se a apresentar junto da entidade gestora... - %o"));
		return err_list;
	}
    void refresh()
    {
        mostra.refresh(
            PAG.ambito, 
            PAG.jLabel_ColunaFrame.getY()
        );
        // Wrapping the notes in html lets the Swing label render markup; the page is then resized
        // from the list height and note count.
        PAG.jLabel_Notas.setText("<html>"+mostra.notas+"</html>");
        PAG.setComponentSize(mostra.height,mostra.n_notas);
    }
}
