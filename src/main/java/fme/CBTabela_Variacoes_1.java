/*
 * Sets up a fixed-row table by year on page Variacoes_1, with its rows taken from
 * CTabelas.Variacoes_1. It uses thirteen columns, with ano_1..ano_9 and ano_c visible over a
 * ten-year span. on_update_limites ends with autocalc once rows exist. on_update_rentab fills row
 * 0 or row 3 from an array of values, and validar adds no messages.
 */
package fme;

class CBTabela_Variacoes_1 extends CBTabela {
    @Override
    public String getPagina() { return "Variacoes_1"; }
    
    Frame_Variacoes_1 PAG=null;
        
    CBTabela_Variacoes_1() {
        tag="Proveitos";

        PAG = (Frame_Variacoes_1) fmeFrame.Paginas.getPage(getPagina());
        if(PAG == null) return;
        started=true;
        PAG.getJTable_Variacoes_1().addKeyListener(new TableKeyListener(this));
            
        int anoB = CFLib.VLD_ANO_CAND.ano_inicial;
        // anoC = anoB+9, so columns 2..10 are named by year and column 11 is ano_c.
        int anoC = anoB+10-1;
        
        on_update_limites(anoB, anoC);
        
        init_dados(CTabelas.Variacoes_1.data_table.size());
        ((CHTabQuadro) handler).start_rows();

        keyCol=0;
        for(int i=0;i<df_nlines;i++) {
            String[] row=(String[]) CTabelas.Variacoes_1.data_table.elementAt(i);
            ((String[]) dados.elementAt(i))[0]=row[0];
            ((String[]) dados.elementAt(i))[1]=row[1];
            // Reference rows give a code, a description, 'S' for editable, and either an autocalc
            // entry or '*' for none.
            if(!row[2].equals("S")) ((CHTabQuadro) handler).row_editable[i]=false;
            if(!row[3].equals("*"))
                ((CHTabQuadro) handler).row_autocalc[i]=row[3];
        }
        PAG.setComponentSize(df_nlines);
    }

    void on_update_limites(int anoB, int anoC) {
        if(!started) return;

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

        init_handler(new CHTabQuadro(),PAG.getJTable_Variacoes_1());

        handler.width=PAG.getJScrollPane_Variacoes_1().getWidth();
        
        handler.set_col_text(1,0.395,null);
        c=2;
        for(ano=anoB;ano<=anoC;ano++)
            handler.set_col_text(c++,0.12,"R");

        cols[0].disable_row_calc=true;
        cols[1].disable_row_calc=true;

        c=12;
        cols[c++].disable_row_calc=true;
        
        // With no rows, this returns before both the row flags and autocalc are applied.
        if(df_nlines==0) return;
        ((CHTabQuadro) handler).start_rows();
        for(int i=0;i<df_nlines;i++) {
            String[] row=(String[]) CTabelas.Variacoes_1.data_table.elementAt(i);
            if(!row[2].equals("S")) ((CHTabQuadro) handler).row_editable[i]=false;
            if(!row[3].equals("*"))
                ((CHTabQuadro) handler).row_autocalc[i]=row[3];
        }
        // Recalculates after the flags have been re-applied to the new handler.
        autocalc();
    }
    
    @Override
    void on_update(String colname, int nRow, String v) {
        autocalc();
        numerar(12);
        handler.j.repaint();
    }
    
    void on_update_rentab(String row, double[] val) {
        // Only vendas (row 0) and servicos (row 3) are mapped; any other key leaves i at -1, and
        // elementAt then throws.
        int i=-1;

        // j runs 1..varInd+1 into columns 2..varInd+2. For example, val={100,120,150} with
        // varInd=1 stores "20.0" in ano_1 and "50.0" in ano_2.
        if(row.equals("vendas")) i=0;
        else if(row.equals("servicos")) i=3;

        // values are stored as differences from the first one
        for(int j=1;j<1+CBData.varInd+1;j++)
            ((String[]) dados.elementAt(i))[j+1]=Double.toString(val[j]-val[0]);
        autocalc();
    }

    CHValid_Grp validar(CHValid_Grp err_list) {
        // Creates the group only when the caller passes none.
        if(err_list==null) err_list=new CHValid_Grp(this,"Estrutura de Variacoes (Recursos Variacoes_1)");

        // check if is not empty
        // no it's a "tabela de linhas fixas" - we don't alow 'empty table' warning
	return err_list;
    }
}
