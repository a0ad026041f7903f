/*
 * Models a light signal as a track element of length zero. It answers aspect and distance queries
 * for trains facing it and passes them on for the other direction. Halt, Fahrt and Fahrt2 set its
 * red, green and orange lamps and stellung. Falling from a proceed aspect to Halt also lights the
 * distant-signal lamp for half a second, using a short-lived thread.
 */
package velsalix;

public class Signal extends SpurElement implements Runnable {

	Lampe rot;
	Lampe orange;
	Lampe gruen;

	Lampe vsig_stoerung;

	int stellung; // 0=Halt; 1=Fahrt; 2=Fahrt2

	boolean vlnr;

	public Signal(Lampe r, Lampe g, Lampe o, Lampe v) {
		rot = r;
		gruen = g;
		orange = o;
		vsig_stoerung = v;
	}

	public void initRoute(SpurElement l, SpurElement r, boolean lr) {
		super.initRoute(l, r, 0);
		vlnr = lr;
	}

	public int signalStellung(boolean richtung) {
		// A train whose richtung equals vlnr faces this signal and reads stellung directly.
		// Otherwise the lookup continues as in SpurElement.
		if (richtung == vlnr) {
			return stellung;
		}
		if (richtung) {
			if (rechts == null) {
				return 0;
			}
			if (rechts.links != this) {
				return 0;
			} // verhindert Signalstellungen gegen die Fahrtrichtung
			return rechts.signalStellung(true);

		} else {
			if (links == null) {
				return 0;
			}
			if (links.rechts != this) {
				return 0;
			} // verhindert Signalstellungen gegen die Fahrtrichtung
			return links.signalStellung(false);
		}
	}

	public int signalDistanz(boolean richtung, int pos) {
		// A facing signal ends the distance sum with 0, so the train's target is here.
		if (richtung == vlnr) {
			return 0;
		}
		if (richtung) {
			if (rechts == null) {
				return laenge - pos;
			}
			return laenge + rechts.signalDistanz(true, 0);
		} else {
			if (links == null) {
				return pos;
			}
			return pos + links.signalDistanz(false, links.laenge);
		}
	}

	public void Halt() {
		// Only a real drop from proceed triggers the flash. Repeated Halt calls or a missing lamp
		// skip it.
		if (stellung != 0 && vsig_stoerung != null) {
			vsig_stoerung.einschalten();
			new Thread(this, "Vorsignal").start();
		}
		rot.einschalten();
		gruen.ausschalten();
		orange.ausschalten();
		stellung = 0;
	}

	public void Fahrt() {
		rot.ausschalten();
		gruen.einschalten();
		orange.ausschalten();
		stellung = 1;
	}

	public void Fahrt2() {
		rot.ausschalten();
		gruen.einschalten();
		orange.einschalten();
		stellung = 2;
	}

	public void run() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			System.err.println("Interrupted Exception");
		}
		vsig_stoerung.ausschalten();
	}

}
