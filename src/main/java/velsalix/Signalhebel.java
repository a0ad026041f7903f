/*
 * Signal lever that clears its signal only when a route is active and every lock check passes. The
 * check runs through popup-menu keys and the inherited hebelsperre. Throwing the lever starts a
 * thread that shows the aspect after 2.5 s. Returning it sets Halt at once and releases the lock
 * after 3 s. For an exit signal (ist_asig), the lever also drives the block. For an entry signal,
 * ueberwachen watches block_iso to report an arrived train.
 */
package velsalix;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

public class Signalhebel extends Hebel implements Runnable {

	/**
	 * Key chosen in the popup (SFR_T, SIU_T or BLU_T). It is only read during the next check and
	 * reset to 0 afterwards.
	 */
	int taste;
	static final int SFR_T = 1;
	static final int SIU_T = 2;
	static final int BLU_T = 3;

	private boolean zug_eingefahren;

	Fahrstrasse akt_fs;
	/**
	 * 1 shows Fahrt and 2 shows Fahrt2. Other values leave the signal at Halt after the delay.
	 */
	int akt_begriff;

	/**
	 * Tells run which delayed job to do: 1 clears the signal, 2 releases the lever lock.
	 */
	int thread_job;

	boolean ist_asig;
	Block block;
	Signal signal;

	Signal ausfahrsignal;

	/**
	 * Set once the signal has cleared. It blocks further releases and throws until signalFreigeben
	 * is called with a null route.
	 */
	boolean wiederholsperre;
	boolean festgehalten;

	SpurElement block_iso;
	boolean block_iso_war_belegt;

	public Signalhebel(int nr, String ns, boolean fb_hebel, Signal sig, Block bk,
			boolean asig) {
		super(nr, ns);
		hebel_plus = sh_plus;
		hebel_minus = sh_minus;

		hat_fb_hebel = fb_hebel;

		block = bk;
		ist_asig = asig;
		signal = sig;

		if (ist_asig) {
			hebelsperre = asig_hsp;
		} else {
			hebelsperre = esig_hsp;
		}

		hsp_menu = new JPopupMenu();
		hsp_menu.add("Signalfreigabe").addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						taste = SFR_T;
						pruefeHebelsperre();
					}
				});
		hsp_menu.addSeparator();
		hsp_menu.add("Isolierumgehung für Signalfahrtstellung").addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						taste = SIU_T;
						pruefeHebelsperre();
					}
				});
		if (ist_asig) {
			hsp_menu.add("Blockumgehung").addActionListener(
					new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							taste = BLU_T;
							pruefeHebelsperre();
						}
					});
		}

	}

	public void setASig(Signal s) {
		ausfahrsignal = s;
	}

	public void setBlockIso(SpurElement s) {
		block_iso = s;
	}

	public void pruefeHebelsperre() {
		boolean res = true;

		// A lever already in minus position needs no release.
		if (position == true) {
			taste = 0;
			return;
		}

		if (akt_fs == null)
			res = false;

		if (wiederholsperre)
			res = false;

		// An entry signal may only be released while its exit signal shows Halt.
		if (!ist_asig) {
			if (ausfahrsignal.stellung != 0) {
				res = false;
			}
		}

		// Isolierumgehung
		if (taste != SIU_T) {
			// The && short-circuits when akt_fs is null, because res is already false. SIU_T skips
			// the insulation check, and BLU_T skips the block check for exit signals only.
			res = res && akt_fs.pruefeIsolierungen();
		}
		// Blockumgehung
		if (taste != BLU_T && ist_asig) {
			res = res && block.pruefeBlock();
		}

		res = res && akt_fs.pruefeUeberwachung();

		if (res) {
			hebelsperreEinschalten();
		} else {
			hebelsperreAusschalten();
		}
		taste = 0;

	}

	/**
	 * Called by the Ueberwachung thread after each occupancy change. block_iso must be set once a
	 * route is active. Entry signals record occupancy and, once it clears while block.endfeld
	 * holds, report the train as arrived and light the yellow lamp.
	 */
	public void ueberwachen() {
		if (akt_fs == null) {
			return;
		}

		if (akt_fs.pruefeUeberwachung() == false) {
			signalHalt();
		}

		if (block_iso.istBelegt()) {
			if (ist_asig) {
				if (block.vorblock) {
					block.blocken();
				}
			} else {
				block_iso_war_belegt = true;
			}

		} else if (!ist_asig && block_iso_war_belegt) {
			if (block.endfeld) {
				block.zugEingefahren();
				zug_eingefahren = true;
				repaint();
				block_iso_war_belegt = false;
			}
		}

	}

	/**
	 * The green lamp shows a free lever lock. The yellow lamp below is drawn only for entry
	 * signals and shows zug_eingefahren.
	 */
	public void drawLampe(Graphics g) {
		if (hebelsperre_frei) {
			g.setColor(Color.GREEN);
		} else {
			g.setColor(Color.GRAY);
		}
		g.drawLine(28, 22, 31, 22);
		g.drawLine(27, 23, 32, 23);
		g.drawLine(26, 24, 33, 24);
		g.drawLine(26, 25, 33, 25);
		g.drawLine(26, 26, 33, 26);
		g.drawLine(26, 27, 33, 27);
		g.drawLine(27, 28, 32, 28);
		g.drawLine(28, 29, 31, 29);

		if (!ist_asig) {
			if (zug_eingefahren) {
				g.setColor(Color.YELLOW);
			} else {
				g.setColor(Color.GRAY);
			}
			g.drawLine(28, 48, 31, 48);
			g.drawLine(27, 49, 32, 49);
			g.drawLine(26, 50, 33, 50);
			g.drawLine(26, 51, 33, 51);
			g.drawLine(26, 52, 33, 52);
			g.drawLine(26, 53, 33, 53);
			g.drawLine(27, 54, 32, 54);
			g.drawLine(28, 55, 31, 55);
		}

	}

	public void positionMinus() {
		if (!hebelsperre_frei) {
			return;
		}
		if (akt_fs == null) {
			return;
		}
		if (wiederholsperre) {
			return;
		}

		// With a second lever, its position must match the aspect: false for begriff 1, true for
		// begriff 2.
		if (hat_fb_hebel) {
			if (akt_begriff == 1 && fb_hebel_pos == true) {
				return;
			}
			if (akt_begriff == 2 && fb_hebel_pos == false) {
				return;
			}
		}
		position = true;
		signalhebel_sound.play();
		thread_job = 1;
		// run waits 2500 ms and then shows the aspect only if the lever is still in minus.
		new Thread(this, "SignalhebelMinus").start();
	}

	public void positionPlus() {
		if (festgehalten) {
			return; // Signal wurde festgehalten
		}
		position = false;

		// An exit signal that was showing proceed blocks the route before going to Halt.
		if (signal.stellung != 0) {
			if (ist_asig) {
				block.blocken();
			}
		}
		signal.Halt();

		thread_job = 2;
		new Thread(this, "SignalhebelPlus").start();
		signalhebel_sound.play();
	}

	public void signalFreigeben(int begriff, Fahrstrasse fs) {
		akt_fs = fs;
		akt_begriff = begriff;

		// A null route ends release: the repeat lock is cleared, the lever lock drops and the
		// pending arrival tracking is reset.
		if (akt_fs == null) {
			wiederholsperre = false;
			hebelsperreAusschalten();

			block_iso_war_belegt = false;
		}

	}

	public void signalhebelFesthalten(boolean f) {
		festgehalten = f;
	}

	public void run() {

		switch (thread_job) {
		case 1: // Signal
			try {
				Thread.sleep(2500);
			} catch (InterruptedException e) {
				System.err.println("Interrupted Exception");
			}
			// If positionPlus ran during the wait, position is false and the signal stays at Halt.
			if (!position) {
				break; // Hebel wurde zurückgelegt
			}
			if (akt_begriff == 1) {
				signal.Fahrt();
			}
			if (akt_begriff == 2) {
				signal.Fahrt2();
			}
			wiederholsperre = true;

			if (ist_asig) {
				block.asigFahrt();
			}
			break;

		case 2: // Hebel
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				System.err.println("InterruptedException");
			}
			hebelsperreAusschalten();

			if (ist_asig) {
				block.asigGrundstellung();
			}

			else if (zug_eingefahren) {
				block.rueckmeldenMoeglich();
				zug_eingefahren = false;
				repaint();
			}
			break;
		}
	}

	/**
	 * Forced Halt by supervision. An exit signal blocks first while vorblock is set.
	 */
	public void signalHalt() {
		if (ist_asig && block.vorblock) {
			block.blocken();
		}
		signal.Halt();
	}

}
