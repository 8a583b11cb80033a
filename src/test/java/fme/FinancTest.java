/*
 * Enters investment rows spanning two years and checks the financing table. It has one column per
 * year from the year before the start, plus a total column. Its investment rows are taken from
 * those entries, each year's sources must equal that year's investment, and the description text
 * is limited to 10000 characters.
 */
package fme;

import static org.junit.Assert.*;

import javax.swing.JTable;
import org.junit.Test;

public class FinancTest extends InvBase {
	/** Investment rows per year from QInv (columns from the year before the start), sources, totals, text. */
	@Test
	public void financiamento() {
		assertEquals("", validar("Financ"));
		assertEquals("", validar("FinancAgr"));
		datas(Y + "-01-01", (Y + 1) + "-06-30");
		qinv(0, Y + "-03", "1000", "800");
		qinv(1, (Y + 1) + "-02", "500", "500");
		JTable f = CBData.FinancInd.PAG.getJTable_Financ();
		assertEquals(5, f.getColumnCount());
		assertTrue(f.getColumnName(2).contains(">" + Y + "<"));
		// Column 1 is the year before the start and holds 0; 1000 and 500 fall in Y and Y+1, and
		// column 4 holds their sum.
		assertEquals("0|1000|500|1500", f.getValueAt(0, 1) + "|" + f.getValueAt(0, 2) + "|" + f.getValueAt(0, 3) + "|" + f.getValueAt(0, 4));
		assertEquals("800", f.getValueAt(1, 2));
		// 1000 covers year Y, but 300 alone leaves Y+1 200 short of its 500 until the next source
		// row adds 200.
		f.setValueAt("1000", 2, 2);
		f.setValueAt("300", 3, 3);
		assertEquals("Quadro de Financiamento|Ano " + (Y + 1) + ": o Total das fontes (300) tem de ser igual ao Investimento total (500)|",
			msgs("Financ"));
		f.setValueAt("200", 4, 3);
		// Row 7 holds the per-year and overall totals of the sources: 1000, 500 and 1500.
		assertEquals("1000|500|1500", f.getValueAt(7, 2) + "|" + f.getValueAt(7, 3) + "|" + f.getValueAt(7, 4));
		assertEquals("", validar("Financ"));
		// A string of 10001 'x' characters, one over the limit.
		CBData.ContasInd.PAG.getJTextArea_Fundam().setText(new String(new char[10001]).replace('\0', 'x'));
		assertEquals("Descrição das Fontes de Financiamento|Texto demasiado extenso. Por favor, abrevie até 10000 caracteres.|", msgs("Financ"));
	}
}
