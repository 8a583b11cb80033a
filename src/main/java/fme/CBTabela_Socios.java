/*
 * Manages the list of participants in the promoter's capital on page IdProm_2. Each row keeps
 * participant type and country both as a code and as a description, alongside NIF, name, CAE,
 * share and further values. An edit to either half of a pair is mirrored into the other through
 * the reference tables, and column 0 is renumbered after edits and deletions. validar checks that
 * shares total 100%, that each row is complete under a mask chosen by participant type, and that
 * no NIF repeats.
 */
package fme;

class CBTabela_Socios extends CBTabela {
    @Override
    public String getPagina() { return "IdProm_2"; }
    
    Frame_IdProm_2 PAG=null;
    
    CBTabela_Socios() {
        tag="Socios";            

        PAG = (Frame_IdProm_2) fmeFrame.Paginas.getPage(getPagina());
        if(PAG == null) return;

        started=true;
            
        // The mask strings in getMask index these twelve positions, so adding or moving a column
        // means updating every mask.
        cols = new CHTabColModel[12];
        cols[0] = new CHTabColModel("n_ordem","ordem",true,false,false,null);
        cols[1] = new CHTabColModel("tipo_soc","tipo",true,false,false,null);
        cols[2] = new CHTabColModel("tipo_soc_d","Tipo",true,true,true,null);
        cols[3] = new CHTabColModel("pais","pais",true,true,false,null);
        cols[4] = new CHTabColModel("pais_d","País",true,true,true,null);
        cols[5] = new CHTabColModel("nif_soc","NIF/NIPC",true,true,true,CFLib.VLD_NIF);
        cols[6] = new CHTabColModel("design","Designação",true,true,true,null);
        cols[7] = new CHTabColModel("cae","Cae",true,true,true,null);
        cols[8] = new CHTabColModel("perc","% Particip.",true,true,true,CFLib.VLD_PERC);
        cols[9] = new CHTabColModel("vol_neg","Vol. Neg.",true,true,true,CFLib.VLD_VALOR);
        cols[10] = new CHTabColModel("activo","Activo",true,true,true,CFLib.VLD_VALOR);
        cols[11] = new CHTabColModel("num_pt","Nº<br>UTAs",true,true,true,CFLib.VLD_NUM);

        init_dados(4);

        PAG.getJTable_Socios().setName("soc_Tabela");
        PAG.getJScrollPane_Socios().setName("soc_ScrollPane");
        
        init_handler(PAG.getJTable_Socios());
        PAG.getJTable_Socios().addKeyListener(new TableKeyListener(this));
        handler.width=PAG.getJScrollPane_Socios().getWidth()-20;
        handler.set_col_comboS(2,0.126,null,CTabelas.TipoPart,1,340);
        handler.set_col_comboS(4,0.126,null,CTabelas.Pais,1,170);
        handler.set_col_text(5,0.126,null);
        handler.set_col_text(6,0.418,null);
        handler.set_col_comboD(7,0.07,null,CTabelas.Cae,0,450);
        handler.set_col_text(8,0.135,"R");
        handler.set_col_text(9,0.135,"R");
        handler.set_col_text(10,0.135,"R");
        handler.set_col_text(11,0.065,"R");
    }

    @Override
    boolean on_del_row() {
        // Renumbering runs only when the base class actually removed a row.
        if(!super.on_del_row()) return false;
        numerar(0);
        analisar();
        return true;
    }

    void analisar() {
        boolean r_analisado=CBData.Doc1.started;
    }
    
    @Override
    void on_update(String colname, int nRow, String v) {
        // Each branch copies the lookup result into the paired column, keeping code and
        // description in step whichever one was edited.
        if(colname.equals("tipo_soc_d")) {
            String tipo_soc = CTabelas.TipoPart.lookup(1,v,0);
            setColValue("tipo_soc", nRow, tipo_soc); }
        if(colname.equals("tipo_soc")) {
            String tipo_soc_d = CTabelas.TipoPart.lookup(0,v,1);
            setColValue("tipo_soc_d", nRow, tipo_soc_d); }
        if(colname.equals("pais_d")) {
            String pais = CTabelas.Pais.lookup(1,v,0);
            setColValue("pais", nRow, pais); }
        if(colname.equals("pais")) {
            String pais_d = CTabelas.Pais.lookup(0,v,1);
            setColValue("pais_d", nRow, pais_d); }
        numerar(0);
        analisar();
    }
    
    CHValid_Grp validar(CHValid_Grp err_list) {
        handler.__garbage_stop_editing();
        if(err_list==null) err_list=new CHValid_Grp(this,"Participantes no Capital do Promotor");

	// An empty list reports only 'Lista vazia'; the sum, row and NIF checks run only when rows
	// exist.
	if(isEmpty())
            err_list.add_msg(new CHValid_Msg("socios", "Lista vazia"));
        else {

            // A total above 100 raises both this message and the one further down.
            if(_lib.round(getSum("perc"))!=100.0)
                err_list.add_msg(new CHValid_Msg("100%", "As participações no capital do promotor devem perfazer 100%"));

            for (int i=0;i<dados.size();i++) {
                // Each row is checked against the mask for its own participant type.
                TabError[] e = isIncompletAll(i,getMask(i));

                for(int ii=0;e!=null && ii<e.length;ii++)
                    err_list.add_msg(new CHValid_Msg(
                        "incomplet", e[ii].msg("Linha %L incompleta: %T - %o","Linha %L: %T - Neste caso não preenche"),
                        e[ii].row,
                        e[ii].col));
            }

            if(_lib.round(getSum("perc"))>100.0)
                err_list.add_msg(new CHValid_Msg("perc", "A soma das percentagens dos varios participantes não pode ser superior a 100%"));
            
            if(!isUnique("nif_soc"))
                err_list.add_msg(new CHValid_Msg("nif_soc", "Não podem existir NIF's repetidos"));
            
        }

        return err_list;
    }
    
    String getMask(int nRow) {
        StringBuffer mask=null;

        // The mask has one character per column index, and its 'R' positions go to isIncompletAll
        // for this row. Type 01 marks tipo_soc_d, pais_d, nif_soc, design and perc; type 08 marks
        // the same columns without nif_soc.
        if(getColValue("tipo_soc",nRow).equals("01"))
            mask=new StringBuffer("--R-RRR-R---");
        else if(getColValue("tipo_soc",nRow).equals("08"))
            mask=new StringBuffer("--R-R-R-R---");
        else {
            // Other types also mark cae, vol_neg, activo and num_pt, and mark nif_soc only when
            // pais is PT. For example, a row with pais ES keeps --R-R-RRRRRR unchanged.
            mask=new StringBuffer("--R-R-RRRRRR");

            String pais=((String[])dados.elementAt(nRow))[getColIndex("pais")];
            if(pais.equals("PT"))
                mask.setCharAt(getColIndex("nif_soc"),'R');
        }
        
        return mask.toString();
    }
}
