package velsalix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;

public class Gleisanzeige {
	Point p;   //Position des Lichts
	Component parent;
	boolean einfahrt;
	boolean ausfahrt;
	boolean ein;
	
	public Gleisanzeige(Component par, int x, int y) {
		p = new Point(x, y);
		parent = par;
	}
	public void paint(Graphics g) {
		if(ein)
			g.setColor(Color.RED);
		else
			g.setColor(Color.WHITE);

		g.drawLine(p.x - 2, p.y - 6, p.x + 1, p.y - 6);
		g.drawLine(p.x - 4, p.y - 5, p.x + 3, p.y - 5);
		g.drawLine(p.x - 5, p.y - 4, p.x + 4, p.y - 4);
		g.drawLine(p.x - 5, p.y - 3, p.x + 4, p.y - 3);
		g.drawLine(p.x - 6, p.y - 2, p.x + 5, p.y - 2);
		g.drawLine(p.x - 6, p.y - 1, p.x + 5, p.y - 1);
		g.drawLine(p.x - 6, p.y    , p.x + 5, p.y    );
		g.drawLine(p.x - 6, p.y + 1, p.x + 5, p.y + 1);
		g.drawLine(p.x - 5, p.y + 2, p.x + 4, p.y + 2);
		g.drawLine(p.x - 5, p.y + 3, p.x + 4, p.y + 3);
		g.drawLine(p.x - 4, p.y + 4, p.x + 3, p.y + 4);
		g.drawLine(p.x - 2, p.y + 5, p.x + 1, p.y + 5);			
	}
	public boolean einfahrtOk() {
		if(ein)
			return false;
		return true;
	}
	public void einfahrtStellen() {
		einfahrt = true;
		ein = true;
		paint(parent.getGraphics());
	}
	public void einfahrtAufloesen() {
		einfahrt = false;
	}
	public void ausfahrtStellen() {
		ausfahrt = true;
		ein = true;
		paint(parent.getGraphics());
	}
	public boolean ausfahrtAufloesenOk() {
		if(einfahrt)
			return false;
		return true;
	}
	public void ausfahrtAufloesen() {
		ausfahrt = false;
		ein = false;
		paint(parent.getGraphics());
	}
}
