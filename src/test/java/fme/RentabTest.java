/*
 * Fills the sales, services and raw-material tables of the profitability page and checks the
 * variation tables derived from them, plus the messages validar gives for those pages. cells reads
 * one row of a variations table.
 */
package fme;

import static org.junit.Assert.*;

import javax.swing.JTable;
import org.junit.Test;

public class RentabTest extends InvBase {
	static String cells(JTable t, int r) {
		String s = "";
		// Column 0 holds the row label, so reading starts at 1.
		for (int c = 1; c < t.getColumnCount(); c++) s += t.getValueAt(r, c) + "|";
		return s;
	}

	/** Years ANO..ANO+3 + cruzeiro (ANO+4); Σ quant·valor per year minus pre-operation feeds the variations. */
	@Test
	public void rentabilidade() {
		Frame_Rentab p = CBData.VendasProd.PAG;
		JTable v1 = CBData.Variacoes_1.PAG.getJTable_Variacoes_1(), v2 = CBData.Variacoes_2.PAG.getJTable_Variacoes_2();
		// One label column plus the five year columns.
		assertEquals(6, v1.getColumnCount());
		row(p.getJTable_VendasProd(), 0, 0, "Queijo", "t/ano", "10", "100", "12", "100", null, null, null, null, null, null, "20", "100");
		row(p.getJTable_PrestServ(), 0, 0, "Manutenção", "m2", null, null, "2", "25");
		// Pre-operation sales are 10·100 = 1000. The first year gives 12·100 − 1000 = 200, the
		// three blank years 0 − 1000, and cruzeiro 20·100 − 1000 = 1000.
		assertEquals("200.0|-1000.0|-1000.0|-1000.0|1000.0|", cells(v1, 0));
		assertEquals("50.0|0.0|0.0|0.0|0.0|", cells(v1, 3));
		// The total row sums rows 0 and 3 and shows integers: 200 + 50 = 250.
		assertEquals("250|-1000|-1000|-1000|1000|", cells(v1, 4));
		assertEquals("Custo de matérias primas|Lista vazia|", msgs("Rentab"));
		row(p.getJTable_CMPC(), 0, 0, "Leite", "l", "1000", "0.5", "1100", "0.5", "5");
		// Leite: 1100·0.5 − 1000·0.5 = 50 in the first year and −500 where there is no value. The
		// quantity 5 has no value, hence the message below.
		assertEquals("50.0|-500.0|-500.0|-500.0|-500.0|", cells(v2, 1));
		assertEquals("50", v2.getValueAt(4, 1));
		assertEquals("Custo de matérias primas|Linha 1 incompleta: Valor " + (ANO + 1) + " - Preenchimento obrigatório|", msgs("Rentab"));
		// Column 7 is the value paired with the quantity 5; filling it clears the message.
		p.getJTable_CMPC().setValueAt("0.4", 0, 7);
		assertEquals("", validar("Rentab"));
		// The text is one character past the 10000 limit.
		p.getJTextArea_FundValPrevRent().setText(new String(new char[10001]).replace('\0', 'x'));
		assertEquals("Grupo de Operações|Texto demasiado extenso. Por favor, abrevie até 10000 caracteres.|", msgs("Rentab"));

		assertEquals("Fundamentação das Variações Previsionais da Operação (1ª parte)|"
			+ "Fundamentação dos valores previsionais e respectiva evolução - Preenchimento obrigatório|", msgs("Variacoes_1"));
		CBData.Variacoes_1.PAG.getJTextArea_Fundam().setText("Mais vendas.");
		CBData.Variacoes_2.PAG.getJTextArea_Fundam().setText("Mais custos.");
		assertEquals("", validar("Variacoes_1") + validar("Variacoes_2"));
	}
}
