/*
 * Forecast income variations table page with a justification text. The shared CBData.Variacoes
 * record is touched only when it is started, through its first-part clear and its validar.
 */
package fme;

import javax.swing.JScrollPane;

public class Frame_Variacoes_1 extends Frame_Tabela {

	private static final long serialVersionUID = 1L;

	public Frame_Variacoes_1() {
		super("   VARIAÇÕES PREVISIONAIS DA OPERAÇÃO - PROVEITOS", "Variações dos Proveitos face à Pré-Operação", 258, "Fundamentação dos valores previsionais e respectiva evolução");
	}

	public JScrollPane getJScrollPane_Variacoes_1() {
		return getJScrollPane_Tabela();
	}

	public JTable_Tip getJTable_Variacoes_1() {
		return getJTable_Tabela();
	}

	public void clear_page() {
		CBData.Variacoes_1.clear();
		if (CBData.Variacoes.started) CBData.Variacoes.clear_1();
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Variacoes_1"));
		grp.add_grp(CBData.Variacoes_1.validar(null));
		if (CBData.Variacoes.started) {
			// extract comes before validar; the same record is also checked from the costs page,
			// through validar2.
			CBData.Variacoes.extract();
			grp.add_grp(CBData.Variacoes.validar(null));
		}
		return grp;
	}
}
