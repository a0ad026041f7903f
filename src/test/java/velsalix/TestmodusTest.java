/*
 * Outside test mode, clicks on the display do nothing: r[1] stays free and the block menu stays
 * hidden. Once test mode is on, a click occupies r[1] and lights lamp 4, a nearby click frees it,
 * and the block menu's pre-block sets the first block's end field.
 */
package velsalix;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static velsalix.Bedienung.*;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class TestmodusTest {

	@Test
	void blockmenueUndGleislampen() throws Exception {
		starten();
		Anzeige anz = Hauptfenster.anz;
		SpurElement r1 = Stellwerk.hf.r[1];
		klicken(anz, 250, 110);  // ohne Testmodus schaltet die Gleislampe nicht
		klicken(anz, 40, 110, MouseEvent.BUTTON3);
		assertFalse(r1.istBelegt());
		assertFalse(anz.block_menu.isVisible());

		// invokeAndWait ensures the menu item has toggled test mode before the assertion runs.
		SwingUtilities.invokeAndWait(Stellwerk.jcbmi_testmodus::doClick);  // Datei > Testmodus
		assertTrue(anz.testmodus_ein);
		klicken(anz, 250, 110);
		assertTrue(r1.istBelegt());
		assertTrue(anz.l[4].ein);
		klicken(anz, 252, 104);
		assertFalse(r1.istBelegt());

		klicken(anz, 40, 110, MouseEvent.BUTTON3);
		menue(anz.block_menu, "Vorblocken");
		assertTrue(anz.bf[0].block.endfeld);
		assertTrue(anz.l[22].ein);
	}
}
