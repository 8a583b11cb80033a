/*
 * Record with no fields of its own; it only sets the XML tag Balanco2010_R.
 */
package fme;

class CBRegisto_Balanco2010_R extends CBRegisto {
	CBRegisto_Balanco2010_R() { tag = "Balanco2010_R"; }
}
