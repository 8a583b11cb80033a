/*
 * List table of products on page Rentab, reused for services through tabela and scroll overrides,
 * with a pre-operation quantity and value pair, one pair per year and an Ano Cruzeiro pair.
 * on_update_limites rebuilds 26 columns and a grouped three-row header. Each edit, delete or copy
 * recomputes the quantity-times-value sums and passes them to CBData.Variacoes_1 under linha.
 * validar checks every used row.
 */
package fme;

import javax.swing.JScrollPane;

/**
 * Sales of products on page Rentab: CMPC's year-pair layout; each edit feeds Variacoes_1.
 * CBTabela_PrestServ reuses it for services.
 */
class CBTabela_VendasProd extends CBTabela {
	@Override
	public String getPagina() { return "Rentab"; }

	Frame_Rentab PAG = null;
	/**
	 * linha names the Variacoes_1 row fed by these sums; titulo labels the header and the
	 * validation group.
	 */
	private String linha, titulo;

	CBTabela_VendasProd() { this("VendProd", "vendas", "Vendas de Produtos"); }

	CBTabela_VendasProd(String tag, String linha, String titulo) {
		this.tag = tag;
		this.linha = linha;
		this.titulo = titulo;
		PAG = (Frame_Rentab) fmeFrame.Paginas.getPage("Rentab");
		if (PAG == null) return;
		started = true;
		// tabela() dispatches to a subclass override even here in the base constructor, so each
		// variant gets its own JTable.
		tabela().addKeyListener(new TableKeyListener(this));
		int anoB = CFLib.VLD_ANO_CAND.ano_inicial;
		// The rows are created after the columns, so each row has 26 cells.
		on_update_limites(anoB, anoB + 9);
		init_dados(12);
	}

	JTable_Tip tabela() { return PAG.getJTable_VendasProd(); }

	JScrollPane scroll() { return PAG.getJScrollPane_VendasProd(); }

	void on_update_limites(int anoB, int anoC) {
		if (!started) return;
		// For anoC up to anoB+9 the layout always comes to 5 leading columns, 10 pairs and
		// n_ordem, which is 26 columns.
		int c = 5, n = 1, ano;
		cols = new CHTabColModel[26];
		cols[0] = new CHTabColModel("design", "Designação", true, true, true, null);
		cols[1] = new CHTabColModel("unidade", null, true, false, false, null);
		cols[2] = new CHTabColModel("unidade_d", "Unidade Física", true, true, true, null);
		cols[3] = new CHTabColModel("quant_p", "Quantidade Pré-Operação", true, true, true, CFLib.VLD_QUANT);
		cols[4] = new CHTabColModel("val_p", "Valor Pré-Operação", true, true, true, CFLib.VLD_VALOR);
		for (ano = anoB; ano < anoC; ano++, n++) {
			cols[c++] = new CHTabColModel("quant_" + n, "Quantidade " + ano, true, true, true, CFLib.VLD_QUANT);
			cols[c++] = new CHTabColModel("val_" + n, "Valor " + ano, true, true, true, CFLib.VLD_VALOR);
		}
		cols[c++] = new CHTabColModel("quant_c", "Quantidade Ano Cruzeiro", true, true, true, CFLib.VLD_QUANT);
		cols[c++] = new CHTabColModel("val_c", "Valor Ano Cruzeiro", true, true, true, CFLib.VLD_VALOR);
		// ano++ skips anoC, whose place the _c pair takes; hidden pairs continue n, e.g. anoC =
		// anoB+5 shows pairs 1..5 and hides 6..9.
		for (ano++; ano < anoB + 10; ano++, n++) {
			cols[c++] = new CHTabColModel("quant_" + n, null, false, false, false, null);
			cols[c++] = new CHTabColModel("val_" + n, null, false, false, false, null);
		}
		cols[c] = new CHTabColModel("n_ordem", null, true, false, false, null);

		ui = new GroupableTableHeaderUI();
		ui.setH(3, tabela());
		ui.add_col(0, 0, 2, 2, titulo);
		ui.add_col(0, 2, 1, 1, "Designação");
		ui.add_col(1, 2, 1, 1, "Unid.Física");
		ui.add_col(2, 0, 2, 2, "Média Representativa<br>(Pré-Operação)");
		ui.add_col(2, 2, 1, 1, "Quantidade");
		ui.add_col(3, 2, 1, 1, "Valor Unitário");
		// Pós-Operação spans two header cells per shown year plus the Ano Cruzeiro pair, e.g. 20
		// when anoC = anoB+9.
		ui.add_col(4, 0, 2 * (anoC - anoB + 1), 1, "Pós-Operação");
		c = 4;
		for (ano = anoB; ano <= anoC; ano++) {
			ui.add_col(c, 1, 2, 1, ano < anoC ? Integer.toString(ano) : "Ano Cruzeiro");
			ui.add_col(c++, 2, 1, 1, "Quantidade");
			ui.add_col(c++, 2, 1, 1, "Valor Unitário");
		}
		tabela().getTableHeader().setUI(ui);

		init_handler(tabela());
		handler.width = scroll().getWidth() - 21;
		handler.set_col_text(0, 0.35, null);
		handler.set_col_comboS(2, 0.10, null, CTabelas.UniInd, 1, 100);
		// Text editors cover columns 3 to 4+2*(anoC-anoB+1), i.e. 3..24 when anoC = anoB+9.
		for (c = 3; c < 5 + 2 * (anoC - anoB + 1); c++)
			handler.set_col_text(c, 0.14, "R");
	}

	@Override
	void on_update(String colname, int nRow, String v) {
		if (colname.equals("unidade_d"))
			setColValue("unidade", nRow, CTabelas.UniInd.lookup(1, v, 0));
		// The sums follow getVarIndex(varInd): pre-operation, years 1..varInd, then the _c pair.
		if (CBData.Variacoes_1.started)
			CBData.Variacoes_1.on_update_rentab(linha, getQuantValInd());
		// Column 25 is n_ordem.
		numerar(25);
		handler.j.repaint();
	}

	/**
	 * Delete and copy resend the sums through on_update with no column or row, and only when the
	 * base operation succeeded.
	 */
	@Override
	boolean on_del_row() { return super.on_del_row() && enviar(); }

	@Override
	boolean on_copy_row() { return super.on_copy_row() && enviar(); }

	private boolean enviar() {
		on_update("", -1, "");
		return true;
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list == null) err_list = new CHValid_Grp(this, titulo);
		if (!started) return err_list;
		handler.__garbage_stop_editing();
		int[] ai = getVarIndex(CBData.varInd, "val_");
		int[] qi = getVarIndex(CBData.varInd, "quant_");
		for (int i = 0; i < dados.size(); i++) {
			if (isRowEmpty(i)) continue;
			// Mask R-R makes design and unidade_d required.
			TabError[] e = isIncompletAll(i, "R-R");
			for (int k = 0; e != null && k < e.length; k++)
				err_list.add_msg(new CHValid_Msg(e[k]));
			String[] row = (String[]) dados.elementAt(i);
			boolean algum = false;
			for (int j = 0; j < ai.length; j++) {
				// Each pair is judged on its own: two blanks are skipped, and one blank flags that
				// cell, e.g. quant_2 = 10 with val_2 blank flags val_2.
				if (row[ai[j]].length() == 0 && row[qi[j]].length() == 0) continue;
				algum = true;
				if (row[ai[j]].length() == 0)
					err_list.add_msg(new CHValid_Msg(new TabError(i, ai[j], this)));
				if (row[qi[j]].length() == 0)
					err_list.add_msg(new CHValid_Msg(new TabError(i, qi[j], this)));
			}
			// A used row with no filled pair among p, 1..varInd and c gets one message, placed at
			// the val_p column.
			if (!algum)
				err_list.add_msg(new CHValid_Msg(new TabError(i, ai[0], "Um par Quantidade / Valor Unitário")));
		}
		return err_list;
	}
}
