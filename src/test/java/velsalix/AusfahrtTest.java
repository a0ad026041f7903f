package velsalix;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static velsalix.Bedienung.*;

import org.junit.jupiter.api.Test;

class AusfahrtTest {

	@Test
	void zugFaehrtAusGleis2NachRechtsAus() {
		starten();
		Block bk = Hauptfenster.fs_kasten.bk[1];
		Signalhebel c = Fahrstrasse.sh[2];
		Zug z = new Zug(Stellwerk.hf.r[9], true, 50, 100, 60);  // Zug auf Gleis 2 vor C

		fsHebel(1, OBEN);  // Gleis 2 -> C
		freigeben(5);  // ohne freie Bahn gesperrt
		assertFalse(c.hebelsperre_frei);
		// The click at 330, 65 asks for free line on bk[1]; until then C's release stays locked.
		klicken(Hauptfenster.fs_kasten, 330, 65);  // freie Bahn anfordern
		assertTrue(bk.freie_bahn_vorhanden);
		freigeben(5);
		umlegen(5);
		// The signal follows the lever with a delay, so the test waits rather than asserts.
		warten(() -> c.signal.stellung == 1);
		assertTrue(bk.anfangsfeld && bk.vorblock);
		assertTrue(Hauptfenster.anz.l[29].ein);

		new Thread(z).start();
		warten(() -> bk.istBelegt());
		warten(() -> c.signal.stellung == 0 && !bk.vorblock);  // C fällt hinter dem Zug, der Block ist geblockt
		assertFalse(Hauptfenster.anz.l[29].ein);
		warten(() -> !bk.anfangsfeld);  // der Nachbar meldet zurück
		assertTrue(z.zug_weg);
		// Returning lever 5 makes the release lapse, and the block no longer shows the exit signal
		// at Fahrt.
		umlegen(5);
		warten(() -> !c.hebelsperre_frei);
		assertFalse(bk.asig_zeigt_fahrt);
	}
}
