/*
 * Checks the ad timer and the ad bars on the one Sucker that Emulator starts, whose timer is
 * already stopped, so each AdTimerTask.run call here is one counted tick. Sucker.adImgV,
 * Sucker.adStat and MenuCanvas.barsEnabled are static and shared by every test, so each test sets
 * or restores what it relies on.
 */
package src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The ad timer's banners and billboards, and the bars of the info pages */
public class AdTest {
	private Sucker midlet;
	private MenuCanvas menu;

	@Before
	public void start() throws Exception {
		midlet = Emulator.start();
		menu = (MenuCanvas) Emulator.get(midlet, "menuCanvas");
	}

	/**
	 * Returns what the tap printed; AdBanner.b prints a line with "Ad banner opened", so an empty
	 * result means no ad was opened.
	 */
	private String tap(final int x, final int y) {
		return Emulator.output(new Runnable() {
			public void run() {
				menu.pointerPressed(x, y);
			}
		});
	}

	@Test
	public void bannerEvery120TicksFirstFiveEarlyAndBillboardsDuringPlay() throws Exception {
		GameCanvas game = Emulator.play();
		Sucker.adStat = 0;
		// A fresh task counts from zero: 114 runs bring no banner and the 115th does, five ticks
		// before the 120 of each later banner.
		AdTimerTask task = new AdTimerTask(midlet, Emulator.splash, menu, game);
		for (int i = 0; i < 114; i++)
			task.run();
		assertNull(Sucker.adImgV);
		task.run();
		assertNotNull(Sucker.adImgV);
		assertEquals(ScreenScaler.width, Sucker.adImgV.getWidth());
		assertEquals(MenuCanvas.barHeight, Sucker.adImgV.getHeight());
		// The blank banner drawn at the menu's top-left corner shows there, and VadRequest has
		// moved adStat from 0 to 1.
		assertEquals(0xffffff, Emulator.pixel(menu, 2, 2));
		assertEquals(1, Sucker.adStat);
		Sucker.adImgV = null;
		for (int i = 0; i < 119; i++)
			task.run();
		assertNull(Sucker.adImgV);
		task.run();
		assertNotNull(Sucker.adImgV);

		// Billboards come only on a check, every 900 ticks of play, then every 1800.
		int ticks = 235;
		int checkEvery = 900;
		int lastCheck = 0;
		for (int billboards = 0; billboards < 2; ticks++) {
			task.run();
			if (game.screenMode == game.SCREEN_PAUSE) {
				assertEquals(0, (ticks + 1 - lastCheck) % checkEvery);
				assertEquals(2, Sucker.adStat);
				game.keyPressed(-7);
				assertEquals(game.SCREEN_GAME, game.screenMode);
				lastCheck = ticks + 1;
				checkEvery = 1800;
				billboards++;
			}
			// Fails after 30 check periods without a billboard instead of looping forever.
			assertTrue("no billboard in 30 checks", ticks < lastCheck + 30 * checkEvery);
		}

		midlet.showMenu();
		Emulator.waitFor(MenuCanvas.class);
		// Two 1800-tick periods on the menu, with inGame false, bring no billboard.
		for (int i = 0; i < 3600; i++)
			task.run();
		assertEquals(game.SCREEN_GAME, game.screenMode);
	}

	@Test
	public void infoPageBarsOpenTheAdOrTheStudioPageWhenEnabled() throws Exception {
		midlet.showMenu();
		Emulator.waitFor(MenuCanvas.class);
		menu.keyPressed(-7);
		menu.keyPressed(-2);
		menu.keyPressed(-5);
		// With no ad ready the tap prints nothing; openAd hands the studio's page to
		// platformRequest, which the emulator reports as a message, polled here for up to 2 s.
		assertEquals("", tap(2, 2));
		for (int i = 0; i < 40 && Emulator.messages.indexOf("pixelforge") < 0; i++)
			Thread.sleep(50);
		assertTrue(Emulator.messages.toString(), Emulator.messages.indexOf("pixelforge") >= 0);

		midlet.VadRequest();
		assertTrue(tap(2, 2).contains("Ad banner opened"));
		assertTrue(tap(2, ScreenScaler.height - 2).contains("Ad banner opened"));
		MenuCanvas.barsEnabled[0] = false;
		try {
			assertEquals("", tap(2, 2));
		} finally {
			MenuCanvas.barsEnabled[0] = true;
		}
		assertFalse(tap(2, ScreenScaler.height / 2).contains("Ad banner opened"));
	}
}
