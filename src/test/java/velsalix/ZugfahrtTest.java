package velsalix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static velsalix.Bedienung.*;

import org.junit.jupiter.api.Test;

class ZugfahrtTest {

	@Test
	void zugVonLinksFaehrtInGleis2Ein() {
		starten();
		FSKasten k = Hauptfenster.fs_kasten;
		Block bk = k.bk[0];
		Signalhebel a = Fahrstrasse.sh[0];
		Lampe[] l = Hauptfenster.anz.l;
		klicken(Hauptfenster.anz, 40, 110);  // Zug im linken Bahnhof
		warten(() -> bk.endfeld);  // Vorblock
		assertTrue(l[22].ein);

		// statt 50 s auf den Zug des Bahnhofs zu warten: ein Zug kurz vor A
		Zug z = new Zug(bk, true, 50, 100, 10);
		new Thread(z).start();
		// Speed 0 means the train stopped at A's Halt, still on bk.
		warten(() -> z.geschw == 0);  // hält vor A
		pause(1000);
		assertEquals(bk, z.front.akt_gl);
		assertFalse(l[4].ein);

		fsHebel(4, OBEN);  // A -> Gleis 2
		freigeben(2);
		umlegen(2);
		warten(() -> l[4].ein);
		warten(() -> a.signal.stellung == 0);  // A fällt hinter dem Zug auf Halt
		assertTrue(a.inMinuslage());
		warten(() -> bk.zug_eingefahren);
		assertFalse(l[0].ein);

		// Putting A back allows Rückmelden, shown by block lamp 0.
		umlegen(2);
		warten(() -> k.block_lampe[0].ein);  // Rückmelden möglich
		klicken(k, 40, 65);
		// Rückmelden clears endfeld and switches lamp 22 off.
		assertFalse(bk.endfeld);
		assertFalse(l[22].ein);
	}
}
