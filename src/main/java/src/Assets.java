package src;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/** Images shared by the screens, loaded once at the screen's size */
public final class Assets {
	public static Image backgroundImage = load("/images/background.png");

	private static Image load(String path) {
		try {
			return ScreenScaler.resize(Image.createImage(path), ScreenScaler.width,
					ScreenScaler.height);
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
