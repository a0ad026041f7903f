/*
 * Draws a round lamp at point p, in its own colour when on and dark grey when off. Switching only
 * sets the flag and asks the parent container to repaint, so the change shows once that
 * container's painting calls paint.
 */
package velsalix;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;

public class Lampe {

	Point p;
	Color c;

	Container parent;
	boolean ein;

	public Lampe(Container par, int x, int y, Color farbe) {
		p = new Point(x, y);
		c = farbe;

		ein = false;
		parent = par;
	}

	public void paint(Graphics g) {
		if (g == null) {
			return;
		}

		if (ein) {
			g.setColor(c);

		} else {
			g.setColor(Color.DARK_GRAY);
		}
		// Twelve horizontal runs, from y-6 to y+5, fill a disc about twelve pixels wide centred on
		// p.
		g.drawLine(p.x - 2, p.y - 6, p.x + 1, p.y - 6);
		g.drawLine(p.x - 4, p.y - 5, p.x + 3, p.y - 5);
		g.drawLine(p.x - 5, p.y - 4, p.x + 4, p.y - 4);
		g.drawLine(p.x - 5, p.y - 3, p.x + 4, p.y - 3);
		g.drawLine(p.x - 6, p.y - 2, p.x + 5, p.y - 2);
		g.drawLine(p.x - 6, p.y - 1, p.x + 5, p.y - 1);
		g.drawLine(p.x - 6, p.y, p.x + 5, p.y);
		g.drawLine(p.x - 6, p.y + 1, p.x + 5, p.y + 1);
		g.drawLine(p.x - 5, p.y + 2, p.x + 4, p.y + 2);
		g.drawLine(p.x - 5, p.y + 3, p.x + 4, p.y + 3);
		g.drawLine(p.x - 4, p.y + 4, p.x + 3, p.y + 4);
		g.drawLine(p.x - 2, p.y + 5, p.x + 1, p.y + 5);
	}

	public void einschalten() {
		ein = true;
		parent.repaint();
	}

	public void ausschalten() {
		ein = false;
		parent.repaint();
	}

}
