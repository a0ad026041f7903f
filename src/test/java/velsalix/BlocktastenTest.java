package velsalix;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static velsalix.Bedienung.*;

import org.junit.jupiter.api.Test;

class BlocktastenTest {

	@Test
	void freieBahnFesthaltenUndRueckmelden() {
		starten();
		FSKasten k = Hauptfenster.fs_kasten;
		Block bk = k.bk[0];
		assertTrue(k.block_lampe[1].ein);
		klicken(k, 70, 65);  // Freie Bahn anfordern
		assertTrue(bk.freie_bahn_vorhanden);
		assertFalse(k.block_lampe[1].ein);
		klicken(k, 100, 65);  // Drehtaste: Festhalten
		assertTrue(k.taste[0].ein);

		klicken(Hauptfenster.anz, 40, 110);  // der Nachbar will einen Zug schicken
		warten(() -> k.block_lampe[2].ein);
		// The pause shows the held free line is not handed to the neighbour while held.
		pause(1500);
		assertTrue(bk.freie_bahn_vorhanden);
		// Only giving up the hold hands the free line over, which switches lamp 1 on and lamp 2
		// off.
		klicken(k, 100, 65);  // Festhalten aufgeben: die freie Bahn geht an den Nachbarn
		assertFalse(k.taste[0].ein);
		assertFalse(bk.freie_bahn_vorhanden);
		assertTrue(k.block_lampe[1].ein);
		assertFalse(k.block_lampe[2].ein);

		warten(() -> bk.endfeld);  // Vorblock des Nachbarn
		klicken(k, 40, 65);  // Rückmelden: noch kein Zug eingefahren
		assertTrue(bk.endfeld);
	}
}
