package velsalix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static velsalix.Bedienung.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FahrstrasseTest {

	/**
	 * One start for all tests here; each test must leave every route released.
	 */
	@BeforeAll
	static void start() {
		starten();
	}

	static Fahrstrasse[] fs = Fahrstrasse.fs;

	static void weichen(String lage) {
		for (int w = 0; w < 4; w++) {
			if (lage.charAt(w) != ' ') {
				weiche(w, lage.charAt(w));
			}
		}
	}

	@Test
	void zwoelfFahrstrassenEinstellenUndAufloesen() {
		// je Gleis Einfahrt, Ausfahrt, Einfahrt, Ausfahrt: erst die Ausfahrt löscht die Gleisanzeige
		// Fahrstraße, Hebel, Lage, Weichen W1 W2 W4 W5, Signal, Gleisanzeige
		Object[][] tab = {
			{ 4, 3, OBEN, "+-  ", 0, 0 }, { 1, 1, UNTEN, "  -+", 2, 0 },
			{ 5, 3, UNTEN, "  -+", 3, 0 }, { 11, 6, UNTEN, "+-  ", 1, 0 },
			{ 6, 4, OBEN, "+++ ", 0, 1 }, { 0, 1, OBEN, "   +", 2, 1 },
			{ 7, 4, UNTEN, "  ++", 3, 1 }, { 10, 6, OBEN, "++  ", 1, 1 },
			{ 8, 5, OBEN, "-   ", 0, 2 }, { 2, 2, OBEN, "   -", 2, 2 },
			{ 9, 5, UNTEN, "   -", 3, 2 }, { 3, 2, UNTEN, "-   ", 1, 2 } };
		for (Object[] z : tab) {
			Fahrstrasse f = fs[(Integer) z[0]];
			Signalhebel sh = Fahrstrasse.sh[(Integer) z[4]];
			Gleisanzeige ga = FSKasten.gl_anz[(Integer) z[5]];
			weichen((String) z[3]);
			fsHebel((Integer) z[1], (Integer) z[2]);
			assertTrue(f.eingestellt, "Fahrstraße " + z[0]);
			assertSame(f, sh.akt_fs);
			assertTrue(ga.ein);
			for (int w = 0; w < 4; w++) {
				// Exactly one lock on each lever the route positions, none on the rest.
				assertEquals(((String) z[3]).charAt(w) == ' ' ? 0 : 1, Fahrstrasse.wh[w].verschlossen);
			}
			fsHebel((Integer) z[1], MITTE);
			assertFalse(f.eingestellt);
			assertNull(sh.akt_fs);
			for (int w = 0; w < 4; w++) {
				assertEquals(0, Fahrstrasse.wh[w].verschlossen);
			}
		}
		// Each track ends with an exit, so all three displays are off.
		for (int i = 0; i < 3; i++) {
			assertFalse(FSKasten.gl_anz[i].ein);
		}
	}

	@Test
	void weichenlageUndFeindlicheFahrstrassen() {
		weichen("++++");
		fsHebel(3, OBEN);  // A -> Gleis 1 braucht W2 in Minuslage
		assertFalse(fs[4].eingestellt);
		// A refused route leaves route lever 3 (hebel[2]) in the middle, position 0.
		assertEquals(0, Stellwerk.hf.fs_kasten.hebel[2].stellung);
		fsHebel(4, OBEN);  // A -> Gleis 2
		fsHebel(6, OBEN);  // Gleis 2 -> B kreuzt die Einfahrt
		assertFalse(fs[10].eingestellt);
		// fs[6] {0, 1, 2, 4} and fs[0] {5, 7} share no isolation, so both may be set.
		fsHebel(1, OBEN);  // Gleis 2 -> C: Durchfahrt
		assertTrue(fs[6].eingestellt);
		assertTrue(fs[0].eingestellt);
		fsHebel(4, MITTE);
		fsHebel(1, MITTE);

		weiche(2, '-');
		fsHebel(1, OBEN);
		// fs[5] and fs[0] share isolations 5 and 7.
		fsHebel(3, UNTEN);  // D -> Gleis 1 ist Gegenfahrt zu Gleis 2 -> C
		assertFalse(fs[5].eingestellt);
		fsHebel(1, MITTE);
		// After fs[0] is released the same pull succeeds.
		fsHebel(3, UNTEN);
		assertTrue(fs[5].eingestellt);
		fsHebel(3, MITTE);
		// Releasing an exit clears the display the entry lit.
		fsHebel(1, UNTEN);  // Gleis 1 -> C löscht die Gleisanzeige
		fsHebel(1, MITTE);
		assertFalse(FSKasten.gl_anz[0].ein);
	}

	@Test
	void gleisanzeigeRegeltEinUndAusfahrt() {
		weichen("++++");
		fsHebel(1, OBEN);  // Ausfahrt vor der Einfahrt: Gleis 2 gilt als besetzt
		fsHebel(4, OBEN);
		assertFalse(fs[6].eingestellt);
		fsHebel(1, MITTE);
		// Entry first, then exit: now both are set.
		fsHebel(4, OBEN);
		fsHebel(1, OBEN);
		fsHebel(1, MITTE);  // die Ausfahrt löst sich erst nach der Einfahrt auf
		assertTrue(fs[0].eingestellt);
		fsHebel(4, MITTE);
		assertTrue(FSKasten.gl_anz[1].ein);
		// D -> Gleis 2 is refused while display 1 is lit.
		fsHebel(4, UNTEN);  // D -> Gleis 2: Gleis noch besetzt
		assertFalse(fs[7].eingestellt);
		fsHebel(1, MITTE);
		assertFalse(fs[0].eingestellt);
		assertFalse(FSKasten.gl_anz[1].ein);
		fsHebel(4, UNTEN);
		assertTrue(fs[7].eingestellt);
		fsHebel(4, MITTE);
		fsHebel(1, OBEN);
		fsHebel(1, MITTE);
	}

	@Test
	void festgehalteneFahrstrasseBleibt() {
		weichen("++++");
		fsHebel(1, OBEN);
		fs[0].fsFesthalten(true);  // wie vom Durchfahrsignalhebel Ad
		fsHebel(1, MITTE);
		assertTrue(fs[0].eingestellt);
		fs[0].fsFesthalten(false);
		fsHebel(1, MITTE);
		assertFalse(fs[0].eingestellt);
	}
}
