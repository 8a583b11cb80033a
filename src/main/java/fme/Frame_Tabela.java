/*
 * Provides the layout shared by the single-table pages: a header, a table panel at y 50 and an
 * optional text panel placed 10 pixels below the table. The constructor and setComponentSize both
 * end with posiciona, which moves the text panel and resizes the frame to getPreferredSize.
 */
package fme;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** The shape of the pages with one table and, when it has a title, a text area below it. */
abstract class Frame_Tabela extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane, jPanel_Tabela, jPanel_Fundam;
	private JScrollPane jScrollPane_Tabela;
	private JTable_Tip jTable_Tabela;
	private JTextArea jTextArea_Fundam;

	Frame_Tabela(String pagina, String tabela, int altura, String fundam) {
		jContentPane = new JPanel(null);
		jContentPane.add(jLabel_PAG = cab(pagina));
		jContentPane.add(jPanel_Tabela = mkP(tabela, 50, 42 + altura));
		jPanel_Tabela.add(getJScrollPane_Tabela());
		// getJScrollPane_Tabela builds the pane 258 high, so this line applies the requested
		// height.
		jScrollPane_Tabela.setSize(610, altura);
		if (fundam != null) {
			// y 0 is only temporary; posiciona sets the real position.
			jContentPane.add(jPanel_Fundam = mkP(fundam, 0, 242));
			jPanel_Fundam.add(mkS(getJTextArea_Fundam(), 14, 32, 610, 200));
		}
		setContentPane(jContentPane);
		setResizable(false);
		titulo = jLabel_PAG.getText();
		posiciona();
	}

	public Dimension getPreferredSize() {
		JPanel p = jPanel_Fundam == null ? jPanel_Tabela : jPanel_Fundam;
		// Bottom of the lowest panel plus 20. With altura 258 the table panel ends at 350 and the
		// text panel spans 360 to 602, giving 622.
		return new Dimension(670, p.getY() + p.getHeight() + 20);
	}

	/** Fits the table to nlines rows (height only: the width feeds the column widths) and moves the text below it. */
	public void setComponentSize(int nlines) {
		// For example, 10 rows give 60 + 180 = 240 for the pane and 282 for the panel.
		jScrollPane_Tabela.setSize(610, 60 + 18 * nlines);
		jPanel_Tabela.setSize(640, 42 + jScrollPane_Tabela.getHeight());
		posiciona();
	}

	private void posiciona() {
		if (jPanel_Fundam != null) jPanel_Fundam.setLocation(15, jPanel_Tabela.getY() + jPanel_Tabela.getHeight() + 10);
		setSize(getPreferredSize());
		revalidate();
	}

	JScrollPane getJScrollPane_Tabela() {
		if (jScrollPane_Tabela == null) jScrollPane_Tabela = mkS(getJTable_Tabela(), 14, 32, 610, 258);
		return jScrollPane_Tabela;
	}

	JTable_Tip getJTable_Tabela() {
		if (jTable_Tabela == null) jTable_Tabela = mkTab();
		return jTable_Tabela;
	}

	public JTextArea getJTextArea_Fundam() {
		if (jTextArea_Fundam == null) jTextArea_Fundam = mkA();
		return jTextArea_Fundam;
	}

	public void print_page() {
		imprimir(jPanel_Tabela.getWidth());
	}
}
