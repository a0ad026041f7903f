/*
 * Tests signal levers A (lever 2) and B (lever 4). Both tests share one started application. Each
 * test puts back the switch and route levers it moved, so the tests do not depend on which runs
 * first.
 */
package velsalix;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static velsalix.Bedienung.*;

import java.awt.event.MouseEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SignalhebelTest {

	@BeforeAll
	static void start() {
		starten();
	}

	@Test
	void fahrt2HaltUndWiederholsperre() {
		Signalhebel a = Fahrstrasse.sh[0];
		Lampe[] l = Hauptfenster.anz.l;
		freigeben(2);  // ohne Fahrstraße keine Signalfreigabe
		assertFalse(a.hebelsperre_frei);

		weiche(1, '-');
		fsHebel(3, OBEN);  // A -> Gleis 1, Fahrt2
		freigeben(2);
		assertTrue(a.hebelsperre_frei);
		umlegen(2);  // Fahrbegriffhebel steht auf Fahrt
		assertTrue(a.inPluslage());
		klicken(a, 20, 170);
		umlegen(2);  // gezogen und vor Ablauf der Verzögerung zurückgelegt
		umlegen(2);
		// Pulling the lever and restoring it before the delay ends drops the release. The signal
		// stays at 0 and lamp 8 stays lit.
		warten(() -> !a.hebelsperre_frei);
		assertTrue(a.signal.stellung == 0 && l[8].ein);
		freigeben(2);
		umlegen(2);
		assertTrue(a.inMinuslage());
		warten(() -> a.signal.stellung == 2);
		assertTrue(l[9].ein && l[10].ein && !l[8].ein);

		// fsAufloesen refuses because the signal lever is reversed.
		fsHebel(3, MITTE);  // Signalhebel gezogen: Fahrstraße bleibt
		assertTrue(Fahrstrasse.fs[4].eingestellt);

		umlegen(2);
		assertTrue(a.inPluslage());
		assertTrue(l[8].ein && !l[9].ein && !l[10].ein);
		warten(() -> !a.hebelsperre_frei);
		// After one run to stop, the release cannot be taken again while route 4 is still set.
		// Only then does the route lever dissolve it.
		freigeben(2);  // Wiederholsperre
		assertFalse(a.hebelsperre_frei);
		fsHebel(3, MITTE);
		assertFalse(Fahrstrasse.fs[4].eingestellt);
		weiche(1, '+');
	}

	@Test
	void isolierumgehungUndBlockumgehung() {
		Signalhebel a = Fahrstrasse.sh[0], b = Fahrstrasse.sh[1];
		fsHebel(6, OBEN);  // Gleis 2 -> B, aber keine freie Bahn
		freigeben(4);
		assertFalse(b.hebelsperre_frei);
		// A right-click on the box above the lever opens its lock menu. The block bypass releases
		// B even without a free line.
		klicken(b, 30, 40, MouseEvent.BUTTON3);
		menue(b.hsp_menu, "Blockumgehung");
		assertTrue(b.hebelsperre_frei);
		// Dissolving the route takes the release away again.
		fsHebel(6, MITTE);
		assertFalse(b.hebelsperre_frei);

		fsHebel(4, OBEN);  // A -> Gleis 2 über belegte Weiche 2
		// Isolation 2 is one of route 6's isolations {0, 1, 2, 4}, so occupying it withholds the
		// release until the bypass is used.
		Fahrstrasse.iso[2].belegen();
		freigeben(2);
		assertFalse(a.hebelsperre_frei);
		klicken(a, 30, 40, MouseEvent.BUTTON3);
		menue(a.hsp_menu, "Isolierumgehung");
		assertTrue(a.hebelsperre_frei);
		Fahrstrasse.iso[2].freigeben();
		fsHebel(4, MITTE);
	}
}
