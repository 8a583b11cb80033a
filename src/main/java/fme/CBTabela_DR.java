/*
 * Builds and validates the profit-and-loss grid on the DR page, with fixed rows from
 * CTabelas.DR.data_table, three past-year columns and an intercalary column. on_update_limites
 * uses the organised-accounts start date to decide which year columns are shown, writes those
 * years into CBData.DR_R and rebuilds the editors; the constructor then loads row codes and flags.
 * validar requires a statement for each shown year from the start year onward and checks each net
 * result against the Balanco table.
 */
package fme;

class CBTabela_DR extends CBTabela
{
    @Override
    public String getPagina(){return "DR";}
    
    Frame_DR PAG = null;

    private int anoCruzeiro;
    private String anoL="";
    
    CBTabela_DR()
    {
        tag = "DR";
        PAG = (Frame_DR)fmeFrame.Paginas.getPage("DR");
        if (PAG == null) return;
        started = true;
        
        PAG.getJTable_DR().addKeyListener(new TableKeyListener(this));

       // With anoB fixed at 2012, the year columns cover 2008, 2009 and 2010.
       int anoB     = 2012;
       int anoC     = anoB+10-1;

       on_update_limites(anoB,true,anoC);
       init_dados(CTabelas.DR.data_table.size());

       ((CHTabQuadro)handler).start_rows();
       keyCol = 0;
       for (int i=0; i<df_nlines; ++i)
       {
           String[] row = ((String[])CTabelas.DR.data_table.elementAt(i));

           ((String[])dados.elementAt(i))[0] = row[0];
           ((String[])dados.elementAt(i))[1] = row[1];
           if (!row[2].equals("S")) ((CHTabQuadro)handler).row_editable[i] = false;
           if (!row[3].equals("*")) ((CHTabQuadro)handler).row_autocalc[i] = row[3];
       }
       PAG.setComponentSize(df_nlines,4);
    }

    void on_update_limites(int anoB, boolean inter, int anoC)
    {
        if (!started) return;
        anoL="";
          int ano_cont =0;
            // ano_cont stays 0 when no start date is recorded; otherwise it is the first four
            // characters of the date read as a year.
            if (!CBData.Promotor.getByName("data_inicio_contorg").isEmpty()){
            ano_cont = Integer.parseInt(CBData.Promotor.getByName("data_inicio_contorg").v.substring(0, 4));
            }
       
        cols = new CHTabColModel[7];
        cols[0] = new CHTabColModel("conta",null,true,false,false,null);
        cols[1] = new CHTabColModel("conta_d","Rubricas",false,false,true,null);

        int c=2,n=3;
        int ano;
        for (ano= anoB-4; ano < anoB-1; ano++)
        {
           // Columns are named val_p3, val_p2 and val_p1 from the oldest year on. A year is shown
           // and editable only if it is before 2010 and, when a start year is known, not before
           // that year. With ano_cont 2009, 2008 is hidden, 2009 is shown and 2010 is hidden.
           cols[c++] = new CHTabColModel("val_p"+n,Integer.toString(ano),
                   ano_cont>0?((ano_cont<=ano && ano<2010)?true:false):(ano < 2010 ? true : false) ,ano_cont>0?((ano_cont<=ano && ano<2010)?true:false):(ano < 2010 ? true : false),ano_cont>0?((ano_cont<=ano && ano<2010)?true:false):(ano < 2010 ? true : false),CFLib.VLD_VALOR_S);
           
           if(ano_cont>0?((ano_cont<=ano && ano<2010)?true:false):(ano < 2010 ? true : false)){
               // Each shown year is written into DR_R's matching ano3..ano1 field and the latest
               // is kept in anoL; hidden years clear their field.
               if(CBData.DR_R!=null){CBData.DR_R.getByName("ano"+n).setStringValue(Integer.toString(ano));
               anoL=Integer.toString(ano);
               }
           }else{
               if(CBData.DR_R!=null){CBData.DR_R.getByName("ano"+n).setStringValue("");}
           }
           n--;
        }
        // After the loop ano equals anoB-1, so with anoB 2012 the test 2010 < 2010 fails and the
        // intercalary column gets no header even when inter is true.
        if(inter && ano-1<2010) cols[c++] = new CHTabColModel("val_i", "Intercalar",  true, true, true, CFLib.VLD_VALOR_S);
        else                    cols[c++] = new CHTabColModel("val_i", null,  false, false, false, null);
        cols[c++] = new CHTabColModel("n_ordem", null, true, false, false, null);
        PAG.refresh_Ano(anoL);

        init_handler(new CHTabQuadro(), PAG.getJTable_DR());
        PAG.setComponentSize(df_nlines,3+(inter?1:0));
        handler.width = PAG.getJScrollPane_DR().getWidth() - 2;
        
        // Without the intercalary column, widths are scaled by 1/0.86 to spread its 0.14 share
        // over the other columns.
        double fix = 1.0/(1.0 - (0.14 * (inter?0:1)));

        handler.set_col(1, 0.59 *    fix,  null);

        cols[0].disable_row_calc = true;
        cols[1].disable_row_calc = true;

        c = 2;
        // Hidden columns still advance c, so each editor stays on its model index.
        for (ano=  anoB-4; ano < anoB-1; ano++)
           if(ano_cont>0?((ano_cont<=ano && ano<2010)?true:false):(ano < 2010 ? true : false))  handler.set_col_text(c++, 0.14 * fix, "R");
           else
               c++;
       if (inter && ano-1<2010) handler.set_col_text(c++, 0.14 * fix,  "R");
       else                     c++;
        // Index 6 is n_ordem.
        c = 6;
        cols[c++].disable_row_calc = true;

        if (df_nlines == 0) return;

        ((CHTabQuadro)handler).start_rows();
        for (int i=0; i<df_nlines; ++i)
        {
           String[] row = ((String[])CTabelas.DR.data_table.elementAt(i));
           if (!row[2].equals("S")) ((CHTabQuadro)handler).row_editable[i] = false;
           if (!row[3].equals("*")) ((CHTabQuadro)handler).row_autocalc[i] = row[3];
        }
    }

    @Override
    void on_update(String colname,int nRow,String v)
    {
        autocalc();
        numerar(6);
        handler.j.repaint();
    }
    
    public boolean hasUserInput(int c)
    {
        boolean ret = false;
        // Scans rows 0 to 22 of column c for an integer other than zero. Blank or decimal cells
        // throw in parseInt and are ignored, so "1500" counts but "12.5" does not.
        for (int i=0; i!=23; ++i)
            try{ if(Integer.parseInt(((String[])dados.elementAt(i))[c]) != 0)ret=true;}catch(Exception e){};
        return  ret;
    }

    public boolean shouldBeVisible()
    {
        if(cols[2].visible || cols[3].visible || cols[4].visible) return true;
        return false;
    }
    
     CHValid_Grp validar(CHValid_Grp err_list)
    {
       if (err_list == null) err_list = new CHValid_Grp(this,"Demonstração de Resultados");
      
       int ano_cand = (int)CBData.DadosGerais.getByName("ano_cand").valueAsDouble();
       
       int ano_inicial = ano_cand;
       String v=CBData.Promotor.getByName("data_inicio_contorg").v;
       if (v.length() == 10)
            ano_inicial = Integer.parseInt(v.substring(0, 4));
       // idx is the first column that must hold data. With candidacy year 2011 and start year
       // 2008, idx = 4-(3-1) = 2; with both years equal, idx = 5. It never goes below 0.
       int idx=4 - ((ano_cand-ano_inicial)-1);
       if(idx<0)idx=0;
          
       // Covers columns 2 to 5, stopping before n_ordem.
       for (int i=2; i<cols.length-1; ++i)
       {
           // Rows 5, 13 and 21 hold income, costs and the statement's net result.
           double proveitos = _lib.round(_lib.to_double(((String[])dados.elementAt(5))[i]));
           double custos = _lib.round(_lib.to_double(((String[])dados.elementAt(13))[i]));
           double res_liq_dr = _lib.round(_lib.to_double(((String[])dados.elementAt(21))[i]));

           boolean hasUserInput = hasUserInput(i);

           String ano_s;
           if (i==5)
           {
              // Reaching the intercalary column raises idx, so column 5 is demanded only when idx
              // was at most 4.
              ano_s = "ano Intercalar"; ++idx;
          }else{
              ano_s = cols[i].col_name.substring(26,30);
          }

           if (cols[i].visible && (ano_s.length() != 4 || ano_s.equals("ano Intercalar") || Integer.parseInt(ano_s) >= ano_inicial))
           {
               if (i!=getColIndex("val_i") && i!=getColIndex("val_c"))
                   ano_s = "ano "+ano_s;
               
               // A column in range is flagged when income and costs are not positive and no row
               // holds a non-zero integer. Otherwise, for columns below 6, the net result must
               // equal Balanco row 16 in the same column after rounding.
               if (i >= idx && !(proveitos > 0.0) && !(custos>0.0) && !hasUserInput)
                    err_list.add_msg(new CHValid_Msg("demo","Demonstração de Resultados obrigatória para o "+ano_s));
              else if (i < 6)
              {
                  double res_liq_bal = _lib.round(_lib.to_double(((String[])CBData.Balanco.dados.elementAt(16))[i]));
                  if (res_liq_dr != res_liq_bal)
                      err_list.add_msg(new CHValid_Msg("demo","O Resultado Líquido do Exercício na Demonstração de Resultados tem de ser igual ao do Balanço para o "+ano_s));
               }
           }
      }

       return err_list;
    }
}
