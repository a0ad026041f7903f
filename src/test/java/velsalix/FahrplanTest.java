/*
 * Loads a timetable through the Fahrplan menu, then cancels it. The file holds a line timed 0000
 * and a line due in the coming minute. After the file is chosen, the first block must get its
 * pre-block, and the second block must not. Cancelling must drop the timer and also stop the old
 * one.
 */
package velsalix;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static velsalix.Bedienung.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.time.LocalTime;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class FahrplanTest {

	/**
	 * Assumes the chooser is the first content component of the first showing dialog; otherwise
	 * the cast fails.
	 */
	static JFileChooser dateiauswahl() {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				return (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
			}
		}
		return null;
	}

	@Test
	void ladenUndAbbrechen() throws Exception {
		starten();
		// die Zeile muss in der nächsten Minute desselben Tages liegen
		while (LocalTime.now().getSecond() > 55 || LocalTime.now().isAfter(LocalTime.of(23, 58))) {
			pause(1000);
		}
		LocalTime t = LocalTime.now().plusMinutes(1);
		File f = File.createTempFile("fahrplan", ".txt");
		f.deleteOnExit();
		Files.writeString(f.toPath(), String.format("0000 A 100%n%n%02d%02d K 100%n", t.getHour(), t.getMinute()));

		JMenu fahrplan = Stellwerk.f.getJMenuBar().getMenu(1);
		// Uses invokeLater because the modal chooser would block invokeAndWait until it closed.
		SwingUtilities.invokeLater(fahrplan.getItem(0)::doClick);  // Laden...
		warten(() -> dateiauswahl() != null);
		JFileChooser ch = dateiauswahl();
		SwingUtilities.invokeAndWait(() -> {
			ch.setSelectedFile(f);
			ch.approveSelection();
		});
		FSKasten k = Hauptfenster.fs_kasten;
		// 75 s covers up to a minute until the line is due, plus the time the train takes to
		// register.
		warten(() -> k.bk[0].endfeld, 75);  // der Zug von links meldet sich mit Vorblock
		assertFalse(k.bk[1].endfeld);  // vergangene Zeile übersprungen

		Timer alt = Stellwerk.fpl.timer;
		SwingUtilities.invokeAndWait(fahrplan.getItem(1)::doClick);  // Abbrechen
		assertNull(Stellwerk.fpl.timer);
		// A cancelled java.util.Timer throws IllegalStateException on schedule, which shows the
		// old timer was stopped and not just dereferenced.
		assertThrows(IllegalStateException.class, () -> alt.schedule(new TimerTask() {
			public void run() {
			}
		}, 1));
	}
}
