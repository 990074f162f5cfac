/*
 * Stand-in for the ad network SDK's banner, which can't be had here. It reaches no network: asked
 * for a banner it hands back a blank image of the size asked for, and opening the banner only
 * prints a line.
 */
package ads;

import javax.microedition.lcdui.Image;

public class AdBanner {
	/** true once a banner is ready */
	public boolean a_25;

	/** Returns a blank banner of the given size and marks it ready */
	public Image request(int width, int height) {
		a_25 = true;
		return Image.createImage(width, height);
	}

	/** Opens the ready banner */
	public void b() {
		System.out.println("Ad banner opened (stand-in: no network)");
	}
}
