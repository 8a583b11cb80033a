/*
 * Binds the fundament text area of page RentAgr2 to a single field and checks its length. The
 * constructor leaves started false when the page is absent.
 */
package fme;

class CBRegisto_RentText extends CBRegisto
// =========================================
{
@Override
public String getPagina() { return "RentAgr2"; }
//----------------------------------------

Frame_RentAgr2 PAG = null;

CBRegisto_RentText()
{
   tag = "RentText";
   
   PAG = (Frame_RentAgr2)fmeFrame.Paginas.getPage("RentAgr2");
   if(PAG == null) return;
   started = true;

   Campos.add(new CHCampo_TextArea("fundament", PAG.getJTextArea_Fundam(), this));
   
} //end CBRegisto_RentText()
//------------------------

CHValid_Grp validar(CHValid_Grp err_list)
{
   if(err_list == null)err_list = new CHValid_Grp(this,"Fundamentação dos valores previsionais");
   extract();

   String erro = "Texto demasiado extenso. Por favor, abrevie até 10000 caracteres.";

   // Empty text passes; text over 10000 characters, such as 10001, adds the message after
   // extract() has refreshed the value.
   if(!getByName("fundament").isEmpty() && getByName("fundament").v.length() > 10000)
      err_list.add_msg(new CHValid_Msg("fundament",erro));

   return(err_list);
}
//------------

//-----------
}// end CBRegisto_RentText

// end CBRegisto_RentText.java
