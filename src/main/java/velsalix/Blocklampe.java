/*
 * Draws a block lamp as an arrow instead of a round lamp, in its own colour when on and dark grey
 * when off; the direction given at construction decides which way the arrow points.
 */
package velsalix;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;

/**
 * Sonderklasse für die Blocklampen
 */
 
class Blocklampe extends Lampe {
  public static final int LINKS = 1;
  public static final int RECHTS = 2;
  int richtung; // speichert die Richtung, str. L/R

  public Blocklampe(Container par, int x, int y, Color c, int ausrichtung) {
    super(par,x,y,c);
    richtung = ausrichtung;
  }
  
  public void paint(Graphics g) {
    // getGraphics() returns null while the component is not displayable, so a direct lamp repaint
    // then draws nothing.
    if (g == null)
      return;
    if (ein)
      g.setColor(c);
    else
      g.setColor(Color.DARK_GRAY);
      
    // Eight rows from y-4 to y+3 keep the left edge at x-8 while the right edge reaches x+8 in the
    // middle, giving a right-pointing tip; any other value draws the mirror image.
    if (richtung == RECHTS) {
      g.drawLine(p.x-8,p.y-4,p.x+2,p.y-4);
      g.drawLine(p.x-8,p.y-3,p.x+4,p.y-3);
      g.drawLine(p.x-8,p.y-2,p.x+6,p.y-2);
      g.drawLine(p.x-8,p.y-1,p.x+8,p.y-1);
      g.drawLine(p.x-8,p.y,  p.x+8,p.y);
      g.drawLine(p.x-8,p.y+1,p.x+6,p.y+1);
      g.drawLine(p.x-8,p.y+2,p.x+4,p.y+2);
      g.drawLine(p.x-8,p.y+3,p.x+2,p.y+3);
    }
    else {
      g.drawLine(p.x-2,p.y-4,p.x+8,p.y-4);
      g.drawLine(p.x-4,p.y-3,p.x+8,p.y-3);
      g.drawLine(p.x-6,p.y-2,p.x+8,p.y-2);
      g.drawLine(p.x-8,p.y-1,p.x+8,p.y-1);
      g.drawLine(p.x-8,p.y,  p.x+8,p.y);
      g.drawLine(p.x-6,p.y+1,p.x+8,p.y+1);
      g.drawLine(p.x-4,p.y+2,p.x+8,p.y+2);
      g.drawLine(p.x-2,p.y+3,p.x+8,p.y+3);
    }  
  }
}
