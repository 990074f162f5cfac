package src;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Starts Sucker once in MicroEmulator, headless, as the program starts it; once the menu is up its
 * ad timer is stopped, so that the tests drive the ticks themselves.
 */
final class Emulator {
	static Sucker midlet;
	static SplashCanvas splash;
	/** What the emulator has told the user, such as the URLs that platformRequest is given */
	static final StringBuffer messages = new StringBuffer();

	static synchronized Sucker start() throws Exception {
		if (midlet == null) {
			Headless.main(new String[] { "--appclassloader", "system", "--quiet", "src.Sucker" });
			midlet = (Sucker) MIDletBridge.getCurrentMIDlet();
			splash = (SplashCanvas) waitFor(SplashCanvas.class);
			waitFor(MenuCanvas.class);
			midlet.destroyApp(true);
			Message.addListener(new MessageListener() {
				public void showMessage(int level, String title, String text, Throwable thrown) {
					messages.append(text).append('\n');
				}
			});
		}
		Sucker.adImgV = null;
		midlet.vservAdBanner.a_25 = false;
		return midlet;
	}

	/** Opens Play on the menu and stops the game's timer, so that the tests run its ticks */
	static GameCanvas play() throws Exception {
		midlet.showMenu();
		MenuCanvas menu = (MenuCanvas) waitFor(MenuCanvas.class);
		menu.keyPressed(-7);
		menu.keyPressed(-5);
		GameCanvas game = (GameCanvas) waitFor(GameCanvas.class);
		((Timer) get(game, "timer")).cancel();
		set(game, "selectedItem", Integer.valueOf(1));
		return game;
	}

	/** Waits up to 15 s for a screen of the given class to be shown */
	static Displayable waitFor(Class<?> type) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			Displayable current = current();
			if (type.isInstance(current))
				return current;
			Thread.sleep(50);
		}
		throw new AssertionError(type.getSimpleName() + " never shown, but " + current());
	}

	/** The current screen, once the events queued so far have run */
	static Displayable current() throws InterruptedException {
		final Object done = new Object();
		synchronized (done) {
			Display.getDisplay(midlet).callSerially(new Runnable() {
				public void run() {
					synchronized (done) {
						done.notify();
					}
				}
			});
			done.wait(2000);
		}
		return Display.getDisplay(midlet).getCurrent();
	}

	/** Paints the canvas into an image of the screen's size and returns its pixel at x, y */
	static int pixel(Canvas canvas, int x, int y) throws Exception {
		Image image = Image.createImage(ScreenScaler.width, ScreenScaler.height);
		canvas.getClass().getDeclaredMethod("paint", javax.microedition.lcdui.Graphics.class)
				.invoke(canvas, image.getGraphics());
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}

	static Object get(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	static void set(Object owner, String name, Object value) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(owner, value);
	}

	/** What the action prints to standard output */
	static String output(Runnable action) {
		PrintStream standard = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			action.run();
		} finally {
			System.setOut(standard);
		}
		return printed.toString();
	}
}
