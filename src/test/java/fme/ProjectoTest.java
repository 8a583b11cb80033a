/*
 * Drives page Projecto through its Swing controls and checks what it updates elsewhere. A fully
 * filled page validates clean and sets the stored codes and the financing year window. The date
 * and year fields open refusal dialogs and reset rejected input. The operation-type boxes and the
 * site rows decide what the QInv combos offer. The helpers fetch the pages from the page registry,
 * commit a typed value as leaving the field would, and count the items of a QInv combo.
 */
package fme;

import static org.junit.Assert.*;

import java.time.LocalDate;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.Test;

/** Page Projecto, with the QInv combos and the year windows it drives. */
public class ProjectoTest extends FmeTestBase {
	static Frame_Projecto P() { return (Frame_Projecto) fmeFrame.Paginas.getPage("Projecto"); }

	static JTable qinv() { return ((Frame_QInv) fmeFrame.Paginas.getPage("QInv")).getJTable_QInv(); }

	/** Types s and leaves the field. */
	static void commit(JTextField f, Object s) {
		// Calling shouldYieldFocus runs the field's verifier directly, so the value is checked and
		// stored without a real focus change.
		f.setText(s.toString());
		f.getInputVerifier().shouldYieldFocus(f);
	}

	/** Items the QInv cell editor offers in that column. */
	static int items(int col) {
		// Editing row 0 makes the table build the column's combo from the current page state;
		// cancelling afterwards leaves the cell unchanged.
		qinv().editCellAt(0, col);
		int n = ((JComboBox) qinv().getEditorComponent()).getItemCount();
		qinv().getCellEditor().cancelCellEditing();
		return n;
	}

	@Test
	public void filledPageIsClean() {
		Frame_Projecto p = P();
		LocalDate d = LocalDate.now();
		p.getJTextField_Designacao().setText("Nova linha");
		p.getJComboBox_Modelo().setSelectedItem("Modernização sem obras de construção");
		p.getJComboBox_Sector().setSelectedItem("Vinho");
		p.get_jCheckBox_Tipo_op1().setSelected(true);
		// A start one month ahead and an end twelve months later keep within the rules dateRules
		// checks: not before today, and an end at most 24 months after the start.
		commit(p.getJTextField_Inicio(), d.plusMonths(1));
		commit(p.getJTextField_Fim(), d.plusMonths(13));
		commit(p.getJTextField_AnoCruzeiro(), d.getYear() + 3);
		commit(p.getJTextField_AnoFimProj(), d.getYear() + 5);
		p.getJCheckBox_TemIso14_Nao().setSelected(true);
		p.getJTable_LocalInd().setValueAt("Fábrica", 0, 1);
		p.getJTable_LocalInd().setValueAt("Porto", 0, 2);
		assertEquals("", validar("Projecto"));
		assertTrue(dialogs.isEmpty());
		// The registry holds codes, not the captions chosen in the combos.
		assertEquals("3", CBData.ProjInd.getByName("tipologia").v);
		assertEquals("04", CBData.ProjInd.getByName("sector").v);
		assertEquals(d.getYear(), CBData.FinancInd.ano_inicio);
		// The end year is taken from the date itself because, late in the year, thirteen months
		// ahead falls two years on.
		assertEquals(d.plusMonths(13).getYear(), CBData.FinancInd.ano_fim);
		fmeMain.frame.novo(); // no dates: the years follow ano_cand (this year) again
		// After novo the window runs from the year before ano_cand to three years after it.
		assertEquals(d.getYear() - 1, CBData.FinancInd.ano_inicio);
		assertEquals(d.getYear() + 3, CBData.FinancInd.ano_fim);
	}

	@Test
	public void dateRules() throws Exception {
		Frame_Projecto p = P();
		JTextField i = p.getJTextField_Inicio(), f = p.getJTextField_Fim();
		LocalDate d = LocalDate.now(), s = d.plusMonths(1), e = d.plusMonths(3);
		commit(i, d.minusDays(1));
		assertTrue(dialog("A Data inserida não pode ser anterior a " + d));
		// Both the field and the stored data_inicio are left empty, so their concatenation is "".
		assertEquals("", i.getText() + CBData.ProjInd.getByName("data_inicio").v);
		commit(i, (d.getYear() + 2) + "-01-01");
		assertTrue(dialog("A Data inserida não pode ser posterior a " + (d.getYear() + 2) + "-01-01"));
		commit(i, s);
		// One day past the 24-month limit counted from the start is refused, and the dialog names
		// the limit date.
		commit(f, s.plusMonths(24).plusDays(1));
		assertTrue(dialog("A Data inserida não pode ser posterior a " + s.plusMonths(24)));
		commit(f, d);
		// An end before the start gets its own message and is cleared.
		assertTrue(dialog("A Data de Conclusão não pode ser anterior à Data de Início"));
		assertEquals("", f.getText());
		commit(f, e);
		// Once an end is set, it caps the start, so a start one day after it is refused and
		// cleared.
		commit(i, e.plusDays(1));
		assertTrue(dialog("A Data inserida não pode ser posterior a " + e));
		assertEquals("", i.getText());
		// Five refusals above, one dialog each.
		assertEquals(5, dialogs.size());

		// the year window of the sales/costs tables runs from the base year (ano_cand here) to ano cruzeiro, at most 9 years
		commit(p.getJTextField_AnoCruzeiro(), ANO + 3);
		commit(p.getJTextField_AnoFimProj(), ANO + 2);
		// With cruzeiro at ANO+3 the cruzeiro quantity is column 11.
		assertEquals("Quantidade " + (ANO + 2), CBData.CMPC.cols[9].title);
		assertEquals("Quantidade Ano Cruzeiro", CBData.CMPC.cols[11].title);
		// An end year before cruzeiro opens no dialog; only validar reports it.
		assertTrue(validar("Projecto").contains("Ano de Termo da Operação não pode ser anterior ao ano cruzeiro"));
		commit(p.getJTextField_AnoCruzeiro(), ANO - 1);
		assertTrue(validar("Projecto").contains("Ano Cruzeiro não pode ser anterior ao Fim do Investimento"));
		commit(p.getJTextField_AnoCruzeiro(), ANO + 17);
		// With cruzeiro fourteen years later the cruzeiro column moves only to 23, so the window
		// stops growing.
		assertEquals("Quantidade Ano Cruzeiro", CBData.CMPC.cols[23].title);
	}

	@Test
	public void componentsAndSitesFeedQInv() {
		Frame_Projecto p = P();
		assertEquals(5, p.getJComboBox_Modelo().getItemCount());
		// With no operation type ticked, the component combo holds a single item.
		assertEquals(1, items(8));
		p.get_jCheckBox_Tipo_op3().setSelected(true);
		assertEquals(4, items(8));
		p.get_jCheckBox_Tipo_op1().setSelected(true);
		assertEquals(6, items(8));
		qinv().setValueAt("Equipamentos de recepção e transformação", 0, 8);
		assertEquals("02", CBData.QInv.getColValue("componente", 0));
		p.get_jCheckBox_Tipo_op1().setSelected(false);
		// Unticking the type that allowed the chosen component clears both the stored code and the
		// shown cell.
		assertEquals("", CBData.QInv.getColValue("componente", 0) + qinv().getValueAt(0, 8));

		JTable l = p.getJTable_LocalInd();
		l.setValueAt("Fábrica", 0, 1);
		l.setValueAt("Porto", 0, 2);
		l.setValueAt("Armazém", 1, 1);
		l.setValueAt("Faro", 1, 2);
		// Two sites give three items: one more than the number of sites.
		assertEquals(3, items(10));
		qinv().setValueAt("2", 0, 10);
		assertEquals("Faro", qinv().getValueAt(0, 11));
		// clear_page empties the site rows, so only the lone item remains.
		p.clear_page();
		assertEquals(1, items(10));
	}
}
