package fme;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/** Page "DR": the income statement table, shown only while one of its year columns is visible. */
public class Frame_DR extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane, jPanel_DR;
	private JScrollPane jScrollPane_DR;
	private JTable_Tip jTable_DR;
	private JLabel jLabel_Ano, jLabel_Nota;
	private int hs = 100;

	public Frame_DR() {
		super();
		setContentPane(getJContentPane());
		setResizable(false);
		titulo = jLabel_PAG.getText();
		lay();
	}

	public Dimension getPreferredSize() {
		return new Dimension(670, jPanel_DR.getY() + jPanel_DR.getHeight() + 20);
	}

	/** Heights only: the width feeds the column widths. */
	public void setComponentSize(int nlines, int nValueCols) {
		hs = 44 + 18 * nlines;
		lay();
	}

	private void lay() {
		jScrollPane_DR.setSize(610, hs);
		jPanel_DR.setSize(640, jScrollPane_DR.isVisible() ? 42 + hs : 62);
		setSize(getPreferredSize());
		revalidate();
		repaint();
	}

	public void refresh_Ano(String ano) {
		jLabel_Ano.setText(ano.length() == 0 ? "" : "Último exercício: " + ano);
	}

	public void refreshDRs() {
		boolean v = CBData.DR.shouldBeVisible();
		jScrollPane_DR.setVisible(v);
		jLabel_Nota.setVisible(!v);
		lay();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel(null);
			jContentPane.add(jLabel_PAG = cab("   DEMONSTRAÇÃO DE RESULTADOS"));
			jContentPane.add(getJPanel_DR());
		}
		return jContentPane;
	}

	private JPanel getJPanel_DR() {
		if (jPanel_DR == null) {
			JPanel p = jPanel_DR = mkP("Demonstração de Resultados (€)", 50, 150);
			jLabel_Ano = lb(p, "", 380, 8, 244);
			jLabel_Ano.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel_Nota = lb(p, "Não há exercícios anteriores a 2010 a apresentar.", 14, 34, 610);
			jLabel_Nota.setVisible(false);
			p.add(getJScrollPane_DR());
		}
		return jPanel_DR;
	}

	public JScrollPane getJScrollPane_DR() {
		if (jScrollPane_DR == null) jScrollPane_DR = mkS(getJTable_DR(), 14, 32, 610, hs);
		return jScrollPane_DR;
	}

	public JTable_Tip getJTable_DR() {
		if (jTable_DR == null) jTable_DR = mkTab();
		return jTable_DR;
	}

	public void print_page() {
		imprimir(jPanel_DR.getWidth());
	}

	public void clear_page() {
		CBData.DR.clear();
		if (CBData.DR2010.started) CBData.DR2010.clear();
		refreshDRs();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("DR"));
		grp.add_grp(CBData.DR.validar(null));
		grp.add_grp(CBData.DR_R.validar(null, "Demonstração de Resultados"));
		grp.add_grp(CBData.DR2010_R.validar(null, "Demonstração de Resultados (SNC)"));
		return grp;
	}
}
