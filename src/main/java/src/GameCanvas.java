/*
 * Runs a lane-crossing game in which the player sprite moves vertically through four rows of enemy
 * cars that slide horizontally. Reaching the top completes a level, and any pixel collision ends
 * the game. A GameTickTask timer calls updateScene and checkCollisions while play is live, then
 * updateSelectionBounds, updateCountdown and requestRedraw, and paint draws whatever the flags
 * describe. The flags gameRunning, paused, crashed, countingDown and levelComplete are static and
 * shared with the tick task, so play moves from intro through countdown to running, then to
 * level-up or crash. In pause mode, painting, key presses and pointer releases go to PauseScreen
 * instead.
 */
package src;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameCanvas extends Canvas {
	private int screenHeight = ScreenScaler.height;
	private int screenWidth = ScreenScaler.width;
	private Timer timer;
	/**
	 * Read when the field initialises, before the constructor enters full screen. startGame uses
	 * half of it as the timer delay and period in milliseconds, so a 320-pixel-high canvas gives
	 * rowHeight 10 and a 5 ms tick.
	 */
	private int rowHeight = getHeight() / 32;
	private Sucker host;
	private PauseScreen pauseScreen;
	private static int STATE_READY = 1;
	private static int STATE_INTRO = 2;

	/**
	 * Static, so the value outlives a canvas; startGame sets it back to STATE_INTRO.
	 */
	private static int screenState = STATE_INTRO;

	private int baseIndex = 1;
	private int spareCounter = 0;

	private int initialSelection = baseIndex;

	/**
	 * Selection values: 0 highlights the top ad bar, lastIndex (2) highlights the bottom bar, and
	 * baseIndex (1) highlights neither.
	 */
	private int lastIndex = baseIndex + 1;
	private int minIndex;
	private int maxIndex;

	/**
	 * Whether the top and bottom bars can be selected; updateSelectionBounds turns these flags
	 * into the wrap range.
	 */
	private boolean[] selectableItems = { true, true };
	private int selectedItem = initialSelection;

	public int SCREEN_GAME = 1;
	public int SCREEN_PAUSE = 2;
	public int screenMode = SCREEN_GAME;
	// Intro screen

	public static Image introImage;

	/**
	 * Frame of readySprite shown during the countdown, from 0 to 3.
	 */
	private int countdownFrame = 0;
	public static boolean gameRunning = false;
	static boolean crashed = false;
	private static boolean countingDown = false;
	private static boolean levelComplete = false;

	private Image readyImage;
	private Sprite readySprite;
	private Image gameOverImage;
	private Image levelUpImage;
	private Image pauseImage;
	static boolean paused = false;
	private int countdownTicks = 0;
	private int levelUpTicks = 0;
	private int crashTicks = 0;

	private Image resumeImage;
	private Sprite resumeSprite;
	private int pauseFrame = 0;

	private Image roadImage;
	private Sprite enemyCar1;
	private Sprite enemyCar2;
	private Sprite enemyCar3;
	private Sprite enemyCar4;
	public Sprite playerSprite;

	private int level = 1;

	private int car1X = 0;
	private int car2X = getWidth();

	private int car3X = 0;
	private int car4X = getWidth();

	private int speedScale = 3;
	private int car1Speed = 0;
	private int car2Speed = 0;

	private int car3Speed = 0;
	private int car4Speed = 0;

	private int playerY = 0;
	public static boolean moveUp = false;
	public static boolean moveDown = false;

	/**
	 * Frame sequence that GameTickTask steps through while the player is moving.
	 */
	private int[] playerFrames = { 0, 1, 2 };
	private int menuToggle = 0;

	/**
	 * Each car moves its own speed times this shared scale, in pixels per tick.
	 */
	private void setSpeeds(int scale, int speed1, int speed2, int speed3,
			int speed4) {
		speedScale = scale;
		car1Speed = speed1;
		car2Speed = speed2;
		car3Speed = speed3;
		car4Speed = speed4;
	}

	GameCanvas(Sucker host) {
		Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		setFullScreenMode(true);
		this.host = host;
		pauseScreen = new PauseScreen(host, this);

		loadImages();
		updateSelectionBounds();

		// Start at level 1
		level = 1;
	}

	/**
	 * With both bars selectable the range is 0 to 2. Disabling the top bar raises the minimum to
	 * 1, and disabling the bottom bar lowers the maximum to 1. Runs on every tick.
	 */
	public void updateSelectionBounds() {
		if (selectableItems[0])
			minIndex = 0;
		else
			minIndex = 1;
		if (selectableItems[1])
			maxIndex = baseIndex + 1;
		else
			maxIndex = baseIndex;
	}

	/**
	 * Only the shared size changes here; paint notices the new width and reloads the scaled
	 * images.
	 */
	protected final void sizeChanged(int w, int h) { // if orientation changed
		setFullScreenMode(true);
		ScreenScaler.width = w;
		ScreenScaler.height = h;
	}

	/** Loads image from resource */
	private void loadImages() {
		// The intro image has its own try, so a failure there does not stop the rest loading. In
		// the second block, an IOException skips every image after the one that failed.
		try {
			System.out.println("imgIntro");
			introImage = Image.createImage("/images/intro.png");
			introImage = ScreenScaler.resize(introImage, screenWidth, screenHeight);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		try {
			roadImage = Image.createImage("/images/road.png");
			roadImage = ScreenScaler.resize(roadImage, screenWidth, screenHeight);

			System.out.println("imgBlast");
			Image imgBlast = Image.createImage("/images/blast.png");
			ScreenScaler.resize(imgBlast, (int) (screenWidth * .08333333333333331),
					(int) (screenHeight * .09375));

			System.out.println("imgReady");
			readyImage = Image.createImage("/images/starting.png");
			readyImage = ScreenScaler.resize(readyImage,
					(int) (screenWidth * .5), (int) (screenHeight * .09375));

			System.out.println("imgGameOver");
			gameOverImage = Image.createImage("/images/gameOver.png");
			gameOverImage = ScreenScaler.resize(gameOverImage,
					(int) (screenWidth * .375), (int) (screenHeight * .09375));

			System.out.println("imgLevelUp");
			levelUpImage = Image.createImage("/images/levelUp.png");
			levelUpImage = ScreenScaler.resize(levelUpImage,
					(int) (screenWidth * .375), (int) (screenHeight * .09375));

			System.out.println("imgPause");
			pauseImage = Image.createImage("/images/pause.png");
			pauseImage = ScreenScaler.resize(pauseImage, (int) (screenWidth * .375),
					(int) (screenHeight * .09375));

			System.out.println("imgResumeState");
			resumeImage = Image.createImage("/images/resume.png");
			resumeImage = ScreenScaler.resize(resumeImage,
					(int) (screenWidth * .25), (int) (screenHeight * .09375));

			System.out.println("resumeState");
			// Two frames side by side, chosen by pauseFrame: frame 0 is the PAUSE button and frame
			// 1 is RESUME.
			resumeSprite = new Sprite(resumeImage, resumeImage.getWidth() / 2,
					resumeImage.getHeight());

			System.out.println("readySprite");
			// Four countdown frames across the image, stepped by updateCountdown.
			readySprite = new Sprite(readyImage, readyImage.getWidth() / 4,
					readyImage.getHeight());

			System.out.println("fuelSprite");

			System.out.println("nosSprite");

			System.out.println("enemyCar");

			loadEnemySprites();

			System.out.println("enemyCar11");
			pauseScreen.loadImages();

		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/** Loads the enemy car sprites */
	private void loadEnemySprites() {
		try {
			Image playerImage = Image.createImage("/images/sprite.png");
			Image car1 = Image.createImage("/images/car1.png");
			Image car2 = Image.createImage("/images/car2.png");
			Image car3 = Image.createImage("/images/car3.png");
			Image car4 = Image.createImage("/images/car4.png");

			car1 = ScreenScaler.resize(car1, (int) (screenWidth * .2916666666666667),
					(int) (screenHeight * .15625));
			car2 = ScreenScaler.resize(car2, (int) (screenWidth * .2916666666666667),
					(int) (screenHeight * .15625));
			car3 = ScreenScaler.resize(car3, (int) (screenWidth * .2916666666666667),
					(int) (screenHeight * .15625));
			car4 = ScreenScaler.resize(car4, (int) (screenWidth * .2916666666666667),
					(int) (screenHeight * .15625));
			// The player sheet holds three frames side by side
			playerImage = ScreenScaler.resize(playerImage,
					(int) (screenWidth * .08333333333333331) * 3,
					(int) (screenHeight * .0625));

			// Each car image is a single whole frame.
			enemyCar1 = new Sprite(car1, car1.getWidth(), car1.getHeight());
			enemyCar2 = new Sprite(car2, car2.getWidth(), car2.getHeight());
			enemyCar3 = new Sprite(car3, car3.getWidth(), car3.getHeight());
			enemyCar4 = new Sprite(car4, car4.getWidth(), car4.getHeight());
			playerSprite = new Sprite(playerImage, playerImage.getWidth() / 3,
					playerImage.getHeight());
			playerSprite.setFrameSequence(playerFrames);
		} catch (Exception ex) {
		}
	}

	/** Starts the Canvas on startup */
	public void startGame() {
		screenState = STATE_INTRO;
		screenMode = SCREEN_GAME;
		paused = false;

		// The timer is created only once; later startGame calls reuse it and only reset state.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new GameTickTask(this), rowHeight / 2,
					rowHeight / 2);
		}
		// resetLevel reads playerSprite, so the images must already have loaded.
		resetLevel();
	}

	/** Reset level params */
	private void resetLevel() {
		// Clears every phase flag and counter. Callers that need a countdown set countingDown
		// afterwards.
		gameRunning = false;
		crashed = false;
		countingDown = false;
		levelComplete = false;

		countdownFrame = 0;
		countdownTicks = 0;
		crashTicks = 0;
		levelUpTicks = 0;
		pauseFrame = 0;

		moveUp = false;
		moveDown = false;
		// The player starts centred just above the bottom bar. With height 320, bar 40 and a
		// 20-pixel sprite, playerY is 320 - 40 - 10 = 270.
		playerY = (screenHeight - MenuCanvas.barHeight) - (playerSprite.getHeight() / 2);

		// Per-level speeds; at level 4 the second car moves 3 × 2 = 6 pixels a tick. Level 11 sets
		// crashed, so finishing level 10 shows the game-over view.
		if (level == 1) {
			setSpeeds(1, 1, 1, 1, 1);
		} else if (level == 2) {
			setSpeeds(1, 1, 2, 2, 1);
		} else if (level == 3) {
			setSpeeds(1, 2, 2, 2, 1);
		} else if (level == 4) {
			setSpeeds(2, 2, 3, 1, 3);
		} else if (level == 5) {
			setSpeeds(3, 1, 3, 1, 3);
		} else if (level == 6) {
			setSpeeds(3, 2, 4, 4, 2);
		} else if (level == 7) {
			setSpeeds(4, 1, 3, 2, 4);
		} else if (level == 8) {
			setSpeeds(5, 3, 2, 3, 2);
		} else if (level == 9) {
			setSpeeds(6, 4, 2, 2, 3);
		} else if (level == 10) {
			setSpeeds(6, 5, 3, 1, 3);
		} else if (level == 11) {
			crashed = true;
		}

		// Rows 1 and 3 restart at the left edge, and rows 2 and 4 just past the right edge.
		car1X = 1;
		car2X = getWidth() + 1;

		car3X = 1;
		car4X = getWidth() + 1;

	}

	/**
	 * Each phase counts timer ticks. Countdown frames change at ticks 10, 20 and 30, and play
	 * starts at 40. A level-up waits 10 ticks, then advances the level, resets it and restarts the
	 * countdown.
	 */
	final void updateCountdown() {
		if (countingDown) {
			countdownTicks++;
			if (countdownTicks == 10) {
				countdownFrame = 1;
			} else if (countdownTicks == 20) {
				countdownFrame = 2;
			} else if (countdownTicks == 30) {
				countdownFrame = 3;
			} else if (countdownTicks == 40) {
				countingDown = false;
				gameRunning = true;
				countdownTicks = 0;
			}
		}
		if (levelComplete) {
			levelUpTicks++;			
			if (levelUpTicks == 10) {
				// The ad screen opens only when an ad image exists; the level still advances
				// behind it.
				if (Sucker.adImgV != null)
					screenMode = SCREEN_PAUSE;				
				levelComplete = false;
				level++;
				levelUpTicks = 0;
				resetLevel();
				// Must come after resetLevel, which clears countingDown.
				countingDown = true;
			}

		}

		if (crashed) {
			// crashTicks keeps growing, so the ad screen opens only once per crash, on the tenth
			// tick.
			crashTicks++;
			if (crashTicks == 10 && Sucker.adImgV != null)
				screenMode = SCREEN_PAUSE;
		}
	}

	/** Draw the Canvas */
	protected final void paint(Graphics graphics) {
		// A changed width means sizeChanged ran, so the images are rescaled for the new size.
		if (screenWidth != ScreenScaler.width) {
			screenWidth = ScreenScaler.width;
			screenHeight = ScreenScaler.height;
			loadImages();
		}

		if (screenMode == SCREEN_GAME) {
			// Intro screen
			if (screenState == STATE_INTRO) {
				graphics.drawImage(introImage, 0, 0,
						Graphics.TOP | Graphics.LEFT);
			} else {
				// Any state other than intro is forced to STATE_READY here.
				screenState = STATE_READY;
			}
			if (screenState == STATE_READY) {
				if (!paused) {

					pauseFrame = 0; // Show PAUSE option

					graphics.drawImage(roadImage, 0, 0,
							Graphics.TOP | Graphics.LEFT);

					if (!crashed) {
						// Perform countdown
						if (countingDown) {
							readySprite.setFrame(countdownFrame);
							// Centres the current countdown frame on the screen.
							readySprite.setPosition((screenWidth / 2)
									- (readySprite.getWidth() / 2),
									(screenHeight / 2)
											- (readySprite.getHeight() / 2));
							readySprite.paint(graphics);
						}
						if (levelComplete) {
							graphics
									.drawImage(
											levelUpImage,
											screenWidth / 2,
											screenHeight / 2,
											Graphics.HCENTER | Graphics.VCENTER);
						}

						{
							// Cars sit in four stacked rows: row k is at barHeight plus half the
							// player height plus k car heights, all using car 1's height.
							enemyCar1.setFrame(0);
							enemyCar1
									.setPosition(car1X, MenuCanvas.barHeight
											+ (playerSprite.getHeight() / 2));

							enemyCar1.paint(graphics);

							enemyCar2.setFrame(0);
							enemyCar2
									.setPosition(car2X, (MenuCanvas.barHeight
											+ (playerSprite.getHeight() / 2) + enemyCar1
											.getHeight()));

							enemyCar2.paint(graphics);
							
							enemyCar3.setFrame(0);
							enemyCar3
									.setPosition(car3X, (MenuCanvas.barHeight
											+ (playerSprite.getHeight() / 2) + (2 * enemyCar1
											.getHeight())));

							enemyCar3.paint(graphics);

							
							enemyCar4.setFrame(0);
							enemyCar4
									.setPosition(car4X, (MenuCanvas.barHeight
											+ (playerSprite.getHeight() / 2) + (3 * enemyCar1
											.getHeight())));

							enemyCar4.paint(graphics);

							
							
							// playerY holds the player's centre, and the sprite is centred
							// horizontally.
							playerSprite
									.setPosition(
											(getWidth() / 2)
													- (playerSprite
															.getWidth() / 2),
											playerY
													- (playerSprite
															.getHeight() / 2));
							playerSprite.paint(graphics);

							// Collisions are tested right after the sprites are positioned, so
							// crashed matches what was just drawn.
							checkCollisions();
						}

						checkCollisions();

					} else {
						// Draw crash info
						graphics.drawImage(gameOverImage,
								screenWidth / 2, screenHeight / 2,
								Graphics.HCENTER | Graphics.VCENTER);
						graphics
								.setColor(255, 255, 255);
						graphics.drawString(
								"Press Back To Restart", screenWidth / 2,
								(screenHeight / 2) + (gameOverImage.getHeight()),
								Graphics.HCENTER | Graphics.TOP);
					}
				} else if (paused && !crashed) {
					pauseFrame = 1; // Show RESUME option
					graphics.drawImage(pauseImage, screenWidth / 2,
							screenHeight / 2, Graphics.HCENTER
									| Graphics.VCENTER);
				}

				// Draw the ad banners
				if (Sucker.adImgV != null)
					graphics.drawImage(Sucker.adImgV, 0, MenuCanvas.barHeight,
							Graphics.BOTTOM | Graphics.LEFT);
				// The same ad image fills both bars: the first ends at the top bar's lower edge,
				// and this one starts at the bottom bar's upper edge.
				if (Sucker.adImgV != null)
					graphics.drawImage(Sucker.adImgV, 0, screenHeight
							- MenuCanvas.barHeight, Graphics.TOP | Graphics.LEFT);

				// The highlight is drawn over the selected bar; selectedItem 1 draws no highlight.
				if (selectedItem == 0)
					graphics.drawImage(MenuCanvas.selectionImage, 0, MenuCanvas.barHeight,
							Graphics.BOTTOM | Graphics.LEFT);
				else if (selectedItem == lastIndex) {
					graphics.drawImage(MenuCanvas.selectionImage, 0, screenHeight
							- MenuCanvas.barHeight, Graphics.TOP | Graphics.LEFT);
				}

				// Draw the pause/resume button
				resumeSprite.setFrame(pauseFrame);
				// Keeps the button in the bottom-left corner.
				resumeSprite.setPosition(0, screenHeight
						- (resumeSprite.getHeight()));
				resumeSprite.paint(graphics);

				// Draw the menu button
				graphics.drawImage(MenuCanvas.backImage, screenWidth, screenHeight
						- (MenuCanvas.backImage.getHeight()), Graphics.TOP
						| Graphics.RIGHT);
			}
		} else if (screenMode == SCREEN_PAUSE) {
			pauseScreen.paintScreen(graphics);
		}
	}

	/**
	 * Cars wrap once fully off screen. Rightward cars jump back to 0 after passing the width plus
	 * a car width, and leftward cars jump to the width once a car width past 0. With width 240 and
	 * 70-pixel cars, car 1 wraps after x exceeds 310.
	 */
	final void updateScene() {
		if (car1X > (getWidth() + enemyCar1.getWidth())) {
			car1X = 0;
		} else
			// move car1 left to right
			car1X += (car1Speed * speedScale);

		if (car2X < (-enemyCar1.getWidth())) {
			car2X = getWidth();
		} else
			// move car2 right to left
			car2X -= (car2Speed * speedScale);
		
		if (car3X > (getWidth() + enemyCar1.getWidth())) {
			car3X = 0;		
		} else
			// move car3 left to right
			car3X += (car3Speed * speedScale);

		if (car4X < (-enemyCar1.getWidth())) {
			car4X = getWidth();		
		} else
			// move car4 right to left
			car4X -= (car4Speed * speedScale);		
		
		
		// Moving up lowers playerY by 2 per tick. Once it drops below barHeight minus the sprite
		// height, the level is complete; with bar 40 and sprite 20, that happens below 20.
		if (moveUp) {
			if (playerY >= MenuCanvas.barHeight - playerSprite.getHeight())
				playerY = playerY - 2;
			else
				levelComplete = true;
		} else if (moveDown) {
			// Moving down clamps at the start position set in resetLevel.
			if (playerY >= ((screenHeight - MenuCanvas.barHeight) - (playerSprite.getHeight() / 2)))
				playerY = (screenHeight - MenuCanvas.barHeight) - (playerSprite.getHeight() / 2);
			else
				playerY = playerY + 2;
		}

		checkCollisions();
	}

	/** Checks for enemy collisions */
	final void checkCollisions() {
		if (enemyCar1.collidesWith(playerSprite, true)) {
			crashed = true;
		}
		if (enemyCar2.collidesWith(playerSprite, true)) {
			crashed = true;
		}

		if (enemyCar3.collidesWith(playerSprite, true)) {
			crashed = true;
		}
		if (enemyCar4.collidesWith(playerSprite, true)) {
			crashed = true;
		}

	}

	/**
	 * repaint followed by serviceRepaints makes paint run before this returns.
	 */
	public void requestRedraw() {
		this.repaint();
		this.serviceRepaints();
	}

	/**
	 * Called when a key is pressed.
	 */
	protected final void keyPressed(int keyCode) { // process user commands
		// Cases 1 and 2 match SCREEN_GAME and SCREEN_PAUSE.
		switch (screenMode) {
		case 1: {// Game mode
			switch (keyCode) {

			case -6: {
				// Taps, fire and startGame also set paused, so the toggle starts from it.
				menuToggle = paused ? 1 : 0;
				// Flips paused: a paused game resumes and a running one pauses.
				if (menuToggle == 0) {
					menuToggle = 1;
					paused = true;
				} else if (menuToggle == 1) {
					menuToggle = 0;
					paused = false;
				}
			}
				break;
			case -1:
				// Selection wraps: stepping below minIndex goes to maxIndex, so from 0 it goes to
				// 2 when both bars are selectable.
				selectedItem--;
				if (selectedItem < minIndex) {
					selectedItem = maxIndex;
				}
				break;
			case -2:
				selectedItem++;
				if (selectedItem > maxIndex) {
					selectedItem = minIndex;
				}
				break;
			case -7:
				host.showMenu();
				break;
			// Movement is ignored until the countdown ends and while paused.
			case KEY_NUM2:
				if (gameRunning) {
					if (!paused) {
						moveUp = true;
					}
				}
				break;
			case KEY_NUM8:
				if (gameRunning) {
					if (!paused) {
						moveDown = true;
					}
				}
				break;
			// From the intro this starts the countdown, then acts on the selection. With the
			// middle item selected it simply unpauses.
			case -5:
				if (screenState == STATE_INTRO) {
					countingDown = true;
					showAd();
					screenState = STATE_READY;					
				}
				if (selectedItem == 0) {
					paused = true;
					showAd();
				} else if (selectedItem == lastIndex) {
					paused = true;
					if (host.vservAdBanner.a_25)
						host.vservAdBanner.b();
				} else
					paused = false;
				break;
			default:
				break;
			}
			break;
		}
		case 2:
			pauseScreen.handleKey(keyCode);
			break;

		default:
			break;

		}

	}

	/**
	 * Releasing any key in game mode stops movement, so the player moves only while a key is held.
	 */
	protected final void keyReleased(int keyCode) {
		switch (screenMode) {

		case 1: {// Game mode
			moveUp = false;
			moveDown = false;
		}
		}

	}

	protected final void pointerDragged(int x, int y) {

	}

	/**
	 * Calls b on the host's banner only when its a_25 field is true.
	 */
	private void showAd() {
		if (host.vservAdBanner.a_25) {
			host.vservAdBanner.b();
		}
	}

	public final void pointerPressed(int x, int y) {
		switch (screenMode) {

		case 1: {// Game mode
			// Regions are checked in order, and one tap can match several. A tap on the intro
			// starts the countdown and still goes through the checks below.
			if (screenState == STATE_INTRO) {
				countingDown = true;
				showAd();
				screenState = STATE_READY;
			}

			if (screenState == STATE_READY) {
				if (x > (screenWidth - MenuCanvas.backImage.getWidth())
						&& y > (screenHeight - (MenuCanvas.backImage.getHeight())))
					host.showMenu();
			}

			// Taps above the middle move up and taps below move down; a 4-pixel band around the
			// middle does neither. These flags are set even before play starts, but GameTickTask
			// applies them only while the game runs.
			if (x > 0 && x < screenWidth
					&& y > (MenuCanvas.barHeight)
					&& y < (screenHeight / 2) - 2) {

				moveUp = true;
			}

			if (x > 0
					&& x < screenWidth
					&& y > (screenHeight / 2) + 2
					&& y < (screenHeight - (MenuCanvas.barHeight))) {

				moveDown = true;
			}

			// detect resume button click
			if (x > (resumeImage.getWidth() / 2)
					&& x < (screenWidth - (MenuCanvas.backImage.getWidth()))
					&& y > (screenHeight - (MenuCanvas.barHeight))) {
				showAd();
				paused = true;
			}

			// A tap on the top bar also pauses and shows the ad.
			if (x > 0 && y < MenuCanvas.barHeight) {
				showAd();
				paused = true;
			}

			// Half the resume image is one frame, so this region is the pause/resume button
			// itself, which toggles pause.
			if (x > 0 && x < (resumeImage.getWidth() / 2)
					&& y > (screenHeight - (MenuCanvas.barHeight))) {
				menuToggle = paused ? 1 : 0;
				if (menuToggle == 0) {
					menuToggle = 1;
					paused = true;
				} else if (menuToggle == 1) {
					menuToggle = 0;
					paused = false;
				}
			}

			// Runs last, so any tap inside the play area while paused resumes. Taps on the bars
			// keep the pause set above.
			if (paused) {
				if (x > 0) {
					if (y > (MenuCanvas.barHeight) && y < (screenHeight - (MenuCanvas.barHeight))) {
						paused = false;
						screenState = STATE_READY;
					}
				}
			}

		}

		}

	}

	/**
	 * In pause mode, taps are handled on release rather than on press.
	 */
	public final void pointerReleased(int x, int y) {
		switch (screenMode) {

		case 1: {// Game mode
			moveUp = false;
			moveDown = false;
		}
			break;
		case 2:
			pauseScreen.handlePointer(x, y);
			break;

		default:
			break;

		}

	}

	protected final void hideNotify() {
		super.hideNotify();
	}

}
