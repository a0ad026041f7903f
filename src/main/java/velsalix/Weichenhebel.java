/*
 * Switch lever that can move only while no route locks it and the insulation check passes. Each
 * throw sets the switch at once. A thread plays the sound after 200 ms and drops the lever lock
 * 1.6 s later, so each throw needs a fresh release. Routes lock and unlock through a counter, and
 * a popup item can release the lock directly.
 */
package velsalix;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

public class Weichenhebel extends Hebel implements Runnable {

	Weiche weiche;
	int verschlossen; // anzahl der verschliessenden fahrstrassen
						// (nicht boolean, da mehrfache sperre moeglich)

	boolean[] isoliertabelle;

	public Weichenhebel(int nr, String ns, boolean[] iso_tab) {
		super(nr, ns);
		hebel_plus = wh_plus;
		hebel_minus = wh_minus;

		hat_fb_hebel = false;

		hebelsperre = weichen_hsp;

		isoliertabelle = iso_tab;

		// Bypass grants the release directly, without the insulation check.
		hsp_menu = new JPopupMenu();
		hsp_menu.add("Isolierumgehung für Weichen").addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						hebelsperreEinschalten();
					}
				});

	}

	public void setWeiche(Weiche w) {
		weiche = w;
	}

	public void positionPlus() {
		// Moves only from minus to plus. The release check must leave hebelsperre_frei set.
		if (verschlossen == 0 && position == true) {
			pruefeHebelsperre();
			if (!hebelsperre_frei) {
				return;
			}
			new Thread(this, "WeichenhebelPlus").start();
			position = false;

			weiche.stellen(false);
		}
	}

	public void positionMinus() {
		if (verschlossen == 0 && position == false) {
			pruefeHebelsperre();
			if (!hebelsperre_frei) {
				return;
			}
			new Thread(this, "WeichenhebelMinus").start();
			position = true;
			weiche.stellen(true);
		}
	}

	public void run() {
		try {
			Thread.sleep(200);
			weichenhebel_sound.play();
			Thread.sleep(1600);
			hebelsperreAusschalten();
		} catch (InterruptedException e) {
			System.err.println("Interrupted Exception");
		}
	}

	public void drawLampe(Graphics g) {
		if (hebelsperre_frei) {
			g.setColor(Color.YELLOW);
		} else {
			g.setColor(Color.DARK_GRAY);
		}
		g.drawLine(28, 11, 31, 11);
		g.drawLine(27, 12, 32, 12);
		g.drawLine(26, 13, 33, 13);
		g.drawLine(26, 14, 33, 14);
		g.drawLine(26, 15, 33, 15);
		g.drawLine(26, 16, 33, 16);
		g.drawLine(27, 17, 32, 17);
		g.drawLine(28, 18, 31, 18);
	}

	/**
	 * Example: two locking routes give 2, so two weichenverschlussAufheben calls are needed before
	 * the lever moves.
	 */
	public void weicheVerschliessen() {
		verschlossen++;
	}

	public void weichenverschlussAufheben() {
		if (verschlossen <= 0) {
			System.out.println("Weichenfreigabe: Weiche nicht gesperrt");
		}
		verschlossen--;

	}

	public void pruefeHebelsperre() {

		if (Fahrstrasse.pruefeWeichenIsolierungen(isoliertabelle)) {
			hebelsperreEinschalten();
		}

	}

}
