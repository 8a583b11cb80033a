/*
 * Swing action handler for the Não choice; passes false to CBData.Balanco.on_updateBal.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BalNaoListener implements ActionListener {
	public void actionPerformed(ActionEvent e) {
		CBData.Balanco.on_updateBal(false);
	}
}
