package fme;

import java.util.Vector;

/** Plain-text dump of tables, one fixed-width cell per column; a null page or an unstarted table adds nothing. */
class ReportWriter {
	DefaultFrame page;
	int w;
	Vector tabs = new Vector();

	ReportWriter(DefaultFrame page, int w) {this.page = page; this.w = w;}

	void addTable(CBTabela t) {if (t != null && t.started) tabs.add(t);}

	String generateReport() {
		StringBuilder s = new StringBuilder(page == null ? "" : page.titulo + "\n");
		for (Object o : tabs) {
			CBTabela t = (CBTabela) o;
			s.append(t.tag).append('\n');
			for (Object r : t.dados) {
				for (String c : (String[]) r) s.append(String.format("%-" + w + "." + w + "s ", c == null ? "" : c));
				s.append('\n');
			}
		}
		return s.toString();
	}
}
