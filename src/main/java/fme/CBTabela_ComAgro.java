/*
 * Shows the fixed list of sales destinations on the VariosAgro page, each with its percentage of
 * total sales value. The rows, with their codes, descriptions, editability and auto-calculation
 * entries, come from CTabelas.ComAgro.data_table. Edits rerun autocalc, and validar checks that
 * the total row equals 100.
 */
package fme;

class CBTabela_ComAgro extends CBTabela
{
    @Override
    public String getPagina(){return "VariosAgro";}
    
    Frame_VariosAgro PAG = null;
    
    /**
     * Index of the source row whose code is "99"; it stays -1 if no row has that code.
     */
    int total = -1;

    CBTabela_ComAgro()
    {
        tag = "ComAgro";
        PAG = (Frame_VariosAgro)fmeFrame.Paginas.getPage("VariosAgro");
        if (PAG == null) return;
        started = true;

        cols = new CHTabColModel[3];
        cols[0] = new CHTabColModel("codigo",null,true,false,false,null);
        cols[1] = new CHTabColModel("design","Destino",false,false,true,null);
        cols[2] = new CHTabColModel("perc","% do total<br>de vendas,<br>em valor",true,true,true,CFLib.VLD_PERC);
        
        init_dados(CTabelas.ComAgro.data_table.size());
        PAG.setComAgroSize(df_nlines);
        init_handler(new CHTabQuadro(),PAG.getJTable_ComAgro());

        PAG.getJTable_ComAgro().addKeyListener(new TableKeyListener(this));
        handler.width = PAG.getJScrollPane_ComAgro().getWidth() - 3;

        ((CHTabQuadro)handler).start_rows();
        keyCol = 0;
        
        handler.set_col_text(1,0.75,null);
        handler.set_col_text(2,0.25,"C");

        for (int i=0; i<df_nlines; ++i)
        {
           String[] row = ((String[])CTabelas.ComAgro.data_table.elementAt(i));

           // A row is editable only when source column 2 is "S", and any column 3 value other than
           // "*" is stored as that row's autocalc entry.
           if (row[0].equals("99"))
               total = i;

           ((String[])dados.elementAt(i))[0] = row[0];
           ((String[])dados.elementAt(i))[1] = row[1];
           if (!row[2].equals("S")) ((CHTabQuadro)handler).row_editable[i] = false;
           if (!row[3].equals("*")) ((CHTabQuadro)handler).row_autocalc[i] = row[3];
        }
    }
    
   @Override
    void on_update(String colname,int nRow,String v)
    {
        autocalc();
        handler.j.repaint();
    }

   CHValid_Grp validar(CHValid_Grp err_list)
    {
       if (err_list == null) err_list = new CHValid_Grp(this,"Vendas ou Entregas nos últimos 3 anos");
       
       double tt = _lib.to_double(getColValue("perc",total));

       // The comparison is exact after to_double, so 99.99 fails.
       if (tt != 100)
           err_list.add_msg(new CHValid_Msg("perc","O total das Vendas ou Entregas deve ser 100%"));
       
       return err_list;
    }
}
