/*
 * Checks the splash, the main menu's keys and taps and the two info pages. Each test starts on the
 * main page, since the right soft key (-7) closes any info page an earlier test left open, and
 * judges what is painted by single pixels.
 */
package src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The splash, the main menu and the info pages */
public class MenuTest {
	/**
	 * Colours of the background and of the back button.
	 */
	private static final int BACKGROUND = 0x20303a;
	private static final int BACK_BUTTON = 0xa06432;

	private Sucker midlet;
	private MenuCanvas menu;
	private int width;
	private int height;

	@Before
	public void toMenu() throws Exception {
		midlet = Emulator.start();
		midlet.showMenu();
		menu = (MenuCanvas) Emulator.waitFor(MenuCanvas.class);
		menu.keyPressed(-7);
		width = ScreenScaler.width;
		height = ScreenScaler.height;
	}

	/** The middle of the main page's row for item i */
	private int rowY(int i) {
		return (height - 3 * MenuCanvas.barHeight) / 2 + i * MenuCanvas.barHeight
				+ MenuCanvas.barHeight / 2;
	}

	@Test
	public void splashShowsLogoThenSplashPageThenMenu() throws Exception {
		// Emulator.start saw the splash shown first and then the menu.
		SplashCanvas splash = Emulator.splash;
		// The frame field picks what the splash paints: frame 0 the logo over the background,
		// frame 40 the splash page.
		Emulator.set(splash, "frame", Integer.valueOf(0));
		assertEquals(0xf08c1e, Emulator.pixel(splash, width / 2, height / 2));
		assertEquals(BACKGROUND, Emulator.pixel(splash, 2, 2));
		Emulator.set(splash, "frame", Integer.valueOf(40));
		assertEquals(0x1a3a6b, Emulator.pixel(splash, 2, 2));
	}

	@Test
	public void keysMoveTheSelectionAndFireOpensPlay() throws Exception {
		int unselected = Emulator.pixel(menu, 2, rowY(1));
		assertNotEquals(unselected, Emulator.pixel(menu, 2, rowY(0)));
		menu.keyPressed(-2);
		assertEquals(1, menu.selectedIndex);
		assertNotEquals(unselected, Emulator.pixel(menu, 2, rowY(1)));
		// Up (-1) wraps: from 1 it goes to 0, then to 2, and down (-2) from 2 wraps back to Play.
		menu.keyPressed(-1);
		menu.keyPressed(-1);
		assertEquals(2, menu.selectedIndex);
		menu.keyPressed(-2);
		menu.keyPressed(-5);
		Emulator.waitFor(GameCanvas.class);
		assertTrue(Sucker.inGame);
	}

	@Test
	public void aboutPageOpensByKeyAndClosesByBackImage() throws Exception {
		menu.keyPressed(-2);
		menu.keyPressed(-5);
		assertEquals(menu.PAGE_TITLE, menu.currentPage);
		assertEquals(BACK_BUTTON, Emulator.pixel(menu, width - 2, height - 2));
		menu.pointerPressed(width - 2, height - 2);
		assertEquals(menu.SCREEN_MAIN, menu.screenMode);
		assertEquals(menu.PAGE_MAIN, menu.currentPage);
		assertFalse(Sucker.inGame);
	}

	@Test
	public void disclaimerPageOpensByTapAndClosesByBackKey() throws Exception {
		// A tap's row is (y - listTop) / barHeight, so row 2's middle opens the Disclaimer page.
		menu.pointerPressed(width / 2, rowY(2));
		assertEquals(menu.SCREEN_INFO, menu.screenMode);
		assertEquals(menu.PAGE_CREDITS, menu.currentPage);
		assertEquals(BACK_BUTTON, Emulator.pixel(menu, width - 2, height - 2));
		// On an info page only -7 is handled, so Fire leaves the page open; -7 returns with Play
		// selected.
		menu.keyPressed(-5);
		assertEquals(menu.PAGE_CREDITS, menu.currentPage);
		menu.keyPressed(-7);
		assertEquals(menu.SCREEN_MAIN, menu.screenMode);
		assertEquals(0, menu.selectedIndex);
	}
}
