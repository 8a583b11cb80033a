/*
 * Shows one free-text area whose page title, backing record and checks all depend on the tag set
 * through set_params. The tag picks the title from TITULOS, picks DescExp, DescInd or DescProm by
 * prefix for clearing, and chooses which validar method runs.
 */
package fme;

import java.awt.Dimension;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * One free text per page; the page tag (DefaultFrame.tag) names the field, the title and the
 * validation. Frame_Texto1B_2 is the same page for the operation texts.
 */
public class Frame_Texto1B_1 extends DefaultFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	/**
	 * Flat pairs: an even index holds a tag and the next index holds its title, so the length must
	 * stay even.
	 */
	private static final String[] TITULOS = {
		"txt_evol_emp", "EVOLUÇÃO DA EMPRESA",
		"txt_emp_produtos", "PRODUTOS/MERCADORIAS/SERVIÇOS E MERCADOS",
		"txt_proj_objectivos", "DESCRIÇÃO E OBJECTIVOS DA OPERAÇÃO",
		"txt_proj_fundamentacao", "FUNDAMENTAÇÃO E IMPACTO DA OPERAÇÃO",
		"txt_proj_fund_exist", "EXISTÊNCIA DE MERCADO PARA OS PRODUTOS",
		"proj_exp_objectivos", "OBJECTIVOS DA OPERAÇÃO NA EXPLORAÇÃO",
		"proj_exp_fundamentacao", "FUNDAMENTAÇÃO DA OPERAÇÃO NA EXPLORAÇÃO",
		"proj_exp_fund_exist", "EXISTÊNCIA DE MERCADO PARA A PRODUÇÃO" };
	private JPanel jContentPane = null;
	private JPanel jPanel_Txt = null;
	private JTextArea jTextArea_Txt = null;

	public Frame_Texto1B_1() {
		setSize(670, 500);
		setContentPane(getJContentPane());
		setResizable(false);
		titulo = jLabel_PAG.getText();
	}

	@Override
	public void set_params(HashMap map) {
		super.set_params(map);
		// With no match, titulo keeps its earlier value, such as the constructor's default;
		// "proj_exp_objectivos" gives "   OBJECTIVOS DA OPERAÇÃO NA EXPLORAÇÃO".
		for (int i = 0; i < TITULOS.length; i += 2)
			if (TITULOS[i].equals(tag)) titulo = "   " + TITULOS[i + 1];
		jLabel_PAG.setText(titulo);
	}

	public Dimension getPreferredSize() {
		return new Dimension(670, 500);
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel(null);
			jContentPane.add(jLabel_PAG = cab("   TEXTO DESCRITIVO"));
			jContentPane.add(jPanel_Txt = mkP("Texto descritivo (máx. 10000 caracteres)", 50, 432));
			jPanel_Txt.add(mkS(getJTextArea_Txt(), 14, 32, 610, 390));
		}
		return jContentPane;
	}

	public JTextArea getJTextArea_Txt() {
		if (jTextArea_Txt == null) jTextArea_Txt = mkA();
		return jTextArea_Txt;
	}

	public void print_page() {
		imprimir(jPanel_Txt.getWidth());
	}

	/**
	 * "proj_exp_" tags map to DescExp, "txt_proj_" tags to DescInd, and anything else, such as
	 * "txt_evol_emp", to DescProm.
	 */
	private CBRegisto registo() {
		if (tag.startsWith("proj_exp_")) return CBData.DescExp;
		return tag.startsWith("txt_proj_") ? CBData.DescInd : CBData.DescProm;
	}

	public void clear_page() {
		// Skipped while the record is not started; otherwise the field named by the tag is
		// cleared.
		if (registo().started) registo().getByName(tag).clear();
	}

	public CHValid_Grp validar_pg() {
		// Only the five tags tested below add a result, and only when their record is started; any
		// other tag returns the group with nothing added.
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption(tag));
		if (CBData.DescProm.started) {
			if (tag.equals("txt_evol_emp")) grp.add_grp(CBData.DescProm.validar(null));
			if (tag.equals("txt_emp_produtos")) grp.add_grp(CBData.DescProm.validar2(null));
		}
		if (CBData.DescInd.started) {
			if (tag.equals("txt_proj_objectivos")) grp.add_grp(CBData.DescInd.validar(null));
			if (tag.equals("txt_proj_fundamentacao")) grp.add_grp(CBData.DescInd.validar2(null));
			if (tag.equals("txt_proj_fund_exist")) grp.add_grp(CBData.DescInd.validar3(null));
		}
		return grp;
	}
}
