package fme;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** Page "QInv": the investment table. */
public class Frame_QInv extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane, jPanel_QInv;
	private JScrollPane jScrollPane_QInv;
	private JTable_Tip jTable_QInv;

	public Frame_QInv() {
		super();
		setContentPane(getJContentPane());
		setResizable(false);
		titulo = jLabel_PAG.getText();
		setComponentSize(16, 16);
	}

	public Dimension getPreferredSize() {
		return new Dimension(670, jPanel_QInv.getY() + jPanel_QInv.getHeight() + 20);
	}

	/** Heights only: the width feeds the column widths. */
	public void setComponentSize(int nlines, int ncols) {
		jScrollPane_QInv.setSize(610, 40 + 18 * nlines + 22);
		jPanel_QInv.setSize(640, 42 + jScrollPane_QInv.getHeight());
		setSize(getPreferredSize());
		revalidate();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel(null);
			jContentPane.add(jLabel_PAG = cab("   CLASSIFICAÇÃO DOS INVESTIMENTOS"));
			jContentPane.add(getJPanel_QInv());
		}
		return jContentPane;
	}

	private JPanel getJPanel_QInv() {
		if (jPanel_QInv == null) {
			jPanel_QInv = mkP("Classificação dos Investimentos (€)", 50, 400);
			jPanel_QInv.add(getJScrollPane_QInv());
		}
		return jPanel_QInv;
	}

	public JScrollPane getJScrollPane_QInv() {
		if (jScrollPane_QInv == null) jScrollPane_QInv = mkS(getJTable_QInv(), 14, 32, 610, 350);
		return jScrollPane_QInv;
	}

	public JTable_Tip getJTable_QInv() {
		if (jTable_QInv == null) jTable_QInv = mkTab();
		return jTable_QInv;
	}

	public void print_page() {
		imprimir(jPanel_QInv.getWidth());
	}

	public void clear_page() {
		CBData.QInv.clear();
		CBData.calc_dados_proj_ind();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("QInv"));
		grp.add_grp(CBData.QInv.validar(null));
		return grp;
	}
}
