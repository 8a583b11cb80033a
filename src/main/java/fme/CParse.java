package fme;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/** Feeds a saved application to CBData.xml_parser: paths "//AgroInd/...", leaf values as read. */
class CParse extends DefaultHandler {
	String path = "";
	StringBuilder txt = new StringBuilder();
	boolean kids; // the open element already had child elements

	public void startDocument() {
		path = "";
		CBData.xml_parser.xmlBegin("");
	}

	public void endDocument() {CBData.xml_parser.xmlEnd("");}

	public void startElement(String uri, String local, String q, Attributes a) {
		path = (path.equals("") ? "/" : path) + "/" + q;
		CBData.xml_parser.xmlBegin(path);
		kids = false;
		txt.setLength(0);
	}

	public void characters(char[] c, int s, int n) {txt.append(c, s, n);}

	public void endElement(String uri, String local, String q) {
		if (!kids) CBData.xml_parser.xmlValue(path, q, txt.toString());
		CBData.xml_parser.xmlEnd(path);
		path = path.substring(0, path.lastIndexOf('/'));
		kids = true;
		txt.setLength(0);
	}
}
