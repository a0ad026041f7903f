/*
 * Tests switch lever W1 (lever 0), which moves the switch at r[2]. The lever is blocked only by
 * the isolation in its own row of iso_tab_weichen. The isolation bypass overrides that block, and
 * a set route locks the lever.
 */
package velsalix;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static velsalix.Bedienung.*;

import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

class WeichenhebelTest {

	@Test
	void umstellenSperrenUndIsolierumgehung() {
		starten();
		Weichenhebel w1 = (Weichenhebel) hebel(0);
		Weiche weiche1 = (Weiche) Stellwerk.hf.r[2];

		umlegen(0);
		assertTrue(w1.inMinuslage());
		assertTrue(weiche1.position);
		assertTrue(weiche1.rechts == Stellwerk.hf.r[3]);  // Abzweigung nach Gleis 3
		// Waits for the lever release to drop after each move before clicking again.
		warten(() -> !w1.hebelsperre_frei);
		umlegen(0);
		assertTrue(w1.inPluslage());
		assertFalse(weiche1.position);
		warten(() -> !w1.hebelsperre_frei);

		// belegte Weichenisolierung sperrt, eine fremde Isolierung nicht
		Fahrstrasse.iso[2].belegen();
		// Isolation 2 is not in W1's row of iso_tab_weichen, which lists only index 1, so the
		// lever still moves.
		umlegen(0);
		assertTrue(w1.inMinuslage());
		warten(() -> !w1.hebelsperre_frei);
		Fahrstrasse.iso[1].belegen();
		// Isolation 1 is in that row, so the click leaves the lever in minus.
		umlegen(0);
		assertTrue(w1.inMinuslage());
		assertTrue(weiche1.position);

		// Rechtsklick auf den Kasten: Isolierumgehung
		klicken(w1, 30, 40, MouseEvent.BUTTON3);
		menue(w1.hsp_menu, "Isolierumgehung");
		umlegen(0);
		assertTrue(w1.inPluslage());
		assertFalse(weiche1.position);
		Fahrstrasse.iso[1].freigeben();
		Fahrstrasse.iso[2].freigeben();

		// eine eingestellte Fahrstraße verschließt ihre Weichen: A -> Gleis 2
		fsHebel(4, OBEN);
		assertTrue(Fahrstrasse.fs[6].eingestellt);
		// Route 6 ("+++ ") locks W1 and W2, so both clicks leave the levers in plus until the
		// route is dissolved.
		umlegen(0);
		umlegen(1);
		assertTrue(w1.inPluslage());
		assertTrue(hebel(1).inPluslage());
		fsHebel(4, MITTE);
		umlegen(0);
		assertTrue(w1.inMinuslage());
	}
}
