/*
 * Keeps the whole application form as static registers and tables, and manages it: loading
 * configuration overrides, writing and reading the XML header, clearing, and post-load hooks. It
 * also derives the year ranges for the industrial and agricultural project tables and attaches
 * shapefile sets to table rows. The constructor must run before any static method, since every
 * register and table field is null until it does. A load runs as before_open, then header values
 * arrive through xmlValue, then after_open. Each project update derives its years, pushes limits
 * into its dependent tables, then refills that side's investment totals.
 */
package fme;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * All form state is static, so every page sees one shared copy, and constructing another instance
 * replaces every register and table.
 */
class CBData extends XMLDataHandler {
	fmeFrame frame;

	final static boolean teste = false;

	/**
	 * Written into each saved header by xmlPrint and compared against vs_lida by compara_vs.
	 */
	final static String vs = "5.14 de 2014-05-30";
	/**
	 * Starts equal to vs, so compara_vs warns only after a read header has replaced it.
	 */
	static String vs_lida = vs; // versão do ficheiro lido
	/**
	 * Both default to "0"; clear resets them and after_open turns an empty value read from a file
	 * back into "0".
	 */
	static String exportado = "0";
	static String ficheiro = "0";
	static String T    = "";
	static String T_subst = "";
	/**
	 * Matches "T", nine digits, a dash and eight digits, e.g. "T123456789-12345678".
	 */
	static String T_FMT = "T\\d{9}-\\d{8}";
	/**
	 * Set only when reading a header; xmlPrint writes the current page's tag, not this value.
	 */
	static String pagina = "";
	static String medida = "";
	static String medidaDotacao = "133";
	/**
	 * The defaults from here to atend, other than componente, are replaced by hconfig when the
	 * configuration map has the matching key.
	 */
	static String extensao = "zip";
	static String isolada = "zip";
	static String aviso = "05-133-2012";
	static String server = "atendedor.proder.pt";
	static String atend = "atend-cand/atend_crypt.php";
	static String componente = "133";
	/**
	 * Set by setDirty and cleared by resetDirty, which runs at the end of both clear and
	 * after_open.
	 */
	static boolean dirty = false;
	static boolean valid = false;
	/**
	 * True only between before_open and after_open.
	 */
	static boolean reading_xml = false;

	static XMLParser xml_parser;

	/**
	 * Every register and table below is created once by the constructor and stays null until then.
	 */
	public static CBRegisto_Params Params;
	public static CBTabela_Grupo Grupo;
	public static CBRegisto_DadosGerais DadosGerais;
	public static CBRegisto_Promotor Promotor;
	public static CBTabela_PromCae PromCae;
	public static CBRegisto_ParamProj ParamProj;
	public static CBTabela_Socios Socios;
	public static CBTabela_Part Part;
	public static CBRegisto_AutoFin AutoFin;
	public static CBRegisto_ProjInd ProjInd;
	public static CBRegisto_ProjAgr ProjAgr;
	public static CBTabela_ProjCae ProjCae;
	public static CBTabela_LocalInd LocalInd;
	public static CBTabela_LocalAgr LocalAgr;
	public static CBRegisto_XmlPath Eleg;
	public static CBRegisto_ElegProm ElegProm;
	public static CBRegisto_ElegProj ElegProj;
	public static CBRegisto_ElegNorm ElegNorm;
	public static CBRegisto_DescProm DescProm;
	public static CBRegisto_DescInd DescInd;
	public static CBRegisto_DescExp DescExp;
	public static CBRegisto_ContasInd ContasInd;
	public static CBRegisto_ContasAgr ContasAgr;
	public static CBTabela_FinancInd FinancInd;
	public static CBTabela_FinancAgr FinancAgr;
	public static CBTabela_Balanco Balanco;
	public static CBRegisto_Balanco_R Balanco_R;
	public static CBTabela_Balanco2010 Balanco2010;
	public static CBRegisto_Balanco2010_R Balanco2010_R;
	public static CBTabela_DR DR;
	public static CBRegisto_DR_R DR_R;
	public static CBTabela_DR2010 DR2010;
	public static CBRegisto_DR2010_R DR2010_R;
	public static CBTabela_QInv QInv;
	public static CBRegisto_Rentab Rentab;
	public static CBTabela_VendasProd VendasProd;
	public static CBTabela_PrestServ PrestServ;
	public static CBTabela_CMPC CMPC;
	public static CBRegisto_Variacoes Variacoes;
	public static CBTabela_Variacoes_1 Variacoes_1;
	public static CBTabela_Variacoes_2 Variacoes_2;
	public static CBRegisto_RentText RentText;
	public static CBTabela_RentAgr RentAgr;
	public static CBTabela_Parcelas Parcelas;
	public static CBTabela_QInvAgr QInvAgr;
	public static CBTabela_Formacao Formacao;
	public static CBRegisto_Agricultor Agricultor;
	public static CBTabela_DR_Ind DR_Ind;
	public static CBTabela_DR_Agr DR_Agr;
	public static CBTabela_Animais Animais;
	public static CBTabela_ProdAgr ProdAgr;
	public static CBTabela_VendasAgr VendasAgr;
	public static CBTabela_SubsidAgr SubsidAgr;
	public static CBTabela_CustosAgr CustosAgr;
	public static CBTabela_MaoDeObra MaoDeObra;
	public static CBRegisto_InfResto InfResto;
	public static CBRegisto_InfQInv InfQInv;
	public static CBRegisto_InfProd InfProd;
	public static CBTabela_RestoAgr RestoAgr;
	public static CBTabela_PTrabalho PTrabalho;
	public static CBTabela_CInstaladas CInstaladas;
	public static CBTabela_ComAgro ComAgro;
	public static CBTabela_Vendas Vendas;
	public static CBRegisto_Doc1 Doc1;
	public static CBRegisto_Doc2 Doc2;
	public static CBRegisto_Doc3 Doc3;


	public CBData() {
		tag = "AgroInd";
		// Default candidature year range; hconfig runs after these so configured values win.
		CFLib.VLD_ANO_CAND.ano_inicial = 2007;
		CFLib.VLD_ANO_CAND.ano_final   = 2013;
		hconfig();
		Params = new CBRegisto_Params();
		Grupo = new CBTabela_Grupo();
		DescProm = new CBRegisto_DescProm ();
		DescInd = new CBRegisto_DescInd ();
		DescExp = new CBRegisto_DescExp ();
		Eleg = new CBRegisto_XmlPath ("Eleg");
		ElegProm = new CBRegisto_ElegProm ();
		ElegProj = new CBRegisto_ElegProj ();
		ElegNorm = new CBRegisto_ElegNorm ();
		DadosGerais = new CBRegisto_DadosGerais();
		Promotor = new CBRegisto_Promotor();
		PromCae = new CBTabela_PromCae ();
		ParamProj = new CBRegisto_ParamProj();
		Socios = new CBTabela_Socios();
		AutoFin = new CBRegisto_AutoFin();
		DR = new CBTabela_DR();
		DR_R = new CBRegisto_DR_R();
		DR2010 = new CBTabela_DR2010();
		DR2010_R = new CBRegisto_DR2010_R();
		Balanco = new CBTabela_Balanco();
		Balanco_R = new CBRegisto_Balanco_R();
		Balanco2010 = new CBTabela_Balanco2010();
		Balanco2010_R = new CBRegisto_Balanco2010_R();
		PTrabalho = new CBTabela_PTrabalho();
		CInstaladas = new CBTabela_CInstaladas();
		ComAgro = new CBTabela_ComAgro();
		Vendas = new CBTabela_Vendas();
		ProjInd = new CBRegisto_ProjInd();
		ProjAgr = new CBRegisto_ProjAgr();
		ProjCae = new CBTabela_ProjCae ();
		ContasInd = new CBRegisto_ContasInd();
		ContasAgr = new CBRegisto_ContasAgr();
		FinancInd = new CBTabela_FinancInd ();
		FinancAgr = new CBTabela_FinancAgr ();
		QInv = new CBTabela_QInv();
		VendasProd = new CBTabela_VendasProd();
		PrestServ = new CBTabela_PrestServ();
		CMPC = new CBTabela_CMPC();
		Rentab = new CBRegisto_Rentab();
		DR_Ind = new CBTabela_DR_Ind();
		DR_Agr = new CBTabela_DR_Agr();
		Animais = new CBTabela_Animais();
		ProdAgr = new CBTabela_ProdAgr();
		VendasAgr = new CBTabela_VendasAgr();
		SubsidAgr = new CBTabela_SubsidAgr();
		CustosAgr = new CBTabela_CustosAgr();
		MaoDeObra = new CBTabela_MaoDeObra();
		InfResto = new CBRegisto_InfResto();
		InfQInv = new CBRegisto_InfQInv();
		InfProd = new CBRegisto_InfProd();
		RestoAgr = new CBTabela_RestoAgr();
		ProjCae = new CBTabela_ProjCae();
		LocalInd = new CBTabela_LocalInd();
		LocalAgr = new CBTabela_LocalAgr();
		Variacoes = new CBRegisto_Variacoes();
		Variacoes_1 = new CBTabela_Variacoes_1();
		Variacoes_2 = new CBTabela_Variacoes_2();
		RentText = new CBRegisto_RentText();
		RentAgr = new CBTabela_RentAgr();
		Parcelas = new CBTabela_Parcelas();
		QInvAgr = new CBTabela_QInvAgr();
		Formacao = new CBTabela_Formacao();
		Agricultor = new CBRegisto_Agricultor();
		Doc1 = new CBRegisto_Doc1 ();
		Doc2 = new CBRegisto_Doc2 ();
		Doc3 = new CBRegisto_Doc3 ();
		// Created last, after every register it may route values to exists.
		xml_parser = new XMLParser (this);
	}
	
	/**
	 * Each setting is copied only when its key is present; the two year keys go through
	 * Integer.parseInt, so a non-numeric value throws NumberFormatException out of the
	 * constructor.
	 */
	static void hconfig () { // ler do hconfig
		if (CParseConfig.hconfig.get("ano_cand_inicial") != null)
			CFLib.VLD_ANO_CAND.ano_inicial = Integer.parseInt (CParseConfig.hconfig.get("ano_cand_inicial").toString());

		if (CParseConfig.hconfig.get("ano_cand_final") != null)
			CFLib.VLD_ANO_CAND.ano_final = Integer.parseInt (CParseConfig.hconfig.get("ano_cand_final").toString());

		if (CParseConfig.hconfig.get("extensao") != null)
			extensao = (String) CParseConfig.hconfig.get("extensao");

		if (CParseConfig.hconfig.get("isolada") != null)
			isolada = (String) CParseConfig.hconfig.get("isolada");

		if (CParseConfig.hconfig.get("medida") != null)
			medida = (String) CParseConfig.hconfig.get("medida");

		if (CParseConfig.hconfig.get("aviso") != null)
			aviso = (String) CParseConfig.hconfig.get("aviso");

		if (CParseConfig.hconfig.get("server") != null)
			server = (String) CParseConfig.hconfig.get("server");

		if (CParseConfig.hconfig.get("atend") != null)
			atend = (String) CParseConfig.hconfig.get("atend");
	}

	/**
	 * Calls extract on a fixed set of registers only; tables and the four _R registers are not
	 * included.
	 */
	static void extract () {
		Params.extract();
		DescProm.extract ();
		DescInd.extract ();
		DescExp.extract ();
		Eleg.extract ();
		ElegProm.extract ();
		ElegProj.extract ();
		ElegNorm.extract ();
		DadosGerais.extract();
		Promotor.extract();
		ParamProj.extract();
		AutoFin.extract();
		ProjInd.extract();
		ProjAgr.extract();
		Rentab.extract();
		Variacoes.extract();
		RentText.extract();
		Agricultor.extract();
		InfResto.extract();
		InfQInv.extract();
		InfProd.extract();
		ContasInd.extract();
		ContasAgr.extract();
		Doc1.extract();
		Doc2.extract();
		Doc3.extract();
	}

	/**
	 * Keeps the Grupo page's contents, clearing every other page.
	 */
	static void clearCand () {
		clear (false);
	}

	static void clear () {
		clear (true);
	}

	/**
	 * Editing is stopped before the pages are cleared, so no open cell or field commits its text
	 * after the clear; dirty and valid are reset last.
	 */
	static void clear (boolean all) {
		exportado = "0";
		ficheiro = "0";
		T = "";
		__garbage_stop_editing ();
		for (int i = 0; i < fmeFrame.Load.size(); i++) {
			fmePagina f = (fmePagina) fmeFrame.Load.elementAt (i);
			// When all is false, a page is skipped only if its frame is Grupo's page.
			if (all || f.frame != Grupo.PAG) ((Pagina_Base)f.frame).clear_page();
		}
		resetDirty ();
		valid = false;
	}
	
	static void before_open () {
		reading_xml = true;
	}

	/**
	 * reading_xml drops first, then the version check and header defaults, then the table hooks;
	 * resetDirty comes last so changes made by the hooks do not count as user edits.
	 */
	static void after_open () {
		reading_xml = false;
		compara_vs ();
		if (exportado.equals (""))
			exportado = "0";
		if (ficheiro.equals (""))
			ficheiro = "0";
		Grupo.after_open ();
		PromCae.after_open ();
		Socios.after_open ();
		ProjCae.after_open ();
		QInv.after_open ();
		FinancInd.after_open ();
		FinancAgr.after_open ();
		Balanco.after_open ();
		PTrabalho.after_open ();
		ComAgro.after_open ();
		Vendas.after_open ();
		DR.after_open ();
		DR2010.after_open ();
		VendasProd.after_open ();
		PrestServ.after_open ();
		CMPC.after_open ();
		LocalInd.after_open ();
		LocalAgr.after_open ();
		Variacoes_1.after_open ();
		Variacoes_2.after_open ();
		RentAgr.after_open ();
		Parcelas.after_open ();
		QInvAgr.after_open ();
		Formacao.after_open ();
		resetDirty ();
	}

	static void compara_vs () {
		// The numbers of "5.14 de 2014-05-30" compare one by one, a longer number being the greater,
		// so a file whose version is after vs triggers the warning.
		String[] a = vs_lida.split ("\\D+"), b = fme.CBData.vs.split ("\\D+");
		int c = 0;
		// Both version strings are split on runs of non-digits; comparison stops at the first
		// differing number or when the shorter list ends. For example, read "5.2" against form
		// "5.14": lengths 1 and 2 give c = -1, so no warning.
		for (int i = 0; c == 0 && i < Math.min (a.length, b.length); i++)
			c = a[i].length() != b[i].length() ? a[i].length() - b[i].length() : a[i].compareTo (b[i]);
		// Only a positive result, a later file version, warns; equal or older versions pass
		// silently.
		if (c > 0) {
			String msg = "O ficheiro de pedido de apoio que abriu é de uma versão posterior ("+vs_lida+") à do formulário ("+CBData.vs+").\n"+
			"Poderão ocorrer alguns problemas!";
			JOptionPane.showMessageDialog (null, msg, "Aviso", JOptionPane.WARNING_MESSAGE);
		}
	}

	public static void setDirty () {dirty = true;}
	public static void resetDirty () {dirty = false;}

	/**
	 * Always stamps the form's own vs, not vs_lida, so resaving records this form's version;
	 * valido is written as "1" or "0".
	 */
	public String xmlPrint () {
		String xml = "\n<Header>\n";
		xml += "<vs>"+fme.CBData.vs+"</vs>\n";
		xml += "<medida>"+medida+"</medida>\n";
		xml += "<exportado>"+exportado+"</exportado>\n";
		xml += "<T>"+T+"</T>\n";
		xml += "<ficheiro>"+ficheiro+"</ficheiro>\n";
		xml += "<valido>"+(valid?"1":"0")+"</valido>\n";
		xml += "<pagina>"+fmeFrame.Paginas.getTag()+"</pagina>\n";
		xml += "<componente>"+componente+"</componente>\n";
		xml += "</Header>\n";
		return xml;
	}
	
	/**
	 * Each header tag is matched separately and unknown tags are ignored; valid becomes true only
	 * for exactly "1", and a null v just makes it false.
	 */
	public void xmlValue (String path, String tag, String v) {
		if (tag.equals ("vs")) vs_lida = v;
		if (tag.equals ("medida")) medida = v;
		if (tag.equals ("exportado")) exportado = v;
		if (tag.equals ("T")) T = v;
		if (tag.equals ("ficheiro")) ficheiro = v;
		if (tag.equals ("valido")) valid = "1".equals (v);
		if (tag.equals ("pagina")) pagina = v;
	}

	/**
	 * Calls stop_editing on a fixed list of tables, then cancels the field editor held in
	 * CHCampo_InputVerifier.editing, if any.
	 */
	static void __garbage_stop_editing () {
		Grupo.stop_editing ();
		PromCae.stop_editing ();
		ProjCae.stop_editing ();
		FinancInd.stop_editing ();
		FinancAgr.stop_editing ();
		Balanco.stop_editing ();
		DR.stop_editing ();
		DR2010.stop_editing ();
		QInv.stop_editing ();
		VendasProd.stop_editing ();
		PrestServ.stop_editing ();
		CMPC.stop_editing ();
		LocalInd.stop_editing ();
		LocalAgr.stop_editing ();
		Parcelas.stop_editing ();
		QInvAgr.stop_editing ();
		Formacao.stop_editing ();
		Socios.stop_editing ();
		PTrabalho.stop_editing ();
		CInstaladas.stop_editing ();
		ComAgro.stop_editing ();
		Vendas.stop_editing ();
		Variacoes_1.stop_editing ();
		Variacoes_2.stop_editing ();
		RentAgr.stop_editing ();
		DR_Ind.stop_editing ();
		DR_Agr.stop_editing ();
		Animais.stop_editing ();
		ProdAgr.stop_editing ();
		VendasAgr.stop_editing ();
		SubsidAgr.stop_editing ();
		CustosAgr.stop_editing ();
		MaoDeObra.stop_editing ();
		RestoAgr.stop_editing ();
		if (CHCampo_InputVerifier.editing != null)
			CHCampo_InputVerifier.editing.cancel_editing ();
	}

	/*
		-5  5
		-4  6
		-3  7
		-2  8
		-1  9
		0 10 (p/c)
		1 + 1 = 2 [ano_k]
		2 + 1 = 3
		3 + 1 = 4
		4 + 1 = 5
		5 + 1 = 6
		6 + 1 = 7
		7 + 1 = 8
		8 + 1 = 9
	*/
	
	final static int MAX_ANO_CRUZ =  10;
	/**
	 * The MIN values cancel out in the clamps below, so the cross-year span anoC - anoB is kept
	 * within 0..9 and the investment span anoF - anoI within 0..5.
	 */
	final static int MIN_ANO_CRUZ =  1;
	final static int MAX_ANO_INV  =  6;
	final static int MIN_ANO_INV  =  1;
	
	/**
	 * Returns at once until ProjInd has started. Only the first four characters of the start and
	 * end dates are used as years, while ano_cruz must be exactly four characters. Any
	 * four-character value that is not digits makes Integer.parseInt throw here.
	 */
	static void on_update_proj_ind () {
		if (!ProjInd.started) return;
		String inicio = ProjInd.getByName("data_inicio").v;
		if (inicio.length() >= 4)
			inicio = inicio.substring (0,4);
		String termo = ProjInd.getByName("data_fim"   ).v;
		if (termo.length() >= 4)
			termo  = termo.substring (0,4);
		String cruz  = ProjInd.getByName("ano_cruz"   ).v;
		String bali  = "";
		String balf  = "";
		boolean inter = false;
		if (AutoFin.started) {
			balf = AutoFin.getByName("balanco").v;
			bali = AutoFin.getByName("data_bi").v;
			if (bali.length() >= 4)
				bali = bali.substring (0,4);
			inter = (AutoFin.getByName("bal_intercalar").v.equals ("1"));
		} else {
			// Without AutoFin the balance year is taken as the year before the start year.
			balf = ((inicio.length()==4)?Integer.toString (Integer.parseInt (inicio) - 1):"");
		}
		
		int anoK = (int) DadosGerais.getByName ("ano_cand").valueAsDouble();

		// Fallbacks: anoI = ano_cand; anoF = anoI + 3; anoB = balance year + 1, else data_bi's
		// year, else ano_cand; anoC = anoB + 4. Example: start "2014-03-01", no end or cross year,
		// no AutoFin: balf "2013", anoI 2014, anoA 2014, anoF 2017, anoB 2014, anoC 2018.
		int anoI = (inicio.length()==4)?Integer.parseInt (inicio):anoK;
		int anoA = (balf .length()==4)?Integer.parseInt (balf) + 1:anoK;
		int anoF = (termo.length()==4)?Integer.parseInt (termo):anoI+3;
		int anoB = (balf .length()==4)?Integer.parseInt (balf) + 1:(bali.length()==4)?Integer.parseInt (bali):anoK;
		int anoC = (cruz .length()==4)?Integer.parseInt (cruz) :anoB+4;
		
		// Example: cross year "2030" with anoB 2014 gives a span of 16, above 9, so anoC becomes
		// 2023.
		if (anoC - anoB > MAX_ANO_CRUZ - MIN_ANO_CRUZ)
			anoC = anoB + MAX_ANO_CRUZ - MIN_ANO_CRUZ;
		if (anoF - anoI > MAX_ANO_INV  - MIN_ANO_INV)
			anoF = anoI + MAX_ANO_INV  - MIN_ANO_INV;
		
		if (anoC < anoB + MIN_ANO_CRUZ - MIN_ANO_CRUZ) anoC = anoB + MIN_ANO_CRUZ - MIN_ANO_CRUZ;
		if (anoF < anoI + MIN_ANO_INV  - MIN_ANO_INV ) anoF = anoI + MIN_ANO_INV  - MIN_ANO_INV ;
		
		// With the example above, varInd is 2018 - 2014 = 4.
		varInd = anoC - anoB;

		// limites balanço e DR
		Calendar cl = Calendar.getInstance();
		if (cl.getTime().after (CFType_Data.parse_date ("2014-06-30")))
			cl.add (Calendar.YEAR, 1);
		// Moving the calendar a year forward after the fixed cutoff makes anoA1 - 1 the following
		// year rather than the current one.
		int anoA1 = cl.get (Calendar.YEAR) + 1;
		
		// With a balance year set, the limit is balance year + 2 (anoA + 1); otherwise it comes
		// from the clock. DR tables also get anoC as their end year.
		if (!AutoFin.getByName("balanco").isEmpty()) {
			Balanco  .on_update_limites (anoA + 1, inter);
			DR       .on_update_limites (anoA + 1, inter, anoC);
			Balanco2010.on_update_limites (anoA + 1, inter);
			DR2010   .on_update_limites (anoA + 1, inter, anoC);
		} else {
			Balanco  .on_update_limites (anoA1 - 1, inter);
			DR       .on_update_limites (anoA1 - 1, inter, anoC);
			Balanco2010.on_update_limites (anoA1 - 1, inter);
			DR2010   .on_update_limites (anoA1 - 1, inter, anoC);
		}
		// The financing table starts one year before the investment start; the operating tables
		// run from anoB to anoC.
		FinancInd.on_update_limites (anoI-1, anoF);
		VendasProd.on_update_limites (anoB, anoC);
		PrestServ.on_update_limites  (anoB, anoC);
		CMPC	  .on_update_limites (anoB, anoC);
		Variacoes_1.on_update_limites (anoB, anoC);
		Variacoes_2.on_update_limites (anoB, anoC);
		DR_Ind    .on_update_limites (anoB, anoC);
		Balanco.PAG.refreshBals ();
		DR.PAG.refreshDRs ();
		// Runs after the limits are pushed, so its loop uses FinancInd's current year range.
		calc_dados_proj_ind ();
	}
	
	/**
	 * Totals come from QInv's montante and elegivel columns, rounded and written as strings; when
	 * QInv has not started, zero is written.
	 */
	static void calc_dados_proj_ind () {
		double total = 0, eleg = 0;
		// Only the addition depends on QInv.started; the setStringValue on the same line always
		// runs.
		if (QInv.started) total += QInv.getSum ("montante"); ProjInd.getByName ("investimento").setStringValue (_lib.to_string (_lib.round (total)));
		if (QInv.started) eleg  += QInv.getSum ("elegivel");  ProjInd.getByName ("elegivel").setStringValue (_lib.to_string (_lib.round (eleg)));
		
		// Per-year values start at column 2 of the row; for a range 2013..2017 the years fill
		// columns 2 to 6.
		int c = 0+2;
		for (int ano = FinancInd.ano_inicio; ano <= FinancInd.ano_fim; c++, ano++) {
			// A negative row index means that row is absent and its per-year values are skipped.
			if (FinancInd.investimento >= 0) {
				total = 0; if (QInv.started) total += QInv.getSum ("montante", Integer.toString (ano)); 
				((String[]) FinancInd.dados.elementAt(FinancInd.investimento))[c] = _lib.to_string (_lib.round (total)); 
			}
			if (FinancInd.elegivel >= 0) {
				eleg = 0; if (QInv.started) eleg  += QInv.getSum ("elegivel", Integer.toString (ano)); 
				((String[]) FinancInd.dados.elementAt(FinancInd.elegivel))[c] = _lib.to_string (_lib.round (eleg)); 
			}
		}
		// Recomputes the table's derived values after the direct writes into dados.
		FinancInd.on_update ("val_", -1, "");
	}

	/*
		-4*  6
		-3   7
		-2   8
		-1   9
		0   10 (p/c)
		1	11
		2	12
		3	13
		4*	14
		1 + (7-4) = 4 [anoK]
		4 + (7-4) = 7
		3 + 4 = 7
		4 + 4 = 8
		
	*/
	static void on_update_proj_agr () {
		// Same derivation as the industrial side, but without AutoFin or balance and DR limits:
		// anoB is always the year before the start. Example: start "2015-01-01", no end or cross
		// year: anoI 2015, anoB 2014, anoF 2018, anoC 2018, so varAgr is 4.
		if (!ProjAgr.started) return;
		String inicio = ProjAgr.getByName("data_inicio").v;
		if (inicio.length() >= 4)
			inicio = inicio.substring (0,4);
		String termo = ProjAgr.getByName("data_fim"   ).v;
		if (termo.length() >= 4)
			termo  = termo.substring (0,4);
		String cruz  = ProjAgr.getByName("ano_cruz"   ).v;

		int anoK = (int) DadosGerais.getByName ("ano_cand").valueAsDouble();

		int anoI = (inicio.length()==4)?Integer.parseInt (inicio):anoK;
		int anoF = (termo.length()==4)?Integer.parseInt (termo):anoI+3;
		int anoB = anoI - 1;
		int anoC = (cruz .length()==4)?Integer.parseInt (cruz) :anoB+4;
		
		if (anoC - anoB > MAX_ANO_CRUZ - MIN_ANO_CRUZ)
			anoC = anoB + MAX_ANO_CRUZ - MIN_ANO_CRUZ;
		if (anoF - anoI > MAX_ANO_INV  - MIN_ANO_INV)
			anoF = anoI + MAX_ANO_INV  - MIN_ANO_INV;
		
		if (anoC < anoB + MIN_ANO_CRUZ - MIN_ANO_CRUZ) anoC = anoB + MIN_ANO_CRUZ - MIN_ANO_CRUZ;
		if (anoF < anoI + MIN_ANO_INV  - MIN_ANO_INV ) anoF = anoI + MIN_ANO_INV  - MIN_ANO_INV ;
		
		varAgr = anoC - anoB;

		// Unlike the industrial side, financing starts at anoI itself.
		FinancAgr.on_update_limites (anoI, anoF);
		Animais   .on_update_limites (anoB, anoC);
		RentAgr   .on_update_limites (anoB, anoC);
		VendasAgr .on_update_limites (anoB, anoC);
		SubsidAgr .on_update_limites (anoB, anoC);
		CustosAgr .on_update_limites (anoB, anoC);
		MaoDeObra .on_update_limites (anoB, anoC);
		DR_Agr    .on_update_limites (anoB, anoC);
		calc_dados_proj_agr ();
	}
	
	/**
	 * Mirrors calc_dados_proj_ind, but the per-year sums of QInvAgr are filtered on its calendario
	 * column.
	 */
	static void calc_dados_proj_agr () {
		double total = 0, eleg = 0;
		if (QInvAgr.started) total += QInvAgr.getSum ("montante"); ProjAgr.getByName ("investimento").setStringValue (_lib.to_string (_lib.round (total)));
		if (QInvAgr.started) eleg  += QInvAgr.getSum ("elegivel" );   ProjAgr.getByName ("elegivel"   ).setStringValue (_lib.to_string (_lib.round (eleg )));

		int c = 0+2;
		for (int ano = FinancAgr.ano_inicio; ano <= FinancAgr.ano_fim; c++, ano++) {
			if (FinancAgr.investimento >= 0) {
				total = 0; if (QInvAgr.started) total += QInvAgr.getSum ("montante", "calendario", Integer.toString (ano)); 
				((String[]) FinancAgr.dados.elementAt(FinancAgr.investimento))[c] = _lib.to_string (_lib.round (total)); 
			}
			if (FinancAgr.elegivel >= 0) {
				eleg = 0; if (QInvAgr.started) eleg  += QInvAgr.getSum ("elegivel",  "calendario", Integer.toString (ano)); 
				((String[]) FinancAgr.dados.elementAt(FinancAgr.elegivel))[c] = _lib.to_string (_lib.round (eleg )); 
			}
		}
		FinancAgr.on_update ("val_", -1, "");
		
	}
	

	/**
	 * -1 until the matching project update runs; afterwards the clamped span, from 0 to 9.
	 */
	static int varInd = -1;	// variação entre limite de crus+invest+resto
	static int varAgr = -1;	// variação entre limite de crus+invest+resto
	
	/**
	 * Scans both financing tables, when started, and flags account codes 0401, 0403 and 0499 on
	 * rows whose total is not zero.
	 */
	static void set_findoc () {
		String instCred = "0", socAcc = "0", outros = "0";
		if (FinancInd.started) {
			int c = FinancInd.getColIndex ("conta");
			int t = FinancInd.getColIndex ("total");
			for (int i = 0; i < FinancInd.dados.size(); i++) {
				String[] row = (String[]) FinancInd.dados.elementAt(i);
				if (_lib.to_double(row[t]) != 0) {
					if (row[c].equals ("0401")) instCred = "1";
					if (row[c].equals ("0403")) socAcc   = "1";
					if (row[c].equals ("0499")) outros   = "1";
				}
			}
		}
		if (FinancAgr.started) {
			int c = FinancAgr.getColIndex ("conta");
			int t = FinancAgr.getColIndex ("total");
			for (int i = 0; i < FinancAgr.dados.size(); i++) {
				String[] row = (String[]) FinancAgr.dados.elementAt(i);
				if (_lib.to_double(row[t]) != 0) {
					if (row[c].equals ("0401")) instCred = "1";
					if (row[c].equals ("0403")) socAcc   = "1";
					if (row[c].equals ("0499")) outros   = "1";
				}
			}
		}
	}

	// Tabelas e regs
	
	/**
	 * Tabelas Cartografia
	 */
	static void on_set_geo (CBTabela tab) {
		// When the selected row has geo "1", it lists that row's folder, asks, and removes it.
		// Otherwise it asks for a shapefile set and copies it into a new folder named in geo_dir.
		int n = tab.handler.j.getSelectedRow();
		int m = tab.handler.j.getRowCount();
		// getSelectedRow gives -1 when no row is selected.
		if (n == -1 || n >= m) {
			JOptionPane.showMessageDialog (null, "Não seleccionou nenhuma linha na tabela!", "Cartografia", JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		try {
			// Row folders live under the temp folder's subfolder for the current entry; geo_dir
			// holds only a folder name relative to it.
			File folder = new File (fmeMain.TempFolder.getCanonicalPath() + File.separator + fmeMain.entrada);

			String geo_dir = tab.getColValue ("geo_dir", n);
			if (tab.getColValue ("geo", n).equals ("1")) {
				String msg = "Esta entrada tem os seguintes ficheiros:\n";
				if (geo_dir.length() > 0) {
					// listFiles returns null when the directory is missing; then no file is listed.
					File[] dir = new File (folder.getCanonicalPath() + File.separator + geo_dir).listFiles();
					for (int i = 0; dir != null && i < dir.length; i++)
						msg += "-  " + dir[i].getName() + "\n";
				}
				msg += "Pretende removê-los?";
				Object[] yes_no = new Object[] { "   Sim   ", "   Não   " };
				// Option 0 is "Sim"; "Não" or closing the dialog leaves files and row unchanged.
				if (JOptionPane.showOptionDialog (null, msg, "Confirmação", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, yes_no, yes_no[1]) != 0)
					return;
				if (geo_dir.length() > 0) {
					FileUtil.delete (new File (folder.getCanonicalPath() + File.separator + geo_dir));
				}
				tab.setColValue ("geo", n, "");
				tab.on_update ("geo", n, "");	// actualiza o ColErrou
				tab.handler.j.repaint ();
				return;
			}
			
			// Starts in the last folder used; after an accepted selection that becomes the first
			// file's parent folder.
			JFileChooser fc = new JFileChooser (fmeMain.GeoDir);
			fc.setDialogTitle ("Seleccione com Ctrl TODOS os ficheiros relacionados");
			fc.addChoosableFileFilter (new fme.GeoFileFilter ());
			fc.setMultiSelectionEnabled (true);

			if (fc.showOpenDialog (fmeMain.frame) != JFileChooser.APPROVE_OPTION) return;
			
			String[] valid = {"dbf","prj","shp","shx","sbn","sbx"};
			File[] source = fc.getSelectedFiles();
			int i, p, v = 0;
			// Stops at the first file that does not exist, has no extension, or has an unlisted
			// extension; then i stays below source.length and the set is rejected.
			for (i = 0; i < source.length && source[i].exists() && ((p = source[i].getName().lastIndexOf ('.')) != -1); i++) {
				String ext = source[i].getName().substring (p + 1).toLowerCase ();
				for (p = 0; p < valid.length && !ext.equals (valid[p]); p++);
				if (p == valid.length)
					break;
				// Each extension sets bit 2^index: dbf 1, prj 2, shp 4, shx 8, sbn 16, sbx 32.
				v |= (int) Math.pow (2, p);
			}

			// Accepts exactly dbf, prj, shp and shx (4 files, mask 15) or all six (mask 63). A
			// repeated extension fails: dbf, dbf, shp, shx gives mask 13. An empty selection
			// leaves i at 0 and is rejected.
			if (i >= source.length && (((i == 4 && v == 15)||(i == 6 && v == 63)))) {
				fmeMain.GeoDir = source[0].getParentFile();
	
				if (!folder.exists()) folder.mkdir();
				// A row's previous folder is deleted first, so attaching again replaces its files.
				if (geo_dir.length() > 0)
					FileUtil.delete (new File (folder.getCanonicalPath() + File.separator + geo_dir));
				// createTempFile reserves a unique name in the folder; deleting that file and
				// making a directory of the same name turns it into the row's folder, and either
				// step failing throws IOException.
				File dir = File.createTempFile ("geo", "", folder);
				if (!dir.delete())
	        throw new IOException ();
        if (!dir.mkdir ())
	        throw new IOException ();

	      // Files keep their own names inside the new folder.
	      for (i = 0; i < source.length; i++)
	      	FileUtil.copyFile (source[i], new File (dir.getCanonicalPath() + File.separator + source[i].getName()));

	      tab.setColValue ("geo_dir", n, dir.getName());
				tab.setColValue ("geo", n, "1");
				tab.on_update ("geo", n, "1");
				tab.handler.j.repaint ();
			} else {
				JOptionPane.showMessageDialog (null, "Por favor seleccione com Ctrl TODOS os ficheiros\nrelacionados, dos tipos esperados. Obrigado.", "Cartografia", JOptionPane.ERROR_MESSAGE);
			}

		} catch (Exception e) {e.printStackTrace();}
	}

	/**
	 * Skips everything while the temp folder or entry is unset; an exception stops the loop, so
	 * later rows keep their folders and geo values.
	 */
	static void clear_geo (CBTabela tab) {
		if (fmeMain.TempFolder == null) return;
		if (fmeMain.entrada == null) return;
		try {
			File folder = new File (fmeMain.TempFolder.getCanonicalPath() + File.separator + fmeMain.entrada);
			
			for (int n = 0; n < tab.dados.size(); n++) {
				String geo_dir = tab.getColValue ("geo_dir", n);
				if (geo_dir.length() > 0) {
					FileUtil.delete (new File (folder.getCanonicalPath() + File.separator + geo_dir));
				}
				tab.setColValue ("geo", n, "");
			}
		} catch (Exception e) {e.printStackTrace();}
	}
}
