/*
 * Stand-in for MicroEmulator's javax.microedition.lcdui.game.Sprite, which the build puts ahead of
 * the host's. The host's collidesWith(sprite, true) finds a frame's place in its image with the
 * image's rows where it needs its columns, so it throws for any frame past the first of a one-row
 * sheet. This holds only what the game calls: frames cut from a sheet left to right and top to
 * bottom, a frame sequence, the position, paint, and collisions tested on opaque pixels.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite {
	private Image image;
	private int frameWidth;
	private int frameHeight;
	private int columns;
	private int[] sequence;
	private int sequenceIndex;
	private int x;
	private int y;

	public Sprite(Image image, int frameWidth, int frameHeight) {
		this.image = image;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		columns = image.getWidth() / frameWidth;
		sequence = new int[columns * (image.getHeight() / frameHeight)];
		for (int i = 0; i < sequence.length; i++)
			sequence[i] = i;
	}

	public void setFrameSequence(int[] sequence) {
		this.sequence = sequence;
		sequenceIndex = 0;
	}

	/** Moves to the next entry of the frame sequence, wrapping at its end */
	public void nextFrame() {
		sequenceIndex = (sequenceIndex + 1) % sequence.length;
	}

	public void setFrame(int sequenceIndex) {
		this.sequenceIndex = sequenceIndex;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public final int getWidth() {
		return frameWidth;
	}

	public final int getHeight() {
		return frameHeight;
	}

	public final void paint(Graphics graphics) {
		int frame = sequence[sequenceIndex];
		// Transform 0 is Sprite.TRANS_NONE.
		graphics.drawRegion(image, (frame % columns) * frameWidth, (frame / columns) * frameHeight,
				frameWidth, frameHeight, 0, x, y, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * True when the two frames overlap; at pixel level, only where both have an opaque pixel.
	 */
	public final boolean collidesWith(Sprite other, boolean pixelLevel) {
		int left = Math.max(x, other.x);
		int top = Math.max(y, other.y);
		int width = Math.min(x + frameWidth, other.x + other.frameWidth) - left;
		int height = Math.min(y + frameHeight, other.y + other.frameHeight) - top;
		if (width <= 0 || height <= 0)
			return false;
		if (!pixelLevel)
			return true;
		int[] mine = framePixels(left, top, width, height);
		int[] theirs = other.framePixels(left, top, width, height);
		for (int i = 0; i < mine.length; i++) {
			if ((mine[i] >>> 24) != 0 && (theirs[i] >>> 24) != 0)
				return true;
		}
		return false;
	}

	/** The current frame's pixels under the given screen area, which lies inside the frame */
	private int[] framePixels(int left, int top, int width, int height) {
		int frame = sequence[sequenceIndex];
		int[] pixels = new int[width * height];
		image.getRGB(pixels, 0, width, (frame % columns) * frameWidth + left - x,
				(frame / columns) * frameHeight + top - y, width, height);
		return pixels;
	}
}
