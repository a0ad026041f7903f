/*
 * Switch whose plus or minus branch is joined to the side opposite its point, with sl choosing
 * which side that is. stellen re-points only that one link, so later walks take the chosen branch.
 */
package velsalix;

public class Weiche extends Gleis {

	int nummer;
	boolean position; // true = minus / false = plus
	boolean sl; // spitze links

	SpurElement spitz;
	SpurElement plus;
	SpurElement minus;

	public Weiche(int nr) {
		nummer = nr;
	}

	public final void initRoute(Lampe gl, SpurElement s, SpurElement p, SpurElement m, boolean spitz_links, int l) {
		spitz = s;
		plus = p;
		minus = m;

		laenge = l;
		sl = spitz_links;
		if (sl) {
			rechts = plus;
			links = spitz;
		} else {
			rechts = spitz;
			links = plus;
		}
		glampe = gl;
	}

	/**
	 * Example: with sl true and pos true, rechts becomes minus while links stays on the point
	 * side.
	 */
	public void stellen(boolean pos) {
		position = pos;
		if (pos) {
			if (sl) {
				rechts = minus;
			} else {
				links = minus;
			}
		} else {
			if (sl) {
				rechts = plus;
			} else {
				links = plus;
			}
		}
	}

}
