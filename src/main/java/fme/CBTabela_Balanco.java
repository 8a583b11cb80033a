/*
 * Balance-sheet table of page Balanco: a fixed table keyed by column 0 whose codes, descriptions,
 * editable flags and formulas come from CTabelas.Balanco. on_update_limites rebuilds the columns
 * and the handler for a reference year. Each edit re-runs the formulas and the numbering, and
 * validar requires every shown column to hold some value.
 */
package fme;

/**
 * Balance sheet: fixed rows from CTabelas.Balanco (row 16 = net result, read by DR.validar) and DR's column
 * layout: conta, conta_d, val_p3..val_p1 (three past years), val_i (interim), n_ordem.
 */
class CBTabela_Balanco extends CBTabela {
	@Override
	public String getPagina() { return "Balanco"; }

	Frame_Balanco PAG = null;

	CBTabela_Balanco() {
		tag = "Balanco";
		PAG = (Frame_Balanco) fmeFrame.Paginas.getPage("Balanco");
		if (PAG == null) return;
		started = true;
		PAG.getJTable_Balanco().addKeyListener(new TableKeyListener(this));
		// Columns and handler must exist before init_dados and rows(); with 2012 the years are
		// 2008..2010, of which only 2008 and 2009 can show, and the interim column stays off.
		on_update_limites(2012, true);
		init_dados(CTabelas.Balanco.data_table.size());
		// keyCol is set after init_dados, so numbering and formulas from here on treat the table
		// as fixed.
		keyCol = 0;
		rows();
		for (int i = 0; i < df_nlines; i++) {
			String[] r = (String[]) CTabelas.Balanco.data_table.elementAt(i);
			((String[]) dados.elementAt(i))[0] = r[0];
			((String[]) dados.elementAt(i))[1] = r[1];
		}
		// Column 6 is n_ordem; with keyCol 0 every row is numbered.
		numerar(6);
		PAG.setComponentSize(df_nlines, 4);
	}

	/**
	 * Rows whose flag is not "S" become read-only, and rows whose formula is not "*" get that
	 * formula; start_rows must run first.
	 */
	private void rows() {
		((CHTabQuadro) handler).start_rows();
		for (int i = 0; i < df_nlines; i++) {
			String[] r = (String[]) CTabelas.Balanco.data_table.elementAt(i);
			if (!r[2].equals("S")) ((CHTabQuadro) handler).row_editable[i] = false;
			if (!r[3].equals("*")) ((CHTabQuadro) handler).row_autocalc[i] = r[3];
		}
	}

	/** DR's rule: the three years anoB-4..anoB-2 show when before 2010 and not before the start of the accounts. */
	void on_update_limites(int anoB, boolean inter) {
		if (!started) return;
		int ano_cont = 0, ano, c = 2, n = 3;
		// ano_cont stays 0 (no limit) unless the promoter's data_inicio_contorg is filled, in
		// which case its first four characters are parsed as the year.
		if (CBData.Promotor.started && !CBData.Promotor.getByName("data_inicio_contorg").isEmpty())
			ano_cont = Integer.parseInt(CBData.Promotor.getByName("data_inicio_contorg").v.substring(0, 4));
		cols = new CHTabColModel[7];
		cols[0] = new CHTabColModel("conta", null, true, false, false, null);
		cols[1] = new CHTabColModel("conta_d", "Rubricas", false, false, true, null);
		// n counts down, so the oldest year is val_p3: anoB 2012 gives val_p3 2008, val_p2 2009
		// and val_p1 2010.
		for (ano = anoB - 4; ano < anoB - 1; ano++, n--) {
			boolean v = ano < 2010 && ano_cont <= ano;
			cols[c++] = new CHTabColModel("val_p" + n, Integer.toString(ano), v, v, v, CFLib.VLD_VALOR_S);
		}
		// After the loop ano equals anoB-1, so this tests the last past year, anoB-2.
		inter = inter && ano - 1 < 2010;
		cols[c++] = inter ? new CHTabColModel("val_i", "Intercalar", true, true, true, CFLib.VLD_VALOR_S)
			: new CHTabColModel("val_i", null, false, false, false, null);
		cols[c] = new CHTabColModel("n_ordem", null, true, false, false, null);
		cols[0].disable_row_calc = cols[1].disable_row_calc = cols[6].disable_row_calc = true;

		// A new CHTabQuadro is built on every call; rows() re-applies the row flags to it once
		// rows exist.
		init_handler(new CHTabQuadro(), PAG.getJTable_Balanco());
		PAG.setComponentSize(df_nlines, 3 + (inter ? 1 : 0));
		handler.width = PAG.getJScrollPane_Balanco().getWidth() - 2;
		// Without the interim column the widths are scaled by 1/0.86 to fill the space, e.g. 0.59
		// becomes about 0.686.
		double fix = 1.0 / (1.0 - 0.14 * (inter ? 0 : 1));
		handler.set_col(1, 0.59 * fix, null);
		for (c = 2; c < 6; c++)
			if (cols[c].visible) handler.set_col_text(c, 0.14 * fix, "R");
		if (df_nlines > 0) rows();
	}

	boolean shouldBeVisible() {
		return started && (cols[2].visible || cols[3].visible || cols[4].visible);
	}

	/** Sim/Não of page Balanco: the answer is AutoFin's bal_intercalar, whose update re-runs the year limits. */
	void on_updateBal(boolean inter) {
		if (!started || !CBData.AutoFin.started) return;
		CBData.AutoFin.getByName("bal_intercalar").setStringValue(inter ? "1" : "0");
	}

	@Override
	void on_update(String colname, int nRow, String v) {
		// Formulas run before numbering, and the repaint shows both.
		autocalc();
		numerar(6);
		handler.j.repaint();
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		stop_editing();
		if (err_list == null) err_list = new CHValid_Grp(this, "Balanço");
		// Columns 2..5 are the three years and val_i; hidden ones are skipped, and column 5 gets
		// the interim message.
		for (int c = 2; c < 6; c++)
			if (cols[c].visible && isColEmpty(cols[c].name))
				err_list.add_msg(new CHValid_Msg("balanco", c == 5 ? "Balanço Intercalar obrigatório"
					: "Balanço obrigatório para o ano " + cols[c].title));
		return err_list;
	}
}
