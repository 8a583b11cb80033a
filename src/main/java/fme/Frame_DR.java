/*
 * Income statement page: the inherited table with the last year's label on the panel's title row.
 * refreshDRs shows either the table or the note according to DR.shouldBeVisible().
 */
package fme;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/** Page "DR": the income statement table, shown only while one of its year columns is visible. */
public class Frame_DR extends Frame_Contas {

	private static final long serialVersionUID = 1L;
	private JLabel jLabel_Ano;

	public Frame_DR() {
		// A topo of 32 puts the table right under the panel title, since nothing sits between
		// them.
		super("   DEMONSTRAÇÃO DE RESULTADOS", "Demonstração de Resultados (€)", 32);
		jLabel_Ano = lb(jPanel_Contas, "", 380, 8, 244);
		jLabel_Ano.setHorizontalAlignment(SwingConstants.RIGHT);
	}

	public void refresh_Ano(String ano) {
		// An empty year blanks the label instead of showing the caption without a year.
		jLabel_Ano.setText(ano.length() == 0 ? "" : "Último exercício: " + ano);
	}

	public void refreshDRs() {
		mostra(CBData.DR.shouldBeVisible());
	}

	public JScrollPane getJScrollPane_DR() {
		return getJScrollPane_Contas();
	}

	public JTable_Tip getJTable_DR() {
		return getJTable_Contas();
	}

	public void clear_page() {
		CBData.DR.clear();
		// DR2010 is cleared only when it has started.
		if (CBData.DR2010.started) CBData.DR2010.clear();
		refreshDRs();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("DR"));
		grp.add_grp(CBData.DR.validar(null));
		// Validation gathers DR itself, then DR_R and DR2010_R, each under its own heading.
		grp.add_grp(CBData.DR_R.validar(null, "Demonstração de Resultados"));
		grp.add_grp(CBData.DR2010_R.validar(null, "Demonstração de Resultados (SNC)"));
		return grp;
	}
}
