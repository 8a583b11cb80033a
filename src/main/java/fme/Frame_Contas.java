package fme;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** The shape of pages Balanco and DR: a statement table, shown only while one of its year columns is visible. */
abstract class Frame_Contas extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane;
	JPanel jPanel_Contas;
	private JScrollPane jScrollPane_Contas;
	private JTable_Tip jTable_Contas;
	private JLabel jLabel_Nota;
	private int hs = 100, topo;

	/** topo: the table's y in its panel, below what the page puts above it. */
	Frame_Contas(String pagina, String painel, int topo) {
		this.topo = topo;
		jContentPane = new JPanel(null);
		jContentPane.add(jLabel_PAG = cab(pagina));
		jContentPane.add(jPanel_Contas = mkP(painel, 50, 150));
		jLabel_Nota = lb(jPanel_Contas, "Não há exercícios anteriores a 2010 a apresentar.", 14, topo + 2, 610);
		jLabel_Nota.setVisible(false);
		jPanel_Contas.add(getJScrollPane_Contas());
		setContentPane(jContentPane);
		setResizable(false);
		titulo = jLabel_PAG.getText();
		lay();
	}

	public Dimension getPreferredSize() {
		return new Dimension(670, jPanel_Contas.getY() + jPanel_Contas.getHeight() + 20);
	}

	/** Heights only: the width feeds the column widths. */
	public void setComponentSize(int nlines, int nValueCols) {
		hs = 44 + 18 * nlines;
		lay();
	}

	/** Shows the table, or the note when no year column is visible. */
	void mostra(boolean v) {
		jScrollPane_Contas.setVisible(v);
		jLabel_Nota.setVisible(!v);
		lay();
	}

	private void lay() {
		jScrollPane_Contas.setSize(610, hs);
		jPanel_Contas.setSize(640, jScrollPane_Contas.isVisible() ? topo + 10 + hs : topo + 30);
		setSize(getPreferredSize());
		revalidate();
		repaint();
	}

	JScrollPane getJScrollPane_Contas() {
		if (jScrollPane_Contas == null) jScrollPane_Contas = mkS(getJTable_Contas(), 14, topo, 610, hs);
		return jScrollPane_Contas;
	}

	JTable_Tip getJTable_Contas() {
		if (jTable_Contas == null) jTable_Contas = mkTab();
		return jTable_Contas;
	}

	public void print_page() {
		imprimir(jPanel_Contas.getWidth());
	}
}
