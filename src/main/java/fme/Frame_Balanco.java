package fme;

import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** Page "Balanco": the balance sheet table (shown only while one of its year columns is visible) and the
 *  interim-balance answer, which is AutoFin's bal_intercalar. */
public class Frame_Balanco extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane, jPanel_Balanco;
	private JScrollPane jScrollPane_Balanco;
	private JTable_Tip jTable_Balanco;
	private JCheckBox jCheckBox_BalSim, jCheckBox_BalNao, jCheckBox_BalClear = new JCheckBox();
	private JLabel jLabel_Nota;
	private int hs = 100;

	public Frame_Balanco() {
		super();
		setContentPane(getJContentPane());
		setResizable(false);
		titulo = jLabel_PAG.getText();
		lay();
	}

	public Dimension getPreferredSize() {
		return new Dimension(670, jPanel_Balanco.getY() + jPanel_Balanco.getHeight() + 20);
	}

	/** Heights only: the width feeds the column widths. */
	public void setComponentSize(int nlines, int nValueCols) {
		hs = 44 + 18 * nlines;
		lay();
	}

	private void lay() {
		jScrollPane_Balanco.setSize(610, hs);
		jPanel_Balanco.setSize(640, jScrollPane_Balanco.isVisible() ? 68 + hs : 88);
		setSize(getPreferredSize());
		revalidate();
		repaint();
	}

	public void refreshBals() {
		boolean v = CBData.Balanco.shouldBeVisible();
		jScrollPane_Balanco.setVisible(v);
		jLabel_Nota.setVisible(!v);
		String bi = CBData.AutoFin.started ? CBData.AutoFin.getByName("bal_intercalar").v : "";
		(bi.equals("1") ? jCheckBox_BalSim : bi.equals("0") ? jCheckBox_BalNao : jCheckBox_BalClear).setSelected(true);
		lay();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel(null);
			jContentPane.add(jLabel_PAG = cab("   BALANÇO"));
			jContentPane.add(getJPanel_Balanco());
		}
		return jContentPane;
	}

	private JPanel getJPanel_Balanco() {
		if (jPanel_Balanco == null) {
			JPanel p = jPanel_Balanco = mkP("Balanço (€)", 50, 150);
			lb(p, "Possui Balanço Intercalar certificado por um ROC?", 12, 34, 310);
			p.add(getJCheckBox_BalSim());
			p.add(getJCheckBox_BalNao());
			mkG(jCheckBox_BalSim, jCheckBox_BalNao, jCheckBox_BalClear);
			jLabel_Nota = lb(p, "Não há exercícios anteriores a 2010 a apresentar.", 14, 60, 610);
			jLabel_Nota.setVisible(false);
			p.add(getJScrollPane_Balanco());
		}
		return jPanel_Balanco;
	}

	public JCheckBox getJCheckBox_BalSim() {
		if (jCheckBox_BalSim == null) {
			jCheckBox_BalSim = mkC("Sim", 330, 34, 55);
			jCheckBox_BalSim.addActionListener(new acclist());
		}
		return jCheckBox_BalSim;
	}

	public JCheckBox getJCheckBox_BalNao() {
		if (jCheckBox_BalNao == null) {
			jCheckBox_BalNao = mkC("Não", 390, 34, 60);
			jCheckBox_BalNao.addActionListener(new acclist2());
		}
		return jCheckBox_BalNao;
	}

	public JScrollPane getJScrollPane_Balanco() {
		if (jScrollPane_Balanco == null) jScrollPane_Balanco = mkS(getJTable_Balanco(), 14, 58, 610, hs);
		return jScrollPane_Balanco;
	}

	public JTable_Tip getJTable_Balanco() {
		if (jTable_Balanco == null) jTable_Balanco = mkTab();
		return jTable_Balanco;
	}

	public void print_page() {
		imprimir(jPanel_Balanco.getWidth());
	}

	public void clear_page() {
		CBData.Balanco.clear();
		refreshBals();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Balanco"));
		grp.add_grp(CBData.Balanco.validar(null));
		return grp;
	}
}
