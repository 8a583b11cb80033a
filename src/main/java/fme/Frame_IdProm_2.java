/*
 * Capital, size and financial-autonomy page made of three stacked panels: a shareholders table,
 * the SME size inputs and choices, and the data for financial autonomy. Each component is created
 * lazily by its getter and placed at fixed bounds. The getters are public so the bound components
 * can be reached from outside the page. Clearing empties Socios, ParamProj and AutoFin, and
 * validation gathers Socios, both parts of ParamProj and AutoFin under the page caption.
 */
package fme;

import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/** Page "IdProm_2": shareholders (Socios), company size (ParamProj), financial autonomy (AutoFin).
 *  Its static builders are shared by the other D1 pages. */
public class Frame_IdProm_2 extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane, jPanel_Socios, jPanel_PME, jPanel_AutoFin;
	private JScrollPane jScrollPane_Socios;
	private JTable_Tip jTable_Socios;
	private JCheckBox jCheckBox_BISim, jCheckBox_BINao, jCheckBox_Micro, jCheckBox_Pequena, jCheckBox_Media,
		jCheckBox_NaoPME, jCheckBox_certificacaoPME;
	/**
	 * These three boxes are never added to a panel. Each joins one group, and selecting it leaves
	 * that group with no shown box checked.
	 */
	public JCheckBox jCheckBox_BIClear = new JCheckBox(), jCheckBox_DimensaoClear = new JCheckBox(),
		jCheckBox_certificacaoClear = new JCheckBox();
	private JFormattedTextField jTextField_DataBI, jTextField_Activo, jTextField_CapProp, jTextField_Sup,
		jTextField_nUTAs_PME, jTextField_Activo_PME, jTextField_VolNeg_PME;
	private JTextField jTextField_AnoBal;

	public Frame_IdProm_2() {
		super();
		setSize(670, 500);
		setContentPane(getJContentPane());
		setResizable(false);
		// This must follow setContentPane(getJContentPane()), because jLabel_PAG is created there.
		titulo = jLabel_PAG.getText();
	}

	/**
	 * The height matches the 500 set in the constructor. The last panel ends at 355 + 118 = 473.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(670, 500);
	}

	// ---- panels ----
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel(null);
			jContentPane.add(jLabel_PAG = cab("   CAPITAL, DIMENSÃO E AUTONOMIA FINANCEIRA"));
			jContentPane.add(getJPanel_Socios());
			jContentPane.add(getJPanel_PME());
			jContentPane.add(getJPanel_AutoFin());
		}
		return jContentPane;
	}

	private JPanel getJPanel_Socios() {
		if (jPanel_Socios == null) {
			// The panel ends at y 217; the next panel starts at 227, leaving a 10-pixel gap.
			jPanel_Socios = mkP("Participantes no Capital do Promotor", 50, 167);
			jPanel_Socios.add(getJScrollPane_Socios());
		}
		return jPanel_Socios;
	}

	private JPanel getJPanel_PME() {
		if (jPanel_PME == null) {
			// The panel ends at 345, and the autonomy panel starts at 355.
			JPanel p = jPanel_PME = mkP("Aferição do Escalão Dimensional (Recomendação da Comissão Europeia 2003/361/CE)", 227, 118);
			lb(p, "Nº de UTAs", 12, 34, 75);
			p.add(getJTextField_nUTAs_PME());
			lb(p, "Activo (€)", 185, 34, 60);
			p.add(getJTextField_Activo_PME());
			lb(p, "Volume de Negócios (€)", 362, 34, 150);
			p.add(getJTextField_VolNeg_PME());
			lb(p, "Dimensão", 12, 62, 80);
			p.add(getJCheckBox_Micro());
			p.add(getJCheckBox_Pequena());
			p.add(getJCheckBox_Media());
			p.add(getJCheckBox_NaoPME());
			p.add(getJCheckBox_certificacaoPME());
			// The four size boxes are mutually exclusive, and DimensaoClear lets none be checked.
			mkG(jCheckBox_Micro, jCheckBox_Pequena, jCheckBox_Media, jCheckBox_NaoPME, jCheckBox_DimensaoClear);
			// The certification box is the only shown box in its group, so its hidden partner is
			// what unchecks it.
			mkG(jCheckBox_certificacaoPME, jCheckBox_certificacaoClear);
		}
		return jPanel_PME;
	}

	private JPanel getJPanel_AutoFin() {
		if (jPanel_AutoFin == null) {
			JPanel p = jPanel_AutoFin = mkP("Dados para o Cálculo da Autonomia Financeira", 355, 118);
			lb(p, "Ano das Últimas Contas", 12, 34, 155);
			p.add(getJTextField_AnoBal());
			lb(p, "Balanço Intercalar certificado por ROC", 230, 34, 230);
			p.add(getJCheckBox_BISim());
			p.add(getJCheckBox_BINao());
			// BIClear is the hidden third member that leaves both Sim and Não unchecked.
			mkG(jCheckBox_BISim, jCheckBox_BINao, jCheckBox_BIClear);
			lb(p, "Data do Balanço Intercalar", 12, 62, 155);
			p.add(getJTextField_DataBI());
			lb(p, "Activo Líquido (€)", 12, 90, 155);
			p.add(getJTextField_Activo());
			lb(p, "Capital Próprio (€)", 290, 90, 110);
			p.add(getJTextField_CapProp());
			lb(p, "Suprimentos (€)", 290, 62, 110);
			p.add(getJTextField_Sup());
		}
		return jPanel_AutoFin;
	}

	// ---- bound components ----
	public JScrollPane getJScrollPane_Socios() {
		// At y 32 with a height of 125, the table ends at 157, inside the 167-high panel.
		if (jScrollPane_Socios == null) jScrollPane_Socios = mkS(getJTable_Socios(), 14, 32, 610, 125);
		return jScrollPane_Socios;
	}

	public JTable_Tip getJTable_Socios() {
		if (jTable_Socios == null) jTable_Socios = mkTab();
		return jTable_Socios;
	}

	public JFormattedTextField getJTextField_nUTAs_PME() {
		if (jTextField_nUTAs_PME == null) jTextField_nUTAs_PME = tf(88, 34, 80, true);
		return jTextField_nUTAs_PME;
	}

	public JFormattedTextField getJTextField_Activo_PME() {
		if (jTextField_Activo_PME == null) jTextField_Activo_PME = tf(245, 34, 100, true);
		return jTextField_Activo_PME;
	}

	public JFormattedTextField getJTextField_VolNeg_PME() {
		if (jTextField_VolNeg_PME == null) jTextField_VolNeg_PME = tf(515, 34, 110, true);
		return jTextField_VolNeg_PME;
	}

	public JCheckBox getJCheckBox_Micro() {
		if (jCheckBox_Micro == null) jCheckBox_Micro = mkC("Micro", 92, 62, 70);
		return jCheckBox_Micro;
	}

	public JCheckBox getJCheckBox_Pequena() {
		if (jCheckBox_Pequena == null) jCheckBox_Pequena = mkC("Pequena", 170, 62, 80);
		return jCheckBox_Pequena;
	}

	public JCheckBox getJCheckBox_Media() {
		if (jCheckBox_Media == null) jCheckBox_Media = mkC("Média", 258, 62, 70);
		return jCheckBox_Media;
	}

	public JCheckBox getJCheckBox_NaoPME() {
		if (jCheckBox_NaoPME == null) jCheckBox_NaoPME = mkC("Não PME", 336, 62, 100);
		return jCheckBox_NaoPME;
	}

	public JCheckBox getJCheckBox_certificacaoPME() {
		if (jCheckBox_certificacaoPME == null) jCheckBox_certificacaoPME =
			mkC("Declaro que o promotor cumpre os critérios de dimensão da Recomendação da Comissão Europeia", 8, 88, 620);
		return jCheckBox_certificacaoPME;
	}

	public JTextField getJTextField_AnoBal() {
		// tf gives a left-aligned formatted field, stored under the wider JTextField type.
		if (jTextField_AnoBal == null) jTextField_AnoBal = tf(170, 34, 45, false);
		return jTextField_AnoBal;
	}

	public JCheckBox getJCheckBox_BISim() {
		if (jCheckBox_BISim == null) jCheckBox_BISim = mkC("Sim", 462, 34, 55);
		return jCheckBox_BISim;
	}

	public JCheckBox getJCheckBox_BINao() {
		if (jCheckBox_BINao == null) jCheckBox_BINao = mkC("Não", 520, 34, 60);
		return jCheckBox_BINao;
	}

	public JFormattedTextField getJTextField_DataBI() {
		if (jTextField_DataBI == null) jTextField_DataBI = tf(170, 62, 80, false);
		return jTextField_DataBI;
	}

	public JFormattedTextField getJTextField_Activo() {
		if (jTextField_Activo == null) jTextField_Activo = tf(170, 90, 100, true);
		return jTextField_Activo;
	}

	public JFormattedTextField getJTextField_CapProp() {
		if (jTextField_CapProp == null) jTextField_CapProp = tf(400, 90, 100, true);
		return jTextField_CapProp;
	}

	public JFormattedTextField getJTextField_Sup() {
		if (jTextField_Sup == null) jTextField_Sup = tf(400, 62, 100, true);
		return jTextField_Sup;
	}

	// ---- Pagina_Base ----
	public void print_page() {
		// The shareholders panel is 640 wide, so the page is scaled to 672.
		imprimir(jPanel_Socios.getWidth());
	}

	public void clear_page() {
		CBData.Socios.clear();
		CBData.ParamProj.clear();
		CBData.AutoFin.clear();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("IdProm_2"));
		grp.add_grp(CBData.Socios.validar(null));
		// ParamProj is checked in two separate steps, each added as its own group.
		grp.add_grp(CBData.ParamProj.validar_1(null));
		grp.add_grp(CBData.ParamProj.validar_2(null));
		grp.add_grp(CBData.AutoFin.validar(null));
		return grp;
	}
}
