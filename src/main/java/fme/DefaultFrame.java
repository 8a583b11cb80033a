package fme;

import java.util.HashMap;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * Base of every page: an internal frame without border or title bar, shown as the view of the main window's
 * scroll pane.
 */
public class DefaultFrame extends JInternalFrame {
	CHPrint print_handler;
	JLabel jLabel_PAG;
	String titulo = "";
	public String ambito = "";
	String tag;

	public DefaultFrame() {
		setBorder(null);
		if (getUI() instanceof BasicInternalFrameUI) ((BasicInternalFrameUI) getUI()).setNorthPane(null);
	}

	String get_text() {return titulo;}

	public void set_params(HashMap map) {
		tag = (String) map.get("tag");
		ambito = map.get("ambito") == null ? "" : (String) map.get("ambito");
	}
}
