/*
 * Draws the menu's two text pages, title and credits. Taps on those pages either return the owning
 * MenuCanvas to its main page or press one of its ad bars. The screen size is read once, at
 * construction.
 */
package src;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** Draws the title and credits info screens */
public final class InfoScreen {
	private MenuCanvas owner;

	private int screenHeight;
	private int screenWidth;

	private Font smallFont = Font.getFont(Font.FACE_MONOSPACE,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private int padding = 5;

	public InfoScreen(MenuCanvas owner) {
		screenHeight = ScreenScaler.height;
		screenWidth = ScreenScaler.width;
		Font.getFont(Font.FACE_MONOSPACE,
				Font.STYLE_PLAIN, Font.SIZE_SMALL);
		this.owner = owner;
	}

	/**
	 * Lines start below the top bar: the first at barHeight + padding + font height, and each
	 * later one a font height plus one pixel lower. With a 40-pixel bar and a 12-pixel font they
	 * fall at 57, 71, 84 and 97.
	 */
	public final void drawTitle(Graphics graphics) {
		graphics.setColor(255, 255, 255);
		graphics.setFont(smallFont);
		graphics.drawString("Ninja Runner", screenWidth / 2, MenuCanvas.barHeight + padding
				+ (smallFont.getHeight()), Graphics.HCENTER | Graphics.TOP);
		graphics.drawString("Ver. 1.0", screenWidth / 2, MenuCanvas.barHeight + padding
				+ 2 * (smallFont.getHeight() + 1), Graphics.HCENTER | Graphics.TOP);
		graphics.drawString("Developed By:", screenWidth / 2, MenuCanvas.barHeight + padding
				+ 3 * (smallFont.getHeight() + 1), Graphics.HCENTER | Graphics.TOP);
		graphics.drawString("PIXEL FORGE", screenWidth / 2, MenuCanvas.barHeight + padding
				+ 4 * (smallFont.getHeight() + 1), Graphics.HCENTER | Graphics.TOP);
	}

	/**
	 * Uses the same line positions as drawTitle.
	 */
	public final void drawCredits(Graphics graphics) {
		graphics.setColor(255, 255, 255);
		graphics.setFont(smallFont);
		graphics.drawString("We are making games", screenWidth / 2, MenuCanvas.barHeight + padding
				+ (smallFont.getHeight()), Graphics.HCENTER | Graphics.TOP);
		graphics.drawString("for entertainment purposes ", screenWidth / 2, MenuCanvas.barHeight + padding
				+ 2 * (smallFont.getHeight() + 1), Graphics.HCENTER | Graphics.TOP);
		graphics.drawString("only.We are Not responsible", screenWidth / 2, MenuCanvas.barHeight + padding
				+ 3 * (smallFont.getHeight() + 1), Graphics.HCENTER | Graphics.TOP);
		graphics.drawString("for any data within .", screenWidth / 2, MenuCanvas.barHeight + padding
				+ 4 * (smallFont.getHeight() + 1), Graphics.HCENTER | Graphics.TOP);

	}

	/** Detect when the back button or an ad bar is tapped */
	public final void handlePointer(int x, int y) {
		// A tap in the back button's area sends the owner to its main screen and page with the
		// first item selected.
		if (x > (screenWidth - (MenuCanvas.backImage.getWidth()))
				&& y > (screenHeight - (MenuCanvas.backImage.getHeight()))) {
			owner.screenMode = owner.SCREEN_MAIN;
			owner.currentPage = owner.PAGE_MAIN;
			owner.selectedIndex = 0;
		}
		// The bars respond only when enabled in MenuCanvas.barsEnabled. These checks are
		// independent, so one tap can trigger more than one action.
		if(y  < MenuCanvas.barHeight){
			if(MenuCanvas.barsEnabled[0])
			owner.topBarPressed();
		}
		if(y  >= (screenHeight - MenuCanvas.barHeight)){
			if(MenuCanvas.barsEnabled[1])
				owner.bottomBarPressed();
		}
		
	}

}
