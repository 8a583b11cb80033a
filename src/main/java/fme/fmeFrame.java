/*
 * Keeps the pages in two static lists that build fills together, so an index into Load is also an
 * index into Paginas and its caption list; Paginas.cur marks the page on show. Picking a caption,
 * or calling select_page, puts that page's frame in the right-hand scroll pane. Validation and
 * saving first commit pending edits, and the file actions do nothing until CBData.xml_parser is
 * set.
 */
package fme;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Main window: menus, the list of page captions on the left and the current page on the right. The menu actions
 * run package methods that take their file (novo, abrir, guardar, validar_*), so they also run without dialogs.
 */
public class fmeFrame extends JFrame {
	static Font letra = new Font("Dialog", Font.PLAIN, 11);
	static Font letra_pequena = new Font("Dialog", Font.PLAIN, 10);
	static Font letra_grande = new Font("Dialog", Font.BOLD, 14);
	static Font letra_titulo = new Font("Dialog", Font.BOLD, 12);
	/**
	 * Pages built by the last build, in config order.
	 */
	static Vector Load = new Vector();
	static fmePaginas Paginas = new fmePaginas();
	static final String TITULO = "Formulário de Candidatura";

	JScrollPane jScrollPane_Pagina = new JScrollPane();
	JTextArea jTextArea_Erros = new JTextArea();
	JDialog jDialog_Erros; // results of the validations, not modal

	public fmeFrame(String[] cfg) {
		super(TITULO);
		JMenuBar mb = new JMenuBar();
		JMenu m = mb.add(new JMenu("Ficheiro"));
		item(m, "Novo", e -> jMenuFicheiro_Novo_actionPerformed());
		item(m, "Abrir…", e -> jMenuFicheiro_Abrir_actionPerformed());
		// Guardar reuses the last file; with no file yet, the null sends it to the save dialog, as
		// Guardar como does.
		item(m, "Guardar", e -> jMenuFicheiro_Guardar_actionPerformed(fmeMain.LastFile));
		item(m, "Guardar como…", e -> jMenuFicheiro_Guardar_actionPerformed(null));
		item(m, "Imprimir página", e -> {if (pagina() != null) pagina().print_page();});
		m.addSeparator();
		item(m, "Sair", e -> jMenuFicheiro_Sair_actionPerformed());
		m = mb.add(new JMenu("Acções"));
		item(m, "Validar Página", new fmeFrame_jMenuAccoes_ValidarPagina_actionAdapter(this));
		item(m, "Validar Candidatura", e -> {if (CBData.xml_parser != null) mostra("Validações da Candidatura", validar_candidatura());});
		m = mb.add(new JMenu("Ajuda"));
		item(m, "Acerca", e -> new fmeAcerca());
		setJMenuBar(mb);
		Paginas.list.addListSelectionListener(e -> {
			int i = Paginas.list.getSelectedIndex();
			if (i >= 0 && i != Paginas.cur) select_page(i);
		});
		getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(Paginas.list), jScrollPane_Pagina));
		Paginas.list.setFont(letra);
		jTextArea_Erros.setEditable(false);
		jTextArea_Erros.setFont(letra);
		setSize(1000, 720);
		// Closing the window goes through Sair, so unsaved changes are confirmed first.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {jMenuFicheiro_Sair_actionPerformed();}
		});
		build(cfg);
	}

	private static void item(JMenu m, String text, ActionListener l) {
		m.add(new JMenuItem(text)).addActionListener(l);
	}

	/** Reads the config files and builds their pages, in order; sets fmeMain.Config when there is a page. */
	private void build(String[] cfg) {
		// Both lists are emptied first, so reconfig replaces the pages rather than adding to them.
		Load.clear();
		Paginas.clear();
		for (Object o : CParseConfig.read(cfg)) {
			fmePagina p = (fmePagina) o;
			try {
				// The frame class comes from the page's 'frame' parameter in package fme; if it
				// cannot be made, the page is left out of both lists.
				p.frame = (DefaultFrame) Class.forName("fme." + p.params.get("frame")).newInstance();
			} catch (Exception e) {e.printStackTrace(); continue;}
			Load.add(p);
			Paginas.add(p);
			p.frame.set_params(p.params);
		}
		// The last config file name is kept only when at least one page was built.
		if (Load.size() > 0) fmeMain.Config = cfg[cfg.length - 1];
	}

	void reconfig(String[] cfg) {
		build(cfg);
		new CBData();
		CBData.clear();
	}

	void mount_new_config(String cfg) {reconfig(new String[] {cfg});}

	static void guarda_cand() {
		// Nothing is saved before CBData.Grupo has started.
		if (!CBData.Grupo.started) return;
		CBData.extract();
		CBData.xml_parser.saveInTempUncrypted("//AgroInd", fmeMain.entrada);
	}

	Pagina_Base pagina() {
		return Paginas.cur < 0 || Paginas.cur >= Load.size() ? null : (Pagina_Base) Paginas.get(Paginas.cur).frame;
	}

	void select_page(int i) {
		if (i < 0 || i >= Load.size()) return;
		Paginas.cur = i;
		fmePagina p = Paginas.get(i);
		p.frame.setVisible(true);
		jScrollPane_Pagina.setViewportView(p.frame);
		jScrollPane_Pagina.getViewport().setViewPosition(new Point(0, 0));
		// The list is set only when it differs, and the list listener skips the current page, so
		// the list and select_page do not keep calling each other.
		if (Paginas.list.getSelectedIndex() != i) Paginas.list.setSelectedIndex(i);
		Paginas.list.ensureIndexIsVisible(i);
		setTitle(TITULO + " – " + p.caption);
	}

	void select_page(String tag) {
		int i = Paginas.indexOf(tag);
		// A tag that is not found shows the first page.
		select_page(i < 0 ? 0 : i);
	}

	/** Shows the messages in a window that does not block. */
	void mostra(String titulo, CHValid_Grp g) {
		// The dialog is built on first use and then reused for each validation.
		if (jDialog_Erros == null) {
			jDialog_Erros = new JDialog(this, false);
			jDialog_Erros.getContentPane().add(new JScrollPane(jTextArea_Erros));
			jDialog_Erros.setSize(640, 420);
			jDialog_Erros.setLocationRelativeTo(this);
		}
		jDialog_Erros.setTitle(titulo);
		jTextArea_Erros.setText(g.isEmpty() ? "Não foram detectados erros." : g.toString());
		jTextArea_Erros.setCaretPosition(0);
		jDialog_Erros.setVisible(true);
	}

	/** Validates the current page; "-" when it has no errors. */
	String jMenuAccoes_ValidarPagina_actionPerformed(ActionEvent e) {
		if (pagina() == null) return "-";
		// A typed value that fails its check stops validation and returns "E" without showing any
		// messages.
		if (!commit()) return "E";
		CHValid_Grp g = pagina().validar_pg();
		// The dialog shows whenever there are messages, while the result counts only errors.
		if (!g.isEmpty()) mostra("Validações da Página", g);
		else if (jDialog_Erros != null) jDialog_Erros.setVisible(false);
		return g.erros() == 0 ? "-" : "E";
	}

	/** Validates every page; the application is valid when there is no error, and is then checked by the host. */
	CHValid_Grp validar_candidatura() {
		commit();
		CHValid_Grp g = new CHValid_Grp("Validação da Candidatura");
		for (Object p : Load) g.add_grp(((Pagina_Base) ((fmePagina) p).frame).validar_pg());
		// The application counts as valid only with zero errors, and only then is
		// fmeMain.validaCand called.
		CBData.valid = g.erros() == 0;
		if (CBData.valid) fmeMain.validaCand();
		return g;
	}

	/** Commits the field being typed in (a menu click leaves it the focus), then the table edits; false when the text is refused. */
	private boolean commit() {
		CHCampo_InputVerifier e = CHCampo_InputVerifier.editing;
		// The verifier of the field still being typed in checks it first; a refused value aborts
		// the commit.
		if (e != null && !e.f.vldOnline()) return false;
		// Table edits are stopped before CBData.extract runs.
		CBData.__garbage_stop_editing();
		CBData.extract();
		return true;
	}

	void novo() {
		CBData.clear();
		fmeMain.create_TempFolder();
		fmeMain.entrada = fmeMain.nova_entrada();
		fmeMain.LastFile = null;
		select_page(0);
	}

	void abrir(File f) throws Exception {
		if (!f.isFile()) throw new java.io.FileNotFoundException(f + "\nO ficheiro não foi encontrado!");
		CBData.clear();
		fmeMain.create_TempFolder();
		// before_open and after_open always run as a pair, and the finally also covers a failed
		// parse; LastFile stays null until the parse succeeds, so a failed open leaves no file
		// name behind.
		CBData.pagina = "";
		CBData.before_open();
		fmeMain.LastFile = null;
		try {XMLParser.Open(f);} finally {CBData.after_open();}
		fmeMain.LastFile = f;
		// Shows the page whose tag the open left in CBData.pagina, or the first page.
		select_page(CBData.pagina);
	}

	/** Saves to f (the extension is added when missing); true when saved. */
	boolean guardar(File f) {
		if (!commit()) return false;
		// When the name does not end in '.' plus CBData.isolada, ignoring case, that suffix is
		// appended.
		if (!f.getName().toLowerCase().endsWith("." + CBData.isolada)) f = new File(f.getPath() + "." + CBData.isolada);
		if (!CBData.xml_parser.saveInFile(f)) return false;
		// The dirty flag is reset and the file remembered only after a successful save.
		CBData.resetDirty();
		fmeMain.LastFile = f;
		return true;
	}

	private boolean confirma() {
		return !CBData.dirty || JOptionPane.showConfirmDialog(this, "As alterações não guardadas serão perdidas. Continuar?",
				"Confirmação", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	private JFileChooser chooser() {
		JFileChooser fc = new JFileChooser(fmeMain.LastFile);
		fc.setFileFilter(new FileNameExtensionFilter("Candidaturas (*." + CBData.isolada + ")", CBData.isolada));
		return fc;
	}

	void jMenuFicheiro_Novo_actionPerformed() {
		if (CBData.xml_parser != null && confirma()) novo();
	}

	void jMenuFicheiro_Abrir_actionPerformed() {
		if (CBData.xml_parser == null || !confirma()) return;
		JFileChooser fc = chooser();
		if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
		// A failed open is reported in a message box with the exception's text.
		try {abrir(fc.getSelectedFile());} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, e.getMessage(), "Abrir", JOptionPane.ERROR_MESSAGE);
		}
	}

	void jMenuFicheiro_Guardar_actionPerformed(File f) {
		if (CBData.xml_parser == null) return;
		if (f == null) {
			JFileChooser fc = chooser();
			if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
			f = fc.getSelectedFile();
		}
		guardar(f);
	}

	void jMenuFicheiro_Sair_actionPerformed() {
		if (!confirma()) return;
		fmeMain.delete_TempFolder();
		System.exit(0);
	}
}
