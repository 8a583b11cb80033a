/*
 * One configured page: its tag, list caption, parameters and built frame.
 */
package fme;

import java.util.HashMap;

class fmePagina {
	String tag, caption;
	HashMap params = new HashMap();
	DefaultFrame frame;

	public String toString() {return caption;}
}
