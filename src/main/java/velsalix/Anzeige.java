package velsalix;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * Erzeugt einen Bereich mit Lampen für die Zuganzeige
 * Klasse wird von anderen benutzt um Lampen zu signalisieren und schaltet im Testmodus die Blöcke
 */

public class Anzeige extends JComponent implements MouseListener {
  // Array für die verschiedenen Lampen, groß genug damit in der klasse alle hinzugefügt werden können
  public Lampe l[];
  // für jedes Signal eine Instanz
  public Signal sig[];
  // Hintergrundbild (Abfahrtsanzeiger)
  BufferedImage anzeige;
  // speichert die Bahnhöfe
  Bahnhof[] bf;
  // im Testmodus werden die Aktionen bearbeitet die sonst durch die abfahrenden Züge ausgelöst werden
  public boolean testmodus_ein;
  // MouseListener Zeug
  JPopupMenu block_menu;
  /**
   * Set just before the popup is shown, so each menu entry acts on the station that was last
   * right-clicked in test mode.
   */
  Block akt_block;

  public Anzeige() {
    setSize(1000,200);
    anzeige = Tools.loadImage("anzeige");
    initLampen();
    addMouseListener(this);
    block_menu = new JPopupMenu();
    block_menu.add("Freie Bahn anfordern").addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        akt_block.freieBahnAngefordert();
      }
    });
    block_menu.add("Vorblocken").addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        akt_block.vorgeblockt();
      }
    });

     block_menu.add("Blocken").addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        akt_block.geblockt();
      }
    });

    block_menu.add("Rückmelden").addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        akt_block.rueckgemeldet();
      }
    });
  }

  /**
   * Setzt den Block für jeden der beiden Bahnhöfe
   */
  public void initBlock(Block l, Block r) {
    bf = new Bahnhof[2];
    bf[0] = new Bahnhof(l);
    bf[1] = new Bahnhof(r);
  }

  /**
   * Erzeugt die Lampenobjekte und gibt Koordinaten an
   */
  public void initLampen() {
    // The size 30 must match the loop bounds in paint() and repaintLampen(), which expect every
    // slot to be filled.
    l = new Lampe[30];
    // Lampen für die Gleise
    l[0] = new GleisLampe(this,290,110);
    l[1] = new GleisLampe(this,330,110);
    l[2] = new GleisLampe(this,590,110);
    l[3] = new GleisLampe(this,690,110);
    l[4] = new GleisLampe(this,250,110);
    l[5] = new GleisLampe(this,330,150);
    l[6] = new GleisLampe(this,650,110);
    l[7] = new GleisLampe(this,650,150);
    // Lampen für die Signale
    l[8] = new Lampe(this,150,70,Color.RED);
    l[9] = new Lampe(this,170,70,Color.GREEN);
    l[10] = new Lampe(this,130,70,Color.ORANGE);
    l[11] = new Lampe(this,230,150,Color.RED);
    l[12] = new Lampe(this,210,150,Color.GREEN);
    l[13] = new Lampe(this,250,150,Color.ORANGE);
    l[14] = new Lampe(this,770,70,Color.RED);
    l[15] = new Lampe(this,790,70,Color.GREEN);
    l[16] = new Lampe(this,750,70,Color.ORANGE);
    l[17] = new Lampe(this,850,150,Color.RED);
    l[18] = new Lampe(this,830,150,Color.GREEN);
    l[19] = new Lampe(this,870,150,Color.ORANGE);
    // Slots 20 and 21 become the fourth lamp of sig[0] and sig[3]. The two inner signals get null
    // there instead.
    l[20] = new Lampe(this,30,70,Color.YELLOW); // Einfahrtsignal
    l[21] = new Lampe(this,970,150,Color.YELLOW); // Einfahrtsignal
    // Blocklampen
    l[22] = new Blocklampe(this,30,110,Color.RED,Blocklampe.RECHTS);
    l[23] = new Blocklampe(this,50,110,Color.YELLOW,Blocklampe.RECHTS);
    l[24] = new Blocklampe(this,90,110,Color.RED,Blocklampe.LINKS);
    l[25] = new Blocklampe(this,70,110,Color.YELLOW,Blocklampe.LINKS);
    l[26] = new Blocklampe(this,970,110,Color.RED,Blocklampe.LINKS);
    l[27] = new Blocklampe(this,950,110,Color.YELLOW,Blocklampe.LINKS);
    l[28] = new Blocklampe(this,910,110,Color.RED,Blocklampe.RECHTS);
    l[29] = new Blocklampe(this,930,110,Color.YELLOW,Blocklampe.RECHTS);
    sig = new Signal[4];
    sig[0] = new Signal(l[8],l[9],l[10],l[20]);
    sig[1] = new Signal(l[11],l[12],l[13],null);
    sig[2] = new Signal(l[14],l[15],l[16],null);
    sig[3] = new Signal(l[17],l[18],l[19],l[21]);
  }
  /**
   * Zeichnet das Bild und die Lampen
   */
  public void paint(Graphics g) {
    g.drawImage(anzeige,0,0,this);
    // Relies on all 30 slots being set by initLampen(); an empty slot would throw here.
    for (int i = 0; i < 30; i++)
      l[i].paint(g);
  }
  /*
   * Funktion zum veranlassen einer Aktuallisierung der Lampen ohne das repaint abzuwarten
   */
  public void repaintLampen() {
    // getGraphics() returns null while the component is not displayable, so the lamps' paint must
    // cope with null, as Blocklampe.paint does.
    Graphics g = getGraphics();
    for (int i = 0; i < 30; i++)
      l[i].paint(g);
  }
  
  /**
   * Im Testmodus können per Rechtsklick Blockabschnitte manuell geändert
   * und Gleislampen geschaltet werden
   */
  public void setTestmodus(boolean ein) {
    testmodus_ein = ein;
  }
  
  public void mouseClicked(MouseEvent e) { 
    int x = e.getX();
    int y = e.getY();
    // 100 < y < 120 => es muss in dem Bereich in dem die Bahnhöfe liegen geklickt worden sein
    if (y > 100 && y < 120) {
      // Züge bei klick loslassen
      if (x < 80) { // linker Bahnhof
        if (e.getButton() == MouseEvent.BUTTON1) {
          // Left station: x runs 0 to 79, giving 0 to 395. For example x = 40 gives 200.
          x = x*5;
          bf[0].sendeZug(x);
          return;
        }
        else {
          // Without test mode a right click does nothing. With it, the menu is shown and execution
          // continues to the lamp check below, which finds no track lamp at x < 250.
          if (!testmodus_ein)
            return; 
          akt_block = bf[0].block;
          block_menu.show(this,e.getX(),e.getY());
        }
      }
      else if (x > 920) { // rechter Bahnhof
        if (e.getButton() == MouseEvent.BUTTON1) {
          // Mirrored for the right station: x = 960 gives (1000 - 960) * 5 = 200, the same value
          // as x = 40 on the left.
          x = (1000-x)*5;
          bf[1].sendeZug(x);
          return;
        }
        else {
          if (!testmodus_ein)
            return; 
          akt_block = bf[1].block;
          block_menu.show(this,e.getX(),e.getY());
        }
      }
    }
    
    // Lampen schalten wenn im Testmodus
    if (!testmodus_ein)
      return;
    // Snaps the click to the centre of its 20-pixel cell. For example (297, 113) becomes (290,
    // 110), which is l[0]. In test mode any mouse button reaches this point.
    x = x-x%20+10;
    y = y-y%20+10;
    for (int i = 0; i < 8; i++) {
      GleisLampe g = (GleisLampe)l[i];
      if (g.p.x == x && g.p.y == y)
        g.statusWechseln();
    }

  }
  public void mousePressed(MouseEvent e) {
  }
  public void mouseReleased(MouseEvent e) {
  }
  public void mouseEntered(MouseEvent e) {
  }
  public void mouseExited(MouseEvent e) {
  }
}
