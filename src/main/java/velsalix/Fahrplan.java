package velsalix;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;

public class Fahrplan {
	Timer timer;
	class ZugSender extends TimerTask{
		boolean links;  //Richtung, von li - re oder andersrum
		int laenge;   //Zuglaenge
		public ZugSender(boolean l, int ln){
			links = l;
			laenge = ln;
		}
		public void run() {
			if(links)
				Hauptfenster.anz.bf[0].sendeZug(laenge);
			else
				Hauptfenster.anz.bf[1].sendeZug(laenge);
		}
	}
	
	public void laden(File f) throws IOException {
		if(timer != null){
			timer.cancel();
			timer = null;
		}
		timer = new Timer(true);
		/*
		 * *** Fahrplanformat: ***
		 * Zeichen 0-3: hhmm
		 * Zeichen 5: K - von links, A - von rechts
		 * Zeichen 7-9: Zuglaenge
		 */
		BufferedReader br = new BufferedReader(new FileReader(f));
		GregorianCalendar gc = new GregorianCalendar();
		int ch = gc.get(GregorianCalendar.HOUR_OF_DAY);
		int cm = gc.get(GregorianCalendar.MINUTE);
		int cs = gc.get(GregorianCalendar.SECOND);
		while(true){
			String line = br.readLine();
			if(line == null)
				break;
			if(line.isEmpty())
				continue;
			int h = Integer.valueOf(line.substring(0, 2));
			int m = Integer.valueOf(line.substring(2, 4));
			boolean von_links;
			if(line.charAt(5) == 'K')
				von_links = true;
			else if(line.charAt(5) == 'A')
				von_links = false;
			else 
				continue;
			int laenge = Integer.valueOf(line.substring(7, 10));
			
			long delay = (h-ch)*3600000 + (m-cm)*60000 - cs*1000;
			if(delay <= 0)
				continue;
			timer.schedule(new ZugSender(von_links, laenge), delay);
		}
		br.close();
	}
	public void abbrechen() {
		timer.cancel();
		timer = null;
	}
}
