/*
 * Checks that File > Exit ends the JVM with status 0. The test starts a child JVM on the same
 * classpath that runs this class's main method. main clicks the menu with a real Robot. If the
 * process is still alive 10 s later, it exits with 3, so the parent sees a non-zero status.
 */
package velsalix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenu;

import org.junit.jupiter.api.Test;

class BeendenTest {

	/** Läuft in der Kind-JVM: startet das Stellwerk und klickt Datei > Beenden mit der Maus */
	public static void main(String[] args) throws Exception {
		Bedienung.starten();
		Robot r = new Robot();
		r.setAutoDelay(200);
		r.waitForIdle();
		JMenu datei = Stellwerk.f.getJMenuBar().getMenu(0);
		mausklick(r, datei);
		Bedienung.warten(datei::isPopupMenuVisible);
		r.waitForIdle();
		mausklick(r, datei.getItem(2));
		Thread.sleep(10000);
		// Reached only when the menu item did not end the process within 10 s.
		System.exit(3);  // nicht beendet
	}

	static void mausklick(Robot r, Component c) {
		Point p = c.getLocationOnScreen();
		// Clicks 10 pixels in from the left edge, centred vertically.
		r.mouseMove(p.x + 10, p.y + c.getHeight() / 2);
		r.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		r.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
	}

	@Test
	void dateiBeendenEndetDasProgramm() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), BeendenTest.class.getName())
				.inheritIO().start();
		// A child that hangs fails the test after 60 s instead of blocking the run.
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());
	}
}
