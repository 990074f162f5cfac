/*
 * Plays the game from Play on the menu through the countdown, movement, crashes, level-ups,
 * pausing, the bar highlight and the ad screen. Emulator.play cancels the game's own timer, so
 * each tick() is one GameTickTask step and the counts in the asserts are exact. Private fields
 * such as playerY, car1X and level are read and set by reflection to place the runner and the
 * cars, and what is shown is judged from single painted pixels. The canvas and the statics moveUp,
 * crashed and gameRunning carry over between tests.
 */
package src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The game, from Play on the menu to game over, and the rules they rest on */
public class GameTest {
	/**
	 * Colours painted at the sampled points by the road, the game-over panel, the level-up panel
	 * and the pause panel.
	 */
	private static final int ROAD = 0x3c3c3c;
	private static final int GAME_OVER = 0xc81e1e;
	private static final int LEVEL_UP = 0x28b43c;
	private static final int PAUSE = 0x2864dc;

	private Sucker midlet;
	private MenuCanvas menu;
	private GameCanvas game;
	private GameTickTask tick;
	private int width;
	private int height;

	@Before
	public void playFromMenu() throws Exception {
		midlet = Emulator.start();
		game = Emulator.play();
		menu = (MenuCanvas) Emulator.get(midlet, "menuCanvas");
		tick = new GameTickTask(game);
		width = ScreenScaler.width;
		height = ScreenScaler.height;
		// The one canvas keeps its level between tests, and startGame leaves the level as it is,
		// so a level changed by an earlier test would carry into this one.
		if (intField("level") != 1)
			restartAtLevel(1);
	}

	private void ticks(int count) {
		for (int i = 0; i < count; i++)
			tick.run();
	}

	private int intField(String name) throws Exception {
		return ((Integer) Emulator.get(game, name)).intValue();
	}

	private void restartAtLevel(int level) throws Exception {
		Emulator.set(game, "level", Integer.valueOf(level));
		game.startGame();
	}

	/** Fire on the intro, then the countdown */
	private void play() {
		// The countdown shows four frames of 10 ticks each, so 40 ticks end it with the game
		// running.
		game.keyPressed(-5);
		ticks(40);
	}

	/** The runner in the middle of lane 1, whose car stands still at carX */
	private void runnerInLaneOneWithCarAt(int carX) throws Exception {
		// On a 240 × 320 screen barHeight is 30 and 320 × 5 / 64 is 25, so playerY becomes 55 plus
		// half the runner's height.
		Emulator.set(game, "playerY", Integer.valueOf(MenuCanvas.barHeight
				+ game.playerSprite.getHeight() / 2 + height * 5 / 64));
		// With its speed at zero, car 1 is still at carX when the next tick tests for a collision.
		Emulator.set(game, "car1X", Integer.valueOf(carX));
		Emulator.set(game, "car1Speed", Integer.valueOf(0));
	}

	@Test
	public void playShowsIntroAndFireRunsFourFrameCountdown() throws Exception {
		assertTrue(Sucker.inGame);
		assertEquals(0x5a2d82, Emulator.pixel(game, width / 2, height / 2));
		ticks(5);
		assertFalse(GameCanvas.gameRunning);
		// Five ticks on the intro did not start the game; the tap does what Fire does.
		game.pointerPressed(width / 2, height / 2);
		int[] frames = new int[4];
		// Each countdown frame shows for 9 ticks and the tenth moves on, so frames 0 to 3 are read
		// after 9, 19, 29 and 39 ticks.
		for (int i = 0; i < 4; i++) {
			ticks(9);
			frames[i] = intField("countdownFrame");
			assertEquals(0xffd200, Emulator.pixel(game, width / 2, height / 2));
			assertFalse(GameCanvas.gameRunning);
			ticks(1);
		}
		assertEquals("[0, 1, 2, 3]", java.util.Arrays.toString(frames));
		assertTrue(GameCanvas.gameRunning);
		assertEquals(ROAD, Emulator.pixel(game, 2, height - MenuCanvas.barHeight - 5));
	}

	@Test
	public void keysAndTapsMoveTheRunnerOnlyInPlayAndNotWhilePaused() throws Exception {
		int startY = intField("playerY");
		// Codes 50 and 56 are Canvas.KEY_NUM2 and KEY_NUM8, up and down; before play starts, up
		// sets no movement.
		game.keyPressed(50);
		assertFalse(GameCanvas.moveUp);
		play();
		// Down at the start position stays there.
		game.keyPressed(56);
		ticks(1);
		assertEquals(startY, intField("playerY"));
		game.keyReleased(56);
		// The runner moves 2 pixels a tick while a key is held and stops on release: three ticks
		// up take it 6 higher, one down brings it back 2.
		game.keyPressed(50);
		ticks(3);
		assertEquals(startY - 6, intField("playerY"));
		game.keyReleased(50);
		ticks(1);
		assertEquals(startY - 6, intField("playerY"));
		game.keyPressed(56);
		ticks(1);
		assertEquals(startY - 4, intField("playerY"));
		game.keyReleased(56);

		game.pointerPressed(width / 2, height / 2 - 10);
		assertTrue(GameCanvas.moveUp);
		game.pointerReleased(width / 2, height / 2 - 10);
		game.pointerPressed(width / 2, height / 2 + 10);
		assertTrue(GameCanvas.moveDown);
		game.pointerReleased(width / 2, height / 2 + 10);
		assertFalse(GameCanvas.moveDown);

		// Pausing while walking stops the runner and the cars.
		game.keyPressed(50);
		// The left soft key (-6) pauses with up still held; then neither the runner nor car 1
		// moves, and a new up press is ignored.
		game.keyPressed(-6);
		int pausedY = intField("playerY");
		int car1 = intField("car1X");
		ticks(3);
		assertEquals(pausedY, intField("playerY"));
		assertEquals(car1, intField("car1X"));
		game.keyReleased(50);
		game.keyPressed(50);
		assertFalse(GameCanvas.moveUp);
	}

	@Test
	public void carsMoveAtTheLevelsSpeedsAndWrapAtTheEdges() throws Exception {
		play();
		// At level 1 car 1 moves right and car 2 left, one pixel a tick.
		int car1 = intField("car1X");
		int car2 = intField("car2X");
		ticks(2);
		assertEquals(car1 + 2, intField("car1X"));
		assertEquals(car2 - 2, intField("car2X"));

		// On a 240-pixel-wide screen a car is 70 wide, so car 3 at 311 lies past the right edge by
		// more than its width and wraps to 0, and car 4 at -71 wraps to 240.
		int carWidth = width * 7 / 24;
		Emulator.set(game, "car3X", Integer.valueOf(width + carWidth + 1));
		Emulator.set(game, "car4X", Integer.valueOf(-carWidth - 1));
		ticks(1);
		assertEquals(0, intField("car3X"));
		assertEquals(width, intField("car4X"));

		// Level 6 moves car 2 by 4 × 3 pixels a tick.
		restartAtLevel(6);
		play();
		car2 = intField("car2X");
		ticks(1);
		assertEquals(car2 - 12, intField("car2X"));
	}

	@Test
	public void crashShowsGameOverAndBackThenPlayRestartsTheLevel() throws Exception {
		restartAtLevel(3);
		play();
		// A car at the middle of lane 1 touches the runner, so one tick crashes at level 3.
		runnerInLaneOneWithCarAt(width / 2 - 10);
		ticks(1);
		assertTrue(GameCanvas.crashed);
		assertEquals(GAME_OVER, Emulator.pixel(game, width / 2, height / 2));
		// Walking on after the crash reaches no level-up.
		game.keyPressed(50);
		ticks(150);
		assertTrue(GameCanvas.crashed);
		assertEquals(3, intField("level"));
		// Back (-7) leaves the menu's selection on Play, so Fire there restarts the same level
		// with crashed cleared.
		game.keyPressed(-7);
		Emulator.waitFor(MenuCanvas.class);
		assertFalse(Sucker.inGame);
		menu.keyPressed(-5);
		Emulator.waitFor(GameCanvas.class);
		assertFalse(GameCanvas.crashed);
		assertEquals(3, intField("level"));
	}

	@Test
	public void carTouchingTheRunnerOnAnyFrameCrashesAndOneClearOfItDoesNot() throws Exception {
		// Each of the runner's three frames is tested, since Sprite.framePixels reads a different
		// column of the sheet for each; a car at x = width lies wholly off the right edge and must
		// not crash, one at the middle must.
		for (int frame = 0; frame < 3; frame++) {
			game.startGame();
			play();
			runnerInLaneOneWithCarAt(width);
			game.playerSprite.setFrame(frame);
			ticks(1);
			assertFalse(GameCanvas.crashed);
			runnerInLaneOneWithCarAt(width / 2 - 10);
			ticks(1);
			assertTrue("frame " + frame, GameCanvas.crashed);
		}
	}

	@Test
	public void reachingTheTopLevelsUpAndClearingLevelTenEndsTheGame() throws Exception {
		play();
		// The runner still moves while its centre is at barHeight less its height, then the
		// level is complete.
		int top = MenuCanvas.barHeight - game.playerSprite.getHeight();
		// Starting 2 pixels below top, the first tick reaches top and the second still moves on to
		// top - 2.
		Emulator.set(game, "playerY", Integer.valueOf(top + 2));
		GameCanvas.moveUp = true;
		ticks(1);
		assertEquals(top, intField("playerY"));
		ticks(1);
		assertEquals(top - 2, intField("playerY"));
		ticks(1);
		assertEquals(LEVEL_UP, Emulator.pixel(game, width / 2, height / 2));
		// The level-up panel stays for 8 more ticks at level 1; the ninth starts level 2 and
		// clears moveUp, and 40 ticks then pass its countdown.
		ticks(8);
		assertEquals(1, intField("level"));
		ticks(1);
		assertEquals(2, intField("level"));
		assertFalse(GameCanvas.moveUp);
		ticks(40);
		int car2 = intField("car2X");
		ticks(1);
		assertEquals(car2 - 2, intField("car2X"));

		restartAtLevel(10);
		play();
		Emulator.set(game, "playerY", Integer.valueOf(top - 2));
		GameCanvas.moveUp = true;
		// Level 10 starts above top, so 11 ticks cover the level-up delay; the level passes 10 and
		// the game ends with crashed set and the game-over panel shown.
		ticks(11);
		assertEquals(11, intField("level"));
		assertTrue(GameCanvas.crashed);
		assertEquals(GAME_OVER, Emulator.pixel(game, width / 2, height / 2));
	}

	@Test
	public void softKeyAndPauseButtonToggleTopBarPausesTapBetweenBarsResumes() throws Exception {
		play();
		game.keyPressed(-6);
		assertEquals(PAUSE, Emulator.pixel(game, width / 2, height / 2));
		game.keyPressed(-6);
		assertEquals(ROAD, Emulator.pixel(game, width / 2, height / 2));

		// A tap at the bottom-left corner hits the pause button, which toggles the pause as -6
		// does.
		game.pointerPressed(2, height - 2);
		assertEquals(PAUSE, Emulator.pixel(game, width / 2, height / 2));
		game.pointerPressed(2, height - 2);
		assertEquals(ROAD, Emulator.pixel(game, width / 2, height / 2));
		// After a tap between the bars resumes, the button pauses again.
		game.pointerPressed(2, height - 2);
		game.pointerPressed(width / 2, height / 2);
		game.pointerPressed(2, height - 2);
		assertEquals(PAUSE, Emulator.pixel(game, width / 2, height / 2));
		game.pointerPressed(2, height - 2);

		// A tap on the top bar also pauses, and a tap between the bars resumes.
		game.pointerPressed(width / 2, MenuCanvas.barHeight / 2);
		assertEquals(PAUSE, Emulator.pixel(game, width / 2, height / 2));
		game.pointerPressed(width / 2, height / 2);
		assertEquals(ROAD, Emulator.pixel(game, width / 2, height / 2));
	}

	@Test
	public void upAndDownCycleTheBarsAndFireOnABarPausesAndOpensTheAd() throws Exception {
		play();
		// The highlight lies over the chosen bar and leaves the road below or above it as it is.
		int field = Emulator.pixel(game, 2, MenuCanvas.barHeight + 2);
		int top = Emulator.pixel(game, width / 2, MenuCanvas.barHeight - 2);
		int bottom = Emulator.pixel(game, width / 2, height - MenuCanvas.barHeight + 2);
		// Left (-1) steps the highlight from none to the top bar, then the bottom bar, then none;
		// right (-2) steps the other way, so two presses from none reach the top bar.
		game.keyPressed(-1);
		assertTrue(top != Emulator.pixel(game, width / 2, MenuCanvas.barHeight - 2));
		assertEquals(field, Emulator.pixel(game, 2, MenuCanvas.barHeight + 2));
		game.keyPressed(-1);
		assertEquals(top, Emulator.pixel(game, width / 2, MenuCanvas.barHeight - 2));
		assertTrue(bottom != Emulator.pixel(game, width / 2, height - MenuCanvas.barHeight + 2));
		assertEquals(ROAD, Emulator.pixel(game, 2, height - MenuCanvas.barHeight - 2));
		game.keyPressed(-1);
		assertEquals(bottom, Emulator.pixel(game, width / 2, height - MenuCanvas.barHeight + 2));
		game.keyPressed(-2);
		game.keyPressed(-2);
		assertTrue(top != Emulator.pixel(game, width / 2, MenuCanvas.barHeight - 2));

		// With a banner requested, Fire on the highlighted top bar opens the ad and leaves the
		// game paused.
		midlet.VadRequest();
		String printed = Emulator.output(new Runnable() {
			public void run() {
				game.keyPressed(-5);
			}
		});
		assertTrue(printed, printed.contains("Ad banner opened"));
		assertEquals(PAUSE, Emulator.pixel(game, width / 2, height / 2));
	}

	@Test
	public void adScreenAfterCrashAndLevelUpWithClickAndContinue() throws Exception {
		// With an ad ready, a crash leads to the ad screen on the eleventh tick, checked at its
		// centre and three corners.
		midlet.VadRequest();
		play();
		runnerInLaneOneWithCarAt(width / 2 - 10);
		ticks(10);
		assertEquals(game.SCREEN_GAME, game.screenMode);
		ticks(1);
		assertEquals(game.SCREEN_PAUSE, game.screenMode);
		assertEquals(0xffffff, Emulator.pixel(game, width / 2, height / 2));
		assertEquals(0, Emulator.pixel(game, 2, 2));
		assertEquals(0x32c832, Emulator.pixel(game, 2, height - 2));
		assertEquals(0x3250e6, Emulator.pixel(game, width - 2, height - 2));
		// The left soft key on the ad screen opens the ad and returns to the game, still showing
		// game over.
		String printed = Emulator.output(new Runnable() {
			public void run() {
				game.keyPressed(-6);
			}
		});
		assertTrue(printed, printed.contains("Ad banner opened"));
		assertEquals(game.SCREEN_GAME, game.screenMode);
		assertEquals(GAME_OVER, Emulator.pixel(game, width / 2, height / 2));

		game.startGame();
		play();
		// playerY 0 lies above top, so ten ticks of walking up end the level and show the ad
		// screen; a release on its bottom-right corner continues into the next level's countdown.
		Emulator.set(game, "playerY", Integer.valueOf(0));
		GameCanvas.moveUp = true;
		ticks(10);
		assertEquals(game.SCREEN_PAUSE, game.screenMode);
		game.pointerReleased(width - 2, height - 2);
		assertEquals(game.SCREEN_GAME, game.screenMode);
		assertTrue(((Boolean) Emulator.get(game, "countingDown")).booleanValue());
	}

	@Test
	public void rightSoftKeyAndBackImageReturnToTheMenu() throws Exception {
		play();
		// Back (-7) returns to the same MenuCanvas, and a tap on the game's bottom-right corner
		// does the same.
		game.keyPressed(-7);
		assertSame(menu, Emulator.waitFor(MenuCanvas.class));
		assertFalse(Sucker.inGame);
		menu.keyPressed(-5);
		Emulator.waitFor(GameCanvas.class);
		game.pointerPressed(width - 2, height - 2);
		Emulator.waitFor(MenuCanvas.class);
	}
}
