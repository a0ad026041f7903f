package velsalix;

import java.applet.Applet;
import java.applet.AudioClip;

/**
 * Repräsentiert einen Block
 * Blöcke haben verschiedene Zustände und viele Methoden um zwischen diesen
 * zu schalten
 */

class Block extends SpurElement { 
  
  Lampe weiss_von;
  Lampe rot_von;
  Lampe weiss_nach;
  Lampe rot_nach; 
  Lampe rueckmelden; // Rückmeldelampe
  Lampe strecke_hat_freie_bahn;
  Lampe fb_angefordert;
  // Flags kontrollieren den Zustand des Blocks
  boolean vorblock;
  boolean anfangsfeld;
  boolean strecken_vorblock;
  boolean endfeld;
  boolean freie_bahn_verlangt; // Anforderung der freien Bahn ist vorgemerkt, solange sie festgehalten wird
  boolean freie_bahn_vorhanden;
  boolean freie_bahn_festgehalten;
  boolean rueckmelden_moeglich;
  boolean zug_eingefahren;
  boolean block_umgehung;
  boolean asig_zeigt_fahrt;
  boolean blockwecker_ein;
  
  /**
   * Die Lampen werden später über setzeParameter() zugewiesen
   */
  public Block() {
  }
  /**
   * Weist die Lampen zu und setzt den Anfangszustand
   */
  public void setzeParameter(Lampe wv, Lampe rv, Lampe wn, Lampe rn, Lampe rm, Lampe shfb, Lampe af) {
    weiss_von = wv;
    rot_von = rv;
    weiss_nach = wn;
    rot_nach = rn;
    rueckmelden = rm;
    strecke_hat_freie_bahn = shfb;
    fb_angefordert = af;
    anfangsfeld = false;
    endfeld = false;
    freie_bahn_vorhanden = false;
    vorblock = false;
    // Every state method that updates lamps needs these lamps set, so this must run before any of
    // them.
    lampenUpdate();
  }
  
  /**
   * Fordert freie Bahn an, sofern kein Endfeld gesetzt und noch keine freie Bahn vorhanden ist
   */
  public void freieBahnAnfordern() {
    if (!endfeld && !freie_bahn_vorhanden) {
      freie_bahn_vorhanden = true;
      blockwecker.play();
      lampenUpdate();
    }  
  }
  
  /**
   * Wird vom Bahnhof benutzt um freie Bahn anzufordern
   * Gibt false zurück, wenn das Anfangsfeld gesetzt ist oder das Ausfahrsignal Fahrt zeigt, sonst true
   */
  public boolean freieBahnAngefordert() {
    // Returns true without change if this block holds no freie Bahn. If the freie Bahn is held,
    // the request is only queued. Otherwise the freie Bahn is handed over and the endfeld cleared.
    if (anfangsfeld || asig_zeigt_fahrt)
      return false;
    
    if (!freie_bahn_vorhanden)
      return true; 
      
    if (freie_bahn_festgehalten) { // wird die freie Bahn festgehalten, wird die Anforderung nur vorgemerkt
      fb_angefordert.einschalten();
      freie_bahn_verlangt = true;
      return true;
    }
    fb_angefordert.ausschalten();
    if (freie_bahn_vorhanden)
      blockwecker.play();
    freie_bahn_vorhanden = false;
    freie_bahn_verlangt = false;
    endfeld = false;
    lampenUpdate();
    return true;
  }
  
  /**
   * Schaltet das Festhalten der freien Bahn um
   * Wird das Festhalten gelöst, wird eine vorgemerkte Anforderung ausgeführt
   */
  public void freieBahnFesthalten() {
    freie_bahn_festgehalten = !freie_bahn_festgehalten;
    // Releasing the hold carries out a queued request at once.
    if (freie_bahn_verlangt && !freie_bahn_festgehalten)
      freieBahnAngefordert();
  }
  
  /**
   * Gibt zurück ob dieser Block befahren werden darf
   */
  public boolean pruefeBlock() {
    // block_umgehung overrides every flag; only asigGrundstellung clears it.
    if ((!endfeld && !anfangsfeld && freie_bahn_vorhanden) || block_umgehung)
      return true;
    return false; // Block ist gesperrt
  }
  
  /**
   * Methode zum erlauben die Blockumgehung
   */
  public void blockumgehung() {
    block_umgehung = true;
  }
  
  /**
   * Ausfahrsignal zeigt Fahrt: Anfangsfeld und Vorblock werden gesetzt,
   * eine vorgemerkte Anforderung der freien Bahn wird verworfen
   */
  public void asigFahrt() {
    vorblock = true;
    anfangsfeld = true;
    asig_zeigt_fahrt = true;
    freie_bahn_verlangt = false;
    fb_angefordert.ausschalten();
    lampenUpdate();
  }
  
  /**
   * Blockt Block und gibt den Blocksound aus
   */
  public void blocken() {
   vorblock = false;
   lampenUpdate();
   // The sound is chosen by the same left-neighbour test as in Bahnhof.run.
   if (links == null)
     zweiklang_1.play();
   else
     einklang_2.play(); 
  }
  
  /**
   * Stellt Block nach Haltstellung des Ausfahrsignals zurück
   */
  public void asigGrundstellung() {
    asig_zeigt_fahrt = false;
    vorblock = false;
    block_umgehung = false;
    // Stops the loop started in rueckgemeldet while the signal still showed Fahrt.
    if (blockwecker_ein) {
      blockwecker_ein = false;
      blockwecker_1.stop();
      blockwecker_2.play();
    }
    lampenUpdate();
  }
  
  /**
   * Block wird von der Strecke aus vorgeblockt, setzt das Endfeld
   * Gibt false zurück wenn freie Bahn vorhanden ist
   */
  public boolean vorgeblockt() {  
    // Refused while this side holds the freie Bahn; the flags and lamps stay unchanged.
    if (freie_bahn_vorhanden)
      return false;
    strecken_vorblock = true;
    endfeld = true;
    blockwecker.play();
    lampenUpdate();
    return true;
  }
  
  /*
   * Block wird von der Strecke aus geblockt
   */
  public boolean geblockt() {
    if (freie_bahn_vorhanden)
      return false;
    strecken_vorblock = false;
    lampenUpdate();
    return true;
  }
  
  /**
   * Erlaubt Benutzer Zug zurückzumelden
   *
   * Ist der Zug bereits eingefahren, wird die Rückmeldelampe eingeschaltet
   */
  public void rueckmeldenMoeglich() {
    // The lamp lights only once both this and zugEingefahren have happened, in either order.
    if (endfeld && !freie_bahn_vorhanden) {
      rueckmelden_moeglich = true;
      if (zug_eingefahren)
        rueckmelden.einschalten();
    }   
  }
  
  /**
   * Zug wird zurückgemeldet
   */
  public void rueckmelden() {
    if (endfeld && !freie_bahn_vorhanden && rueckmelden.ein) { // nur möglich wenn die Rückmeldelampe an ist
      rueckmelden.ausschalten();
      rueckmelden_moeglich = false;
      zug_eingefahren = false;
      endfeld = false;
      lampenUpdate();
    } 
  }
  
  /**
   * Rückmeldung ist eingegangen, das Anfangsfeld wird aufgelöst
   */
  public void rueckgemeldet() {
    // The anfangsfeld must be cleared before the queued request runs, since freieBahnAngefordert
    // refuses while it is set.
    if (anfangsfeld && freie_bahn_vorhanden) {
      anfangsfeld = false;
      if (asig_zeigt_fahrt) {
        blockwecker_ein = true;
        blockwecker_1.loop();
      }
      lampenUpdate();
      if (freie_bahn_verlangt && !freie_bahn_festgehalten) {
        freieBahnAngefordert();
      }
    }
  }
  
  /**
   * Aktualisiert das Aussehen der Lampen nach dem Zustand des Blocks
   */
  public void lampenUpdate() {
    // Aussehen der freie Bahn Lampe
    if (freie_bahn_vorhanden)
      strecke_hat_freie_bahn.ausschalten();
    else 
      strecke_hat_freie_bahn.einschalten();
      
    // rote Lampen: Anfangsfeld und Endfeld

    if (anfangsfeld)
      rot_nach.einschalten();
    else
      rot_nach.ausschalten();
    
    // The freie-Bahn lamp above is on exactly when the block does not hold the freie Bahn.
    if (endfeld)
      rot_von.einschalten();
    else
      rot_von.ausschalten();
    
    // weiße Lampen
    if ((anfangsfeld && !vorblock)||!freie_bahn_vorhanden)
      weiss_nach.ausschalten();
    else
      weiss_nach.einschalten();

    // After vorgeblockt (endfeld and strecken_vorblock set) weiss_von is on. After geblockt clears
    // strecken_vorblock it goes off. weiss_nach likewise lights after asigFahrt and goes off after
    // blocken.
    if ((endfeld && !strecken_vorblock) || freie_bahn_vorhanden)
      weiss_von.ausschalten();
    else
      weiss_von.einschalten();
  }
  
  /**
   * Block freigeben, bei gesetztem Anfangsfeld und vorhandener freier Bahn gilt der Block als rückgemeldet
   */
  public void freigeben() {
    // The base release comes first. Afterwards a set anfangsfeld with freie Bahn counts as a
    // report back.
    super.freigeben();
    if (anfangsfeld && freie_bahn_vorhanden)
      rueckgemeldet();
  }
  
  /**
   * Gibt die Signalstellung des Nachbarn in der angegebenen Richtung weiter,
   * ohne Nachbarn wird 1 zurückgegeben
   */
  public int signalStellung(boolean richtung) {
    // A block only passes the query on in the given direction; the end of the chain answers 1.
    if (richtung) {
      if (rechts == null)
        return 1;
      return rechts.signalStellung(true);
    }
    else {
      if (links == null)
        return 1;
      return links.signalStellung(false);
    }
  }
  
  /**
   * Wird aufgerufen wenn der Zug eingefahren ist, erst ab diesem Zeitpunkt kann zurückgemeldet werden
   */
  public void zugEingefahren() {
    // Either order with rueckmeldenMoeglich lights the lamp.
    zug_eingefahren = true;
    if (rueckmelden_moeglich)
      rueckmelden.einschalten();
  }
  
// Töne der Blöcke

  static AudioClip blockwecker = Applet.newAudioClip(ClassLoader.getSystemResource("sounds/BW.wav"));
  static AudioClip einklang_2 = Applet.newAudioClip(ClassLoader.getSystemResource("sounds/EK2.wav"));
  static AudioClip zweiklang_1 = Applet.newAudioClip(ClassLoader.getSystemResource("sounds/ZK1.wav"));
  static AudioClip blockwecker_1 = Applet.newAudioClip(ClassLoader.getSystemResource("sounds/BW1.wav"));
  static AudioClip blockwecker_2 = Applet.newAudioClip(ClassLoader.getSystemResource("sounds/BW2.wav"));

}
