/*
 * Backs the QInv investment table. The constructor builds sixteen column models, binds them to the
 * page's JTable and fixes a lower acquisition-date limit three months before construction time.
 * Edits arrive through on_update, which turns each chosen description into its stored code and
 * checks the calendario column against the project start and end dates held in CBData.ProjInd. It
 * then triggers numbering, analisar and CBData.calc_dados_proj_ind. The two _filter_populate
 * methods refill the componente and classe combos from the current row, and the classe list
 * depends on the row's componente code. validar repeats the completeness, date and
 * elegivel-versus-montante checks over all rows and collects the messages in a CHValid_Grp.
 */
package fme;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

  //=======================================================================
  class CBTabela_QInv extends CBTabela {
    @Override
    public String getPagina(){return "QInv";}
    /**
     * Holds the establishment combo returned by set_col_comboD for column 13.
     */
    JComboBox cboEstabs=null;
    /**
     * Stays null when no QInv page is registered; the constructor then returns before any column
     * is set up.
     */
    Frame_QInv PAG=null;
    /**
     * Months subtracted from the construction time to get data_limite_inf; the error messages
     * hard-code the same count, so changing it means changing those texts too.
     */
    private int limite_meses = 3;
    /**
     * Moved back by limite_meses once, in the constructor; later checks use data_limite_inf rather
     * than this calendar.
     */
    private Calendar cal =  Calendar.getInstance();
    /**
     * Lower limit for the acquisition month of rows whose classe is "130". It is computed once, so
     * it reflects when the table was built, not when a row is checked.
     */
    private Date data_limite_inf;
    
    //-----------------------------------------------------------------
    CBTabela_QInv() {
      this.tag="Inv";
      PAG=(Frame_QInv)fmeFrame.Paginas.getPage("QInv");
      // Without the page there is no table to bind, so the rest of the setup is skipped.
      if (PAG==null) return;
      PAG.getJTable_QInv().setName("QInv_Tabela");
      PAG.getJScrollPane_QInv().setName("QInv_ScrollPane");
      
      // earliest accepted acquisition date: today minus limite_meses months
      cal.add(Calendar.MONTH, -limite_meses );
      // The round trip through CFType_Data.FMT and parse_date yields the Date used by on_update
      // and validar; validar tests it for null before use.
      data_limite_inf = CFType_Data.parse_date(CFType_Data.FMT.format(cal.getTime()));
      
      started=true;
      // The code columns with a null header (unicap, componente, classe, concelho) each come
      // before a _d column that holds the displayed description; on_update writes the code
      // whenever that description changes.
      cols=new CHTabColModel[16];
      cols[0]=new CHTabColModel("n_ordem"  ,"Nº no<br>Dossier"        ,true,false,true,null);
      cols[1]=new CHTabColModel("unidades" ,"Nº de<br>Unidades"       ,true,true ,true,CFLib.VLD_INT);
      cols[2]=new CHTabColModel("descricao","Designação"              ,true,true ,true,null);
      cols[3]=new CHTabColModel("unicap"   ,null                      ,true,true ,false,null);
      cols[4]=new CHTabColModel("unicap_d" ,"Unidade de<br>Capacidade",true,true ,true,null);
      cols[5]=new CHTabColModel("quantidade","Capacidade"             ,true,true ,true,CFLib.VLD_VALOR);
      // Stored as "aaaa-mm"; validar only runs its date checks when the value is exactly 7
      // characters long.
      cols[6]=new CHTabColModel("calendario" ,"Aquisição<br>(aaaa-mm)",true,true ,true,CFLib.VLD_ANO_MES);
      cols[7]=new CHTabColModel("montante" ,"Investimento"            ,true,true ,true,CFLib.VLD_VALOR_0);
      cols[8]=new CHTabColModel("elegivel" ,"Elegível"                ,true,true ,true,CFLib.VLD_VALOR_0);
      cols[9]=new CHTabColModel("componente"  ,null        ,true,true ,false,null);
      cols[10]=new CHTabColModel("componente_d" ,"Componente"	  ,true,true ,true,null);
      cols[11]=new CHTabColModel("classe",null				  ,true,true ,false,null);
      cols[12]=new CHTabColModel("classe_d" ,"Classificação" ,true,true ,true,null);
      cols[13]=new CHTabColModel("n_estab"  ,"Local"							  ,true,true ,true,null);
      cols[14]=new CHTabColModel("concelho" ,null							  ,true,true ,false,null);
      cols[15]=new CHTabColModel("concelho_d" ,"Concelho"					  ,true,false ,true,null);
      
      
      // The count matches cols.length.
      super.init_dados(16);
      init_handler(PAG.getJTable_QInv());
      PAG.getJTable_QInv().addKeyListener(new TableKeyListener(this));
      handler.width=PAG.getJScrollPane_QInv().getWidth();
      
      // Only displayed columns get an editor here; the code columns 3, 9, 11 and 14 are filled by
      // on_update.
      handler.set_col_text  ( 0,0.065,"C");
      handler.set_col_text  ( 1,0.08,"R");
      handler.set_col_text  ( 2,0.235,null);
      handler.set_col_comboS( 4,0.105,null,CTabelas.UniInd,1,100);
      handler.set_col_text  ( 5,0.115,"R");
      handler.set_col_text  ( 6,0.100,"C");
      handler.set_col_text  ( 7,0.135,"R");
      handler.set_col_text  ( 8,0.135,"R");
      
      // Component and class use filtered combos, refilled for each row by
      // _filter_populate_componente and _filter_populate_classe.
      handler.set_col_comboF ( 10, 0.250,null, CTabelas.Componente,1 ,500); 
      handler.set_col_comboF ( 12, 0.275,null, CTabelas.DespInd,1 ,500);
      cboEstabs=
      handler.set_col_comboD(13, 0.075, "C", CTabelas.EstabInd, 0, 200);
      handler.set_col_text  ( 15,0.200,null);
      PAG.setComponentSize(df_nlines,super.cols.length);
    }
    
    //-----------------------------------------------------------------
    void _filter_populate_classe(SteppedComboBox cboFiltered,int row) {
      String classe_d=getColValue("classe_d",row);
      CTabelas.DespIndF1.clear_combo();
      if (getColValue("componente_d",row).equals("")) 
        CTabelas.DespIndF1.clear_combo();
      else {
	      String comp=getColValue("componente",row);
        // The filter value comes from the Componente table and is keyed by the row's stored code,
        // not by its description.
        String cod_comp=CTabelas.Componente.lookup(0, comp, 2);
        CTabelas.DespIndF1.set_filterProd(2,cod_comp);
      }
      CTabelas.DespIndF1._populateComboBox((JComboBox)cboFiltered,classe_d);
    }

// -----------------------------------------------------------------	
	 void _filter_populate_componente(SteppedComboBox cboFiltered,int row) {
		  String componente_d=getColValue("componente_d",row);
		  if (CBData.ProjInd.PAG.get_jCheckBox_Tipo_op1().isSelected() || CBData.ProjInd.PAG.get_jCheckBox_Tipo_op2().isSelected() || CBData.ProjInd.PAG.get_jCheckBox_Tipo_op3().isSelected() || CBData.ProjInd.PAG.get_jCheckBox_Tipo_op4().isSelected()) {
			  // one decimal digit per selected operation type, zero-padded to 4 digits
				int filter=0;	      
		      if (CBData.ProjInd.PAG.get_jCheckBox_Tipo_op1().isSelected()) filter+=1;
		      if (CBData.ProjInd.PAG.get_jCheckBox_Tipo_op2().isSelected()) filter+=10;
		      if (CBData.ProjInd.PAG.get_jCheckBox_Tipo_op3().isSelected()) filter+=100;
		      if (CBData.ProjInd.PAG.get_jCheckBox_Tipo_op4().isSelected()) filter+=1000;
		      // Example: types 1 and 3 ticked give 1 + 100 = 101, padded to "0101"; all four
		      // ticked give "1111".
		      StringBuilder sb = new StringBuilder();
		      sb.append(filter);
		      while (sb.length()<4) sb.insert(0,"0");
		      
		      // The padded string is matched against column 2 of ComponenteF1.
		      CTabelas.ComponenteF1.set_filterProd(2,sb.toString());
		  }
		  else {
			  CTabelas.ComponenteF1.clear_combo();
		  }
		  CTabelas.ComponenteF1._populateComboBox((JComboBox)cboFiltered,componente_d);
	}
	 //-----------------------------------------------------------------
	    @Override
	    boolean on_del_row() {
	      // Renumbering and analysis only run when the base class reports that the row was
	      // removed.
	      if (!super.on_del_row()) return false;
	      analisar();
	      numerar(0);
	      return true;
	    }
	  //--------------------------------
	    @Override
	    boolean on_up_row() {
	      if (!super.on_up_row()) return false;
	      numerar(0);
	      return true;
	    }
	  //---------------------------------
	    @Override
	    boolean on_copy_row() {
	      if (!super.on_copy_row()) return false;
	      numerar(0);
	      return true;
	    }

	  
	  //---------------------------------
	    private boolean exists(Vector<String>v,String s){
	      for (String str : v) {
	        if (str.equals(s)) return true;
	      }
	      return false;
	    }
	    //------------------------------------------
	    void clearComponente(Vector<String>v) {
	      for (int i=0;i<dados.size();i++) {
	        if (exists(v,getColValue("componente",i))) {
	          // Stores the code for an empty description, the same value on_update stores for a
	          // blank componente_d.
	          String unicap=CTabelas.Componente.lookup(1, "", 0);
	          setColValue("componente", i, unicap);
	          setColValue("componente_d", i, "");
	          String classe=CTabelas.DespInd.lookup(1,"",0);
	          setColValue("classe", i, classe);
	          setColValue("classe_d", i, "");
	        }
	      }
	      
	    }
	    
	  //---------------------------------------------------------------
	    @Override
	    void on_update(String colname,int nRow,String v) {
	    	
	      // Date checks run only when the table has rows, the new value is non-empty and both
	      // project dates are filled; otherwise the value is kept as typed.
	      if (colname.equals("calendario")) {
	    	  if (!isEmpty()) {
	    		  if (!v.equalsIgnoreCase("")) {
	    			  // With the "yyyy-MM" pattern the acquisition value is read as the first day
	    			  // of its month.
	    			  SimpleDateFormat data = new SimpleDateFormat("yyyy-MM");
	    			  Date dt   = new Date();
	    			  Date dt1  = new Date();
	    			  Date dt2  = new Date();
	    			   			  
	        			  if (!CBData.ProjInd.getByName("data_inicio").isEmpty() && !CBData.ProjInd.getByName("data_fim").isEmpty()) {
	        				  	try {
	        				  	 dt   = data.parse(getColValue(colname, nRow)); // aquisição
	        							            dt1  = data.parse(CBData.ProjInd.getByName("data_inicio").v); // data de inicio
	        							            dt2  = data.parse(CBData.ProjInd.getByName("data_fim").v);   // data de fim
	        							          
	        							            // Both project dates must also pass
	        							            // CFType_Data.parse_date; if either fails, the user
	        							            // is asked to fill them first and the cell is
	        							            // cleared.
	        							            if ( CFType_Data.parse_date(CBData.ProjInd.getByName("data_inicio").v)!=null && CFType_Data.parse_date(CBData.ProjInd.getByName("data_fim").v)!=null ){
	        							            	// Rows whose classe is filled and differs from "130"
	        							            	// may not be acquired before the start date; a row
	        							            	// with an empty classe skips both start checks.
	        							            	if (dt.before(dt1) && !getColValue("classe", nRow).isEmpty() && !getColValue("classe", nRow).equalsIgnoreCase("130") ) {	        							            		
	      		
	        							            		JOptionPane.showMessageDialog(null, "A Data inserida não pode ser anterior à Data de Início de Operação.", "Erro", JOptionPane.ERROR_MESSAGE);
	        							            		// limpa
		        								      
	        							            		setColValue(colname, nRow, "");        						      
	        							            	}        							            	
	        							            	// For classe "130" the limit is data_limite_inf
	        							            	// instead. Formatting and reparsing both sides with
	        							            	// yyyy-MM compares months only, so any day in the
	        							            	// limit month passes.
	        							            	if (data.parse(data.format(dt)).before(data.parse(data.format(data_limite_inf))) && !getColValue("classe", nRow).isEmpty() && getColValue("classe", nRow).equalsIgnoreCase("130") ) {
	        							            		JOptionPane.showMessageDialog(null, "A Data inserida não pode ser anterior à Data de submissão menos 3 meses.", "Erro", JOptionPane.ERROR_MESSAGE);
	        							            		// limpa
		        								      
	        							            		setColValue(colname, nRow, "");        						      
	        							            	}        							            	
	        							            	// The end check applies to every classe. Clearing
	        							            	// the cell does not stop the later checks, so one
	        							            	// edit can raise more than one dialog.
	        							            	if (dt.after(dt2)) {			
	      		
	        							            		JOptionPane.showMessageDialog(null, "A Data inserida não pode ser posterior à Data de Termo de Operação.", "Erro", JOptionPane.ERROR_MESSAGE);
	        							            		// limpa
		        								      
	        							            		setColValue(colname, nRow, "");
	        							            	}
	        							            }
	        							            else {	        				  
	        							            	JOptionPane.showMessageDialog(null, "Preencher em primeiro as Datas de Início e Termo de Operação", "Erro", JOptionPane.ERROR_MESSAGE);
	        							            	// limpa	      			    		
	        							            	setColValue(colname, nRow, "");	      			    	
	        							            }
	        				  	 } catch (ParseException e) {
	      								// A parse failure is only printed, and the typed value
	      								// stays in the cell.
	      								e.printStackTrace();
	      							}
	        			  }
	        			 
		    		  }
	    	  }
	    	  
	      }
	      	      
	      // Each _d column edit stores the matching code in its hidden partner column.
	      if (colname.equals( "unicap_d")) {
	        String unicap=CTabelas.UniInd.lookup(1, v, 0);
	        setColValue("unicap", nRow, unicap);
	      }

	      // Changing the component blanks the class, since the class list offered by
	      // _filter_populate_classe depends on the component.
	      if (colname.equals("componente_d")) {
	        String unicap=CTabelas.Componente.lookup(1, v, 0);
	        setColValue("componente", nRow, unicap);
	        String classe=CTabelas.DespInd.lookup(1,"",0);
		    setColValue("classe", nRow, classe);
		    setColValue("classe_d",nRow,"");
	      }
	      
	      if (colname.equals("classe_d")) {
	        String classe=CTabelas.DespInd.lookup(1,v,0);
	        setColValue("classe", nRow, classe);
	      }
	      
	      if (colname.equals("n_estab")) {
	        // The concelho code comes from column 2 of EstabInd. The recursive call then fills
	        // concelho_d, so numbering, analysis and recalculation run twice for this edit.
	        String concelho=CTabelas.EstabInd.lookup(0, v, 2);
	        setColValue("concelho", nRow, concelho);
	        on_update("concelho",nRow,concelho);
	      }
	      
	      if (colname.equals("concelho")) {
	        String concelho_d=CTabelas.Concelhos.lookup(0, v, 1);
	        setColValue("concelho_d", nRow, concelho_d);
	      }
	      
	      // These steps run after every edit, whatever the column.
	      numerar(0);
	      
	      analisar();
	      CBData.calc_dados_proj_ind();
	      handler.j.repaint();
	      
	    }
	      
	  //--------------------------------------------------------------------
	    private void analisar() {
	      boolean isInvestEleg=false;
	      if (!isEmpty()) {
	        for (int i=0;i<super.dados.size();i++) {
	    	  if ( !isRowEmpty(i) && getColValue("classe",i).equals("20") && !isColEmpty("elegivel")) {
		        	  isInvestEleg=true;
		        	  break;      	  
	    	  }	    	  
	        }
	      }
	      boolean started=CBData.Doc3.started;
	      
	      
	    }
	    
	  //----------------------------------------------------------------
	    CHValid_Grp validar(CHValid_Grp err_list) {
	      handler.__garbage_stop_editing();
	      SimpleDateFormat data = new SimpleDateFormat("yyyy/MM");
	      // A new group is created only when the caller passes null; otherwise messages are
	      // appended to the caller's group.
	      if (err_list==null) err_list=new CHValid_Grp(this,"Classificação dos Investimentos");
	      String v;
	      if (isEmpty()) err_list.add_msg(new CHValid_Msg("q_invest","Lista vazia"));
	      for (int i=0;i<dados.size();i++) {
	    	  
	        // The mask holds one character per column for this row.
	        String mask=getMask(i);
	        TabError e[]=isIncompletAll(i,mask);
	        int ii;
	        for (ii=0;e!=null&&ii<e.length;ii++) {
	          err_list.add_msg(new CHValid_Msg(
	            "incomplet",e[ii].msg("Linha %L incompleta: %T - %o"),e[ii].row,e[ii].col
	          ));
	        }
	            	  
	            	  // The start checks are skipped when data_inicio is empty, and also for a row
	            	  // whose calendario value is not exactly 7 characters long.
	            	  if (!CBData.ProjInd.getByName("data_inicio").isEmpty()) {
	            		   CFType_Data data1 = CFLib.VLD_DATA;
	            		   Date data_inicio=data1.parse_date(CBData.ProjInd.getByName("data_inicio").v);
	            		   Date dt_qi=data_inicio;
			                 v=((String[]) dados.elementAt(i))[CBData.QInv.getColIndex("calendario")];	    					
		                // Completing "aaaa-mm" with the month's last day compares against the start
		                // date, so any month overlapping the start passes.
		                if (v.length()==7) { 
		                   // Example: "yyyy-04" becomes "yyyy-04-30"; for February, YearMonth
		                   // supplies 28 or 29 by year.
		                   v+="-"+java.time.YearMonth.parse(v).lengthOfMonth();
		                   data1 = CFLib.VLD_DATA;
		                   dt_qi=data1.parse_date(v);
				                 if (data_inicio!=null && dt_qi.before(data_inicio) && !CBData.QInv.getColValue("classe",i).isEmpty() && !CBData.QInv.getColValue("classe",i).equalsIgnoreCase("130")){
		        	             err_list.add_msg(new CHValid_Msg(
				                    new TabError(i, getColIndex("calendario"),this),
				                    "Linha %L: Ano-mês de Realização anterior à Data de Início do Investimento"));
				                }
				               
				                try {
				                	// The yyyy/MM round trip compares months only; only rows whose
				                	// classe is "130" are reported here.
				                	if (data_limite_inf!=null && data.parse(data.format(dt_qi)).before(data.parse(data.format(data_limite_inf))) && !CBData.QInv.getColValue("classe",i).isEmpty() && CBData.QInv.getColValue("classe",i).equalsIgnoreCase("130")){
				                		err_list.add_msg(new CHValid_Msg(
						                    new TabError(i, getColIndex("calendario"),this),
						                    "Linha %L: Ano-mês de Realização anterior à Data de submissão menos 3 meses"));
						                }
								} catch (ParseException ex) {
									ex.printStackTrace();
								
					            }
				                 
				    	   } 				                   
	               }
	            	  
	        if (!CBData.ProjInd.getByName("data_fim").isEmpty()) {
	        	CFType_Data data1 = CFLib.VLD_DATA;
	        	Date data_fim=data1.parse_date(CBData.ProjInd.getByName("data_fim").v);
	        	Date dt_qi=data_fim;
	        	v=((String[]) dados.elementAt(i))[CBData.QInv.getColIndex("calendario")];	    					
        		 // The first day of the month is used here, so a month that starts on or before
        		 // data_fim passes; only a month starting after it is reported.
        		 if (v.length()==7) { //coluna Aquisicao tem apenas AAAA-MM            			 	   	  
							 v+="-01";
			                  data1 = CFLib.VLD_DATA;
			                  dt_qi=data1.parse_date(v);
			                 
			                 if (data_fim.before(dt_qi)) {
			                	 
			                	err_list.add_msg(new CHValid_Msg(
			                		        "data_fim",
			                		        "Linha "+(i+1)+": Data de aquisição posterior à Data de Fim do Investimento"
			                		      ));
			                 }
					      
			               }
							 
	            	  
					 }	
							   
				   // Both amounts are read from this same table through CBData.QInv and rounded
				   // with _lib.round before comparing, so a row where the two round to the same
				   // value is not reported.
				   double eleg=_lib.to_double(((String[]) CBData.QInv. dados.elementAt(i))[CBData.QInv.getColIndex("elegivel")]);
				   double inv=_lib.to_double(((String[]) CBData.QInv. dados.elementAt(i))[CBData.QInv.getColIndex("montante")]);

				   if (_lib.round(eleg)>_lib.round(inv)) {
				        err_list.add_msg(new CHValid_Msg(
				          "elegivel",
				          "Linha "+(i+1)+": o Elegível não pode ser superior ao Investimento"
				        ));
				      }  
				   
	        
	      }	      
	      
	      return err_list;
	    }
	    //-------------------------------------------------------------
	    private String getMask(int nRow) {
	      // Columns 0 to 4 and 6 onward get 'R' when visible and '-' otherwise. Column 5
	      // (quantidade) ignores its visibility: it gets '-' when unicap is "12" and 'R' for any
	      // other unit.
	      StringBuffer mask=new StringBuffer();
	      for (int i=0;i<5;i++) { if (cols[i].visible) mask.append("R"); else mask.append("-"); }
	      if (getColValue("unicap", nRow).equals("12")) mask.append("-");
	      else mask.append("R");
    		for (int i=6;i<cols.length;i++) { if (cols[i].visible) mask.append("R"); else mask.append("-"); }
	      return mask.toString();
	    }
    
  } //-----------------------------------------------------------
