/*
 * Drives the installed-capacities and sales-destination tables through their Swing tables. It
 * first checks that each grouped header is two rows tall and paints, then that validation messages
 * change as cells are filled. The capacities area combo gains choices only after an operation-type
 * box on the ProjInd page is ticked, so the steps must run in this order.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import org.junit.Test;

public class CapacitiesTest extends InvBase {
	/** Two-row grouped headers over the visible columns; area combo filtered by operation type; validation. */
	@Test
	public void capacidadesVendas() {
		JTable c = CBData.CInstaladas.PAG.getJTable_CInstaladas(), v = CBData.Vendas.PAG.getJTable_Vendas();
		for (JTable t : new JTable[] {c, v}) {
			JTableHeader h = t.getTableHeader();
			GroupableTableHeaderUI ui = (GroupableTableHeaderUI) h.getUI();
			// The grouped labels sit in a row above the column names, so the preferred height must
			// be exactly two header rows.
			assertEquals(2 * ui.rowH(h), h.getPreferredSize().height);
			h.setSize(h.getPreferredSize());
			// Painting into an offscreen image at the preferred size runs the header UI without
			// showing a window.
			h.paint(new BufferedImage(h.getWidth(), h.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
		}
		assertEquals(5, c.getColumnCount());
		assertEquals(7, v.getColumnCount());
		assertEquals("Capacidades Instaladas|Lista vazia|", msgs("PTrabalho"));
		assertEquals("Destino das Vendas|Lista vazia|", msgs("Vendas"));

		assertEquals("|", items(c, 0, 0));
		// Until this box is ticked the area combo offers only the empty choice.
		CBData.ProjInd.PAG.get_jCheckBox_Tipo_op3().setSelected(true);
		assertEquals("|Laboratório de controlo de qualidade|", items(c, 0, 0));
		c.setValueAt("Transformação", 0, 0);
		assertEquals("|Laboratório de controlo de qualidade|Transformação|", items(c, 0, 0));
		// The table stores a code for the chosen label, not the label text itself.
		assertEquals("02", CBData.CInstaladas.getColValue("area", 0));
		assertEquals("Capacidades Instaladas|Linha 1 incompleta: Pelo menos um par Unidade/Capacidade tem que tar preenchido!|",
			msgs("PTrabalho"));
		// One unit and capacity value is enough to clear the message asking for at least one
		// Unidade/Capacidade pair.
		row(c, 0, 3, "t/ano", "50");
		assertEquals("", validar("PTrabalho"));

		// The null leaves column 2, the unit, empty, so the row stays incomplete until that cell
		// is set.
		row(v, 0, 0, "Queijo", "Espanha", null, "10", "2000");
		assertEquals("Destino das Vendas|Linha 1 incompleta: Unidade Física - Preenchimento obrigatório|", msgs("Vendas"));
		v.setValueAt("t/ano", 0, 2);
		assertEquals("ES|01", CBData.Vendas.getColValue("pais", 0) + "|" + CBData.Vendas.getColValue("unidade", 0));
		assertEquals("", validar("Vendas"));
	}
}
