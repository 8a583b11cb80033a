/*
 * Balance sheet page: a question about an interim balance certified by an ROC, answered with
 * Sim/Não boxes above the statement table it inherits. refreshBals reflects AutoFin's
 * bal_intercalar in the boxes, then shows either the table or the note according to
 * Balanco.shouldBeVisible().
 */
package fme;

import javax.swing.JCheckBox;
import javax.swing.JScrollPane;

/** Page "Balanco": the balance sheet table (shown only while one of its year columns is visible) and the
 *  interim-balance answer, which is AutoFin's bal_intercalar. */
public class Frame_Balanco extends Frame_Contas {

	private static final long serialVersionUID = 1L;
	/**
	 * jCheckBox_BalClear is never added to the panel; selecting it shows no answer.
	 */
	private JCheckBox jCheckBox_BalSim, jCheckBox_BalNao, jCheckBox_BalClear = new JCheckBox();

	public Frame_Balanco() {
		// A topo of 58 places the table below the question line at y 34.
		super("   BALANÇO", "Balanço (€)", 58);
		lb(jPanel_Contas, "Possui Balanço Intercalar certificado por um ROC?", 12, 34, 310);
		jPanel_Contas.add(getJCheckBox_BalSim());
		jPanel_Contas.add(getJCheckBox_BalNao());
		mkG(jCheckBox_BalSim, jCheckBox_BalNao, jCheckBox_BalClear);
	}

	public void refreshBals() {
		String bi = CBData.AutoFin.started ? CBData.AutoFin.getByName("bal_intercalar").v : "";
		(bi.equals("1") ? jCheckBox_BalSim : bi.equals("0") ? jCheckBox_BalNao : jCheckBox_BalClear).setSelected(true);
		mostra(CBData.Balanco.shouldBeVisible());
	}

	public JCheckBox getJCheckBox_BalSim() {
		if (jCheckBox_BalSim == null) {
			jCheckBox_BalSim = mkC("Sim", 330, 34, 55);
			jCheckBox_BalSim.addActionListener(new BalSimListener());
		}
		return jCheckBox_BalSim;
	}

	public JCheckBox getJCheckBox_BalNao() {
		if (jCheckBox_BalNao == null) {
			jCheckBox_BalNao = mkC("Não", 390, 34, 60);
			jCheckBox_BalNao.addActionListener(new BalNaoListener());
		}
		return jCheckBox_BalNao;
	}

	public JScrollPane getJScrollPane_Balanco() {
		return getJScrollPane_Contas();
	}

	public JTable_Tip getJTable_Balanco() {
		return getJTable_Contas();
	}

	public void clear_page() {
		CBData.Balanco.clear();
		// Refreshing after the clear brings the boxes and the table's visibility back in line with
		// the data.
		refreshBals();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Balanco"));
		grp.add_grp(CBData.Balanco.validar(null));
		return grp;
	}
}
