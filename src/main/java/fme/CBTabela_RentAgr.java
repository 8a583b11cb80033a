/*
 * Sets up a fixed-row table of rubrics by year on page RentAgr2, with its rows taken from
 * CTabelas.RentAgr. The constructor lays out the columns through on_update_limites. It then copies
 * each reference row's code and description and applies that row's editability and autocalc
 * settings. Cell edits and values pushed in through on_update_rentab both end in autocalc, and
 * validar adds no messages.
 */
package fme;

class CBTabela_RentAgr extends CBTabela {
    @Override
    public String getPagina() { return "RentAgr2"; }
    
    Frame_RentAgr2 PAG=null;
        
    CBTabela_RentAgr() {
        tag="RentAgr";

        PAG = (Frame_RentAgr2) fmeFrame.Paginas.getPage(getPagina());
        if(PAG == null) return;
        started=true;
        PAG.getJTable_RentAgr().addKeyListener(new TableKeyListener(this));
            
        int anoB = CFLib.VLD_ANO_CAND.ano_inicial;
        // anoC = anoB+9 gives nine year columns plus ano_c, which fills all ten year slots.
        int anoC = anoB+10-1;
        
        on_update_limites(anoB, anoC);
        
        init_dados(CTabelas.RentAgr.data_table.size());
        ((CHTabQuadro) handler).start_rows();

        keyCol=0;
        for(int i=0;i<df_nlines;i++) {
            String[] row=(String[]) CTabelas.RentAgr.data_table.elementAt(i);
            ((String[]) dados.elementAt(i))[0]=row[0];
            ((String[]) dados.elementAt(i))[1]=row[1];
            // Each reference row holds a code, a description, 'S' when the row is editable, and
            // either an autocalc entry or '*' for none.
            if(!row[2].equals("S")) ((CHTabQuadro) handler).row_editable[i]=false;
            if(!row[3].equals("*"))
                ((CHTabQuadro) handler).row_autocalc[i]=row[3];
        }
        PAG.setComponentSize(df_nlines);
    }

    void on_update_limites(int anoB, int anoC) {
        if(!started) return;

        // There are thirteen slots. For example, with anoC=anoB+5, ano_1..ano_5 sit at 2..6, ano_c
        // at 7, hidden ano_6..ano_9 at 8..11, and n_ordem at 12.
        cols = new CHTabColModel[13];
        cols[0] = new CHTabColModel("rubrica",null,true,false,false,null);
        cols[1] = new CHTabColModel("rubrica_d","Rubricas",false,false,true,null);
        int c=2;
        int n=1;
        int ano;
        for(ano=anoB;ano<anoC;ano++)
                cols[c++] = new CHTabColModel("ano_"+n++, Integer.toString(ano),true,true,true,CFLib.VLD_VALOR_S);
        cols[c++] = new CHTabColModel("ano_c", "Ano<br>Cruzeiro",true,true,true,CFLib.VLD_VALOR_S);
        ano++;
        for(;ano<anoB+10;ano++)
            cols[c++] = new CHTabColModel("ano_"+n++,null,false,false,false,null);
        cols[c++] = new CHTabColModel("n_ordem",null,true,false,false,null);

        init_handler(new CHTabQuadro(),PAG.getJTable_RentAgr());

        handler.width=PAG.getJScrollPane_RentAgr().getWidth();

        handler.set_col_text(1,0.395,null);
        c=2;
        for(ano=anoB;ano<=anoC;ano++)
            handler.set_col_text(c++,0.12,"R");

        cols[0].disable_row_calc=true;
        cols[1].disable_row_calc=true;

        c=12;
        cols[c++].disable_row_calc=true;
        
        // init_handler has just installed a new CHTabQuadro, so existing rows get their flags
        // again here. When this runs from the constructor, the constructor applies the flags
        // itself after init_dados.
        if(df_nlines==0) return;
        ((CHTabQuadro) handler).start_rows();
        for(int i=0;i<df_nlines;i++) {
            String[] row=(String[]) CTabelas.RentAgr.data_table.elementAt(i);
            if(!row[2].equals("S")) ((CHTabQuadro) handler).row_editable[i]=false;
            if(!row[3].equals("*"))
                ((CHTabQuadro) handler).row_autocalc[i]=row[3];
        }
    }
    
    @Override
    void on_update(String colname, int nRow, String v) {
        autocalc();
        // Column 12 is n_ordem.
        numerar(12);
        handler.j.repaint();
    }
    
    void on_update_rentab(String row, double[] val) {
        int i=-1;
        // Any other key leaves i at -1, and elementAt then throws.
        if(row.equals("vendas")) i=0;
        else if(row.equals("subsid")) i=1;
        else if(row.equals("cust_v")) i=9;
        else if(row.equals("cust_a")) i=10;

        // val[j] goes to column j+2, so val[0] lands in ano_1 and val needs at least varAgr+1
        // entries.
        for(int j=0;j<CBData.varAgr+1;j++)
            ((String[]) dados.elementAt(i))[j+2]=Double.toString(val[j]);
        autocalc();
    }

    CHValid_Grp validar(CHValid_Grp err_list) {
        if(err_list==null) err_list=new CHValid_Grp(this,"Rentabilidade da Opera\u00e7\u00e3o");

        // check if is not empty
        // no it's a "tabela de linhas fixas" - we don't alow 'empty table' warning
	return err_list;
    }
}
