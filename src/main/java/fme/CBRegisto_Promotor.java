/*
 * Binds the IdPromotor page to named fields, keeps dependent fields in step as some of them
 * change, and validates the result. The constructor fetches the page, wraps its check boxes, text
 * fields and combos in field objects held in Campos, then fills the carac_jur combo. on_update
 * reacts to five tags: pessoa_sc sets the person type on the page, concelho fills distrito and the
 * NUTS fields, distrito filters the concelho list, carac_jur sets pessoa_sc and enables
 * estado_civil, and nome is echoed into page labels. on_xml maps coded combo values through their
 * tables, and validar, validarResp and validarCons each check one part of the page.
 */
package fme;

import java.util.Date;

class CBRegisto_Promotor extends CBRegisto
// =======================================
{
@Override
public String getPagina() { return "IdPromotor"; }
//----------------------------------------

Frame_IdPromotor PAG = null;

/**
 * When the IdPromotor page cannot be found the constructor returns at once, so started stays false
 * and no field is added to Campos.
 */
CBRegisto_Promotor()
{
   tag = "Promotor";
   
   PAG = (Frame_IdPromotor)fmeFrame.Paginas.getPage("IdPromotor");
   if(PAG == null) return;
   started = true;
   
   // Every option field below takes opt2 ("1", "0") and then gets two boxes, Colectiva before
   // Singular and Sim before Nao. on_update writes "1" into pessoa_sc for carac_jur class C and
   // "0" for class I.
   String[] opt2 = {"1", "0"};
   
   CHCampo_Opt pessoa_sc = new CHCampo_Opt("pessoa_sc", opt2, this);
   pessoa_sc.addComponent(PAG.getJCheckBox_Colectiva());
   pessoa_sc.addComponent(PAG.getJCheckBox_Singular());
   pessoa_sc.dummy = PAG.jCheckBox_PessoaClear;
   Campos.add(pessoa_sc); //0
   
   Campos.add(new CHCampo_Text("nif", PAG.getJTextField_NIF(), CFLib.VLD_NIF, this)); //1
   Campos.add(new CHCampo_Text("nifap", PAG.getJTextField_NIFAP(), CFLib.VLD_INT, this)); //2
   Campos.add(new CHCampo_Text("nome", PAG.getJTextField_Nome(), null, this)); //3
   // Fields built with this as the last argument are linked to this registo. Every tag that
   // on_update reacts to (pessoa_sc, concelho, distrito, carac_jur, nome) is one of them, while
   // fields such as morada are built without it.
   Campos.add(new CHCampo_Text("morada", PAG.getJTextField_Morada(), null));
   Campos.add(new CHCampo_Text("localidade", PAG.getJTextField_Localidade(), null));
   Campos.add(new CHCampo_Text("cod_postal", PAG.getJTextField_CodPostal(), CFLib.VLD_COD_POSTAL));
   Campos.add(new CHCampo_Text("loc_postal", PAG.getJTextField_LocPostal(), null));
   // concelho is listed from the filtered table ConcelhosF1, which the distrito branch of
   // on_update narrows. on_xml resolves it through the full Concelhos table instead.
   Campos.add(new CHCampo_Combo("concelho", "ConcelhosF1", PAG.getJComboBox_Concelho(), this));
   Campos.add(new CHCampo_Combo("distrito", "Distritos", PAG.getJComboBox_Distrito(), this));
   Campos.add(new CHCampo_Text("nuts_ii", PAG.getJTextField_Regiao(), null));
   Campos.add(new CHCampo_Text("nuts_ii_d", PAG.getJTextField_RegiaoD(), null));
   Campos.add(new CHCampo_Text("nuts_iii", PAG.getJTextField_NutsIII(), null));
   Campos.add(new CHCampo_Text("nuts_iii_d", PAG.getJTextField_NutsIIID(), null));
   Campos.add(new CHCampo_Text("telefone", PAG.getJTextField_Telefone(), CFLib.VLD_TELEFONE));
   Campos.add(new CHCampo_Text("telefax", PAG.getJTextField_Telefax(), CFLib.VLD_TELEFONE));
   Campos.add(new CHCampo_Text("email", PAG.getJTextField_EMail(), CFLib.VLD_EMAIL));
   Campos.add(new CHCampo_Text("url", PAG.getJTextField_URL(), null));
   // The carac_jur combo is not populated here but by the _filter_populate_carac_jur call at the
   // end of the constructor.
   Campos.add(new CHCampo_Combo("carac_jur", "CaracJurF1", PAG.getJComboBox_CaracJur(), this));
   Campos.add(new CHCampo_Combo("estado_civil", "estadocivil", PAG.getJComboBox_estado_civil(), this));
   Campos.add(new CHCampo_Text("data_inicio_contorg", PAG.getJTextField_DtInicioCont(), CFLib.VLD_DATA, this));
   Campos.add(new CHCampo_Text("data_inicio_act", PAG.getJTextField_DtInicioAct(), CFLib.VLD_DATA));
   Campos.add(new CHCampo_Text("dt_const", PAG.getJTextField_DtConst(), CFLib.VLD_DATA));
   Campos.add(new CHCampo_Text("cap_social", PAG.getJTextField_CapSocial(), CFLib.VLD_VALOR));
   Campos.add(new CHCampo_Text("capital_nac", PAG.getJTextField_Nacional(), CFLib.VLD_PERC));
   Campos.add(new CHCampo_Text("capital_estr", PAG.getJTextField_Estrang(), CFLib.VLD_PERC));
   CHCampo_Opt tr = new CHCampo_Opt("tem_resp", opt2, this);
   tr.addComponent(PAG.getJCheckBox_Difere_Sim());
   tr.addComponent(PAG.getJCheckBox_Difere_Nao());
   tr.dummy = PAG.jCheckBox_DifereClear;
   Campos.add(tr);
   Campos.add(new CHCampo_Text("resp_nome", PAG.getJTextField_RespNome(), null));
   Campos.add(new CHCampo_Text("resp_funcao", PAG.getJTextField_RespFunc(), null));
   Campos.add(new CHCampo_Text("resp_telefone", PAG.getJTextField_RespMovel(), CFLib.VLD_TELEFONE, this));
   Campos.add(new CHCampo_Text("resp_email", PAG.getJTextField_RespEMail(), CFLib.VLD_EMAIL, this));
   CHCampo_Opt tc = new CHCampo_Opt("tem_cons", opt2, this);
   tc.addComponent(PAG.getJCheckBox_Consult_Sim());
   tc.addComponent(PAG.getJCheckBox_Consult_Nao());
   tc.dummy = PAG.jCheckBox_ConsultClear;
   Campos.add(tc);
   // Of the consultor fields only tem_cons is checked by validarCons; the rest carry just the
   // validator passed here.
   Campos.add(new CHCampo_Text("consultor_nif", PAG.getJTextField_ConsNIF(), CFLib.VLD_NIF));
   Campos.add(new CHCampo_Text("consultor_nome", PAG.getJTextField_ConsNome(), null));
   Campos.add(new CHCampo_Text("consultor_morada", PAG.getJTextField_ConsMorada(), null));
   Campos.add(new CHCampo_Text("consultor_cod_postal", PAG.getJTextField_ConsCodPostal(), CFLib.VLD_COD_POSTAL));
   Campos.add(new CHCampo_Text("consultor_loc_postal", PAG.getJTextField_ConsLocPostal(), null));
   Campos.add(new CHCampo_Text("consultor_contacto", PAG.getJTextField_ConsContacto(), null));
   Campos.add(new CHCampo_Text("consultor_telefone", PAG.getJTextField_ConsTelefone(), CFLib.VLD_TELEFONE));
   Campos.add(new CHCampo_Text("consultor_email", PAG.getJTextField_ConsEmail(), CFLib.VLD_EMAIL));
   
   //set the filters and populate ComboBox
   _filter_populate_carac_jur(PAG.getJComboBox_CaracJur());

} //end CBRegisto_Promotor();
//------------------------

//---------------------------------
void _filter_populate_carac_jur(SteppedComboBox cboFiltered)
{
   // Must run after carac_jur has been added to Campos, since it reads that field's current value
   // and hands it to _populateComboBox together with the combo.
   String carac_jur = getByName("carac_jur").v;
   // Calls set_found on CaracJurF1 with 3 and the page's ambito before the combo is rebuilt, so
   // the entries offered depend on PAG.ambito.
   CTabelas.CaracJurF1.set_found(3, PAG.ambito);
   CTabelas.CaracJurF1._populateComboBox(cboFiltered, carac_jur);

}
//------------
@Override
void on_update(String tag)
{
   String concelho, nuts_ii, nuts_iii, distrito;
   
   // Each branch tests a different tag, so a single call runs at most one of them.
   if(tag.equals("pessoa_sc"))
   {
      // Passes the Singular box state to this page, and also to the Agricultor page once that
      // registo has started, so both pages agree on the person type.
      PAG.set_individual(PAG.getJCheckBox_Singular().isSelected());
      if(CBData.Agricultor.started)
         CBData.Agricultor.PAG.set_individual(PAG.getJCheckBox_Singular().isSelected());
   }

   if(tag.equals("concelho"))
   {
      concelho = getByName("concelho").getStringValue();
      // An empty concelho clears the four NUTS fields but leaves distrito as it is.
      if(concelho.length() > 0)
      {
         // Both NUTS codes come from the Concelhos table for this concelho code (lookup with 5 and
         // with 2). Their descriptions come from the NUTS_II and NUTS_III tables.
         nuts_ii = CTabelas.Concelhos.lookup(0, concelho, 5);
         nuts_iii = CTabelas.Concelhos.lookup(0, concelho, 2);
         // distrito is taken as the first two characters of the concelho code, so concelho "0312"
         // gives distrito "03". The code must therefore be at least two characters long.
         getByName("distrito").setStringValue(concelho.substring(0,2));
         getByName("nuts_ii").setStringValue(nuts_ii);
         getByName("nuts_ii_d").setStringValue(CTabelas.NUTS_II.getDesign(nuts_ii));
         getByName("nuts_iii").setStringValue(nuts_iii);
         getByName("nuts_iii_d").setStringValue(CTabelas.NUTS_III.getDesign(nuts_iii));
      }
      else
      {
         getByName("nuts_iii_d").setStringValue("");
         getByName("nuts_iii").setStringValue("");
         getByName("nuts_ii_d").setStringValue("");
         getByName("nuts_ii").setStringValue("");
      }
   }

   if(tag.equals("distrito"))
   {
      distrito = getByName("distrito").getStringValue();
      concelho = getByName("concelho").getStringValue();
      // With no distrito the filter is dropped and every concelho is listed again.
      if(distrito.length() == 0)
      {
         CTabelas.ConcelhosF1.clear_filter();
         CTabelas.ConcelhosF1._populateComboBox(PAG.getJComboBox_Concelho());
      }
      else if(concelho.length() == 0 || !distrito.equals(concelho.substring(0,2)))
      {
         // The list is rebuilt only when no concelho is chosen or the chosen one does not start
         // with distrito. A concelho "0312" under distrito "03" keeps the combo as it is;
         // otherwise ConcelhosF1 is filtered by distrito with set_filter(3, distrito).
         CTabelas.ConcelhosF1.set_filter(3, distrito);
         CTabelas.ConcelhosF1._populateComboBox(PAG.getJComboBox_Concelho());
      }
   }

   if(tag.equals("carac_jur"))
   {
      String pessoa = CTabelas.CaracJur.lookup(0, getByName(tag).v, 2);
      if(pessoa.equals("C"))
         getByName("pessoa_sc").setStringValue("1");
      else if(pessoa.equals("I"))
         getByName("pessoa_sc").setStringValue("0");
      else if(pessoa.equals(""))
         getByName("pessoa_sc").setStringValue("");
      // Only carac_jur "117" keeps estado_civil enabled; any other code clears it and disables the
      // combo. This matches validar, which requires estado_civil only under 117.
      if(!getByName("carac_jur").getStringValue().equals("117"))
         getByName("estado_civil").clear();
      PAG.getJComboBox_estado_civil().setEnabled(getByName("carac_jur").getStringValue().equals("117"));
   }

   // Runs only once the Grupo registo has started.
   if(tag.equals("nome") && CBData.Grupo.started)
   {
      String nome = getByName(tag).v;
      
      // A non-empty name becomes a suffix such as "   [ ABC ]". An empty one stays empty, so the
      // labels go back to their bare text.
      if(nome.length() > 0)
         nome = "   [ " + nome + " ]";
      
      for(int i=0; i < fmeFrame.Load.size(); i++)
      {
         DefaultFrame df = ((fmePagina)fmeFrame.Load.elementAt(i)).frame;
         if(df.jLabel_PAG == null) continue;
         // Each label is rebuilt from get_text() rather than its current text, so repeated edits
         // replace the suffix instead of stacking it. Loaded pages with no jLabel_PAG are skipped.
         df.jLabel_PAG.setText(df.get_text() + nome);
      }
      
   }
   
} //end CBRegisto_Promotor.on_update()
//---------------

@Override
String on_xml(String tag)
{
   // Coded combos go through on_xml_d with the full table for their codes, and any other tag
   // yields an empty string.
   if(tag.equals("concelho"))
      return(on_xml_d(tag, CTabelas.Concelhos));
   if(tag.equals("distrito"))
      return(on_xml_d(tag, CTabelas.Distritos));
   if(tag.equals("carac_jur"))
      return(on_xml_d(tag, CTabelas.CaracJur));
   if(tag.equals("estado_civil"))
      return(on_xml_d(tag, CTabelas.estadocivil));
   return("");
   
} //end CBRegisto_Promotor.on_xml()
//------------
//------------
CHValid_Grp validar(CHValid_Grp err_list)
{
   
   // A group passed in by the caller is reused, so several validations can add to one list;
   // otherwise a new group titled for this page is created.
   if(err_list == null)err_list = new CHValid_Grp(this,"Identificação do Promotor");
   // extract() runs before any check, so every check below reads the values it leaves in the
   // fields.
   extract();
   
   // Each empty required field adds one message, with %o left in the text for CHValid_Msg.
   if(getByName("nif").isEmpty()) err_list.add_msg(new CHValid_Msg("nif", "Nº de Identificação Fiscal - %o"));
   if(getByName("nifap").isEmpty()) err_list.add_msg(new CHValid_Msg("nifap", "NIFAP - %o"));
   if(getByName("nome").isEmpty()) err_list.add_msg(new CHValid_Msg("nome", "Nome ou Designação Social - %o"));
   if(getByName("morada").isEmpty()) err_list.add_msg(new CHValid_Msg("morada", "Morada (Sede Social) - %o"));
   if(getByName("localidade").isEmpty()) err_list.add_msg(new CHValid_Msg("localidade", "Localidade - %o"));
   if(getByName("cod_postal").isEmpty()) err_list.add_msg(new CHValid_Msg("cod_postal", "Código Postal - %o"));
   if(getByName("loc_postal").isEmpty()) err_list.add_msg(new CHValid_Msg("loc_postal", "Código Postal (localidade) - %o"));
   if(getByName("distrito").isEmpty()) err_list.add_msg(new CHValid_Msg("distrito", "Distrito - %o"));
   if(getByName("concelho").isEmpty()) err_list.add_msg(new CHValid_Msg("concelho", "Concelho - %o"));
   if(getByName("telefone").isEmpty()) err_list.add_msg(new CHValid_Msg("telefone", "Telefone - %o"));
   if(getByName("email").isEmpty()) err_list.add_msg(new CHValid_Msg("email", "E-mail - %o"));
   if(getByName("carac_jur").isEmpty()) err_list.add_msg(new CHValid_Msg("carac_jur", "Caracterização Jurídica - %o"));
   if(getByName("carac_jur").getStringValue().equals("117"))
   {
      if(getByName("estado_civil").isEmpty())
         err_list.add_msg(new CHValid_Msg("estado_civil", "Estado civil - %o"));
   }
   // The capital checks run only when cap_social is filled; with it empty, only the missing-field
   // message appears.
   if(getByName("cap_social").isEmpty()) err_list.add_msg(new CHValid_Msg("cap_social", "Capital Social - %o"));
   else
   {
      double capital = _lib.to_double(getByName("cap_social").v);
      // A capital under 5000 after rounding adds a message marked 'W', unlike the missing-field
      // messages.
      if(_lib.round(capital) < 5000)
      {
         err_list.add_msg(new CHValid_Msg("cap_social", 'W', "Capital Social inferior a 5.000 € ?"));
      }

      double nac = 0.0, estr = 0.0;
      // Empty percentages count as 0, so 60 and 30 sum to 90 and add a message, while 60 and 40
      // pass. A single 100 with the other field left empty also passes. The sum is compared
      // exactly as a double.
      if(!getByName("capital_nac").isEmpty()) nac = Double.valueOf(getByName("capital_nac").v);
      if(!getByName("capital_estr").isEmpty()) estr = Double.valueOf(getByName("capital_estr").v);
      if(nac+estr != 100) err_list.add_msg(new CHValid_Msg("capital_nac", "A soma do Capital Nacional com o Estrangeiro difere de 100%"));
   }

   if(getByName("dt_const").isEmpty()) err_list.add_msg(new CHValid_Msg("dt_const", "Data de Constituição - %o"));
   if(getByName("data_inicio_act").isEmpty()) err_list.add_msg(new CHValid_Msg("data_inicio_act", "Data de Início de Actividade - %o"));
   if(getByName("data_inicio_contorg").isEmpty()) err_list.add_msg(new CHValid_Msg("data_inicio_contorg", "Data de Início da Contabilidade Organizada - %o"));

   // The dates are compared with the current moment, and a null from parse_date skips that date's
   // check.
   Date today = new Date();
   Date dt_const = CFType_Data.parse_date(getByName("dt_const").v);
   Date dt_act = CFType_Data.parse_date(getByName("data_inicio_act").v);
   Date dt_contab = CFType_Data.parse_date(getByName("data_inicio_contorg").v);
   // A date after today adds a message marked 'W'; the three dates are checked independently of
   // one another.
   if(dt_const != null && dt_const.after(today))
      err_list.add_msg(new CHValid_Msg("dt_const", 'W', "Data de constituição posterior a hoje"));
   if(dt_act != null && dt_act.after(today))
      err_list.add_msg(new CHValid_Msg("data_inicio_act", 'W', "Data de início de actividade posterior a hoje"));
   if(dt_contab != null && dt_contab.after(today))
      err_list.add_msg(new CHValid_Msg("data_inicio_contorg", 'W', "Data de início de contabilidade organizada é posterior a hoje"));
      
   return(err_list);
   

}//end CBRegisto_Promotor.validar()
//-----------

//-----------
CHValid_Grp validarResp(CHValid_Grp err_list)
{
   
   // Only the name and function of the responsible person are required; tem_resp and the contact
   // fields are not checked here.
   if(err_list == null)err_list = new CHValid_Grp(this,"Responsável pela Operação");
   extract();
   
   if(getByName("resp_nome").isEmpty()) err_list.add_msg(new CHValid_Msg("resp_nome", "Nome do Responsável pela Operação - %o"));
   if(getByName("resp_funcao").isEmpty()) err_list.add_msg(new CHValid_Msg("resp_funcao", "Função do Responsável pela Operação - %o"));
   
   return(err_list);
   
}
//-----------

//-----------
CHValid_Grp validarCons(CHValid_Grp err_list)
{
   
   // Only requires that tem_cons be answered; no consultor detail field is checked, whichever
   // answer is chosen.
   if(err_list == null)err_list = new CHValid_Grp(this, "Entidade Consultora responsável pela elaboração do pedido de apoio");
   extract();
   
   if(getByName("tem_cons").isEmpty()) err_list.add_msg(new CHValid_Msg("tem_cons", "Entidade Consultora - %o"));
   
   return(err_list);
   
}
//-----------

}// end CBRegisto_Promotor

// end CBRegisto_Promotor.java
