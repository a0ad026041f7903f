/*
 * Marks the stopping point for a signal as a zero-length element. Trains facing vlnr get distance
 * 0 here. Unlike SpurElement, the sum also ends with 0 at a track end, and aspect lookups pass
 * straight through.
 */
package velsalix;

public class Signalhalt extends SpurElement {

	boolean vlnr;
	Signal sig;

	public void initRoute(Signal s, SpurElement l, SpurElement r, boolean lr) {
		super.initRoute(l, r, 0);
		sig = s;
		vlnr = lr;
	}

	public int signalDistanz(boolean richtung, int pos) {
		if (richtung == vlnr) {
			return 0;
		}
		if (richtung) {
			if (rechts == null) {
				return 0;
			}
			return laenge + rechts.signalDistanz(true, 0);
		} else {
			if (links == null) {
				return 0;
			}
			return pos + links.signalDistanz(false, links.laenge);
		}
	}

}
