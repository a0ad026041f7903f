package velsalix;

/**
 * Ein Sonderfall des Signalhebels für Durchfahrten
 *
 * In Minuslage werden die zugehörige Fahrstraße und der Signalhebel festgehalten,
 * in Pluslage wird das Festhalten aufgegeben
 */

public class Durchfahrsignalhebel extends Hebel {
  /**
   * Both are null until setParams, and the position methods need them.
   */
  Fahrstrasse fs;
  Signalhebel sh;
  public Durchfahrsignalhebel(int nr, String ns) {
   super(nr,ns);
   
   // übernimmt die Plus-/Minus-Darstellung des Signalhebels
   hebel_plus = sh_plus;
   hebel_minus = sh_minus;
   hat_fb_hebel = false;
  }
  /**
   * Setzt Fahrstraße und zugehörigen Signalhebel
   */
   public void setParams(Fahrstrasse f, Signalhebel s) {
    fs = f;
    sh = s; 
   }
  /**
   * Hält Fahrstraße und Signalhebel fest, sofern die Fahrstraße eingestellt ist
   * und der Signalhebel in Minuslage liegt
   */
  public void positionMinus() {
    // If either condition fails, nothing changes and no sound plays.
    if (!fs.eingestellt)
      return;
    if (!sh.inMinuslage())
      return;
    fs.fsFesthalten(true);
    sh.signalhebelFesthalten(true);
    position = true;
    weichenhebel_sound.play();
    repaint();
  }
  
  /**
   * Gibt das Festhalten auf
   */
  public void positionPlus() {
    // Unconditional: it releases route and lever even if they were never held.
    position = false;
    fs.fsFesthalten(false);
    sh.signalhebelFesthalten(false);
    weichenhebel_sound.play();
    repaint();
  }
}
