package src;

import javax.microedition.lcdui.Image;

/** Holds the screen size and scales images to fit it */
public final class ScreenScaler {
	/** The screen size, recorded by SplashCanvas and GameCanvas when it changes */
	public static int width;
	public static int height;

	/**
	 * Returns a copy of source scaled to newWidth × newHeight by nearest neighbour, keeping its
	 * transparency.
	 */
	public static Image resize(Image source, int newWidth, int newHeight) {
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();
		int[] sourcePixels = new int[sourceWidth * sourceHeight];
		source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);

		int[] pixels = new int[newWidth * newHeight];
		for (int y = 0; y < newHeight; y++) {
			int sourceRow = (y * sourceHeight / newHeight) * sourceWidth;
			for (int x = 0; x < newWidth; x++) {
				pixels[y * newWidth + x] = sourcePixels[sourceRow + x * sourceWidth / newWidth];
			}
		}
		return Image.createRGBImage(pixels, newWidth, newHeight, true);
	}
}
