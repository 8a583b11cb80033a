/*
 * Fixed financing table keyed by column 0, with up to seven year columns and a total column.
 * on_update_limites rebuilds the columns and the handler for a year range, and rows() applies each
 * row's editable flag and formula from CTabelas.Financ. tot() writes the sum of the shown years
 * into total, and every edit re-runs formulas, totals and numbering. validar compares, for each
 * shown year, the row keyed "09" with the investment row.
 */
package fme;

/**
 * Financing table: fixed rows from CTabelas.Financ (row 0 investimento, row 1 elegível, both filled from QInv by
 * CBData; the sources; "09" = total of the sources). Columns: conta, conta_d, val_1..val_7 (one per year from
 * ano_inicio, unused ones hidden), total, n_ordem. CBTabela_FinancAgr reuses it on page FinancAgr.
 */
class CBTabela_FinancInd extends CBTabela {
	@Override
	public String getPagina() { return pag; }

	Frame_Financ PAG = null;
	private String pag;
	/**
	 * Row indexes of the investment and eligible rows; they stay -1 until the constructor sets 0
	 * and 1.
	 */
	int ano_inicio = 0, ano_fim = -1, investimento = -1, elegivel = -1;

	CBTabela_FinancInd() { this("Financ"); }

	CBTabela_FinancInd(String pag) {
		this.pag = pag;
		tag = "Financ";
		PAG = (Frame_Financ) fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		started = true;
		PAG.getJTable_Financ().addKeyListener(new TableKeyListener(this));
		int anoB = CFLib.VLD_ANO_CAND.ano_inicial;
		// For ano_inicial A of CFLib.VLD_ANO_CAND, the years A-1..A+3 show as val_1..val_5, and
		// val_6 and val_7 stay hidden.
		on_update_limites(anoB - 1, anoB + 3);
		init_dados(CTabelas.Financ.data_table.size());
		// keyCol is set after the rows exist, so formulas and numbering from here on treat the
		// table as fixed.
		keyCol = 0;
		rows();
		for (int i = 0; i < df_nlines; i++) {
			String[] r = (String[]) CTabelas.Financ.data_table.elementAt(i);
			((String[]) dados.elementAt(i))[0] = r[0];
			((String[]) dados.elementAt(i))[1] = r[1];
		}
		investimento = 0;
		elegivel = 1;
		// Column 10 is n_ordem.
		numerar(10);
	}

	private void rows() {
		((CHTabQuadro) handler).start_rows();
		for (int i = 0; i < df_nlines; i++) {
			String[] r = (String[]) CTabelas.Financ.data_table.elementAt(i);
			if (!r[2].equals("S")) ((CHTabQuadro) handler).row_editable[i] = false;
			if (!r[3].equals("*")) ((CHTabQuadro) handler).row_autocalc[i] = r[3];
		}
	}

	void on_update_limites(int ini, int fim) {
		if (!started) return;
		ano_inicio = ini;
		ano_fim = fim;
		cols = new CHTabColModel[11];
		cols[0] = new CHTabColModel("conta", null, true, false, false, null);
		cols[1] = new CHTabColModel("conta_d", "Rubricas", false, false, true, null);
		for (int k = 0; k < 7; k++) {
			// A year past fim is hidden and untitled; a range longer than seven years shows only
			// its first seven.
			boolean v = ini + k <= fim;
			cols[2 + k] = new CHTabColModel("val_" + (k + 1), v ? Integer.toString(ini + k) : null, v, v, v, CFLib.VLD_VALOR);
		}
		cols[9] = new CHTabColModel("total", "Total", true, false, true, null);
		cols[10] = new CHTabColModel("n_ordem", null, true, false, false, null);
		cols[0].disable_row_calc = cols[1].disable_row_calc = cols[9].disable_row_calc = cols[10].disable_row_calc = true;

		init_handler(new CHTabQuadro(), PAG.getJTable_Financ());
		handler.width = PAG.getJScrollPane_Financ().getWidth() - 21;
		handler.set_col(1, 0.38, null);
		for (int c = 2; c < 9; c++)
			if (cols[c].visible) handler.set_col_text(c, 0.095, "R");
		handler.set_col(9, 0.115, "R");
		// When the limits change after rows exist, row flags and totals are re-applied on the new
		// handler.
		if (df_nlines > 0) {
			rows();
			tot();
		}
	}

	/** Column "total" = sum of the visible years. */
	private void tot() {
		for (int i = 0; i < dados.size(); i++) {
			String[] r = (String[]) dados.elementAt(i);
			double s = 0;
			boolean any = false;
			// Stops at the first hidden column; shown years are always contiguous from column 2,
			// because visibility is ini+k <= fim. E.g. 100 and 50 give round(150), and all blank
			// gives "".
			for (int c = 2; c < 9 && cols[c].visible; c++)
				if (r[c].trim().length() > 0) {
					any = true;
					s += _lib.to_double(r[c]);
				}
			r[9] = any ? _lib.to_string(_lib.round(s)) : "";
		}
	}

	/** Also called by CBData with row -1 after it writes the investment rows. */
	@Override
	void on_update(String colname, int nRow, String v) {
		if (!started) return;
		autocalc();
		tot();
		numerar(10);
		handler.j.repaint();
	}

	@Override
	public void clear() {
		super.clear();
		// After blanking, formulas and totals are recomputed, with -1 standing for no particular
		// row.
		on_update("", -1, "");
	}

	/** Per visible year, "Total das fontes" must equal "Investimento total". */
	CHValid_Grp validar(CHValid_Grp err_list) {
		stop_editing();
		if (err_list == null) err_list = new CHValid_Grp(this, "Quadro de Financiamento");
		// When no row has key "09", the last row is used as the total of sources.
		int f = dados.size() - 1;
		for (int i = 0; i < dados.size(); i++)
			if (((String[]) dados.elementAt(i))[0].equals("09")) f = i;
		for (int c = 2; c < 9 && cols[c].visible; c++) {
			// Both sides go through _lib.round before the exact comparison; a mismatch message
			// carries row f and column c.
			double inv = _lib.round(_lib.to_double(((String[]) dados.elementAt(investimento))[c]));
			double fon = _lib.round(_lib.to_double(((String[]) dados.elementAt(f))[c]));
			if (inv != fon)
				err_list.add_msg(new CHValid_Msg("financ", "Ano " + cols[c].title + ": o Total das fontes ("
					+ _lib.to_string(fon) + ") tem de ser igual ao Investimento total (" + _lib.to_string(inv) + ")", f, c));
		}
		return err_list;
	}
}
