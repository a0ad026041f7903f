/*
 * Daemon thread that re-checks four signal levers whenever track occupancy changes. The static
 * field starts it on first use. Between rounds it waits on itself, which releases the monitor so
 * SpurElement can notify.
 */
package velsalix;

class Ueberwachung extends Thread {
	// Klasse für Streckenueberwachung
	public Ueberwachung() {
		super("Ueberwachung");
		setDaemon(true);
		start();
	}

	public void run() {
		synchronized(this) {
			while (true) {
				for (int i = 0; i < 4; i++) {
					Fahrstrasse.sh[i].ueberwachen();
				}
				try {
					wait();
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	public static Ueberwachung thread = new Ueberwachung();

}
