/*
 * Checks the row keys on the QInv list table and on the fixed Balanco table. key selects a row and
 * hands a key press straight to the table's TableKeyListener. rows reads n_ordem and designação,
 * so each step shows both the order and the renumbering. On Balanco the same keys leave the row
 * count and the first cell unchanged.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;

import javax.swing.JTable;

import org.junit.Test;

/** Ctrl+Insert / Ctrl+Delete / Ctrl+Up / Ctrl+D on a list table, n_ordem renumbered; fixed tables refuse. */
public class RowKeysTest extends FmeTestBase {
	static void key(JTable t, int row, int code, int mod) {
		t.setRowSelectionInterval(row, row);
		// Only the TableKeyListener gets the event, so other listeners play no part.
		for (java.awt.event.KeyListener l : t.getKeyListeners())
			if (l instanceof TableKeyListener) l.keyPressed(new KeyEvent(t, KeyEvent.KEY_PRESSED, 0, mod, code, KeyEvent.CHAR_UNDEFINED));
	}

	static final int CTRL = KeyEvent.CTRL_DOWN_MASK;

	/** n_ordem and designação of the first four rows. */
	static String rows(JTable t) {
		String s = "";
		for (int r = 0; r < 4; r++) s += t.getValueAt(r, 0) + "" + t.getValueAt(r, 2) + "|";
		return s;
	}

	@Test
	public void rowKeys() {
		JTable t = CBData.QInv.PAG.getJTable_QInv();
		t.setValueAt("A", 0, 2);
		t.setValueAt("B", 1, 2);
		assertEquals("1A|2B|||", rows(t));
		key(t, 1, KeyEvent.VK_UP, CTRL);
		assertEquals("1B|2A|||", rows(t));
		assertEquals(0, t.getSelectedRow());
		// Ctrl+Up on the first row changes nothing, so the copy that follows duplicates B.
		key(t, 0, KeyEvent.VK_UP, CTRL);
		key(t, 0, KeyEvent.VK_D, CTRL);
		assertEquals("1B|2B|3A||", rows(t));
		key(t, 1, KeyEvent.VK_INSERT, CTRL);
		assertEquals("1B||2B|3A|", rows(t));
		// The copy and the insert raise the row count to 18. Insert without Ctrl then adds
		// nothing, so the two deletions bring it to 16.
		assertEquals(18, CBData.QInv.dados.size());
		key(t, 1, KeyEvent.VK_INSERT, 0);
		key(t, 1, KeyEvent.VK_DELETE, CTRL);
		key(t, 0, KeyEvent.VK_DELETE, CTRL);
		assertEquals("1B|2A|||", rows(t));
		assertEquals(16, CBData.QInv.dados.size());
		// Editing through the keys marks the form as changed.
		assertTrue(CBData.dirty);

		CBTabela b = CBData.Balanco;
		JTable bt = b.handler.j;
		String first = b.cell(0, 0);
		int n = b.dados.size();
		key(bt, 0, KeyEvent.VK_INSERT, CTRL);
		key(bt, 1, KeyEvent.VK_DELETE, CTRL);
		key(bt, 1, KeyEvent.VK_UP, CTRL);
		assertEquals(n, b.dados.size());
		assertEquals(first, b.cell(0, 0));
	}
}
