/*
 * Routes XML parse events to a tree of XMLDataHandler section objects keyed by slash-separated
 * paths, rebuilds XML from that tree, and stores it encrypted inside a zip archive. The
 * constructor fills a registry of path/handler pairs. During parsing, xmlBegin, xmlEnd and
 * xmlValue keep a stack whose top is the handler for the innermost open section, and send each
 * event to it. xmlSave walks the registry recursively to produce the document text. Saving writes
 * that text, encrypted, into the temp folder and zips the folder into the chosen file. Open
 * reverses this: it unzips, decrypts and parses.
 */
package fme;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringBufferInputStream;
import java.io.Writer;
import java.nio.charset.Charset;
import java.security.spec.KeySpec;
import java.util.Stack;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.swing.JOptionPane;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

class XMLParser {
	/**
	 * Pairs a registry path with the handler that reads and writes the element at that path.
	 */
	class xml_tag_handler {
		public String path;
		public XMLDataHandler handler;
		xml_tag_handler(String p,XMLDataHandler o) {path=p;handler=o;}
	}
	
	/**
	 * Registry of xml_tag_handler entries in insertion order. Both xmlBegin and xmlSave scan it
	 * linearly and use the first entry whose path matches.
	 */
	Vector tlist = new Vector();
	/**
	 * Stack of open sections. It can hold registry entries and also entries built on the fly from
	 * getHandler results, which never enter tlist.
	 */
	Stack stk = new Stack();
	CBData cdata;
	
	/**
	 * Registers only the sections whose static started flag is true when this object is built. A
	 * section started later is neither routed to nor saved by this instance. The document object d
	 * is always registered, under both the empty path and //AgroInd.
	 */
	XMLParser(CBData d) {
		cdata=d;
		// //Grupo sits outside //AgroInd, so the group tree and the single-application tree are
		// saved separately.
		if (CBData.Grupo.started) tlist.add(new xml_tag_handler("//Grupo",CBData.Grupo));
		tlist.add(new xml_tag_handler("",d));
		tlist.add(new xml_tag_handler("//AgroInd",d));
		if (CBData.Params.started) tlist.add(new xml_tag_handler("//AgroInd/Params",CBData.Params));
		if (CBData.DadosGerais.started)  tlist.add(new xml_tag_handler("//AgroInd/DadosGerais",CBData.DadosGerais));
		if (CBData.Promotor.started) tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/Promotor",CBData.Promotor));
		if (CBData.PromCae.started) tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/Promotor/CAEs",CBData.PromCae));
		if (CBData.ParamProj.started) tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/Promotor/ParamProj",CBData.ParamProj));
		if (CBData.Socios.started) tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/Promotor/Socios",CBData.Socios));
		if (CBData.AutoFin.started)  tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/Promotor/AutoFin",CBData.AutoFin));
		if (CBData.Agricultor.started) tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/Promotor/Agricultor",CBData.Agricultor));
		if (CBData.ComAgro.started) tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/Promotor/ComAgro",CBData.ComAgro));
		if (CBData.DescProm.started) tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/DescProm",CBData.DescProm));
		if (CBData.ProjInd.started) tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/Proj",CBData.ProjInd));
		if (CBData.ProjCae.started) tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/Proj/CAEs",CBData.ProjCae));
		if (CBData.LocalInd.started) tlist.add(new xml_tag_handler("//AgroInd/DadosGerais/Proj/Estabs",CBData.LocalInd));
		if (CBData.Eleg.started) tlist.add(new xml_tag_handler("//AgroInd/Eleg",CBData.Eleg));
		if (CBData.ElegProm.started) tlist.add(new xml_tag_handler("//AgroInd/Eleg/ElegProm",CBData.ElegProm));
		if (CBData.ElegProj.started) tlist.add(new xml_tag_handler("//AgroInd/Eleg/ElegProj",CBData.ElegProj));
		if (CBData.ElegNorm.started) tlist.add(new xml_tag_handler("//AgroInd/Eleg/ElegNorm",CBData.ElegNorm));
		// Builds the path from the section's own tag field, so the path follows whatever tag the
		// object holds at construction time.
		if (CBData.DescInd.started) tlist.add(new xml_tag_handler("//AgroInd/"+CBData.DescInd.tag,CBData.DescInd));
		if (CBData.ContasInd.started) tlist.add(new xml_tag_handler("//AgroInd/Contas",CBData.ContasInd));
		if (CBData.FinancInd.started) tlist.add(new xml_tag_handler("//AgroInd/Contas/Financ",CBData.FinancInd));
		if (CBData.Balanco.started) tlist.add(new xml_tag_handler("//AgroInd/Contas/Balanco",CBData.Balanco));
		if (CBData.Balanco_R.started) tlist.add(new xml_tag_handler("//AgroInd/Contas/Balanco_R",CBData.Balanco_R));
		if (CBData.Balanco2010.started) tlist.add(new xml_tag_handler("//AgroInd/Contas/Balanco2010",CBData.Balanco2010));
		if (CBData.Balanco2010_R.started) tlist.add(new xml_tag_handler("//AgroInd/Contas/Balanco2010_R",CBData.Balanco2010_R));
		if (CBData.DR.started) tlist.add(new xml_tag_handler("//AgroInd/Contas/DR",CBData.DR));
		if (CBData.DR_R.started) tlist.add(new xml_tag_handler("//AgroInd/Contas/DR_R",CBData.DR_R));
		if (CBData.DR2010.started) tlist.add(new xml_tag_handler("//AgroInd/Contas/DR2010",CBData.DR2010));
		if (CBData.DR2010_R.started) tlist.add(new xml_tag_handler("//AgroInd/Contas/DR2010_R",CBData.DR2010_R));
		if (CBData.QInv.started) tlist.add(new xml_tag_handler("//AgroInd/Inv",CBData.QInv));
		if (CBData.Rentab.started) tlist.add(new xml_tag_handler("//AgroInd/RentProj",CBData.Rentab));
		if (CBData.VendasProd.started) tlist.add(new xml_tag_handler("//AgroInd/RentProj/VendProd",CBData.VendasProd));
		if (CBData.PrestServ.started) tlist.add(new xml_tag_handler("//AgroInd/RentProj/PrestServ",CBData.PrestServ));
		if (CBData.CMPC.started) tlist.add(new xml_tag_handler("//AgroInd/RentProj/CMPC",CBData.CMPC));
		if (CBData.Variacoes.started) tlist.add(new xml_tag_handler("//AgroInd/Variacoes",CBData.Variacoes));
		if (CBData.Variacoes_1.started) tlist.add(new xml_tag_handler("//AgroInd/Variacoes/Proveitos",CBData.Variacoes_1));
		if (CBData.Variacoes_2.started) tlist.add(new xml_tag_handler("//AgroInd/Variacoes/Custos",CBData.Variacoes_2));
		if (CBData.DR_Ind.started) tlist.add(new xml_tag_handler("//AgroInd/"+CBData.DR_Ind.tag,CBData.DR_Ind));
		if (CBData.PTrabalho.started) tlist.add(new xml_tag_handler("//AgroInd/PostosTrab",CBData.PTrabalho));
		if (CBData.CInstaladas.started) tlist.add(new xml_tag_handler("//AgroInd/CInstaladas",CBData.CInstaladas));
		if (CBData.Vendas.started) tlist.add(new xml_tag_handler("//AgroInd/VendPrestServ",CBData.Vendas));
		
		// The children below use the fixed prefix //AgroInd/ProjAgr. xmlSave therefore nests them
		// under ProjAgr only when its tag is "ProjAgr".
		if (CBData.ProjAgr.started) tlist.add(new xml_tag_handler("//AgroInd/"+CBData.ProjAgr.tag,CBData.ProjAgr));
		if (CBData.LocalAgr.started) tlist.add(new xml_tag_handler("//AgroInd/ProjAgr/Estabs",CBData.LocalAgr));
		if (CBData.Parcelas.started) tlist.add(new xml_tag_handler("//AgroInd/ProjAgr/Parcelas",CBData.Parcelas));
		if (CBData.Animais.started) tlist.add(new xml_tag_handler("//AgroInd/ProjAgr/Animais",CBData.Animais));
		
		if (CBData.RestoAgr.started) tlist.add(new xml_tag_handler("//AgroInd/"+CBData.RestoAgr.tag,CBData.RestoAgr));
		if (CBData.InfResto.started) tlist.add(new xml_tag_handler("//AgroInd/"+CBData.InfResto.tag,CBData.InfResto));
		if (CBData.DescExp.started) tlist.add(new xml_tag_handler("//AgroInd/ProjAgr/DescExp",CBData.DescExp));
		
		if (CBData.QInvAgr.started) tlist.add(new xml_tag_handler("//AgroInd/"+CBData.QInvAgr.tag,CBData.QInvAgr));
		if (CBData.InfQInv.started) tlist.add(new xml_tag_handler("//AgroInd/"+CBData.InfQInv.tag,CBData.InfQInv));
		if (CBData.ContasAgr.started) tlist.add(new xml_tag_handler("//AgroInd/ContasAgr",CBData.ContasAgr));
		
		if (CBData.FinancAgr.started) tlist.add(new xml_tag_handler("//AgroInd/ContasAgr/Financ",CBData.FinancAgr));
		
		if (CBData.ProdAgr.started) tlist.add(new xml_tag_handler("//AgroInd/"+CBData.ProdAgr.tag,CBData.ProdAgr));
		if (CBData.InfProd.started) tlist.add(new xml_tag_handler("//AgroInd/"+CBData.InfProd.tag,CBData.InfProd));
		
		if (CBData.VendasAgr.started) tlist.add(new xml_tag_handler("//AgroInd/VendasAgr",CBData.VendasAgr));

		if (CBData.SubsidAgr.started) tlist.add(new xml_tag_handler("//AgroInd/SubsidAgr",CBData.SubsidAgr));

		if (CBData.CustosAgr.started) tlist.add(new xml_tag_handler("//AgroInd/CustosAgr",CBData.CustosAgr));
		
		if (CBData.MaoDeObra.started) tlist.add(new xml_tag_handler("//AgroInd/"+CBData.MaoDeObra.tag,CBData.MaoDeObra));
		
		if (CBData.RentAgr.started) tlist.add(new xml_tag_handler("//AgroInd/"+CBData.RentAgr.tag,CBData.RentAgr));
		if (CBData.RentText.started) tlist.add(new xml_tag_handler("//AgroInd/RentText",CBData.RentText));
		if (CBData.DR_Agr.started) tlist.add(new xml_tag_handler("//AgroInd/"+CBData.DR_Agr.tag,CBData.DR_Agr));
		
		if (CBData.Formacao.started) tlist.add(new xml_tag_handler("//AgroInd/Formacao",CBData.Formacao));
		if (CBData.Doc1.started) tlist.add(new xml_tag_handler("//AgroInd/Doc1",CBData.Doc1));
		if (CBData.Doc2.started) tlist.add(new xml_tag_handler("//AgroInd/Doc2",CBData.Doc2));
		if (CBData.Doc3.started) tlist.add(new xml_tag_handler("//AgroInd/Doc3",CBData.Doc3));
	}
	
	/**
	 * An exact registry match is pushed and becomes the current section. Otherwise the current
	 * section is asked for a sub-handler: a non-null result is pushed, and a null result means the
	 * current section handles the element itself. An unregistered path with an empty stack makes
	 * peek throw EmptyStackException.
	 */
	public void xmlBegin(String path) {
		for(int i=0;i<tlist.size();i++) {
			String s=((xml_tag_handler)(tlist.elementAt(i))).path;
			if (path.equals(s)) {
				stk.push(tlist.elementAt(i));
				return;
			}
		}
		XMLDataHandler h=((xml_tag_handler)stk.peek()).handler.getHandler(path);
		if (h!=null) {
			// Shows a dialog naming the path every time getHandler returns a sub-handler.
			JOptionPane.showMessageDialog(null,"habemus handler para "+path);
			xml_tag_handler xtg=new xml_tag_handler(path,h);
			stk.push(xtg);
		} else ((xml_tag_handler)stk.peek()).handler.xmlBegin(path);
	}
	
	/**
	 * Pops only when the closing path equals the top entry's path. Every other end event, for
	 * elements the section handles itself, is passed to the current section. The stack must not be
	 * empty.
	 */
	public void xmlEnd(String path) {
		String s=((xml_tag_handler)stk.peek()).path;
		if (path.equals(s)) 
			stk.pop();
		else ((xml_tag_handler)stk.peek()).handler.xmlEnd(path);
	}

	/**
	 * Values that arrive before any section is open are dropped instead of throwing.
	 */
	public void xmlValue(String path,String tag,String v) {
		if (stk.size()>= 1) {
			((xml_tag_handler)stk.peek()).handler.xmlValue(path,tag,v);
		}
	}
	
	/**
	 * Emits a section as begin text, then its own content, then its direct registered children in
	 * tlist order, then end text. Deeper levels come from the recursive calls. Only tlist entries
	 * are visited.
	 */
	public String xmlSave(String path) {
		int i;
		for (i=0;i<tlist.size();i++) {
			String s=((xml_tag_handler)tlist.elementAt(i)).path;
			if (path.equals(s)) break;
		}
		// "?" is what an unregistered path yields, including when it is reached through recursion.
		if (i==tlist.size()) return "?";
		String xml=((xml_tag_handler)tlist.elementAt(i)).handler.xmlPrintBegin();
		xml+=((xml_tag_handler)tlist.elementAt(i)).handler.xmlPrint();
		for (int k=0;k<tlist.size();k++) {
			String s=((xml_tag_handler)tlist.elementAt(k)).path;
			// A child is a path that starts with this one and whose last '/' sits right after it.
			// For "//AgroInd/Contas" (length 16), "//AgroInd/Contas/DR" has its last '/' at 16 and
			// qualifies. "//AgroInd/ContasAgr" also starts with that prefix, but its last '/' is
			// at 9, so it is not a child.
			if (s.startsWith(path)) if (s.lastIndexOf('/')==path.length()) 
				xml+=xmlSave(s);
		}
		xml+=((xml_tag_handler)tlist.elementAt(i)).handler.xmlPrintEnd();
		return xml;	
	}
	
	// SAX parser that does not resolve external entities or DTDs
	private static SAXParser newParser() throws Exception {
		SAXParserFactory f=SAXParserFactory.newInstance();
		f.setFeature("http://xml.org/sax/features/external-general-entities",false);
		f.setFeature("http://xml.org/sax/features/external-parameter-entities",false);
		f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",false);
		return f.newSAXParser();
	}
	
	/**
	 * Parses the temp file directly as plain XML with no decryption, which matches the output of
	 * saveInTempUncrypted. A missing file and any parse failure are printed, not thrown.
	 */
	public void loadFromTemp(String nome) {
		try {
			File xml=fmeMain.tempFile(nome+".xml");
			if (!xml.exists()) throw new IOException();
			newParser().parse(xml,new CParse());
		} catch(Exception e) {e.printStackTrace();}
	}
	
	/**
	 * The output file is opened, and thus truncated, before xmlSave and encrypt run. If they
	 * throw, the stream is closed and the exception propagates to the caller.
	 */
	public void saveInTemp(String path,String nome) throws Exception {
		try (FileOutputStream fos= new FileOutputStream(fmeMain.tempFile(nome+".xml"))) {
			// The header declares ISO-8859-1, but encrypt turns the text into UTF-8 bytes, and
			// decrypt decodes it as UTF-8.
			fos.write(encrypt("<?xml version='1.0' encoding='ISO-8859-1'?>\n"+xmlSave(path)));
			fos.flush();
		}
	}
	/**
	 * Writes the same XML unencrypted through an ISO-8859-1 writer. Errors are printed and not
	 * reported to the caller.
	 */
	public void saveInTempUncrypted(String path,String nome) {
		try {
			Writer out=new OutputStreamWriter(new FileOutputStream(fmeMain.tempFile(nome+".xml")),"ISO-8859-1");
			out.write("<?xml version='1.0' encoding='ISO-8859-1'?>\n");
			out.write(xmlSave(path));
			out.flush();
			out.close();
		} catch(Exception e) {e.printStackTrace();}

	}

	/**
	 * Encrypts the UTF-8 bytes of the text with a DES key built from a pass phrase. decrypt uses
	 * the same transformation string and key derivation, which is required for its doFinal to
	 * succeed.
	 */
	private byte [] encrypt(String buffer) throws Exception
	{
		try {
			Cipher cipher = Cipher.getInstance("DES");

			// Create the keyspec based on the pass phrase.
			KeySpec ks = new DESKeySpec(java.util.Arrays.copyOf("".getBytes("UTF8"), 8));

			// Create a key factory using that keyspec
			SecretKeyFactory kf = SecretKeyFactory.getInstance("DES");

			// Use that key factory to generate a SecretKey
			SecretKey ky = kf.generateSecret(ks);

			// Initialize the Cipher with our key in encrypt mode
			cipher.init(Cipher.ENCRYPT_MODE, ky);

			// Encrypt the buffer
			return cipher.doFinal(buffer.getBytes("UTF8"));
		}
		catch(Exception ex) {
			throw ex;
		}
	}

	/**
	 * Reads the whole file, decrypts it and decodes the result as UTF-8. If anything throws, for
	 * example on a plain-text file, it prints the trace and returns the raw file contents instead.
	 */
	private static String decrypt(File xml)
	{
		String original_data=null;
		try {
			Cipher cipher = Cipher.getInstance("DES");

			// Create the keyspec based on the pass phrase.
			KeySpec ks = new DESKeySpec(java.util.Arrays.copyOf("".getBytes("UTF8"), 8));

			// Create a key factory using that keyspec
			SecretKeyFactory kf = SecretKeyFactory.getInstance("DES");

			// Use that key factory to generate a SecretKey
			SecretKey ky = kf.generateSecret(ks);

			// Initialize the Cipher with our key in decrypt mode
			cipher.init(Cipher.DECRYPT_MODE, ky);

			long file_length=xml.length();
			System.out.println("file length: "+file_length);
			// The whole file is read into a single buffer sized from File.length().
			byte[] buffer = new byte[(int)file_length];

			// Read input file
			FileInputStream rdr = new FileInputStream(xml);
			rdr.read(buffer,0,(int)file_length);
			rdr.close();
			// This copy is decoded with the platform default charset and kept only for the
			// fallback return below.
			original_data=new String(buffer);

			// DECRYPT
			return new String(cipher.doFinal(buffer), "UTF8");
		}
		catch(Exception ex) {ex.printStackTrace();}
		// fall back to the raw file contents
		return new String(original_data.getBytes(Charset.forName("ISO-8859-1")));
	}

	/**
	 * Saves the group tree when Grupo is started, after calling fmeFrame.guarda_cand(). Otherwise
	 * it saves the single-application tree. It then zips the whole temp folder, so every other
	 * file in that folder goes into the archive too. Failures show an error dialog and return
	 * false.
	 */
	public boolean saveInFile(File file) {
		try {
			if (!CBData.Grupo.started) 
				saveInTemp("//AgroInd","candidatura_isolada");
			else {
				fmeFrame.guarda_cand();
				saveInTemp("//Grupo","lista_de_candidaturas");
			}
			zip(fmeMain.TempFolder,file);
			return true;
		} catch(Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,"Erro '"+e.getMessage()+"' ao guardar o ficheiro.");
			return false;
		}
	}
	/**
	 * Adds files with their relative path as the entry name; directories get no entry of their
	 * own, so empty directories are left out. For example, TempFolder/sub/a.xml becomes "sub" +
	 * File.separator + "a.xml".
	 */
	private static void saveInZip(ZipOutputStream out,File source,String soFar) throws Exception { //recursivo
		if (!source.isDirectory()) {
			out.putNextEntry(new ZipEntry(soFar+source.getName()));
			InputStream in=new FileInputStream(source);
			int count;
			byte[] data=new byte[2048];
			while((count=in.read(data))!= -1) out.write(data,0,count);
			in.close();
		} else { // é directorio
			File [] list=source.listFiles();
			String soNew=soFar+source.getName()+File.separator;

			for (int i=0;i<list.length;i++)
				saveInZip(out,list[i],soNew);
		}
	}

	/**
	 * Only the contents of dir are archived, not dir itself. The archive is written to
	 * "<zip>.temp" first, and only then is the target deleted and replaced. A failed rename raises
	 * IOException.
	 */
	public static void zip(File dir, File zip) throws Exception {
		File temp = new File(zip.getCanonicalPath()+".temp");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(temp));

		File [] list=dir.listFiles();
		for (int i=0;i<list.length;i++) saveInZip(out,list[i],"");
		out.close();

		if (zip.exists()) zip.delete();
		if (!temp.renameTo(zip)) throw new IOException();
	}
	/**
	 * Extracts every entry under dir and overwrites existing files. Names are resolved against the
	 * canonical folder path plus a separator.
	 */
	public static void unzip(File zip, File dir) throws Exception {
		String tempSlash = dir.getCanonicalPath()+File.separator;
		ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
		ZipEntry e;
		while ((e=in.getNextEntry())!= null) {
			File tgt=new File(tempSlash+e.getName());
			// skip entries that would land outside the target folder
			if (!tgt.getCanonicalPath().startsWith(tempSlash)) continue;
			if (e.isDirectory()) tgt.mkdirs();
			else {
				File par=tgt.getParentFile();
				// Parent folders are created here because archives written by zip carry no
				// directory entries.
				if (!par.exists()) par.mkdirs();
				OutputStream out=new FileOutputStream(tgt);
				int count;
				byte [] data=new byte[2048];
				// read returns data for the current entry only, so this loop stops at that entry's
				// end.
				while((count=in .read(data))> 0)
					out.write(data,0,count);
				out.close();
			}
		}
		in.close();
	}
	/**
	 * Unzips into the temp folder, then chooses the file by mode. candidatura_isolada.xml is used
	 * when Grupo is not started, and lista_de_candidaturas.xml when it is. If the file for the
	 * current mode is absent, it throws.
	 */
	public static void Open(File file) throws Exception {
		// verifica se ficheiro existe!!!
		if (!file.exists()) {
			JOptionPane.showMessageDialog(null,file.getCanonicalPath()+"\nO ficheiro não foi encontrado!");
			return;
		}
		//Abrir Zip
		unzip(file,fmeMain.TempFolder);
		//Ler de temp
		File xml;
		String tempSlash=fmeMain.TempFolder.getCanonicalPath()+File.separator;
		if (!CBData.Grupo.started && (xml=new File(tempSlash+"candidatura_isolada"+".xml")).exists()) {
			// StringBufferInputStream passes on only the low eight bits of each char, which fits
			// the ISO-8859-1 declaration in the saved header.
			newParser().parse(new StringBufferInputStream(decrypt(xml)),new CParse());
		} else if (CBData.Grupo.started && (xml=new File(tempSlash+"lista_de_candidaturas"+".xml")).exists()) {
			newParser().parse(new StringBufferInputStream(decrypt(xml)),new CParse());
		} else throw new Exception("Formato de ficheiro inadequado, utilize outro formulário.");
	}
}
