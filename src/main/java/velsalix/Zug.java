package velsalix;

/**
 * The train is two positions, laenge apart. The front occupies sections as it enters them, and
 * schluss frees them as it leaves.
 */
public class Zug implements Runnable {

	class Position {
		int pos; // Position
		SpurElement akt_gl; // aktuelles GleisElement
	}

	int geschw; // in mm/Aktualisierungsintervall
	int ziel_geschw;
	int ziel_distanz;
	int cnt;

	boolean richtung; // vm = TRUE = Richtung Pos im aktuellen GleisElement
	int laenge;

	Position front = new Position();
	Position schluss = new Position();

	public boolean zug_weg;

	public Zug(SpurElement gl, boolean r, int l, int p, int g) {
		/*
		 * (gl) = aktuelles Element (r) = ob der Zug Richtung spitze oder vom
		 * der Spitze ausgehend starten soll (l) = Zuglaenge in mm
		 * (p) = Position in Gleiselement (g) = startgeschwindigkeit
		 */

		front.akt_gl = gl;
		front.akt_gl.belegen(); // zugspitze belegt immer diesen block

		if (r) {
			front.pos = front.akt_gl.laenge - p;
		} else {
			front.pos = p;
		}

		// bring den zug an der grösse entsprechend richtig auf die Strecke:

		richtung = r;
		schluss.akt_gl = front.akt_gl;
		schluss.pos = front.pos;

		laenge = l;

		// Places schluss by stepping laenge backwards from the front and occupying the sections on
		// the way. Direction and speed are restored afterwards.
		richtung = !richtung;
		geschw = laenge;
		fahreSchritt(schluss, true);
		richtung = !richtung;

		geschw = g;
	}

	public void run() {
		do {
			try {
				Thread.sleep(360);
			} catch (InterruptedException e) {
				System.out.println("Zug interrupted");
			}

			int neu_geschw;
			// Aspect 2 gives speed 4 and aspect 1 gives 10; anything else means stop. More than
			// 150 before the signal the train still runs at 4.
			switch (front.akt_gl.signalStellung(richtung)) {
			case 2:
				neu_geschw = 4;
				break;
			case 1:
				neu_geschw = 10;
				break;
			default:
				neu_geschw = 0;
				break;
			}

			ziel_distanz = front.akt_gl.signalDistanz(richtung, front.pos);

			if (ziel_distanz > 150 && neu_geschw < 4) {
				ziel_geschw = 4;
			} else {
				ziel_geschw = neu_geschw;
			}
			// Speed changes by 1 at most every 12 ticks, about 4.3 s at 360 ms. Braking starts
			// within 750, and at or below speed 4 only within 150. Under 5 the speed snaps to the
			// target.
			if (ziel_geschw != geschw) {
				cnt--;
				if (cnt < 0) {
					cnt = -1;
				}
				if (ziel_geschw < geschw) {
					if (ziel_distanz < 750 && cnt <= 0
							&& (ziel_distanz < 150 || geschw > 4)) {
						geschw--;
						cnt = 12;
					}
					if (ziel_distanz < 5) {
						geschw = ziel_geschw;
					}
				}
				if (ziel_geschw > geschw && cnt <= 0) {
					geschw++;
					cnt = 12;
				}
			}
			fahreSchritt(front, true);
			fahreSchritt(schluss, false);

		} while (!zug_weg);
	}

	void fahreSchritt(Position p, boolean bel) {
		if (richtung) {
			p.pos += geschw;
		} else {
			p.pos -= geschw;
		}
		// Overshoot carries into the next section. At an open end the step stops, and when the
		// tail reaches it the train has left (zug_weg).
		while (p.pos > p.akt_gl.laenge) {
			p.pos -= p.akt_gl.laenge;
			if (p.akt_gl.rechts == null) {
				if (!bel) {
					p.akt_gl.freigeben();
					zug_weg = true;
				}
				return;
			}

			if (!bel) {
				p.akt_gl.freigeben();
			}
			p.akt_gl = p.akt_gl.rechts;

			if (bel) {
				p.akt_gl.belegen();
			}

		}
		while (p.pos < 0) {
			if (p.akt_gl.links == null) {
				if (!bel) {
					p.akt_gl.freigeben();
					zug_weg = true;
				}
				return;
			}

			if (!bel) {
				p.akt_gl.freigeben();
			}
			p.akt_gl = p.akt_gl.links;

			p.pos += p.akt_gl.laenge;

			if (bel) {
				p.akt_gl.belegen();
			}
		}
	}
}
