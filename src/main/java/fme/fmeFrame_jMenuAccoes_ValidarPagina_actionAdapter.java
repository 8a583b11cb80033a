/*
 * Links a menu action to fmeFrame. It first prints to stdout a report of the Balanco page built
 * from CBData.Balanco, then runs the frame's validation.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class fmeFrame_jMenuAccoes_ValidarPagina_actionAdapter implements ActionListener {
  fmeFrame adaptee;

  fmeFrame_jMenuAccoes_ValidarPagina_actionAdapter(fmeFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
	  ReportWriter rw = new ReportWriter(fmeFrame.Paginas.getPage("Balanco"),18);
		rw.addTable(CBData.Balanco);
	  System.out.println(rw.generateReport());
   // A result of "-" means no errors, and only then is the confirmation dialog shown.
   if (adaptee.jMenuAccoes_ValidarPagina_actionPerformed(e).equals("-"))
    {
      JOptionPane.showMessageDialog(null, "Não foram detectados erros.",
                                    "Validações da Página",
                                    JOptionPane.INFORMATION_MESSAGE);
    }
  }
}
