package fme;

/** A bare XML element that only wraps the records saved under it. */
class CBRegisto_XmlPath extends CBRegisto {
	CBRegisto_XmlPath(String tag) {
		this.tag = tag;
		started = true;
	}
}
