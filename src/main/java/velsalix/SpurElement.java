/*
 * Base track element, linked left and right to neighbours and carrying a length and an occupancy
 * flag. Aspect and distance queries walk the chain recursively in the travel direction. Signal
 * subclasses end a walk by returning their own values. Every occupancy change wakes the shared
 * Ueberwachung thread.
 */
package velsalix;

public class SpurElement {

	SpurElement links;
	SpurElement rechts;
	int laenge;

	boolean belegt;

	/**
	 * The walk stops with 0 (Halt) at a track end or where the neighbour's back-link does not
	 * point here, for example a switch set the other way.
	 */
	public int signalStellung(boolean richtung) {
		if (richtung) {

			if (rechts == null) {
				return 0;
			}
			if (rechts.links != this) {
				return 0;
			}
			return rechts.signalStellung(true);

		} else {
			if (links == null) {
				return 0;
			}
			if (links.rechts != this) {
				return 0;
			}
			return links.signalStellung(false);
		}
	}

	/**
	 * Example: laenge 100, pos 30, moving right into a facing signal gives 70 + 0 = 70. Moving
	 * left it gives pos plus the full lengths to the left.
	 */
	public int signalDistanz(boolean richtung, int pos) {
		int dist;
		if (richtung) {
			if (rechts == null) {
				return laenge - pos;
			}
			dist = laenge - pos;
			dist += rechts.signalDistanz(true, 0);
		} else {
			if (links == null) {
				return pos;
			}
			dist = pos;
			dist += links.signalDistanz(false, links.laenge);
		}
		return dist;
	}

	// weder Stellung noch Distanz neu berechnen

	public final void initRoute(SpurElement l, SpurElement r, int len) {
		links = l;
		rechts = r;
		laenge = len;
	}

	public void belegen() {
		belegt = true;

		// notify needs the monitor of Ueberwachung.thread. The woken thread then re-checks all
		// signal levers.
		synchronized (Ueberwachung.thread) {
			Ueberwachung.thread.notify();
		}
	}

	public void freigeben() {
		belegt = false;

		synchronized (Ueberwachung.thread) {
			Ueberwachung.thread.notify();
		}
	}

	public boolean istBelegt() {
		return belegt;
	}

}
