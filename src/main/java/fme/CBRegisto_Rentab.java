/*
 * Wraps the txtRentProj text area of page Rentab as its only field. It ignores updates through an
 * empty on_update and validates only the text length.
 */
package fme;

class CBRegisto_Rentab extends CBRegisto
// =========================================
{
@Override
public String getPagina() { return "Rentab"; }
//----------------------------------------

Frame_Rentab PAG = null;

CBRegisto_Rentab()
{
   tag = "RentProj";
   
   PAG = (Frame_Rentab)fmeFrame.Paginas.getPage("Rentab");
   if(PAG == null) return;
   started = true;

   Campos.add(new CHCampo_TextArea("txtRentProj", PAG.getJTextArea_FundValPrevRent(), this));
   
} //end CBRegisto_Rentab()
//------------------------

//------------
@Override
void on_update(String tag)
{
} //end CBRegisto_Rentab.on_update()
//---------------

CHValid_Grp validar(CHValid_Grp err_list)
{
   
   // No extract() call comes before the check, so it reads the field's value v as it stands. With
   // 10001 characters a message is added; with 10000 none is.
   if(err_list == null)err_list = new CHValid_Grp(this, "Grupo de Operações");
   
   // Longer than 10000 characters is an error.
   if(getByName("txtRentProj").v.length() > 10000)
      err_list.add_msg(new CHValid_Msg("txtRentProj", "Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));
   
   return(err_list);
   
}
//-----------

}// end CBRegisto_Rentab

// end CBRegisto_Rentab.java
