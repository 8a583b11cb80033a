/*
 * List table of the promoter's CAE codes with their descriptions and percentages, bound to page
 * IdPromotor when that page exists. Choosing a code fills in its description. validar requires a
 * non-empty list, a code and a percentage on each used row, and percentages that sum to 100.
 */
package fme;

/**
 * The promoter's economic activities (CAE and share of turnover) on page IdPromotor, 4 rows.
 */
class CBTabela_PromCae extends CBTabela {
	@Override
	public String getPagina() { return "IdPromotor"; }

	Frame_IdPromotor PAG = null;

	CBTabela_PromCae() {
		tag = "CAEs";
		PAG = (Frame_IdPromotor) fmeFrame.Paginas.getPage(getPagina());
		if (PAG == null) return;
		started = true;
		cols = new CHTabColModel[4];
		cols[0] = new CHTabColModel("n_ordem", null, true, false, false, null);
		cols[1] = new CHTabColModel("cae", "CAE", true, true, true, null);
		cols[2] = new CHTabColModel("cae_d", "Designação", true, false, true, null);
		cols[3] = new CHTabColModel("perc", "%", true, true, true, CFLib.VLD_PERC);
		// The columns are set before init_dados, so each blank row gets four cells.
		init_dados(4);
		init_handler(PAG.getJTable_CAE());
		PAG.getJTable_CAE().addKeyListener(new TableKeyListener(this));
		handler.width = PAG.getJScrollPane_CAE().getWidth() - 4;
		handler.set_col_comboD(1, 0.12, null, CTabelas.Cae, 0, 450);
		handler.set_col(2, 0.76, null);
		handler.set_col_text(3, 0.12, "R");
	}

	@Override
	void on_update(String colname, int nRow, String v) {
		// The description column follows the chosen code through CTabelas.Cae.lookup.
		if (colname.equals("cae"))
			setColValue("cae_d", nRow, CTabelas.Cae.lookup(0, v, 1));
		numerar(0);
		handler.j.repaint();
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list == null) err_list = new CHValid_Grp(this, "Actividades Económicas do Promotor");
		// When unstarted, the group is returned with no messages.
		if (!started) return err_list;
		handler.__garbage_stop_editing();
		if (isEmpty()) {
			err_list.add_msg(new CHValid_Msg("caes", "Lista vazia"));
			return err_list;
		}
		for (int i = 0; i < dados.size(); i++) {
			// Mask -R-R makes cae and perc required.
			TabError[] e = isIncompletAll(i, "-R-R");
			for (int k = 0; e != null && k < e.length; k++)
				err_list.add_msg(new CHValid_Msg(e[k]));
		}
		// The sum is rounded before the exact comparison: 60 and 40 give 100 and pass, while 60
		// and 30 fail.
		if (_lib.round(getSum("perc")) != 100.0)
			err_list.add_msg(new CHValid_Msg("perc", "As percentagens das actividades devem perfazer 100%"));
		return err_list;
	}
}
