/*
 * Binds two text areas, one on page Variacoes_1 and one on Variacoes_2, to the fields
 * txt_proveitos and txt_custos. Each page has its own clear method and validator. Both pages must
 * exist before started is set; if either is missing, the constructor returns with no fields added.
 */
package fme;

class CBRegisto_Variacoes extends CBRegisto
// =========================================
{

CBRegisto_Variacoes()
{
   tag = "Variacoes";
   
   Frame_Variacoes_1  P1 = (Frame_Variacoes_1)fmeFrame.Paginas.getPage("Variacoes_1");
   if(P1 == null) return;
   Frame_Variacoes_2  P2 = (Frame_Variacoes_2)fmeFrame.Paginas.getPage("Variacoes_2");
   if(P2 == null) return;
   
   started = true;
   
   // txt_proveitos belongs to the first page and txt_custos to the second, matching clear_1 and
   // validar, and clear_2 and validar2.
   Campos.add(new CHCampo_TextArea("txt_proveitos", P1.getJTextArea_Fundam(), this));
   Campos.add(new CHCampo_TextArea("txt_custos", P2.getJTextArea_Fundam(), this));
   
} //end CBRegisto_Variacoes()
//------------------------

//-----------
void clear_1()
{getByName("txt_proveitos").clear();}
//-----------
void clear_2()
{getByName("txt_custos").clear();}
//-----------

CHValid_Grp validar(CHValid_Grp err_list)
{
   if(err_list == null)err_list = new CHValid_Grp(this,"Fundamentação das Variações Previsionais da Operação (1ª parte)");
   
   // Empty text adds the missing-field message, and the length check after it fires only for text
   // over 10000 characters. So each call adds at most one message, and no extract() precedes
   // either check.
   if(getByName("txt_proveitos").isEmpty())
      err_list.add_msg(new CHValid_Msg("txt_proveitos", "Fundamentação dos valores previsionais e respectiva evolução - %o"));
   
   if(getByName("txt_proveitos").v.length() > 10000)
      err_list.add_msg(new CHValid_Msg("txt_proveitos", "Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));
   
   return(err_list);
} //end CBRegisto_Variacoes.validar()
//-----------

CHValid_Grp validar2(CHValid_Grp err_list)
{
   // Unlike in validar, this group is built from its title alone, without passing this registo.
   if(err_list == null)err_list = new CHValid_Grp("Fundamentação das Variações Previsionais da Operação (2ª parte)");
   
   if(getByName("txt_custos").isEmpty())
      err_list.add_msg(new CHValid_Msg("txt_custos", "Fundamentação dos valores previsionais e respectiva evolução - %o"));
   
   if(getByName("txt_custos").v.length() > 10000)
      err_list.add_msg(new CHValid_Msg("txt_custos", "Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));
   
   return(err_list);
} //end CBRegisto_Variacoes.validar2()
//-----------


}// end CBRegisto_Variacoes

// end CBRegisto_Variacoes.java
