package fme;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** Page "Financ": the financing table (FinancInd) and its description (ContasInd). Frame_FinancAgr reuses it. */
public class Frame_Financ extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane, jPanel_Financ, jPanel_Fundam;
	private JScrollPane jScrollPane_Financ;
	private JTable_Tip jTable_Financ;
	private JTextArea jTextArea_Fundam;
	private String cabecalho;

	public Frame_Financ() {
		this("   FONTES DE FINANCIAMENTO");
	}

	Frame_Financ(String t) {
		super();
		cabecalho = t;
		setSize(670, 500);
		setContentPane(getJContentPane());
		setResizable(false);
		titulo = jLabel_PAG.getText();
	}

	public Dimension getPreferredSize() {
		return new Dimension(670, 500);
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel(null);
			jContentPane.add(jLabel_PAG = cab(cabecalho));
			jContentPane.add(getJPanel_Financ());
			jContentPane.add(getJPanel_Fundam());
		}
		return jContentPane;
	}

	private JPanel getJPanel_Financ() {
		if (jPanel_Financ == null) {
			jPanel_Financ = mkP("Quadro de Financiamento (€)", 50, 230);
			jPanel_Financ.add(getJScrollPane_Financ());
		}
		return jPanel_Financ;
	}

	private JPanel getJPanel_Fundam() {
		if (jPanel_Fundam == null) {
			jPanel_Fundam = mkP("Descrição das Fontes de Financiamento", 290, 190);
			jPanel_Fundam.add(mkS(getJTextArea_Fundam(), 14, 32, 610, 148));
		}
		return jPanel_Fundam;
	}

	public JScrollPane getJScrollPane_Financ() {
		if (jScrollPane_Financ == null) jScrollPane_Financ = mkS(getJTable_Financ(), 14, 32, 610, 188);
		return jScrollPane_Financ;
	}

	public JTable_Tip getJTable_Financ() {
		if (jTable_Financ == null) jTable_Financ = mkTab();
		return jTable_Financ;
	}

	public JTextArea getJTextArea_Fundam() {
		if (jTextArea_Fundam == null) {
			jTextArea_Fundam = new JTextArea();
			jTextArea_Fundam.setLineWrap(true);
			jTextArea_Fundam.setWrapStyleWord(true);
			jTextArea_Fundam.setFont(fmeFrame.letra);
		}
		return jTextArea_Fundam;
	}

	public void print_page() {
		imprimir(jPanel_Financ.getWidth());
	}

	public void clear_page() {
		CBData.FinancInd.clear();
		CBData.ContasInd.clear();
		CBData.calc_dados_proj_ind();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Financ"));
		grp.add_grp(CBData.FinancInd.validar(null));
		grp.add_grp(CBData.ContasInd.validar(null));
		return grp;
	}
}
