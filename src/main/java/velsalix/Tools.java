/*
 * Loads a PNG from the classpath folder bilder, so name "x" reads bilder/x.png, and returns null
 * when it is missing or unreadable.
 */
package velsalix;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

public class Tools {

	public static BufferedImage loadImage(String name) {
		String path = "bilder/" + name + ".png";

		URL url = ClassLoader.getSystemResource(path);
		if (url == null) {
			return null;
		}
		try {
			return ImageIO.read(url);
		} catch (IOException e) {
			System.err.println(e.getMessage());
			return null;
		}

	}

}
