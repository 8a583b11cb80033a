/*
 * Record with no fields of its own; it only sets the XML tag Doc2.
 */
package fme;

class CBRegisto_Doc2 extends CBRegisto {
	CBRegisto_Doc2() { tag = "Doc2"; }
}
