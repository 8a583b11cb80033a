package fme;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the config files: &lt;hconfig name value/&gt; keys (later files win) and &lt;pagina tag frame caption&gt; entries
 * with their &lt;param name value/&gt;. Each file is a resource beside fmeFrame or, failing that, a file of that name.
 */
class CParseConfig extends DefaultHandler {
	static HashMap hconfig = new HashMap();
	Vector paginas = new Vector();
	fmePagina p;

	static Vector read(String[] files) {
		hconfig.clear();
		CParseConfig h = new CParseConfig();
		for (String f : files) {
			try {
				InputStream in = fmeFrame.class.getResourceAsStream(f);
				if (in == null) in = new FileInputStream(f);
				try {SAXParserFactory.newInstance().newSAXParser().parse(in, h);} finally {in.close();}
			} catch (Exception e) {e.printStackTrace();}
		}
		return h.paginas;
	}

	public void startElement(String uri, String local, String q, Attributes a) {
		if (q.equals("hconfig")) hconfig.put(a.getValue("name"), a.getValue("value"));
		else if (q.equals("param") && p != null) p.params.put(a.getValue("name"), a.getValue("value"));
		else if (q.equals("pagina")) {
			p = new fmePagina();
			p.tag = a.getValue("tag");
			p.caption = a.getValue("caption");
			p.params.put("tag", p.tag);
			p.params.put("caption", p.caption);
			p.params.put("frame", a.getValue("frame"));
			paginas.add(p);
		}
	}

	public void endElement(String uri, String local, String q) {
		if (q.equals("pagina")) p = null;
	}
}
