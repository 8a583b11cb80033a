package fme;

/** Sites of the agricultural investment (page ProjAgr); its rows feed CTabelas.EstabAgr, read by QInvAgr's "Nº do Local". */
class CBTabela_LocalAgr extends CBTabela_LocalInd {
	@Override
	public String getPagina() { return "ProjAgr"; }

	Frame_ProjAgr PAG = null;

	CBTabela_LocalAgr() {
		super(CTabelas.EstabAgr);
		PAG = (Frame_ProjAgr) fmeFrame.Paginas.getPage("ProjAgr");
		if (PAG != null) bind(PAG.getJTable_LocalAgr(), PAG.getJScrollPane_LocalAgr(), 6);
	}
}
