/*
 * Starts the application and checks its layout. The frame's content pane is the main window, with
 * the display, the route box and ten levers (12 components). Each lever has the expected class and
 * sits at (i * 60, 200). Three screen pixels are then sampled with a Robot, and each must be
 * neither black nor the frame background.
 */
package velsalix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Color;
import java.awt.Point;
import java.awt.Robot;

import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void fensterMitAnzeigeHebelnUndFahrstrassenkasten() throws Exception {
		Bedienung.starten();
		Hauptfenster hf = Stellwerk.hf;
		assertSame(hf, Stellwerk.f.getContentPane());
		assertSame(hf, Hauptfenster.anz.getParent());
		assertSame(hf, Hauptfenster.fs_kasten.getParent());
		assertEquals(12, hf.getComponentCount());
		String[] typ = { "Weichenhebel", "Weichenhebel", "Signalhebel", "Durchfahrsignalhebel", "Signalhebel",
				"Signalhebel", "Durchfahrsignalhebel", "Signalhebel", "Weichenhebel", "Weichenhebel" };
		for (int i = 0; i < 10; i++) {
			assertSame(hf, hf.hebel[i].getParent());
			assertEquals(typ[i], hf.hebel[i].getClass().getSimpleName());
			// For example, lever 5 must be at (300, 200).
			assertEquals(new Point(i * 60, 200), hf.hebel[i].getLocation());
		}
		// Bilder geladen: auf dem Bildschirm liegen Anzeige, Hebel und Kasten, nicht der leere Grund
		Robot r = new Robot();
		// Gives painting time to finish. Robot reads the real screen, so another window on top
		// would change the sampled colours.
		Bedienung.pause(500);
		Point p = hf.getLocationOnScreen();
		int[][] punkte = { { 500, 20 }, { 30, 300 }, { 800, 450 } };
		for (int[] xy : punkte) {
			Color c = r.getPixelColor(p.x + xy[0], p.y + xy[1]);
			assertNotEquals(Color.BLACK, c);
			assertNotEquals(Stellwerk.f.getBackground(), c);
		}
	}
}
