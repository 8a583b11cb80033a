/*
 * Walks the Balanço and Demonstração de Resultados pages. The accounting start date and the
 * balance year decide whether the tables show and which year they require. An interim column
 * follows the Sim/Não pair, and the DR result is checked against the Balanço. put commits each
 * field through its verifier.
 */
package fme;

import static org.junit.Assert.*;

import javax.swing.JTable;
import org.junit.Test;

public class StatementsTest extends InvBase {
	/** Balance year 2008 shows 2008 (accounts since 2008); interim column from the Sim/Não pair; DR against Balanco. */
	@Test
	public void balancoDR() {
		Frame_Balanco pb = CBData.Balanco.PAG;
		JTable b = pb.getJTable_Balanco(), d = CBData.DR.PAG.getJTable_DR();
		// The balance stays hidden until the dates are committed.
		assertFalse(pb.getJScrollPane_Balanco().isVisible());
		put(CBData.Promotor.PAG.getJTextField_DtInicioCont(), "2008-01-01");
		put(CBData.AutoFin.PAG.getJTextField_AnoBal(), "2008");
		assertTrue(pb.getJScrollPane_Balanco().isVisible() && CBData.DR.PAG.getJScrollPane_DR().isVisible());
		// Label column plus the 2008 column.
		assertEquals(2, b.getColumnCount());
		assertTrue(d.getColumnName(1).contains("2008") && text(CBData.DR.PAG).contains("Último exercício: 2008"));
		assertEquals("Demonstração de Resultados|Demonstração de Resultados obrigatória para o ano 2008|", msgs("DR"));
		assertEquals("Balanço|Balanço obrigatório para o ano 2008|", msgs("Balanco"));

		d.setValueAt("1000", 0, 1);
		d.setValueAt("600", 6, 1);
		d.setValueAt("50", 15, 1);
		// The three entries yield 1000 − 600 + 50 = 450 in row 21.
		assertEquals("450", d.getValueAt(21, 1));
		assertEquals("Demonstração de Resultados|O Resultado Líquido do Exercício na Demonstração de Resultados tem de ser igual ao do Balanço para o ano 2008|",
			msgs("DR"));
		b.setValueAt("450", 16, 1);
		b.setValueAt("50", 10, 1);
		// Both sums come to 450 + 50 = 500.
		assertEquals("500|500", b.getValueAt(17, 1) + "|" + b.getValueAt(23, 1));
		assertEquals("", validar("DR"));
		assertEquals("", validar("Balanco"));

		// Sim adds an interim column to both tables and requires that column's statement.
		pb.getJCheckBox_BalSim().doClick();
		assertEquals("1", CBData.AutoFin.getByName("bal_intercalar").v);
		assertEquals(3, b.getColumnCount());
		assertEquals(3, d.getColumnCount());
		assertEquals("Demonstração de Resultados|Demonstração de Resultados obrigatória para o ano Intercalar|", msgs("DR"));
		pb.getJCheckBox_BalNao().doClick();
		assertEquals(2, d.getColumnCount());
		// A balance year of 2012 hides both tables, and neither page reports anything.
		put(CBData.AutoFin.PAG.getJTextField_AnoBal(), "2012");
		assertFalse(pb.getJScrollPane_Balanco().isVisible() || CBData.DR.PAG.getJScrollPane_DR().isVisible());
		assertFalse(text(CBData.DR.PAG).contains("Último exercício"));
		assertEquals("", validar("DR") + validar("Balanco"));
	}
}
