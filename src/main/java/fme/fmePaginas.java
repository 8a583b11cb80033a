/*
 * Keeps the pages in v and their captions in the list model, adding and clearing both together so
 * that a list index is also a page index.
 */
package fme;

import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/** The page list: tag lookups, the current page and the list of captions that navigates. */
class fmePaginas {
	Vector v = new Vector();
	/**
	 * -1 until a page is selected; getCaption() and getTag() then answer "".
	 */
	int cur = -1;
	DefaultListModel model = new DefaultListModel();
	JList list = new JList(model);

	void add(fmePagina p) {v.add(p); model.addElement(p.caption);}
	void clear() {v.clear(); model.clear(); cur = -1;}
	int size() {return v.size();}
	fmePagina get(int i) {return (fmePagina) v.elementAt(i);}

	int indexOf(String tag) {
		// The first page with the tag wins; -1 when none matches.
		for (int i = 0; i < v.size(); i++) if (get(i).tag.equals(tag)) return i;
		return -1;
	}

	DefaultFrame getPage(String tag) {
		int i = indexOf(tag);
		return i < 0 ? null : get(i).frame;
	}

	String getCaption() {return cur < 0 || cur >= size() ? "" : get(cur).caption;}

	String getCaption(String tag) {
		int i = indexOf(tag);
		return i < 0 ? "" : get(i).caption;
	}

	String getTag() {return cur < 0 || cur >= size() ? "" : get(cur).tag;}
}
