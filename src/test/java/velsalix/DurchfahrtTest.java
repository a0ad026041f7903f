/*
 * Checks through-signal lever Ad (lever 3). It stays in normal position until exit signal C shows
 * proceed. While Ad is reversed, restoring C's lever and route lever 1 is refused. Only after Ad
 * is put back do C and route 0 release.
 */
package velsalix;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static velsalix.Bedienung.*;

import org.junit.jupiter.api.Test;

class DurchfahrtTest {

	@Test
	void adHaeltFahrstrasseUndAusfahrsignal() {
		starten();
		Hebel ad = hebel(3);
		Signalhebel c = Fahrstrasse.sh[2];
		fsHebel(4, OBEN);  // A -> Gleis 2
		fsHebel(1, OBEN);  // Gleis 2 -> C
		// Ad stays in normal position because C has not been pulled yet.
		umlegen(3);  // C noch nicht gezogen
		assertTrue(ad.inPluslage());

		klicken(Hauptfenster.fs_kasten, 330, 65);  // freie Bahn nach rechts
		freigeben(5);
		umlegen(5);
		warten(() -> c.signal.stellung == 1);
		umlegen(3);
		assertTrue(ad.inMinuslage());
		umlegen(5);
		fsHebel(1, MITTE);
		assertTrue(c.inMinuslage());
		assertTrue(Fahrstrasse.fs[0].eingestellt);
		assertTrue(c.signal.stellung == 1);

		umlegen(3);
		umlegen(5);
		fsHebel(4, MITTE);
		fsHebel(1, MITTE);
		assertTrue(c.inPluslage());
		assertFalse(Fahrstrasse.fs[0].eingestellt);
	}
}
