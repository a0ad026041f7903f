package velsalix;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;

/**
 * Klasse die den Spezialhebel für die Fahrstraßen gestaltet
 *
 * Klasse hat zwei Fahrstraßen in sich gespeichert, eine für oben und eine für unten
 */

public class FSHebel {
  Point pos;
  int stellung; // -1: oben, 0: mitte, 1: unten
  static BufferedImage hebel = Tools.loadImage("fs_hebel");
  BufferedImage platte;
  FSKasten parent;
  Fahrstrasse fs_oben;
  Fahrstrasse fs_unten;
  
  public FSHebel(FSKasten p, int x, int y, String platte_name, Fahrstrasse fo, Fahrstrasse fu) {
    platte = Tools.loadImage(platte_name);
    pos = new Point(x,y);
    parent = p;
    fs_oben = fo;
    fs_unten = fu;
  }
  
  /**
   * Versucht Hebel in Lage zu schalten wenn noch nicht in dieser, oben ist die obere Fahrstraße, unten die untere
   */
  public boolean hebelOben() {
    // From the bottom position a step up only goes to the middle. For example, from 1 the first
    // call gives 0 and the second gives -1.
    if (stellung == -1)
      return false;
    
    if (stellung == 1) {
      // The position changes only if the route call succeeds. On failure no sound plays and false
      // is returned.
      if (!fs_unten.fsAufloesen())
        return false;
      stellung = 0;
    }
    else {
      if (!fs_oben.fsEinstellen())
        return false;
      stellung = -1;
    }
    
    hebel_sound.play();
    return true;
  } 
      
    /**
     * Löst aktive Fahrstraße auf
     */
   public boolean hebelMitte() {
    if (stellung == 0)
      return false;
    if (stellung == -1) {
      if (!fs_oben.fsAufloesen())
        return false;
    }
    if (stellung == 1) {
      if (!fs_unten.fsAufloesen())
        return false;
    }
    stellung = 0;
    hebel_sound.play();
    return true;
  }
  
  /**
   * Versucht Hebel in unterste Lage zu schalten
   */
  public boolean hebelUnten() {
    if (stellung == 1)
      return false;
      
    if (stellung == -1) {
      if (!fs_oben.fsAufloesen())
        return false;
      stellung = 0;
    }
    else {
      if (!fs_unten.fsEinstellen())
        return false;
      stellung = 1;
    }
    
    hebel_sound.play();
    return true;
  } 
  
  /**
   * Zeichnet Hebel
   */
  public void paint(Graphics g) {
    // The vertical offsets 3, 38 and 71 draw the handle for top, middle and bottom.
    g.drawImage(platte,pos.x,pos.y,parent);
    if (stellung == -1)
      g.drawImage(hebel,pos.x+25,pos.y+3,parent);
    if (stellung == 0)
      g.drawImage(hebel,pos.x+25,pos.y+38,parent);
    if (stellung == 1)
      g.drawImage(hebel,pos.x+25,pos.y+71,parent);
  }
  /**
   * Loaded once and shared by all levers.
   */
  static AudioClip hebel_sound = Applet.newAudioClip(ClassLoader.getSystemResource("sounds/FH.wav"));
}
