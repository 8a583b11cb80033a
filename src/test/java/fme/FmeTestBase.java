package fme;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import org.junit.Before;

/**
 * Starts the program once per test run the way a user does (fmeMain builds the frame from the shipped config,
 * CTabelas and CBData) and clears the form before each test. Modal dialogs are closed by a watcher thread,
 * which keeps the text they showed in {@link #dialogs}.
 */
public abstract class FmeTestBase {
	static final List<String> dialogs = new Vector<String>();
	/** This year: a new form takes it as its candidature year (ano_cand). */
	static final int ANO = Calendar.getInstance().get(Calendar.YEAR);

	static {
		Thread closer = new Thread() {
			public void run() {
				while (true) {
					try {
						Thread.sleep(150);
						for (Window w : Window.getWindows())
							if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
								dialogs.add(((JDialog) w).getTitle() + ": " + text(w));
								w.dispose();
							}
					} catch (Exception e) {e.printStackTrace();}
				}
			}
		};
		closer.setDaemon(true);
		closer.start();
		if (fmeMain.frame == null) new fmeMain(false, false, false);
	}

	/** All label, button and text contents of a component tree, and JOptionPane messages. */
	static String text(Component c) {
		StringBuilder s = new StringBuilder();
		if (c instanceof JOptionPane) s.append(((JOptionPane) c).getMessage()).append(' ');
		if (c instanceof JLabel) s.append(((JLabel) c).getText()).append(' ');
		if (c instanceof AbstractButton) s.append(((AbstractButton) c).getText()).append(' ');
		if (c instanceof JTextComponent) s.append(((JTextComponent) c).getText()).append(' ');
		if (c instanceof Container) for (Component k : ((Container) c).getComponents()) s.append(text(k));
		return s.toString();
	}

	/** A new form, with the candidature year the form itself sets (this year). */
	@Before
	public void novo() {
		fmeMain.frame.novo();
		dialogs.clear();
	}

	/** Validates page tag through the Validar Página action; returns the messages as text, "" when none. */
	static String validar(String tag) {
		fmeMain.frame.select_page(tag);
		CBData.__garbage_stop_editing();
		CBData.extract();
		CHValid_Grp g = fmeMain.frame.pagina().validar_pg();
		return g.isEmpty() ? "" : g.toString();
	}

	/** Waits until the watcher has closed a dialog whose text contains s. */
	static boolean dialog(String s) throws InterruptedException {
		for (int i = 0; i < 40; i++) {
			for (String d : dialogs.toArray(new String[0])) if (d.contains(s)) return true;
			Thread.sleep(100);
		}
		return false;
	}
}
