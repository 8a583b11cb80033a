/*
 * Checks the GEO action on the agricultural investment table. A global AWT listener acts as the
 * user: it answers each file chooser with the files in pick and clicks Sim on any window asking
 * "Pretende". The static pick and asked fields carry state between that listener and the test. The
 * test shows an incomplete set of shapefile parts refused and a full set copied into a folder
 * under the temp folder. It also shows that set saved into a zip, restored by opening it, and
 * removed when the action runs again.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JTable;

import org.junit.Test;

/** The GEO button of QInvAgr attaches the shapefile parts to a row, saved and opened with the file. */
public class GeoTest extends FmeTestBase {
	/**
	 * Files the listener gives to the next file chooser; the test sets it before each on_set_geo
	 * call that should pick files.
	 */
	static File[] pick;
	/**
	 * Text of the last confirmation answered, so the test can check what the user was asked.
	 */
	static String asked = "";

	/** Answers the chooser with pick and the confirmation with Sim, on the event thread as the dialog opens. */
	static final AWTEventListener USER = e -> {
		// Only window openings matter; other window events from the mask are ignored.
		if (e.getID() != WindowEvent.WINDOW_OPENED) return;
		Window w = ((WindowEvent) e).getWindow();
		JFileChooser fc = find(w, JFileChooser.class);
		if (fc != null) {
			fc.setSelectedFiles(pick);
			fc.approveSelection();
		}
		// Confirmations are recognised by their text, which text() gathers from labels and
		// option-pane messages.
		if (text(w).contains("Pretende")) {
			asked = text(w);
			click(w, "Sim");
		}
	};

	/**
	 * Depth-first search of the component tree for the first component of type k; returns null
	 * when there is none.
	 */
	static <T> T find(Component c, Class<T> k) {
		if (k.isInstance(c)) return k.cast(c);
		if (c instanceof Container) for (Component x : ((Container) c).getComponents()) {
			T t = find(x, k);
			if (t != null) return t;
		}
		return null;
	}

	static void click(Component c, String s) {
		// Every button whose trimmed text equals s is clicked, anywhere in the tree; doClick(0)
		// presses it without a hold delay.
		if (c instanceof AbstractButton && ((AbstractButton) c).getText().trim().equals(s)) ((AbstractButton) c).doClick(0);
		if (c instanceof Container) for (Component x : ((Container) c).getComponents()) click(x, s);
	}

	static File part(File d, String ext) throws Exception {
		// Each part holds its own extension as content, so "lote.shp" contains "shp", which later
		// proves that the restored file is the one that was saved.
		File f = Files.write(new File(d, "lote." + ext).toPath(), ext.getBytes()).toFile();
		f.deleteOnExit();
		return f;
	}

	@Test
	public void geoFilesAttachSaveOpenAndRemove() throws Exception {
		CBTabela_QInvAgr t = CBData.QInvAgr;
		JTable j = t.PAG.getJTable_QInvAgr();
		File src = Files.createTempDirectory("shp").toFile(), zip = File.createTempFile("geo", ".zip");
		src.deleteOnExit();
		File[] four = {part(src, "dbf"), part(src, "prj"), part(src, "shp"), part(src, "shx")};
		j.setValueAt("Charca", 0, 1);
		j.setRowSelectionInterval(0, 0);
		// The listener is active only for this test and is removed in finally, so windows from
		// other tests are left alone.
		Toolkit.getDefaultToolkit().addAWTEventListener(USER, AWTEvent.WINDOW_EVENT_MASK);
		try {
			pick = new File[] {four[0], four[1], four[2]};
			// With three of the four parts the action refuses with a message, and the row gets no
			// geo value.
			t.on_set_geo();
			assertTrue(dialog("TODOS os ficheiros"));
			assertEquals("", t.getColValue("geo", 0));

			pick = four;
			t.on_set_geo();
			String dir = t.getColValue("geo_dir", 0);
			assertEquals("1", t.getColValue("geo", 0));
			assertEquals(Boolean.TRUE, j.getValueAt(0, 8));
			assertTrue(dir.startsWith("geo"));
			File copy = new File(fmeMain.TempFolder, "candidatura_isolada/" + dir);
			// All four parts were copied into a folder named in geo_dir.
			assertEquals(4, copy.list().length);
			RowKeysTest.key(j, 0, java.awt.event.KeyEvent.VK_D, RowKeysTest.CTRL); // the copy does not share the folder
			assertEquals("Charca||", t.getColValue("design", 1) + "|" + t.getColValue("geo", 1) + "|" + t.getColValue("geo_dir", 1));
			assertEquals("1", t.getColValue("geo", 0));
			// The saved zip must contain the attached folder under candidatura_isolada.
			assertTrue(fmeMain.frame.guardar(zip));
			try (ZipFile z = new ZipFile(zip)) {assertNotNull(z.getEntry("candidatura_isolada/" + dir + "/lote.shp"));}

			// novo empties the table; abrir must then bring back geo, the same folder name and the
			// file contents.
			fmeMain.frame.novo();
			assertEquals("", t.getColValue("geo", 0));
			fmeMain.frame.abrir(zip);
			assertEquals("1", t.getColValue("geo", 0));
			assertEquals(dir, t.getColValue("geo_dir", 0));
			copy = new File(fmeMain.TempFolder, "candidatura_isolada/" + dir);
			assertEquals("shp", new String(Files.readAllBytes(new File(copy, "lote.shp").toPath())));

			j.setRowSelectionInterval(0, 0);
			// With files attached, the action asks whether to remove them and lists each part;
			// answering Sim clears geo and deletes the folder.
			t.on_set_geo();
			assertTrue(asked.contains("-  lote.prj") && asked.contains("Pretende removê-los?"));
			assertEquals("", t.getColValue("geo", 0));
			assertFalse(copy.exists());

			pick = four; // attached again, then its folder is gone from the temp folder: the entry can still be cleared
			t.on_set_geo();
			FileUtil.delete(new File(fmeMain.TempFolder, "candidatura_isolada/" + t.getColValue("geo_dir", 0)));
			asked = "";
			t.on_set_geo();
			assertTrue(asked.contains("Pretende removê-los?"));
			assertEquals("", t.getColValue("geo", 0));
		} finally {
			Toolkit.getDefaultToolkit().removeAWTEventListener(USER);
			zip.delete();
		}
	}
}
