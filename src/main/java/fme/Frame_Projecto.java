/*
 * Builds the operation description page from a header and four panels (description, calendar,
 * environmental certification, sites table), all placed by absolute position. Each widget is
 * created on the first call to its getter. The panel builders call those getters, so everything
 * exists once the constructor returns, and the public getters return those same instances to other
 * code. clear_page empties CBData.ProjInd and LocalInd and then calls on_update_proj_ind, and
 * validar_pg collects four validation results under the page caption.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/** Page "Projecto": the operation (ProjInd) and its sites (LocalInd). */
public class Frame_Projecto extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	/**
	 * Each stays null until its matching getter or panel builder first runs.
	 */
	private JPanel jContentPane, jPanel_Desc, jPanel_Cal, jPanel_Iso, jPanel_LocalInd;
	private JTextField jTextField_Designacao, jTextField_AnoCruzeiro, jTextField_AnoFimProj;
	private SteppedComboBox jComboBox_Modelo, jComboBox_Sector;
	private JFormattedTextField jTextField_Inicio, jTextField_Fim, jTextField_InvTotal, jTextField_InvEleg;
	private JCheckBox jCheckBox_natur1, jCheckBox_natur2, jCheckBox_natur3, jCheckBox_Tipo_op1, jCheckBox_Tipo_op2,
		jCheckBox_Tipo_op3, jCheckBox_Tipo_op4, jCheckBox_TemIso14_Sim, jCheckBox_TemIso14_Nao;
	/**
	 * These are created eagerly and are never placed on a panel; the ISO one is handed to mkG
	 * together with the Sim and Não boxes.
	 */
	public JCheckBox jCheckBox_naturClear = new JCheckBox(), jCheckBox_Tipo_clear = new JCheckBox(),
		jCheckBox_TemIso14_Clear = new JCheckBox();
	private JScrollPane jScrollPane_LocalInd;
	private JTable_Tip jTable_LocalInd;

	public Frame_Projecto() {
		super();
		setSize(670, 560);
		setContentPane(getJContentPane());
		setResizable(false);
		// Must follow setContentPane(getJContentPane()), because jLabel_PAG is assigned by cab
		// inside getJContentPane.
		titulo = jLabel_PAG.getText();
	}

	public Dimension getPreferredSize() {
		return new Dimension(670, 560);
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// With a null layout the panels are placed at y 50, 220, 316 and 386, each starting 10
			// pixels below the end of the one above (50 + 160 = 210, so the next starts at 220).
			jContentPane = new JPanel(null);
			jContentPane.add(jLabel_PAG = cab("   DESCRIÇÃO DA OPERAÇÃO"));
			jContentPane.add(getJPanel_Desc());
			jContentPane.add(getJPanel_Cal());
			jContentPane.add(getJPanel_Iso());
			jContentPane.add(getJPanel_LocalInd());
		}
		return jContentPane;
	}

	private JPanel getJPanel_Desc() {
		if (jPanel_Desc == null) {
			JPanel p = jPanel_Desc = mkP("Descrição da Operação", 50, 160);
			lb(p, "Designação", 12, 34, 100);
			p.add(getJTextField_Designacao());
			lb(p, "Tipologia", 12, 58, 100);
			p.add(getJComboBox_Modelo());
			lb(p, "Sector", 380, 58, 60);
			p.add(getJComboBox_Sector());
			lb(p, "Natureza", 12, 82, 100);
			p.add(getJCheckBox_natur1());
			p.add(getJCheckBox_natur2());
			p.add(getJCheckBox_natur3());
			lb(p, "Componentes", 12, 106, 100);
			p.add(get_jCheckBox_Tipo_op1());
			p.add(get_jCheckBox_Tipo_op2());
			p.add(get_jCheckBox_Tipo_op3());
			p.add(get_jCheckBox_Tipo_op4());
			lb(p, "Investimento Total (€)", 12, 130, 130);
			p.add(getJTextField_InvTotal());
			lb(p, "Investimento Elegível (€)", 300, 130, 150);
			p.add(getJTextField_InvEleg());
		}
		return jPanel_Desc;
	}

	private JPanel getJPanel_Cal() {
		if (jPanel_Cal == null) {
			JPanel p = jPanel_Cal = mkP("Calendarização", 220, 86);
			lb(p, "Data de Início", 12, 34, 130);
			p.add(getJTextField_Inicio());
			lb(p, "Data de Fim", 300, 34, 150);
			p.add(getJTextField_Fim());
			lb(p, "Ano Cruzeiro", 12, 58, 130);
			p.add(getJTextField_AnoCruzeiro());
			lb(p, "Ano de Termo da Operação", 300, 58, 150);
			p.add(getJTextField_AnoFimProj());
		}
		return jPanel_Cal;
	}

	private JPanel getJPanel_Iso() {
		if (jPanel_Iso == null) {
			JPanel p = jPanel_Iso = mkP("Certificação Ambiental", 316, 60);
			lb(p, "Certificação NP EN ISO 14001:2004", 12, 34, 250);
			p.add(getJCheckBox_TemIso14_Sim());
			p.add(getJCheckBox_TemIso14_Nao());
			// Reads the fields directly rather than through the getters, so it must stay after the
			// two add calls that create them.
			mkG(jCheckBox_TemIso14_Sim, jCheckBox_TemIso14_Nao, jCheckBox_TemIso14_Clear);
		}
		return jPanel_Iso;
	}

	private JPanel getJPanel_LocalInd() {
		if (jPanel_LocalInd == null) {
			jPanel_LocalInd = mkP("Locais do Investimento", 386, 155);
			jPanel_LocalInd.add(getJScrollPane_LocalInd());
		}
		return jPanel_LocalInd;
	}

	/**
	 * Both combos share the Tipologia row, so y is fixed at 58 and only x and width vary; the
	 * popup width stays 350 even for the 182-wide Sector box.
	 */
	private static SteppedComboBox combo(int x, int w) {
		SteppedComboBox c = new SteppedComboBox();
		c.setBounds(x, 58, w, 18);
		c.setFont(fmeFrame.letra);
		c.setBorder(BorderFactory.createLineBorder(Color.black));
		c.setBackground(Color.WHITE);
		c.setPopupWidth(350);
		return c;
	}

	// ---- bound components ----
	public JTextField getJTextField_Designacao() {
		// Spans x 112 to 622, starting in the same column as the Tipologia combo.
		if (jTextField_Designacao == null) jTextField_Designacao = tf(112, 34, 510, false);
		return jTextField_Designacao;
	}

	/**
	 * Returns the raw JComboBox type, although the field holds a SteppedComboBox.
	 */
	public JComboBox getJComboBox_Modelo() {
		if (jComboBox_Modelo == null) jComboBox_Modelo = combo(112, 250);
		return jComboBox_Modelo;
	}

	public JComboBox getJComboBox_Sector() {
		if (jComboBox_Sector == null) jComboBox_Sector = combo(440, 182);
		return jComboBox_Sector;
	}

	/**
	 * The three Natureza boxes are not passed to mkG, so nothing in this file stops several of
	 * them from being ticked at once.
	 */
	public JCheckBox getJCheckBox_natur1() {
		if (jCheckBox_natur1 == null) jCheckBox_natur1 = mkC("Criação de novo estabelecimento", 112, 82, 220);
		return jCheckBox_natur1;
	}

	public JCheckBox getJCheckBox_natur2() {
		if (jCheckBox_natur2 == null) jCheckBox_natur2 = mkC("Ampliação", 335, 82, 100);
		return jCheckBox_natur2;
	}

	public JCheckBox getJCheckBox_natur3() {
		if (jCheckBox_natur3 == null) jCheckBox_natur3 = mkC("Modernização", 440, 82, 120);
		return jCheckBox_natur3;
	}

	public JCheckBox get_jCheckBox_Tipo_op1() {
		if (jCheckBox_Tipo_op1 == null) jCheckBox_Tipo_op1 = mkC("Transformação", 112, 106, 125);
		return jCheckBox_Tipo_op1;
	}

	public JCheckBox get_jCheckBox_Tipo_op2() {
		if (jCheckBox_Tipo_op2 == null) jCheckBox_Tipo_op2 = mkC("Comercialização", 240, 106, 130);
		return jCheckBox_Tipo_op2;
	}

	public JCheckBox get_jCheckBox_Tipo_op3() {
		if (jCheckBox_Tipo_op3 == null) jCheckBox_Tipo_op3 = mkC("Qualidade", 375, 106, 110);
		return jCheckBox_Tipo_op3;
	}

	public JCheckBox get_jCheckBox_Tipo_op4() {
		if (jCheckBox_Tipo_op4 == null) jCheckBox_Tipo_op4 = mkC("Ambiente e energia", 490, 106, 135);
		return jCheckBox_Tipo_op4;
	}

	/**
	 * Not editable, so the user cannot type here; any value must be set by code.
	 */
	public JFormattedTextField getJTextField_InvTotal() {
		if (jTextField_InvTotal == null) {
			jTextField_InvTotal = tf(142, 130, 110, true);
			jTextField_InvTotal.setEditable(false);
		}
		return jTextField_InvTotal;
	}

	public JFormattedTextField getJTextField_InvEleg() {
		if (jTextField_InvEleg == null) {
			jTextField_InvEleg = tf(450, 130, 110, true);
			jTextField_InvEleg.setEditable(false);
		}
		return jTextField_InvEleg;
	}

	public JFormattedTextField getJTextField_Inicio() {
		// x 142 and 450 match the investment fields above, so labels and fields line up in two
		// columns.
		if (jTextField_Inicio == null) jTextField_Inicio = tf(142, 34, 80, false);
		return jTextField_Inicio;
	}

	public JFormattedTextField getJTextField_Fim() {
		if (jTextField_Fim == null) jTextField_Fim = tf(450, 34, 80, false);
		return jTextField_Fim;
	}

	public JTextField getJTextField_AnoCruzeiro() {
		if (jTextField_AnoCruzeiro == null) jTextField_AnoCruzeiro = tf(142, 58, 45, false);
		return jTextField_AnoCruzeiro;
	}

	public JTextField getJTextField_AnoFimProj() {
		if (jTextField_AnoFimProj == null) jTextField_AnoFimProj = tf(450, 58, 45, false);
		return jTextField_AnoFimProj;
	}

	/**
	 * Sim and Não are linked only through the mkG call made when the ISO panel is built.
	 */
	public JCheckBox getJCheckBox_TemIso14_Sim() {
		if (jCheckBox_TemIso14_Sim == null) jCheckBox_TemIso14_Sim = mkC("Sim", 300, 34, 60);
		return jCheckBox_TemIso14_Sim;
	}

	public JCheckBox getJCheckBox_TemIso14_Nao() {
		if (jCheckBox_TemIso14_Nao == null) jCheckBox_TemIso14_Nao = mkC("Não", 360, 34, 60);
		return jCheckBox_TemIso14_Nao;
	}

	public JScrollPane getJScrollPane_LocalInd() {
		// 32 + 115 = 147 leaves 8 pixels inside the 155-high panel.
		if (jScrollPane_LocalInd == null) jScrollPane_LocalInd = mkS(getJTable_LocalInd(), 14, 32, 610, 115);
		return jScrollPane_LocalInd;
	}

	public JTable_Tip getJTable_LocalInd() {
		if (jTable_LocalInd == null) jTable_LocalInd = mkTab();
		return jTable_LocalInd;
	}

	// ---- Pagina_Base ----
	public void print_page() {
		// jPanel_Desc is built in the constructor, so it is non-null here.
		imprimir(jPanel_Desc.getWidth());
	}

	public void clear_page() {
		CBData.ProjInd.clear();
		CBData.LocalInd.clear();
		// Runs after both clears, so it sees the emptied records.
		CBData.on_update_proj_ind();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Projecto"));
		// validar_1 to validar_3 run in that order before the sites table check, and the group
		// keeps that order.
		grp.add_grp(CBData.ProjInd.validar_1(null));
		grp.add_grp(CBData.ProjInd.validar_2(null));
		grp.add_grp(CBData.ProjInd.validar_3(null));
		grp.add_grp(CBData.LocalInd.validar(null));
		return grp;
	}
}
