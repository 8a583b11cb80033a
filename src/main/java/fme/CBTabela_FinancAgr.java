package fme;

/** Financing table of page FinancAgr: CBTabela_FinancInd's layout and rules. */
class CBTabela_FinancAgr extends CBTabela_FinancInd {
	CBTabela_FinancAgr() { super("FinancAgr"); }
}
