/*
 * Drives the running interlocking by dispatching mouse clicks to its components and polling for
 * results. starten launches the application and waits until both windows show. Every click goes
 * through imEdt, which uses invokeAndWait, so the component's handler has already run when the
 * helper returns. warten polls a condition and fails the test when it times out.
 */
package velsalix;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.function.BooleanSupplier;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

/**
 * Bedient das gestartete Stellwerk wie ein Fahrdienstleiter mit der Maus
 */
class Bedienung {
	/**
	 * Y coordinates inside the route lever box for the three positions that fsHebel selects.
	 */
	static final int OBEN = 150, MITTE = 190, UNTEN = 220;

	static void starten() {
		Stellwerk.main(new String[0]);
		warten(() -> Stellwerk.f.isShowing() && Stellwerk.hf.isShowing());
	}

	static void klicken(Component c, int x, int y, int taste) {
		// The event is a single click (count 1), not a popup trigger, and carries no modifier
		// flags.
		imEdt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, x, y, 1, false, taste)));
	}

	static void klicken(Component c, int x, int y) {
		klicken(c, x, y, MouseEvent.BUTTON1);
	}

	static Hebel hebel(int i) {
		return Stellwerk.hf.hebel[i];
	}

	/** Klick auf den Hebel selbst: Lagewechsel */
	static void umlegen(int i) {
		klicken(hebel(i), 30, 300);
	}

	/** Linksklick auf den Kasten über dem Signalhebel: Signalfreigabe */
	static void freigeben(int i) {
		klicken(hebel(i), 30, 40);
	}

	/** Fahrstraßenhebel 1-6 in Lage OBEN, MITTE oder UNTEN */
	static void fsHebel(int nr, int lage) {
		// Levers sit 60 pixels apart starting at x 50. For example, lever 4 in OBEN is clicked at
		// (230, 150).
		klicken(Hauptfenster.fs_kasten, 50 + 60 * (nr - 1), lage);
	}

	/** Weichenhebel 0-3 (W1, W2, W4, W5) in die Lage aus "+" oder "-" */
	static void weiche(int w, char lage) {
		// A click toggles the lever, so it is sent only when the lever is in the other position.
		// The assertion then fails the test if a lock kept the lever from moving.
		if (Fahrstrasse.wh[w].inMinuslage() != (lage == '-')) {
			umlegen(Fahrstrasse.wh[w].id);
		}
		assertTrue(Fahrstrasse.wh[w].inMinuslage() == (lage == '-'));
	}

	static void menue(JPopupMenu m, String text) {
		warten(m::isShowing);
		for (MenuElement e : m.getSubElements()) {
			if (((JMenuItem) e).getText().startsWith(text)) {
				imEdt(((JMenuItem) e)::doClick);
				return;
			}
		}
		throw new AssertionError(text);
	}

	static void warten(BooleanSupplier b) {
		warten(b, 30);
	}

	static void warten(BooleanSupplier b, int sekunden) {
		// The deadline is checked before each 50 ms sleep, so a condition that already holds
		// returns at once.
		long ende = System.currentTimeMillis() + sekunden * 1000L;
		while (!b.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < ende, "Zeit abgelaufen");
			pause(50);
		}
	}

	static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Turns the interruption, or any exception from invokeAndWait, into a test failure
			// instead of letting it pass silently.
			throw new AssertionError(e);
		}
	}

	static void imEdt(Runnable r) {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
