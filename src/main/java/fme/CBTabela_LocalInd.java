/*
 * List table of investment sites, bound to a JTable by bind, which defines four columns and sets
 * their widths and editors. Picking a concelho description keeps the hidden concelho code in step.
 * Every renumbering rewrites the shared estabs table from the non-empty rows. validar requires
 * designacao and concelho_d on each used row.
 */
package fme;

import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Sites of the operation (page Projecto; CBTabela_LocalAgr on page ProjAgr). Every renumbering (edits, row keys,
 * after_open) and clear refills estabs with [n_estab, designação, concelho code], the list of QInv's "Local" column.
 */
class CBTabela_LocalInd extends CBTabela {
	@Override
	public String getPagina() { return "Projecto"; }

	Frame_Projecto PAG = null;
	CTabela estabs;

	/**
	 * Binds only when page Projecto exists; otherwise the table stays unstarted and has no
	 * columns.
	 */
	CBTabela_LocalInd() {
		this(CTabelas.EstabInd);
		PAG = (Frame_Projecto) fmeFrame.Paginas.getPage("Projecto");
		if (PAG != null) bind(PAG.getJTable_LocalInd(), PAG.getJScrollPane_LocalInd(), 5);
	}

	CBTabela_LocalInd(CTabela estabs) {
		// Both variants use the XML tag Estabs.
		tag = "Estabs";
		this.estabs = estabs;
	}

	/**
	 * Sets started before init_dados and the handler; n is the minimum row count, 5 for Projecto
	 * and 6 for ProjAgr.
	 */
	void bind(JTable j, JScrollPane sp, int n) {
		started = true;
		cols = new CHTabColModel[4];
		cols[0] = new CHTabColModel("n_ordem", "Nº do<br>Local", true, false, true, null);
		cols[1] = new CHTabColModel("designacao", "Designação / Morada", true, true, true, null);
		cols[2] = new CHTabColModel("concelho", null, true, false, false, null);
		cols[3] = new CHTabColModel("concelho_d", "Concelho", true, true, true, null);
		init_dados(n);
		init_handler(j);
		j.addKeyListener(new TableKeyListener(this));
		handler.width = sp.getWidth() - 20;
		handler.set_col(0, 0.08, "C");
		handler.set_col_text(1, 0.60, null);
		handler.set_col_comboS(3, 0.32, null, CTabelas.Concelhos, 1, 200);
	}

	@Override
	void on_update(String colname, int nRow, String v) {
		// The hidden concelho column follows the chosen concelho_d through
		// CTabelas.Concelhos.lookup.
		if (colname.equals("concelho_d")) setColValue("concelho", nRow, CTabelas.Concelhos.lookup(1, v, 0));
		numerar(0);
		handler.j.repaint();
	}

	@Override
	void numerar(int col) {
		super.numerar(col);
		Vector t = estabs.data_table;
		// The Vector is cleared and refilled in place rather than replaced, so every holder of
		// estabs.data_table sees the new rows, each as [n_ordem, designacao, concelho].
		t.clear();
		for (int i = 0; i < dados.size(); i++)
			if (!isRowEmpty(i)) {
				String[] r = (String[]) dados.elementAt(i);
				t.add(new String[] {r[0], r[1], r[2]});
			}
	}

	@Override
	public void clear() {
		super.clear();
		// Rebuilds estabs so that it no longer lists the cleared sites.
		if (started) numerar(0);
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		stop_editing();
		if (err_list == null) err_list = new CHValid_Grp(this, "Locais do Investimento");
		for (int i = 0; i < dados.size(); i++) {
			// Mask -R-R makes designacao and concelho_d required; empty rows yield nothing.
			TabError[] e = isIncompletAll(i, "-R-R");
			for (int k = 0; e != null && k < e.length; k++) err_list.add_msg(new CHValid_Msg(e[k]));
		}
		return err_list;
	}
}
