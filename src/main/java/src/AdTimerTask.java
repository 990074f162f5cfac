/*
 * Drives a repeating tick that repaints the splash canvas, advances the menu and redraws the game
 * canvas. It counts ticks to ask the host for a new ad and, during play, to roll for a mid-game
 * billboard. All tick thresholds come from Sucker.AppTimerSpeed.
 */
package src;

import java.util.Random;
import java.util.TimerTask;

/** Displays ads every so often */
public final class AdTimerTask extends TimerTask {

	private SplashCanvas repaintTarget;
	private MenuCanvas menuCanvas;
	private GameCanvas gameCanvas;
	private int adRequestTicks = 5;
	private int adIntervalTicks;
	private Sucker host;
	private int adCheckTicks = 0;
	private int adCheckInterval;

	public AdTimerTask(Sucker host, SplashCanvas repaintTarget,
			MenuCanvas menuCanvas,
			GameCanvas gameCanvas) {
		this.repaintTarget = repaintTarget;
		this.menuCanvas = menuCanvas;
		this.gameCanvas = gameCanvas;
		this.host = host;
		//Sets up the ad interval timers from the app timer speed
		adIntervalTicks = (6000 * 2) / Sucker.AppTimerSpeed;
		adCheckInterval = (15000 * 6) / Sucker.AppTimerSpeed;
	}

	/**
	 * Shifts the remainder into 1 to 99 and returns true for 21 through 49, which is 29 of those
	 * values.
	 */
	private static boolean rollAdChance() {
		Random random = new Random();

		int val = Math.abs(random.nextInt()) % 99;
		val = val + 1;

		if (val > 20 && val < 50)
			return true;
		else
			return false;

	}

	public final void run() {
		repaintTarget.repaint();
		repaintTarget.serviceRepaints();
		menuCanvas.tick();
		gameCanvas.requestRedraw();

		// Request a new ad periodically
		adRequestTicks++;

		// The counter starts at 5, so the first request arrives 5 ticks sooner than later ones.
		if (adIntervalTicks == adRequestTicks) {
			adRequestTicks = 0;
			host.VadRequest();
		}

		//Occasionally show a mid-game billboard
		if (Sucker.inGame) {
			adCheckTicks++;
			if (adCheckTicks >= adCheckInterval && Sucker.adStat == 1) {
				adCheckTicks = 0;
				if (rollAdChance())
					triggerMidAd();
			}
			// If the first branch shows a billboard, adStat becomes 2 but the counter is already
			// 0, so this branch does not roll again on the same tick.
			if (adCheckTicks >= adCheckInterval && Sucker.adStat == 2) {
				adCheckTicks = 0;
				if (rollAdChance())
					triggerMidAd();
			}
		}
	}
	private void triggerMidAd() {
		host.showMidBillboard();
		Sucker.adStat = 2;
		// Later checks wait twice as long as the first: 180000 instead of 90000, divided by the
		// same speed.
		adCheckInterval = (30000 * 6) / Sucker.AppTimerSpeed;
	}
}
