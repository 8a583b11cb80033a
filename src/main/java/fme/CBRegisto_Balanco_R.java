/*
 * Record with no fields of its own; it only sets the XML tag Balanco_R.
 */
package fme;

class CBRegisto_Balanco_R extends CBRegisto {
	CBRegisto_Balanco_R() { tag = "Balanco_R"; }
}
