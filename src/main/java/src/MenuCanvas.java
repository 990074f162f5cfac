package src;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Full-screen main menu, with Play and the two info pages that InfoScreen draws */
public final class MenuCanvas extends Canvas {
	/** Height of the ad bars at the top and bottom of the menu and the game */
	public static int barHeight;
	/** Whether a tap on the top (0) or bottom (1) bar of an info page opens the ad */
	public static boolean[] barsEnabled = { true, true };
	public static Image backImage;
	public static Image selectionImage;

	public int SCREEN_MAIN = 1;
	public int SCREEN_INFO = 2;
	public int screenMode = SCREEN_MAIN;

	public int PAGE_MAIN = 0;
	public int PAGE_TITLE = 1;
	public int PAGE_CREDITS = 2;
	public int currentPage = PAGE_MAIN;

	/** Items of the main page, one bar height apart: 0 Play, 1 and 2 the info pages */
	private String[] items = { "Play", "About", "Disclaimer" };
	public int selectedIndex = 0;

	private Sucker host;
	private InfoScreen infoScreen;
	private int screenHeight;
	private int screenWidth;
	private Font itemFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
			Font.SIZE_MEDIUM);

	MenuCanvas(Sucker host) {
		setFullScreenMode(true);
		this.host = host;
		screenHeight = ScreenScaler.height;
		screenWidth = ScreenScaler.width;
		barHeight = (int) (screenHeight * .09375);
		try {
			backImage = ScreenScaler.resize(Image.createImage("/images/back.png"),
					(int) (screenWidth * .25), barHeight);
			selectionImage = ScreenScaler.resize(Image.createImage("/images/selection.png"),
					screenWidth, barHeight);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		infoScreen = new InfoScreen(this);
	}

	/** Called every ad timer tick; repaints the menu while it is shown */
	public final void tick() {
		if (isShown())
			repaint();
	}

	private int listTop() {
		return (screenHeight - items.length * barHeight) / 2;
	}

	protected final void paint(Graphics graphics) {
		graphics.drawImage(Assets.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		if (screenMode == SCREEN_MAIN) {
			graphics.setFont(itemFont);
			for (int i = 0; i < items.length; i++) {
				int top = listTop() + i * barHeight;
				if (i == selectedIndex)
					graphics.drawImage(selectionImage, 0, top, Graphics.TOP | Graphics.LEFT);
				graphics.setColor(255, 255, 255);
				graphics.drawString(items[i], screenWidth / 2,
						top + (barHeight - itemFont.getHeight()) / 2, Graphics.HCENTER | Graphics.TOP);
			}
		} else if (currentPage == PAGE_TITLE) {
			infoScreen.drawTitle(graphics);
		} else {
			infoScreen.drawCredits(graphics);
		}

		// Draw the ad banners
		if (Sucker.adImgV != null) {
			graphics.drawImage(Sucker.adImgV, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(Sucker.adImgV, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
		}
		if (screenMode == SCREEN_INFO)
			graphics.drawImage(backImage, screenWidth, screenHeight,
					Graphics.BOTTOM | Graphics.RIGHT);
	}

	/** Opens the selected item: the game or an info page */
	private void openSelected() {
		if (selectedIndex == 0) {
			host.showGame();
		} else {
			screenMode = SCREEN_INFO;
			currentPage = selectedIndex == 1 ? PAGE_TITLE : PAGE_CREDITS;
		}
	}

	protected final void keyPressed(int keyCode) {
		if (screenMode == SCREEN_MAIN) {
			switch (keyCode) {
			case -1:
				selectedIndex = (selectedIndex + items.length - 1) % items.length;
				break;
			case -2:
				selectedIndex = (selectedIndex + 1) % items.length;
				break;
			case -5:
				openSelected();
				break;
			default:
				break;
			}
		} else if (keyCode == -7) {
			screenMode = SCREEN_MAIN;
			currentPage = PAGE_MAIN;
			selectedIndex = 0;
		}
		repaint();
	}

	protected final void pointerPressed(int x, int y) {
		if (screenMode == SCREEN_INFO) {
			infoScreen.handlePointer(x, y);
		} else if (y >= listTop() && y < listTop() + items.length * barHeight) {
			selectedIndex = (y - listTop()) / barHeight;
			openSelected();
		}
		repaint();
	}

	public final void topBarPressed() {
		host.openAd();
	}

	public final void bottomBarPressed() {
		host.openAd();
	}
}
