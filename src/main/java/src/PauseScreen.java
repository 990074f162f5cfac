/*
 * Shows a full-screen ad between levels or after a crash. GameCanvas switches to its pause mode
 * and forwards painting, key presses and pointer releases here. The ad image is centred on black
 * with a button in each bottom corner. Every input either opens the ad through the host or just
 * returns, and both paths set the canvas back to game mode. loadImages must run before painting or
 * taps, as GameCanvas.loadImages does.
 */
package src;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Ad screen shown between levels or after a crash */
public final class PauseScreen {
	private GameCanvas owner;
	private Sucker host;

	private int screenHeight;
	private int screenWidth;

	private Image clickImage;
	private Image continueImage;

	public PauseScreen(Sucker host, GameCanvas owner) {

		screenHeight = ScreenScaler.height;
		screenWidth = ScreenScaler.width;
		Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		this.host = host;
		this.owner = owner;
	}

	/**
	 * Both buttons are a quarter of the screen wide and an eighth high, sized from the dimensions
	 * held at that moment.
	 */
	public final void loadImages() {
		try {
			clickImage = Image.createImage("/images/click.png");
			clickImage = ScreenScaler.resize(clickImage, (int) (screenWidth * .25),
					(int) (screenHeight * .125));

			continueImage = Image.createImage("/images/continue.png");
			continueImage = ScreenScaler.resize(continueImage,
					(int) (screenWidth * .25), (int) (screenHeight * .125));
		} catch (Exception ex) {
		}
	}

	public final void paintScreen(Graphics graphics) {
		// The size is refreshed on each paint, but the buttons keep the size they were loaded at.
		screenHeight = ScreenScaler.height;
		screenWidth = ScreenScaler.width;
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, screenWidth, screenHeight);
		
		if (host.vservAdBanner.a_25) {
			graphics.drawImage(Sucker.adImgV, (screenWidth / 2),
					   (screenHeight / 2), Graphics.HCENTER | Graphics.VCENTER);
		} else if(Sucker.adImgV!=null){
			graphics.drawImage(Sucker.adImgV, (screenWidth / 2),
					   (screenHeight / 2), Graphics.HCENTER | Graphics.VCENTER);
		}
		graphics.drawImage(clickImage, 0, screenHeight, Graphics.LEFT
				| Graphics.BOTTOM);
		graphics.drawImage(continueImage, screenWidth, screenHeight,
				Graphics.BOTTOM | Graphics.RIGHT);
	}

	public final void handleKey(int keyCode) {
		switch (keyCode) {
		case -6:
			openLink();
			// Soft Button
			break;
		case -7:
			returnToGame();
			break;
		}
	}

	/**
	 * Returns to the game when the continue button is tapped, otherwise
	 * opens the ad.
	 */
	public final void handlePointer(int x, int y) {
		// Only the continue button in the bottom-right corner returns without opening the ad; a
		// tap anywhere else opens it.
		if (x > (screenWidth - (continueImage.getWidth()))
				&& y > (screenHeight - (continueImage.getHeight()))) {
			returnToGame();
		} else {
			openLink();
		}
	}

	private void returnToGame() {
		owner.screenMode = owner.SCREEN_GAME;
	}

	private void openLink() {
		host.openAd();
		owner.screenMode = owner.SCREEN_GAME;
	}
}
