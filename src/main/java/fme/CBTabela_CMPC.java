/*
 * Builds and validates the raw-material cost grid on the Rentab page. Each row holds a
 * designation, a unit, a pre-operation quantity/unit-value pair, one pair per post-operation year
 * and a cruise-year pair. on_update_limites rebuilds the columns, grouped header and editors for a
 * range of years, so the constructor calls it before init_dados. on_update syncs the unit code
 * with its description, pushes quantities and values to CBData.Variacoes_2 under "custos" and
 * renumbers the rows. validar requires every started pair to be complete and at least one pair in
 * each filled row.
 */
package fme;

class CBTabela_CMPC extends CBTabela
{
    @Override
    public String getPagina(){return "Rentab";}
    
    Frame_Rentab PAG = null;
    
    /**
     * Model indices of the quant_c and val_c columns, recorded by on_update_limites.
     */
    private int qAnoC;
    private int vAnoC;
     
    CBTabela_CMPC()
    {
        tag = "CMPC";
        PAG = (Frame_Rentab)fmeFrame.Paginas.getPage("Rentab");
        if (PAG == null) return;
        started = true;
        PAG.getJTable_CMPC().addKeyListener(new TableKeyListener(this));
        
       int anoB     = CFLib.VLD_ANO_CAND.ano_inicial;
       // The range spans ten years, with anoC the ninth year after anoB.
       int anoC     = anoB+10-1;

       on_update_limites(anoB,anoC);
       init_dados(12);
    }
    
    void on_update_limites(int anoB,int anoC)
    {
        if (!started) return;

        int n,ano,c;

        // The array holds 26 entries whenever anoB <= anoC <= anoB+9. With anoC = anoB+9 the first
        // loop adds 9 pairs (columns 5–22), quant_c and val_c land on 23 and 24, the second loop
        // adds none and n_ordem is 25. With anoC = anoB+5 there are 5 pairs, cruise columns 15–16
        // and four header-less pairs in 17–24.
        cols = new CHTabColModel[26];
        cols[0] = new CHTabColModel("design",     "Designação",             true,true,true,null);
        cols[1] = new CHTabColModel("unidade",    null,                     true,false,false,null);
        cols[2] = new CHTabColModel("unidade_d",  "Unidade Física",         true,true,true,null);
        cols[3] = new CHTabColModel("quant_p",    "Quantidade Pré-Operação",true,true,true,CFLib.VLD_QUANT);
        cols[4] = new CHTabColModel("val_p",      "Valor Pré-Operação",     true,true,true,CFLib.VLD_VALOR);
        c = 5; n = 1;
        
        for (ano=anoB ; ano < anoC; ano++)
        {
            cols[c++] = new CHTabColModel("quant_"+n,"Quantidade "+(ano),true,true,true,CFLib.VLD_QUANT);
            cols[c++] = new CHTabColModel("val_"  +n,"Valor "     +(ano),true,true,true,CFLib.VLD_VALOR);
            n++;
        }
        qAnoC = c;
        cols[c++] = new CHTabColModel("quant_c","Quantidade Ano Cruzeiro",true,true,true,CFLib.VLD_QUANT);
        vAnoC = c;
        cols[c++] = new CHTabColModel("val_c","Valor Ano Cruzeiro",true,true,true,CFLib.VLD_VALOR);
        
        // The ano++ skips the year taken by the cruise-year pair, so later years keep their
        // quant_n/val_n names.
        for (ano++ ; ano < anoB+10 ; ano++)
        {
           cols[c++] = new CHTabColModel("quant_"+n,null,false,false,false,null);
           cols[c++] = new CHTabColModel("val_"+n  ,null,false,false,false,null);
           n++;
        }
        cols[c++] = new CHTabColModel("n_ordem",null,true,false,false,null);

        ui = new GroupableTableHeaderUI();
        ui.setH(3, PAG.getJTable_CMPC());
        ui.add_col(0,0, 2,2,"Matérias-Primas e Subsidiarias");
        ui.add_col(0,2, 1,1,"Designação");
        ui.add_col(1,2, 1,1,"Unid.Física");
        ui.add_col(2,0, 2,2,"Média Representativa<br>(Pré-Operação)");
        ui.add_col(2,2, 1,1,"Quantidade");
        ui.add_col(3,2, 1,1,"Valor Unitário");
        // Header positions count only displayed columns, so after the unidade column they run one
        // behind the model indices. The post-operation band spans 2*(anoC-anoB+1) columns, which
        // is 20 for a ten-year range: the year pairs plus the cruise pair.
        ui.add_col(4,0, 2*(anoC-anoB+1),1,"Pós-Operação");
        c=4;
        for (ano=anoB ; ano < anoC; ano++)
        {
           ui.add_col(c  ,1, 2,1, Integer.toString(ano));
           ui.add_col(c++,2, 1,1, "Quantidade");
           ui.add_col(c++,2, 1,1, "Valor Unitário");
        }
        ui.add_col(c  ,1,2,1,"Ano Cruzeiro");
        ui.add_col(c++,2,1,1,"Quantidade");
        ui.add_col(c++,2,1,1,"Valor Unitário");
        PAG.getJTable_CMPC().getTableHeader().setUI(ui);

       init_handler(PAG.getJTable_CMPC());
       handler.width = PAG.getJScrollPane_CMPC().getWidth()-21;
       PAG.getJTable_CMPC().setName("cmpc_Tabela"); 
       PAG.getJScrollPane_CMPC().setName("cmpc_ScrollPane");
       handler.set_col_text(0,0.35,null);
       handler.set_col_comboS(2,0.10, null, CTabelas.UniCMPC,1,100);
       handler.set_col_text(3,0.14,"R");
       handler.set_col_text(4,0.14,"R");
      

       c = 5;

       // The inclusive bound gives anoC-anoB+1 pairs of editors starting at model column 5,
       // covering every year pair and the cruise pair.
       for (ano=anoB ; ano <= anoC; ano++)
       {
           handler.set_col_text(c++,0.14,"R");
           handler.set_col_text(c++,0.14,"R");
       }
    }
    
   @Override
   void on_update(String colname,int nRow,String v)
    {
       if (colname.equals("unidade"))
       {
           String unidade_d = CTabelas.UniCMPC.lookup(0,v,1);
           this.setColValue("unidade_d",nRow,unidade_d);
       }
       if (colname.equals("unidade_d"))
       {
           String unidade = CTabelas.UniCMPC.lookup(1,v,0);
           this.setColValue("unidade",nRow,unidade);
       }
       // Every edit sends the current data from getQuantValInd to Variacoes_2, then numbers the
       // rows into column 25, n_ordem.
       CBData.Variacoes_2.on_update_rentab("custos",getQuantValInd());
       numerar(25);
       handler.j.repaint();
    }
 
    CHValid_Grp validar(CHValid_Grp err_list)
    {
        handler.__garbage_stop_editing();
        
        if (err_list == null) err_list = new CHValid_Grp(this,"Custo de matérias primas");
        
        // An empty list is reported only when VendasProd has data.
        if (this.isEmpty() && !CBData.VendasProd.isEmpty())
            err_list.add_msg(new CHValid_Msg("quadros","Lista vazia"));

        // ai and qi hold the indices of the value and quantity columns, matched position by
        // position to form pairs.
        int[] ai = getVarIndex(CBData.varInd,"val_");
        int[] qi = getVarIndex(CBData.varInd,"quant_");
        
        for (int i=0;i<dados.size() ; ++i)
        {
           String mask = getMask(i);
           if (isRowEmpty(i)) continue; // linha sem preencher
           
           TabError[] e = isIncompletAll(i,mask);
           for (int ii=0 ; e != null && ii < e.length ; ++ii)
               err_list.add_msg(new CHValid_Msg(e[ii]));

           String[] row = (String[])dados.elementAt(i);

           boolean one_at_least = false;
           int j=0;
           while (j < 1+CBData.varInd+1)
           {
              // A pair with both cells empty is skipped. If one cell is filled, the other is
              // reported, and any filled cell marks the row as having data.
              if (row[ai[j]].length() == 0 && row[qi[j]].length() == 0)
              { ++j; continue; }
              
              one_at_least = true;
              
              if (row[ai[j]].length() == 0)
                  err_list.add_msg(new CHValid_Msg(new TabError(i,ai[j],this)));
              if (row[qi[j]].length() == 0)
                  err_list.add_msg(new CHValid_Msg(new TabError(i,qi[j],this)));

              ++j;
           }

           // When no pair has any cell filled, the error points at the first value column.
           if (!one_at_least)
                err_list.add_msg(new CHValid_Msg(new TabError(i,ai[0],"Um par Quantidade / Valor Unitário")));
        }
        return err_list;
    }
    
    /**
     * Returns "R-R" for every row; nRow is not read.
     */
    private String getMask(int nRow)
    {
       StringBuilder sb = new StringBuilder();
       sb.append("R-R");
       return sb.toString();
    }
}
