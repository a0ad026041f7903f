package velsalix;

/**
 * Fahrstraße des Stellwerks
 *
 * Eine Fahrstraße verschließt ihre Weichenhebel, stellt die Gleisanzeige und gibt
 * ihren Signalhebel frei. Fahrstraßen mit gemeinsamen Isolierungen schließen sich aus.
 */

public class Fahrstrasse {

	/**
	 * Index order matches the weichen strings: position i of each string belongs to wh[i].
	 */
	static Weichenhebel[] wh = new Weichenhebel[4]; // W1, W2, W4, W5
	static Signalhebel[] sh = new Signalhebel[4]; // A, B, C, D
	static SpurElement[] iso = new SpurElement[8];

	// Isolierungen, die zum Umstellen der Weichen W1, W2, W4, W5 frei sein müssen
	static boolean[][] iso_tab_weichen = {
		{ false, true, false, false, false, false, false, false },
		{ false, false, true, false, false, false, false, false },
		{ false, false, false, false, true, false, false, false },
		{ false, false, false, false, false, false, false, true } };

	/**
	 * The order fixes the indices used elsewhere, e.g. fs[0] is Gleis 2 -> C and fs[6] is A ->
	 * Gleis 2. Every weichen string must hold four characters.
	 */
	static Fahrstrasse[] fs = {
		new Fahrstrasse(2, 1, "   +", new int[] { 5, 7 }, 1, false),		// Gleis 2 -> C
		new Fahrstrasse(2, 2, "  -+", new int[] { 4, 5, 7 }, 0, false),		// Gleis 1 -> C
		new Fahrstrasse(2, 2, "   -", new int[] { 6, 7 }, 2, false),		// Gleis 3 -> C
		new Fahrstrasse(1, 2, "-   ", new int[] { 1, 3 }, 2, false),		// Gleis 3 -> B
		new Fahrstrasse(0, 2, "+-  ", new int[] { 0, 1, 2 }, 0, true),		// A -> Gleis 1
		new Fahrstrasse(3, 2, "  -+", new int[] { 4, 5, 7 }, 0, true),		// D -> Gleis 1
		new Fahrstrasse(0, 1, "+++ ", new int[] { 0, 1, 2, 4 }, 1, true),	// A -> Gleis 2
		new Fahrstrasse(3, 1, "  ++", new int[] { 4, 5, 7 }, 1, true),		// D -> Gleis 2
		new Fahrstrasse(0, 2, "-   ", new int[] { 0, 1, 3 }, 2, true),		// A -> Gleis 3
		new Fahrstrasse(3, 2, "   -", new int[] { 6, 7 }, 2, true),		// D -> Gleis 3
		new Fahrstrasse(1, 1, "++  ", new int[] { 1, 2 }, 1, false),		// Gleis 2 -> B
		new Fahrstrasse(1, 2, "+-  ", new int[] { 1, 2 }, 0, false) };		// Gleis 1 -> B

	int signal;  // Index in sh
	int begriff;  // 1 = Fahrt, 2 = Fahrt2
	String weichen;  // Lage je Weichenhebel: '+', '-' oder ' ' (beliebig)
	int[] isolierungen;  // Indizes in iso
	int gleis;  // Index der Gleisanzeige in FSKasten.gl_anz
	boolean einfahrt;

	boolean eingestellt;
	boolean festgehalten;

	public Fahrstrasse(int sig, int fb, String w, int[] isol, int gl, boolean ein) {
		signal = sig;
		begriff = fb;
		weichen = w;
		isolierungen = isol;
		gleis = gl;
		einfahrt = ein;
	}

	/**
	 * All checks run before any lever is locked, so a refused route leaves no lock, display or
	 * release behind.
	 */
	public boolean fsEinstellen() {
		if (eingestellt) {
			return false;
		}
		for (int i = 0; i < 4; i++) {
			if (weichen.charAt(i) != ' ' && wh[i].inMinuslage() != (weichen.charAt(i) == '-')) {
				return false;
			}
		}
		// This route meets itself in the loop, but it is not set here, so that pair never counts.
		for (int i = 0; i < fs.length; i++) {
			if (fs[i].eingestellt && fs[i].teiltIsolierung(this)) {
				return false; // feindliche Fahrstraße
			}
		}
		Gleisanzeige ga = FSKasten.gl_anz[gleis];
		if (einfahrt && !ga.einfahrtOk()) {
			return false;
		}

		// Locks exactly the levers with a given position; fsAufloesen unlocks the same set, so
		// each lock count returns to 0.
		for (int i = 0; i < 4; i++) {
			if (weichen.charAt(i) != ' ') {
				wh[i].weicheVerschliessen();
			}
		}
		if (einfahrt) {
			ga.einfahrtStellen();
		} else {
			ga.ausfahrtStellen();
		}
		// Passing this lets the signal lever know its route; the tests expect it in akt_fs.
		sh[signal].signalFreigeben(begriff, this);
		eingestellt = true;
		return true;
	}

	/**
	 * Refused while held by fsFesthalten, while the signal lever is reversed, or for an exit the
	 * track display will not release yet.
	 */
	public boolean fsAufloesen() {
		if (!eingestellt || festgehalten || sh[signal].inMinuslage()) {
			return false;
		}
		Gleisanzeige ga = FSKasten.gl_anz[gleis];
		if (!einfahrt && !ga.ausfahrtAufloesenOk()) {
			return false;
		}

		for (int i = 0; i < 4; i++) {
			if (weichen.charAt(i) != ' ') {
				wh[i].weichenverschlussAufheben();
			}
		}
		if (einfahrt) {
			ga.einfahrtAufloesen();
		} else {
			ga.ausfahrtAufloesen();
		}
		// Begriff 0 with null withdraws the release and clears the lever's route.
		sh[signal].signalFreigeben(0, null);
		eingestellt = false;
		return true;
	}

	public void fsFesthalten(boolean f) {
		festgehalten = f;
	}

	/**
	 * True if both routes share any isolation index. Example: fs[0] {5, 7} and fs[5] {4, 5, 7}
	 * share 5 and 7, so they exclude each other.
	 */
	private boolean teiltIsolierung(Fahrstrasse f) {
		for (int i = 0; i < isolierungen.length; i++) {
			for (int j = 0; j < f.isolierungen.length; j++) {
				if (isolierungen[i] == f.isolierungen[j]) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * True only if no isolation of the route is occupied.
	 */
	public boolean pruefeIsolierungen() {
		for (int i = 0; i < isolierungen.length; i++) {
			if (iso[isolierungen[i]].istBelegt()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Prüft das Gleiselement direkt hinter dem Signal in Fahrtrichtung:
	 * ist es belegt, hat der Zug das Signal passiert
	 */
	public boolean pruefeUeberwachung() {
		// Whether the element behind the signal is rechts or links depends on vlnr.
		Signal s = sh[signal].signal;
		if (s.vlnr) {
			return !s.rechts.istBelegt();
		}
		return !s.links.istBelegt();
	}

	/**
	 * tab is one row of iso_tab_weichen; its indices run into iso, so it may hold at most 8
	 * entries.
	 */
	public static boolean pruefeWeichenIsolierungen(boolean[] tab) {
		for (int i = 0; i < tab.length; i++) {
			if (tab[i] && iso[i].istBelegt()) {
				return false;
			}
		}
		return true;
	}

}
