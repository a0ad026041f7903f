package velsalix;

import java.applet.Applet;
import java.applet.AudioClip;

/**
 * Klasse zum Starten von Zügen an den Bahnhofsgleisen
 */

class Bahnhof implements Runnable {
  /**
   * True from the accepted request until the train thread starts or the request is withdrawn.
   * While it is set, sendeZug only updates zl.
   */
  boolean lock;
  Block block;
  /**
   * Value last passed to sendeZug. It is read only when the Zug is created, so clicks during the
   * wait change it.
   */
  int zl;
  /**
   * Der Bahnhof ist über einen Block mit der Strecke verbunden
   */
  public Bahnhof(Block bk) {
    block = bk;
  }
  
  /**
   * sendeZug startet einen neuen Threat der dann wartet bis freie Bahn geschickt wird und diese auch zugewiesen wird
   * Einflag dient als "Lock", d.h. es ist möglich beim Warten auf das Setzen der freien Bahn im GUI auf den Bahnhof
   * weiter zu klicken, ohne dass ein neuer Threat gestartet wird
   */
  public void sendeZug(int l) {
    // Assigned before the lock check so that repeated clicks update the pending train.
    zl = l;
    if (lock)
      return;
    // nicht wenn Anfangsfeld oder Endfeld des Blocks gesetzt ist
    if (block.anfangsfeld || block.endfeld)
      return;           
    (new Thread(this,"Bahnhof")).start();
  }
  /**
   * Befehl der beim Starten des Threats ausgeführt wird
   * 1. Warten solange freie Bahn festgehalten wird, Abbruch falls die Anforderung nicht mehr verlangt ist
   * 2. 2 Sekunden Pause
   * 3. Block vorblocken
   * 4. Zug erzeugen
   * 5. 50 Sekunden warten
   * 6. Block blocken, 3 Sekunden warten
   * 7. Einklang bzw. Zweiklang ausgeben, Zug zum laufen bringen
   */
  public void run() {
    // freieBahnAngefordert() gibt false zurück, wenn Anfangsfeld gesetzt ist oder das Ausfahrsignal Fahrt zeigt
    if (!block.freieBahnAngefordert())
      return;
    // Set only after the block accepted the request.
    lock = true;
    // If the block held no freie Bahn, freieBahnAngefordert returned true without change and this
    // loop is skipped. Otherwise it polls once a second until the freie Bahn is handed over.
    while (block.freie_bahn_vorhanden) {
      try { Thread.sleep(1000); } catch (InterruptedException e) { System.out.println("Bahnhof interrupt"); }
      // Anforderung der freien Bahn ist nicht mehr verlangt, also kein Zug
      if (block.freie_bahn_vorhanden && !block.freie_bahn_verlangt) {
        lock = false;
        return;
      } 
    }
    
    // warte 2 Sekunden
    try { Thread.sleep(2000); } catch (InterruptedException e) { System.out.println("Bahnhof interrupt"); }
    // Block vorblocken
    block.vorgeblockt();
    // The flag passed to Zug is true exactly when the block has no left neighbour; the same test
    // picks the sound below.
    Zug z;
    if (block.links == null)
      z = new Zug(block,true,zl,1500,10);
    else
      z = new Zug(block,false,zl,1500,10);
      
    // warten, dann blocken
    try { Thread.sleep(50000); } catch (InterruptedException e) { System.out.println("Bahnhof interrupt"); }
    
    // Counted from the end of the wait: 2 s + 50 s pass before blocking, and another 3 s before
    // the train starts, 55 s in all.
    block.geblockt();
    
    // nach 3 Sekunden fährt der Zug los
    try { Thread.sleep(3000); } catch (InterruptedException e) { System.out.println("Bahnhof interrupt"); }
    
    if (block.links == null) // Block ohne linken Nachbarn: Zweiklang, sonst Einklang
      zweiklang_2.play();
    else
      einklang_1.play();
    
    (new Thread(z,"Zug")).start();
    
    // Released only after the train thread started, so the next click can send another train.
    lock = false;
  }
  // Blocksound
  static AudioClip einklang_1 = Applet.newAudioClip(ClassLoader.getSystemResource("sounds/EK1.wav"));
  static AudioClip zweiklang_2 = Applet.newAudioClip(ClassLoader.getSystemResource("sounds/ZK2.wav"));
}
