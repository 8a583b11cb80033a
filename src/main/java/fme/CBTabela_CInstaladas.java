/*
 * Configures and validates an installed-capacity grid on the PTrabalho page, where each row pairs
 * a production area with a unit and a capacity, both before the application and in the cruise
 * year. The constructor builds the column model, the grouped header and the cell editors.
 * on_update keeps the code columns in step with the descriptions users pick and renumbers the
 * rows. _filter_populate_area narrows the area combo using the operation-type checkboxes on the
 * ProjInd page, and validar collects errors into a CHValid_Grp. When the page is not found nothing
 * is set up and started stays false.
 */
package fme;

class CBTabela_CInstaladas extends CBTabela
{
    @Override
    public String getPagina(){return "PTrabalho";}
    
    Frame_PTrabalho PAG = null;
    
    CBTabela_CInstaladas()
    {
        tag = "CInstaladas";
        
        PAG = (Frame_PTrabalho)fmeFrame.Paginas.getPage("PTrabalho");
        if (PAG == null) return;
        PAG.getJTable_CInstaladas().setName("CInstaladas_Tabela");
        PAG.getJScrollPane_CInstaladas().setName("CInstaladas_ScrollPane");
        
        started = true;
        
        // Columns with a null header (area, qualif_p, qualif_c, n_ordem) carry codes rather than
        // text: on_update fills the three code columns from the matching descriptions, and numerar
        // fills n_ordem.
        cols = new CHTabColModel[9];
        cols[0] = new CHTabColModel("area",           null,                                   true,true,false,null);
        cols[1] = new CHTabColModel("area_d",         "Área Produtiva",                       true,true,true,null);
        cols[2] = new CHTabColModel("qualif_p",       null,                                   true,true,false,null);
        cols[3] = new CHTabColModel("qualif_p_d",     "Unidade Pré-Candidatura",              true,true,true,null);
        cols[4] = new CHTabColModel("n_qualif_p",     "Capacidade Pré-Candidatura",           true,true,true,CFLib.VLD_NUM);
        cols[5] = new CHTabColModel("qualif_c",       null,                                   true,true,false,null);
        cols[6] = new CHTabColModel("qualif_c_d",     "Unidade Ano Cruzeiro",                 true,true,true,null);
        cols[7] = new CHTabColModel("n_qualif_c",     "Capacidade Ano Cruzeiro",              true,true,true,CFLib.VLD_NUM);
        cols[8] = new CHTabColModel("n_ordem",        null,                                   true,false,false,null);

        // The header has two rows: "Área Produtiva" spans both, and each period title spans its
        // Unidade and Capacidade sub-headers.
        ui = new GroupableTableHeaderUI();
        ui.setH(2, PAG.getJTable_CInstaladas());
        ui.add_col(0,0,1,2,"Área Produtiva");
        ui.add_col(1,0,2,1,"Pré-Candidatura");
        ui.add_col(3,0,2,1,"Ano Cruzeiro");
        ui.add_col(1,1,1,1,"Unidade");
        ui.add_col(2,1,1,1,"Capacidade");
        ui.add_col(3,1,1,1,"Unidade");
        ui.add_col(4,1,1,1,"Capacidade");
        PAG.getJTable_CInstaladas().getTableHeader().setUI(ui);

        init_dados(15);
        init_handler(PAG.getJTable_CInstaladas());
        PAG.getJTable_CInstaladas().addKeyListener(new TableKeyListener(this));
        // Editors are set by model index, so code columns 0, 2 and 5 get none; the width fractions
        // add up to about one scroll-pane width less 21 pixels.
        handler.width = PAG.getJScrollPane_CInstaladas().getWidth() - 21;
        // combo area filtrada!!! (por tipo de operacao)
        handler.set_col_comboF(1,0.205,"L",CTabelas.AreaProd,1,115);
        handler.set_col_comboS(3,0.200,null,CTabelas.UniInd,1,100);
        handler.set_col_text(4,0.200,"R");
        handler.set_col_comboS(6,0.200,null,CTabelas.UniInd,1,100);
        handler.set_col_text(7,0.200,"R");
    }

    void _filter_populate_area(SteppedComboBox cboFiltered,int row)
    {
        String area_d   = getColValue("area_d",row);
        
        if ((CBData.ProjInd.PAG.get_jCheckBox_Tipo_op1().isSelected()) ||
            (CBData.ProjInd.PAG.get_jCheckBox_Tipo_op2().isSelected()) ||
            (CBData.ProjInd.PAG.get_jCheckBox_Tipo_op3().isSelected()) ||
            (CBData.ProjInd.PAG.get_jCheckBox_Tipo_op4().isSelected()))
        {
            // Each checked operation type sets one decimal digit: op1 the ones, op2 the tens, op3
            // the hundreds, op4 the thousands. With op1 and op3 checked the sum is 101, which is
            // padded to "0101" and passed as the filter on AreasProdF1 column 2.
            int filter = 0;
            
            if (CBData.ProjInd.PAG.get_jCheckBox_Tipo_op1().isSelected()) filter += 1;
            if (CBData.ProjInd.PAG.get_jCheckBox_Tipo_op2().isSelected()) filter += 10;
            if (CBData.ProjInd.PAG.get_jCheckBox_Tipo_op3().isSelected()) filter += 100;
            if (CBData.ProjInd.PAG.get_jCheckBox_Tipo_op4().isSelected()) filter += 1000;
            
            StringBuilder sb = new StringBuilder(); sb.append(filter);
            while (sb.length() < 4) sb.insert(0, "0");
            CTabelas.AreasProdF1.set_filterProd(2,sb.toString());
        }
        else
            CTabelas.AreasProdF1.clear_combo();

        // The combo is filled from AreasProdF1 using the filter set above, or with the filter
        // cleared when no type is checked, and is given the row's current area description.
        CTabelas.AreasProdF1._populateComboBox(cboFiltered, area_d);
    }
    
    @Override
    void on_update(String colname,int nRow,String v)
    {
        if (colname.equals("area_d"))
        {
            // lookup(1,v,0) finds the AreaProd entry whose column 1 equals the chosen description
            // and returns its column 0, which becomes the row's code.
            String area = CTabelas.AreaProd.lookup(1,v,0);
            setColValue("area",nRow,area);
        }
        if (colname.equals("qualif_p_d"))
        {
            String qualif = CTabelas.UniInd.lookup(1,v,0);
            setColValue("qualif_p",nRow,qualif);
        }
        if (colname.equals("qualif_c_d"))
        {
            String qualif = CTabelas.UniInd.lookup(1,v,0);
            setColValue("qualif_c",nRow,qualif);
        }
        // Renumbering runs after every update and passes index 8, the n_ordem column.
        numerar(8);
    }

    CHValid_Grp validar(CHValid_Grp err_list)
    {
        // Ends any cell edit in progress so that its value is in dados before the checks run.
        handler.__garbage_stop_editing();
        
        if (err_list == null) err_list = new CHValid_Grp(this,"Capacidades Instaladas");
        
        if (this.isEmpty()) err_list.add_msg(new CHValid_Msg("CInstaladas","Lista vazia"));
        
        for (int i=0;i<dados.size() ; ++i)
        {
           String mask = "-R-----";
           
           // This check runs before the empty-row test, so every row, blank ones included, goes
           // through isIncompletAll with the same mask.
           TabError[] e = isIncompletAll(i,mask);

           for (int ii=0 ; e != null && ii < e.length ; ++ii)
               err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o"),e[ii].row,e[ii].col));
           boolean one_at_least = false;
           
           if (isRowEmpty(i)) continue; // linha sem preencher
           
           // A pair counts only when the code column (not the description) and the capacity are
           // both non-empty. Either period is enough, so a row holding only cruise-year data
           // passes.
           if((!getColValue("qualif_p",i).isEmpty()) && (!getColValue("n_qualif_p",i).isEmpty()))
                one_at_least=true;
           else if((!getColValue("qualif_c",i).isEmpty()) && (!getColValue("n_qualif_c",i).isEmpty()))
               one_at_least=true;
           
           if(one_at_least==false)
               err_list.add_msg(new CHValid_Msg("incomplet",
                       "Linha "+(i+1)+" incompleta: Pelo menos um par Unidade/Capacidade tem que tar preenchido!"));
        }
        
        return err_list;
    }
}
