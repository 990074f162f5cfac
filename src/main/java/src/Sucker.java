package src;

import java.util.Timer;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import ads.AdBanner;

/** The MIDlet: shows the splash, then the menu and the game, and runs the ad timer */
public final class Sucker extends MIDlet {
	/** Milliseconds per tick of the ad timer, which also paces the splash and the menu */
	public static int AppTimerSpeed = 100;
	/** true while a game is shown, so that mid-game ads are checked */
	public static boolean inGame = false;
	/** 0 before any ad, 1 before the first mid-game billboard, 2 after it */
	public static int adStat = 0;
	/** The current ad banner, null while there is none */
	public static Image adImgV;

	public AdBanner vservAdBanner = new AdBanner();

	private Display display;
	private MenuCanvas menuCanvas;
	private GameCanvas gameCanvas;
	private Timer timer;

	protected final void startApp() {
		// Resuming after pauseApp keeps the screens and the timer.
		if (display != null)
			return;
		display = Display.getDisplay(this);
		// The splash records the screen size that the other screens read.
		SplashCanvas splashCanvas = new SplashCanvas(this);
		menuCanvas = new MenuCanvas(this);
		gameCanvas = new GameCanvas(this);
		display.setCurrent(splashCanvas);

		timer = new Timer();
		timer.schedule(new AdTimerTask(this, splashCanvas, menuCanvas, gameCanvas),
				AppTimerSpeed, AppTimerSpeed);
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(boolean unconditional) {
		timer.cancel();
	}

	public final void showMenu() {
		inGame = false;
		display.setCurrent(menuCanvas);
	}

	public final void showGame() {
		inGame = true;
		display.setCurrent(gameCanvas);
		gameCanvas.startGame();
	}

	/** Asks the ad network for a banner of the bars' size */
	public final void VadRequest() {
		adImgV = vservAdBanner.request(ScreenScaler.width, MenuCanvas.barHeight);
		if (adImgV != null && adStat == 0)
			adStat = 1;
	}

	/** Opens the ad when one is ready, otherwise the studio's page */
	public final void openAd() {
		if (vservAdBanner.a_25 || adImgV != null) {
			vservAdBanner.b();
		} else {
			try {
				platformRequest("http://www.pixelforge.example");
			} catch (ConnectionNotFoundException ex) {
				ex.printStackTrace();
			}
		}
	}

	/** Shows the ad screen over the game, which continues where it was */
	public final void showMidBillboard() {
		gameCanvas.screenMode = gameCanvas.SCREEN_PAUSE;
	}
}
