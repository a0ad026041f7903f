/*
 * Stores the on/off position of a rotary key in the route box and paints one of two shared key
 * images for it, with the box as image observer.
 */
package velsalix;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;

/**
 * Klasse für eine Drehtaste im Fahrstraßenkasten
 */

public class Drehtaste {
  FSKasten parent;
  Point pos;
  boolean ein;
  static BufferedImage taste_aus = Tools.loadImage("taste_aus");
  static BufferedImage taste_ein = Tools.loadImage("taste_ein");
  
  public Drehtaste(FSKasten p, int x, int y) {
    parent = p;
    pos = new Point(x,y);
  }
  /**
   * Wechselt in Ein-Stellung
   */
  public void einschalten() {
    ein = true;
  }
  
  /**
   * Wechselt in Aus-Stellung
   */
  public void ausschalten() {
    ein = false;
  }
  
  /**
   * Zeichnet die Taste
   */
  public void paint(Graphics g) {
    // The image's top-left corner lies 8 pixels up and left of pos.
    if (ein)
      g.drawImage(taste_ein,pos.x-8,pos.y-8,parent);
    else
      g.drawImage(taste_aus,pos.x-8,pos.y-8,parent);
  }
}
