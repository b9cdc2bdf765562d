/*
 * Hosts the canvas and the main loop. run ticks the transition, overlay, message handler and
 * current screen about every 32 ms, clears one-frame input flags and repaints. PAINT draws the
 * current screen, overlay, transition, splash, touch pad and GameScreen overlays in that order.
 * Key and pointer callbacks fill shared static arrays indexed by slot: 0-9 are digits (2, 4, 6 and
 * 8 also up, left, right, down), 5 is fire, 10 star, 11 pound, and 12 and 13 the soft keys. The
 * show* helpers set up a dialog, and all but showDelayedDialog install it as the overlay at once.
 * cinitclone allocates the statics and clears releases them.
 */
package unnamed;

import java.io.IOException;
import java.util.Random;

import ixtatec.microedition.ui.InputCanvas;
import ixtatec.microedition.ui.StringDecoder;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen2 extends InputCanvas implements Runnable, CommandListener {
	
	public static GameScreen2 instance6;
	
	private static boolean running;
	
	public static boolean missingData;
	
	/**
	 * Set on the frame a key goes down and cleared by clearFrameInput or consumeKey, so each press
	 * is seen once.
	 */
	public static boolean[] keysHeld;

	/**
	 * Set on the frame a key is released and cleared with keysHeld at the end of each frame.
	 */
	public static boolean[] keysReleased;

	/**
	 * Stays true from press until release.
	 */
	public static boolean[] keysDown;

	/**
	 * pointerDown and pointerHeld last while the pointer is pressed; pointerUp, pointerClicked and
	 * pointerTapped last one frame after release.
	 */
	public static boolean pointerDown, pointerUp, pointerHeld, pointerClicked;

	public static int pointerX, pointerY;

	/**
	 * Wraps to 0 once it passes 10000.
	 */
	public static int frameCounter;
	
	public static int width, height, centerX, centerY;

	private static boolean swapSoftKeys;

	public static BaseScreen currentScreen;
	
	public static boolean smallScreen;
	
	/**
	 * The single GameScreen created by initScreens; static helpers in GameScreen queue effects
	 * into it.
	 */
	public static GameScreen menuScreen;
	
	public static Random random;
	
	public static ScrollMenu transition;
	
	public static LoginScreen mainMenu;
	
	/**
	 * While non-null, run skips currentScreen.handleKeys and key presses are forwarded to it.
	 */
	public static Overlay overlay;
	
	public static MessageDialog dialogs;
	
	private static TouchControls touchControls;
	
	public static GameLogic game;
	
	public static boolean loading;
	
	public static boolean emulatorMode;

	public static boolean altText;

	public static Image splashImage;

	private static Command exitCommand;

	/**
	 * Shared by run and PAINT in emulatorMode: the loop waits on it and paint notifies it.
	 */
	private static Object repaintLock;

	/**
	 * Where the last press started, used by isTapNearStart.
	 */
	public static int pressY, pressX;
	
	public static boolean touchEnabled;

	public static boolean touchPadVisible;

	public static boolean pointerTapped;
	
	public static MenuScreen settingsScreen;

	public static ShopScreen2 shop;

	private static boolean threadStarted;
	
	public static boolean hasPointer;
	
	private int platformCode;

	public static MenuItem startMenu;

	public static String[] strings;
	
	/**
	 * Dialog prepared by showDelayedDialog and shown by run when pendingDelay reaches zero.
	 */
	private static MessageDialog pendingDialog;
	
	private static int pendingDelay;
	
	
	public GameScreen2() {
		// Raised first so the key callbacks ignore input during loading; instance6 must be set
		// before updateScreenSize reads it.
		loading = true;

		instance6 = this;
		
		char[] cs = "".toCharArray();
		cs[6] ^= 0x6819;
		// Reads one byte from a record store. When that yields -1, every record store is deleted
		// and a byte 1 is written, so the wipe runs only while that byte is absent.
		platformCode = RecordIO.readFirstByte(LayoutWorker.decodeString(cs, 29572 << 16 | 0x5568));
		if (platformCode == -1) {
			RecordIO.deleteAllStores();
			
			char[] cs1 = "".toCharArray();
			cs1[7] ^= 0x4b50;
			RecordIO.writeByte(LayoutWorker.decodeString(cs1, 26535 << 16 | 0x5469), 1);
		}
		
		this.setFullScreenMode(true);

		System.gc();
		
		// devices whose fire key reports -20 use a different soft key layout
		swapSoftKeys = (this.getKeyCode(8) == -20);

		updateScreenSize();
		
		// load the base resources in the background
		new Thread(GameAssets.loader).start();
		
		// Loads the splash while the resource thread runs, so PAINT can show it during loading.
		loadSplashImage();
		
		char[] cs2 = "".toCharArray();
		cs2[14] ^= 0x4e3b;
		String property = System.getProperty(LayoutWorker.decodeString(cs2, 16283 << 16 | 0x3973));
		char[] cs3 = "".toCharArray();
		cs3[1] ^= 0x69a;
		// on matching platforms the loop waits for paint() instead of calling serviceRepaints()
		emulatorMode = property.indexOf(LayoutWorker.decodeString(cs3, 22037 << 16 | 0xb5e)) == 0;
		if (emulatorMode) {
			this.setCommandListener(this);
			char[] cs4 = "".toCharArray();
			cs4[3] ^= 0xeaf;
			exitCommand = new Command(LayoutWorker.decodeString(cs4, 18105 << 16 | 0x6f8d), Command.SCREEN, 1);
			this.addCommand(exitCommand);
		}
		
		settingsScreen = new MenuScreen();
		
		// pointer input is only used on large enough screens
		if (GameScreen2.width * GameScreen2.height >= 320 * 220) {
			// 320*220 is 70400 pixels: a 240x320 screen (76800) qualifies, while 176x220 does not.
			hasPointer = this.hasPointerEvents();
		}
		
		// some ui layouts do not fit on low resolution displays
		if (GameScreen2.width < 200) {
			smallScreen = true;
		}
		
		// strings[0] is set in cinitclone; a missing record raises missingData.
		byte[] data = RecordIO.readRecord(strings[0]);
		if (data == null) {
			missingData = true;
		}
	}
	
	/**
	 * Cached: the image is created once, and after an IOException it stays null so the next call
	 * tries again.
	 */
	public static Image loadSplashImage() {
		if (splashImage == null) {
			try {
				char[] cs = "".toCharArray();
				cs[2] ^= 0x3226;
				splashImage = Image.createImage(LayoutWorker.decodeString(cs, 3014 << 16 | 0x329b));
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
		return splashImage;
	}
	
	/**
	 * Puts LoginScreen.host between a decoded prefix and suffix, in emulatorMode appends one of
	 * two endings chosen by altText, and opens the Session with the result.
	 */
	public static void reportStatus() {
		char[] cs = "".toCharArray();
		cs[6] ^= 0x2946;
		StringBuffer buffer = new StringBuffer(LayoutWorker.decodeString(cs, 31714 << 16 | 0x2a4a)).append(LoginScreen.host);
		char[] cs1 = "".toCharArray();
		cs1[3] ^= 0x44ad;
		buffer.append(LayoutWorker.decodeString(cs1, 24255 << 16 | 0x1292)).toString();
		char[] cs2 = "".toCharArray();
		cs2[3] ^= 0x4c15;
		StringBuffer buffer1 = new StringBuffer(LayoutWorker.decodeString(cs2, 27832 << 16 | 0x3fe4)).append(LoginScreen.host);
		char[] cs3 = "".toCharArray();
		cs3[0] ^= 0x4f2e;
		String label = buffer1.append(LayoutWorker.decodeString(cs3, 12203 << 16 | 0x12bd)).toString();
		if (emulatorMode) {
			if (altText) {
				char[] cs4 = "".toCharArray();
				cs4[11] ^= 0x34a1;
				label = new StringBuffer(String.valueOf(label)).append(LayoutWorker.decodeString(cs4, 18155 << 16 | 0xf32)).toString();
			}
			else {
				char[] cs4 = "".toCharArray();
				cs4[14] ^= 0x5031;
				label = new StringBuffer(String.valueOf(label)).append(LayoutWorker.decodeString(cs4, 26404 << 16 | 0x1571)).toString();
			}
		}
		Session.getInstance().open(label);
	}
	
	public final void initScreens() {
		// Slots are dropped before the new GameScreen is built; menuScreen must exist before any
		// GameScreen static helper queues effects.
		Unit2.slots = null;
		menuScreen = new GameScreen();
		mainMenu = new LoginScreen();
		game = new GameLogic();
		shop = new ShopScreen2();
		startMenu = new MenuItem("", new ExitListener(this));
	}
	
	private static void updateScreenSize() {
		width = GameScreen2.instance6.getWidth();
		height = GameScreen2.instance6.getHeight();
	}
	
	public final void sizeChanged(int width, int height) {
		// The size comes from the canvas, not from the parameters.
		updateScreenSize();
	
		if (this.hasPointerEvents()) {
			// The header image and touch sprite load once, while headerImage is null, but the
			// touch controls are rebuilt on every size change and start disabled.
			if (HudScreen.headerImage == null) {
				char[] cs = "".toCharArray();
				cs[3] ^= 0x1067;
				ResourceArchive.open(LayoutWorker.decodeString(cs, 14929 << 16 | 0x5ac9));
				char[] cs1 = "".toCharArray();
				cs1[2] ^= 0x55ff;
				HudScreen.headerImage = ResourceArchive.loadImage(LayoutWorker.decodeString(cs1, 27075 << 16 | 0x1da4));
				char[] cs2 = "".toCharArray();
				cs2[2] ^= 0x65ff;
				TouchControls.instance = FrameGrid.loadFrameSprite(LayoutWorker.decodeString(cs2, 32091 << 16 | 0xe64), 4, 6);
			}
			
			touchControls = new TouchControls();
			touchEnabled = false;
		}
		
		centerX = GameScreen2.width / 2;
		centerY = GameScreen2.height / 2;

		if (GameScreen2.currentScreen != null) {
			// lay out the screens again for the new size
			if (currentScreen == mainMenu) {
				mainMenu.onStart();
			}
			
			// menuScreen is laid out every time and the singleton screens only when current. The
			// current screen then gets onStart again, so a current screen named in these checks is
			// laid out twice.
			menuScreen.onStart();
			if (currentScreen == InventoryScreen2.instance) {
				InventoryScreen2.getInstance().onStart();
			}
			if (currentScreen == ListScreen2.instance) {
				ListScreen2.getInstance().onStart();
			}
			if (currentScreen == MainMenu.instance) {
				MainMenu.getInstance().onStart();
			}
			if (currentScreen == ChatView.instance) {
				ChatView.getInstance().onStart();
			}
			if (currentScreen == WorldMapScene.instance) {
				WorldMapScene.getInstance().onStart();
			}
			
			currentScreen.onStart();
			
			GameAssets.buildTopBar();
			
			if (overlay == GameScreen2.game) {
				GameScreen2.game.refresh();
			}
		}
	}

	
	/**
	 * Starts the loop thread at most once; later calls do nothing.
	 */
	public final void startLoop() {
		if (!threadStarted) {
			new Thread(this).start();
		}
		threadStarted = true;
	}

	/**
	 * One frame per pass. clearFrameInput runs after handleKeys has read this frame's edges, and
	 * before events arriving during paint and sleep set new ones.
	 */
	public final void run() {
		running = true;
		while (running) {
			try {
				long updateTimer = System.currentTimeMillis();
				
				if (++GameScreen2.frameCounter > 10000) {
					GameScreen2.frameCounter = 0;
				}
				
				if(touchPadVisible){
					touchControls.update();
				}
				
				if (transition.active) {
					transition.handleInput();
					transition.resetBottom();
				}
								
				if (GameScreen2.overlay != null) {
					GameScreen2.overlay.update();
				}
				
				MessageHandler.getInstance().update();
				
				if (currentScreen != null) {
					// onExit serves as the screen's per-frame update.
					currentScreen.onExit();
					
					// don't listen for player input during screen transitions or while an overlay is shown
					if (!transition.active && GameScreen2.overlay == null) {
						currentScreen.handleKeys();
					}
				}
				
				// show the delayed dialog once its countdown runs out
				if (pendingDelay > 0) {
					// If another overlay is open when the countdown ends, the delayed dialog is
					// dropped, not retried.
					if (--pendingDelay == 0) {
						if (overlay == null) {
							GameScreen2.overlay = pendingDialog;
						}
					}
				}
				
				GameScreen2.clearFrameInput();

				this.repaint();
				
				if (emulatorMode) {
					synchronized (repaintLock) {
						try {
							// paint() notifies the lock when it is done
							repaintLock.wait(1000);
						}
						catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				else {
					this.serviceRepaints();
				}
				
				// Paces frames to about 32 ms: a 12 ms frame sleeps 20 ms, a 40 ms frame only 1
				// ms. The continue skips the extra 1 ms sleep.
				long postUpdateTimer = System.currentTimeMillis() - updateTimer;
				try {
					if (postUpdateTimer < 32L) {
						Thread.sleep(32L - postUpdateTimer);
						continue;
					}
					Thread.sleep(1);
				}
				catch (InterruptedException e) {
				}
			} catch(Exception e) {
				// A failing frame is logged and the loop goes on.
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Maps raw key codes to slot flags. Remapped codes fall into the shared handling below; the
	 * emulator cases return early and so skip handleKey and the overlay.
	 */
	public final void onOtherKeyPressed(int keyCode) {
		if (loading) {
			// ignore key presses completely while showing the splash
			return;
		}
		else if (swapSoftKeys) {
			// For example, -20 becomes -5 and sets fire slot 5, and -21 or 21 become the left soft
			// key -6.
			switch (keyCode) {
				case -23:
					keyCode = -8;
					break;
				case -6:
					keyCode = -2;
					break;
				case -5:
					keyCode = -4;
					break;
				case -2:
					keyCode = -3;
					break;
				case 22:
				case -22:
					keyCode = -7;
					break;
				case 21:
				case -21:
					keyCode = -6;
					break;
				case -20:
					keyCode = -5;
					break;
			}
		}
		else if (emulatorMode) {
			// emulatorMode is only checked when swapSoftKeys is off.
			switch (keyCode) {
				case -8:
					keysHeld[5] = true;
					keysDown[5] = true;
					return;
				case 1:
					keysHeld[2] = true;
					keysDown[2] = true;
					return;
				case 2:
					keysHeld[4] = true;
					keysDown[4] = true;
					return;
				case 5:
					keysHeld[6] = true;
					keysDown[6] = true;
					return;
				case 6:
					keysHeld[8] = true;
					keysDown[8] = true;
					return;
				default:
					if (currentScreen == menuScreen) {
						switch (keyCode) {
							case 'e':
								keysHeld[2] = true;
								keysDown[2] = true;
								return;
							case 'f':
								keysHeld[6] = true;
								keysDown[6] = true;
								return;
							case 's':
								keysHeld[4] = true;
								keysDown[4] = true;
								return;
							case 'x':
								keysHeld[8] = true;
								keysDown[8] = true;
								return;
						}
					}
					break;
			}
		}
		
		// Enter (10) counts as fire.
		if (keyCode == 10) {
			keyCode = -5;
		}
		
		// The current screen gets the key first. When it returns true no slot is set, though the
		// overlay still receives the key.
		if (!currentScreen.handleKey(keyCode)) {
			switch (keyCode) {
				case '#':
					keysHeld[11] = true;
					keysDown[11] = true;
					break;
				case '*':
					keysHeld[10] = true;
					keysDown[10] = true;
					break;
				
				case '1':
				case '2':
				case '3':
				case '4':
				case '5':
				case '6':
				case '7':
				case '8':
				case '9':
				case '0':
					// Digits set slots only on the game screen with no overlay, outside
					// emulatorMode, and unless the touch pad is both visible and active. The slot
					// index is the digit, so '7' sets slot 7.
					if (GameScreen2.overlay == null && currentScreen == GameScreen2.menuScreen && !emulatorMode) {
						if (!touchPadVisible || !TouchControls.active) {
							keysHeld[keyCode-'0'] = true;
							keysDown[keyCode-'0'] = true;
						}
					}
					break;
					
				case -5:
					keysHeld[5] = true;
					keysDown[5] = true;
					break;
				case -6:
				case -21:
					keysHeld[12] = true;
					keysDown[12] = true;
					break;
				case -7:
				case -22:
					keysHeld[13] = true;
					keysDown[13] = true;
					break;
					
			default:
				// Codes 65 to 122 (ASCII letters) stay unmapped so they are not turned into game
				// actions.
				if (keyCode>=65 && keyCode<=122) {
					// letter keys are not mapped
				}
				else {
					// MIDP game actions UP 1, LEFT 2, RIGHT 5, DOWN 6 and FIRE 8 map to slots 2,
					// 4, 6, 8 and 5.
					switch (this.getGameAction(keyCode)) {
						case 1:
							keysHeld[2] = true;
							keysDown[2] = true;
							break;
						case 6:
							keysHeld[8] = true;
							keysDown[8] = true;
							break;
						case 2:
							keysHeld[4] = true;
							keysDown[4] = true;
							break;
						case 5:
							keysHeld[6] = true;
							keysDown[6] = true;
							break;
						case 8:
							keysHeld[5] = true;
							keysDown[5] = true;
							break;
					}
				}
			}
		}
		
		if (GameScreen2.overlay != null) {
			GameScreen2.overlay.keyPressed(keyCode);
		}
	}
	
	/**
	 * Mirrors the press mapping but clears keysDown and sets keysReleased. Releases never pass
	 * through handleKey and are not forwarded to the overlay.
	 */
	public final void onOtherKeyReleased(int keyCode) {
		if (loading) {
			// ignore key releases completely while showing the splash
			return;
		}
		else if (swapSoftKeys) {
			switch (keyCode) {
				case -23:
					keyCode = -8;
					break;
				case -6:
					keyCode = -2;
					break;
				case -5:
					keyCode = -4;
					break;
				case -2:
					keyCode = -3;
					break;
				case 22:
				case -22:
					keyCode = -7;
					break;
				case 21:
				case -21:
					keyCode = -6;
					break;
				case -20:
					keyCode = -5;
					break;
			}
		}
		else if (emulatorMode) {
			// Escape (27) releases as the right soft key.
			if (keyCode == 27) {
				keyCode = -7;
			}
			if (currentScreen == menuScreen) {
				switch (keyCode) {
					case 'e':
						keysDown[2] = false;
						keysHeld[2] = false;
						keysReleased[2] = true;
						return;
					case 'f':
						keysDown[6] = false;
						keysHeld[6] = false;
						keysReleased[6] = true;
						return;
					case 's':
						keysDown[4] = false;
						keysHeld[4] = false;
						keysReleased[4] = true;
						return;
					case 'x':
						keysDown[8] = false;
						keysHeld[8] = false;
						keysReleased[8] = true;
						return;
				}
			}
		}
		
		switch (keyCode) {
			case '#':
				keysDown[11] = false;
				keysReleased[11] = true;
				break;
			case '*':
				keysDown[10] = false;
				keysReleased[10] = true;
				break;
			
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
			case '0':
				keysDown[keyCode-'0'] = false;
				keysReleased[keyCode-'0'] = true;
				break;
				
			case -5:
			// Code 10 is matched here directly, because the Enter-to-fire conversion exists only
			// for presses.
			case 10:
				keysDown[5] = false;
				keysReleased[5] = true;
				break;
			case -6:
			case -21:
				keysDown[12] = false;
				keysReleased[12] = true;
				break;
			case -7:
			case -22:
				keysDown[13] = false;
				keysReleased[13] = true;
				break;
			default:
				switch (this.getGameAction(keyCode)) {
					case 1:
						keysDown[2] = false;
						keysReleased[2] = true;
						break;
					case 6:
						keysDown[8] = false;
						keysReleased[8] = true;
						break;
					case 2:
						keysDown[4] = false;
						keysReleased[4] = true;
						break;
					case 5:
						keysDown[6] = false;
						keysReleased[6] = true;
						break;
					case 8:
						keysDown[5] = false;
						keysReleased[5] = true;
						break;
				}
				break;
		}
	}
	
	protected final void pointerDragged(int x, int y) {
		GameScreen2.pointerX = x;
		GameScreen2.pointerY = y;
	}

	/**
	 * The press point is kept in pressX/pressY while pointerX/pointerY follow drags.
	 */
	protected final void pointerPressed(int x, int y) {
		GameScreen2.pointerDown = true;
		GameScreen2.pointerHeld = true;
		GameScreen2.pointerX = x;
		GameScreen2.pointerY = y;
		GameScreen2.pressX = x;
		GameScreen2.pressY = y;
	}

	protected final void pointerReleased(int x, int y) {
		GameScreen2.pointerDown = false;
		GameScreen2.pointerUp = true;
		GameScreen2.pointerTapped = true;
		GameScreen2.pointerHeld = false;
		GameScreen2.pointerClicked = true;
		GameScreen2.pointerX = x;
		GameScreen2.pointerY = y;
	}
	
	/**
	 * Only keysDown is cleared; the one-frame flags are left to clearFrameInput.
	 */
	public static void resetInput() {
		for (int i = 0; i < keysDown.length; i++) {
			keysDown[i] = false;
		}
	}
	
	/**
	 * Runs once per frame after input handling. keysDown and pointerDown are kept because they
	 * describe ongoing state.
	 */
	public static void clearFrameInput() {
		GameScreen2.pointerUp = false;
		GameScreen2.pointerTapped = false;
		GameScreen2.pointerClicked = false;
		for (int i = 0; i < keysHeld.length; i++) {
			keysHeld[i] = false;
			keysReleased[i] = false;
		}
	}
	
	/**
	 * Removes any translation and clip a screen left behind.
	 */
	public static void resetGraphics(Graphics g) {
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameScreen2.width, GameScreen2.height);
	}
	
	/**
	 * Each layer draws over the previous ones. While loading, the splash covers everything drawn
	 * before it, but the touch pad and overlays still draw on top.
	 */
	public final void PAINT(Graphics g) {
		try {
			if (currentScreen != null) {
				currentScreen.paint(g);
			}

			if (GameScreen2.overlay != null) {
				GameScreen2.overlay.paint(g);
			}
			
			if (transition.active) {
				transition.drawItems(g);
			}

			if (loading) {
				resetGraphics(g);
				g.setColor(0x000000);
				g.fillRect(0, 0, this.getWidth(), this.getHeight());
				
				g.drawImage(splashImage, this.getWidth() >> 1, this.getHeight() >> 1, Graphics.VCENTER|Graphics.HCENTER);
			}
			
			if (touchPadVisible) {
				touchControls.paint(g);
			}
			
			if (emulatorMode) {
				// wake up the game loop waiting for this repaint
				synchronized (repaintLock) {
					repaintLock.notify();
				}
			}

			GameScreen.drawOverlay(g);
		}
		catch (Exception e) {
			
		}
		// Runs even after a drawing error so the next paint starts untranslated and unclipped. An
		// error before the notify leaves the emulator loop waiting up to its 1000 ms timeout.
		resetGraphics(g);
	}
	
	/**
	 * Darkens the screen by drawing a one-pixel-high row of black at alpha 0x80, about half
	 * opacity, once per screen row; the row image is built on every call.
	 */
	public static void dimScreen(Graphics g) {
		resetGraphics(g);
		int[] shade = new int[width];
		for (int i = 0; i < width; i++) {
			shade[i] = 0x80000000;
		}
		Image row = Image.createRGBImage(shade, width, 1, true);
		for (int y = 0; y < height; y++) {
			g.drawImage(row, 0, y, 0);
		}
	}
	
	public static int abs(int n) {
		if (n > 0) {
			return n;
		}
		return -n;
	}
	
	public static void clearOverlay() {
		GameScreen2.overlay = null;
	}
	
	/**
	 * These helpers share one MessageDialog: each sets hasIcon, fills the dialog and makes it the
	 * overlay, replacing whatever was shown.
	 */
	public static void showNotice() {
		dialogs.hasIcon = false;
		char[] cs = "".toCharArray();
		cs[68] ^= 0x1be;
		dialogs.init(LayoutWorker.decodeString(cs, 31593 << 16 | 0x3477), null, new MenuItem("", new CloseDialogAction()), null);
		GameScreen2.overlay = dialogs;
	}
	
	public static void showDialog(String text, String[] choices, Action yesAction, Action noAction) {
		dialogs.hasIcon = false;
		char[] cs = "".toCharArray();
		cs[0] ^= 0x1e28;
		MenuItem yesEntry = new MenuItem(StringDecoder.decode(cs, 1976 << 16 | 0x10b8), yesAction);
		// A second entry with an empty label is bound to the yes action as well.
		MenuItem blankEntry = new MenuItem("", yesAction);
		char[] cs1 = "".toCharArray();
		cs1[4] ^= 0x589;
		dialogs.init(text, choices, yesEntry, blankEntry, new MenuItem(StringDecoder.decode(cs1, 4875 << 16 | 0x1a22), noAction));
		GameScreen2.overlay = dialogs;
	}
	
	public static void showMessage(String text, boolean repaint) {
		dialogs.hasIcon = repaint;
		char[] cs = "".toCharArray();
		cs[0] ^= 0x45ac;
		dialogs.init(text, new MenuItem(StringDecoder.decode(cs, 5775 << 16 | 0x6d98), new CloseDialogAction()), null, null);
		GameScreen2.overlay = GameScreen2.dialogs;
	}
	
	public static void showListDialog(String[] list) {
		dialogs.hasIcon = false;
		char[] cs = "".toCharArray();
		cs[1] ^= 0x3c05;
		dialogs.init(list, new MenuItem(LayoutWorker.decodeString(cs, 14134 << 16 | 0x23af), new CloseDialogAction()), null, null);
		GameScreen2.overlay = dialogs;
	}
	
	public static void showText(String text) {
		showMessage(text, false);
	}

	public static void showChoice(String text, Action yesAction, Action noAction) {
		dialogs.hasIcon = false;
		char[] cs = "".toCharArray();
		cs[0] ^= 0x5c73;
		MenuItem yesEntry = new MenuItem(LayoutWorker.decodeString(cs, 12515 << 16 | 0x5d3c), yesAction);
		MenuItem blankEntry = new MenuItem("", yesAction);
		char[] cs1 = "".toCharArray();
		cs1[4] ^= 0x10b0;
		dialogs.init(text, yesEntry, blankEntry, new MenuItem(LayoutWorker.decodeString(cs1, 329 << 16 | 0x5270), noAction));
		GameScreen2.overlay = dialogs;
	}
	
	public static void showPrompt(String text, boolean repaint) {
		dialogs.hasIcon = repaint;
		char[] cs = "".toCharArray();
		cs[1] ^= 0xc8;
		dialogs.init(text, null, new MenuItem(StringDecoder.decode(cs, 11892 << 16 | 0x311), new CloseDialogAction()), null);
		GameScreen2.overlay = dialogs;
	}
	
	// the dialog is shown by the game loop after delayFrames frames
	public static void showDelayedDialog(String text, boolean repaint, int delayFrames) {
		// Uses its own dialog object so an open dialog is left alone; it only becomes the overlay
		// through run.
		pendingDialog.hasIcon = false;
		char[] cs = "".toCharArray();
		cs[1] ^= 0x143c;
		pendingDialog.init(text, null, new MenuItem(LayoutWorker.decodeString(cs, 7308 << 16 | 0x6204), new CloseDialogAction()), null);
		pendingDelay = delayFrames;
	}
	
	public static void showConfirm(String text, Action stock) {
		dialogs.hasIcon = false;
		char[] cs = "".toCharArray();
		cs[1] ^= 0x28f5;
		dialogs.init(text, null, new MenuItem(StringDecoder.decode(cs, 29520 << 16 | 0xdd5), stock), null);
		GameScreen2.overlay = dialogs;		
	}
	
	public static void showAction(String text, Action action) {
		dialogs.hasIcon = false;
		char[] cs = "".toCharArray();
		cs[0] ^= 0x4913;
		MenuItem actionEntry = new MenuItem(StringDecoder.decode(cs, 28281 << 16 | 0x3632), action);
		MenuItem blankEntry = new MenuItem("", action);
		char[] cs1 = "".toCharArray();
		cs1[2] ^= 0x4bb0;
		dialogs.init(text, actionEntry, blankEntry, new MenuItem(StringDecoder.decode(cs1, 32212 << 16 | 0x2c42), new CloseDialogAction()));
		GameScreen2.overlay = dialogs;
	}

	/**
	 * Returns true once per press: the flag is cleared, so a second call in the same frame sees
	 * false.
	 */
	public static boolean consumeKey(int keyinfo) {
		if (keysHeld[keyinfo]) {
			keysHeld[keyinfo] = false;
			return true;
		}
		return false;
	}
	
	// formats the number in groups of three digits
	public static String formatTime(long l) {
		// Works from the lowest group up. Each group of 1000 is prepended with a decoded prefix
		// chosen by whether it is 0, below 10, below 100 or larger. The loop ends when the
		// remainder is below 1000, which goes in without a prefix, so 1234567 yields 567, then
		// 234, then 1 at the front. Values of -1000 or less give an empty string.
		String s = "";
		long s1 = l / 1000L + 1L;
		long l1;
		for (int i = 0; i < s1; i++) {
			l1 = l;
			if (l1 < 1000L) {
				s = new StringBuffer(String.valueOf(l1)).append(s).toString();
				break;
			}
			l1 = l1 % 1000L;
			if (l1 == 0L) {
				char[] cs = "".toCharArray();
				cs[0] ^= 0x4a92;
				s = new StringBuffer(LayoutWorker.decodeString(cs, 17635 << 16 | 0x49fa)).append(s).toString();
			}
			else if (l1 < 10L) {
				char[] cs = "".toCharArray();
				cs[0] ^= 0x375c;
				s = new StringBuffer(LayoutWorker.decodeString(cs, 24016 << 16 | 0x393)).append(l1).append(s).toString();
			}
			else if (l1 < 100L) {
				char[] cs = "".toCharArray();
				cs[0] ^= 0x30e5;
				s = new StringBuffer(LayoutWorker.decodeString(cs, 18703 << 16 | 0x5619)).append(l1).append(s).toString();
			}
			else {
				char[] cs = "".toCharArray();
				cs[0] ^= 0x2a2a;
				s = new StringBuffer(LayoutWorker.decodeString(cs, 22836 << 16 | 0x1145)).append(l1).append(s).toString();
			}
			l /= 1000L;
		}
		return s;
	}
	
	/**
	 * Three 50-pixel-wide buttons sit in a strip twice defaultSpeed tall at the bottom: 0 at the
	 * left edge, 1 centered, 2 at the right edge, and -1 for none. It only reports while the
	 * pointer is down or just released.
	 */
	public static int getTouchedButton() {
		if (GameScreen2.isPointerIn(0, GameScreen2.height-(BaseScreen.defaultSpeed<<1), 50, BaseScreen.defaultSpeed<<1)) {
			return 0;
		}
		else if (GameScreen2.isPointerIn(GameScreen2.centerX-25, GameScreen2.height-(BaseScreen.defaultSpeed<<1), 50, BaseScreen.defaultSpeed<<1)) {
			return 1;
		}
		else if (GameScreen2.isPointerIn(GameScreen2.width-50, GameScreen2.height-(BaseScreen.defaultSpeed<<1), 50, BaseScreen.defaultSpeed<<1)) {
			return 2;
		}
		return -1;
	}
	
	/**
	 * Edges are inclusive, so a rectangle of width w covers w+1 pixels.
	 */
	public static boolean isPointerIn(int x, int y, int w, int h) {
		if (GameScreen2.pointerDown || GameScreen2.pointerUp) {
			return (GameScreen2.pointerX >= x) && (GameScreen2.pointerX <= x+w) && 
				(GameScreen2.pointerY >= y) && (GameScreen2.pointerY <= y+h);
		}
		return false;
	}
	
	/**
	 * Joins minutes, a decoded separator only when both parts are present, and seconds. Each part
	 * is skipped when zero, so (0, 0) gives an empty string.
	 */
	public static String describePair(long minutes, int seconds) {
		String time = "";
		if (minutes > 0) {
			char[] cs = "".toCharArray();
			cs[1] ^= 0x61d;
			time = new StringBuffer(String.valueOf(time)).append(formatTime(minutes)).append(StringDecoder.decode(cs, 24112 << 16 | 0x4c99)).toString();
		}
		if (seconds > 0) {
			if (minutes > 0) {
				char[] cs = "".toCharArray();
				cs[1] ^= 0x67e9;
				time = new StringBuffer(String.valueOf(time)).append(StringDecoder.decode(cs, 17872 << 16 | 0x235e)).toString();
			}
			char[] cs = "".toCharArray();
			cs[0] ^= 0x4998;
			time = new StringBuffer(String.valueOf(time)).append(formatTime(seconds)).append(StringDecoder.decode(cs, 20611 << 16 | 0x3d15)).toString();
		}
		return time;
	}
	
	public final void commandAction(Command c, Displayable d) {
        // The exit command acts as a left soft key press for one frame.
        if (c == exitCommand) {
        	GameScreen2.keysHeld[12] = true;
        }
    }
	
	/**
	 * Like isPointerIn, but checks held or just clicked.
	 */
	public static boolean isPointerHeldInRect(int x, int y, int w, int h) {
		if (GameScreen2.pointerHeld || GameScreen2.pointerClicked) {
			return (GameScreen2.pointerX >= x) && (GameScreen2.pointerX <= x+w) && 
				(GameScreen2.pointerY >= y) && (GameScreen2.pointerY <= y+h);
		}
		return false;
	}
	
	/**
	 * min is inclusive and max exclusive; max must be greater than min or nextInt throws
	 * IllegalArgumentException. For example, (3, 6) returns 3, 4 or 5.
	 */
	public static int randomBetween(int min, int max) {
		return min + random.nextInt(max - min);
	}
	
	/**
	 * A release within 10 pixels of the press on both axes counts as a tap: press (100,200) and
	 * release (106,195) qualifies.
	 */
	public static boolean isTapNearStart() {
		return (Math.abs(GameScreen2.pointerX - GameScreen2.pressX) < 10) && 
			(Math.abs(GameScreen2.pointerY - GameScreen2.pressY) < 10);
	}
	
	public static void clears() {
		GameScreen2.instance6 = null;
		
		// Ends run after its current frame. Everything else is dropped, so cinitclone must run
		// again before reuse.
		running = false;
	
		missingData = false;
		
		keysHeld = null;
	
		keysReleased = null;
	
		keysDown = null;
	
		GameScreen2.pointerDown = false;
		GameScreen2.pointerUp = false;
		GameScreen2.pointerHeld = false;
		GameScreen2.pointerClicked = false;
	
		GameScreen2.pointerX = 0;
		GameScreen2.pointerY = 0;
	
		frameCounter = 0;
		
		GameScreen2.width = 0;
		GameScreen2.height = 0;
		centerX = 0;
		centerY = 0;
	
		swapSoftKeys = false;
	
		currentScreen = null;
		
		smallScreen = false;
		
		menuScreen = null;
		
		random = null;
		
		transition = null;
		
		mainMenu = null;
		
		overlay = null;
		
		dialogs = null;
		
		touchControls = null;
		
		game = null;
		
		loading = false;
		
		emulatorMode = false;
	
		altText = false;
	
		splashImage = null;
	
		exitCommand = null;
	
		repaintLock = null;
	
		pressY = 0;
		pressX = 0;
		
		touchEnabled = false;
	
		touchPadVisible = false;
	
		pointerTapped = false;
		
		settingsScreen = null;
	
		shop = null;
	
		threadStarted = false;
		
		hasPointer = false;
		
		GameScreen2.startMenu = null;

		strings = null;
		
		pendingDialog = null;
		
		pendingDelay = 0;
	}
	
	static {
        // Registers this class with Static under 14, then sets up the statics.
        Static.regClass(14);
        cinitclone();
	}

    public static void cinitclone() {
       // Input arrays have 14 slots, 0 to 13.
       GameScreen2.keysHeld = new boolean[14];
       GameScreen2.keysReleased = new boolean[14];
       GameScreen2.keysDown = new boolean[14];
       random = new Random(System.currentTimeMillis());
       transition = new ScrollMenu();
       dialogs = new MessageDialog();
       loading = false;
       altText = false;
       repaintLock = new Object();
       touchPadVisible = false;
       threadStarted = false;
       String[] paths = new String[2];
       char[] cs = "".toCharArray();
       cs[4] ^= 0x10fe;
       paths[0] = StringDecoder.decode(cs, 17744 << 16 | 0xb88);
       char[] cs1 = "".toCharArray();
       cs1[3] ^= 0x2087;
       paths[1] = StringDecoder.decode(cs1, 22958 << 16 | 0x7a);
       // The constructor reads strings[0], so this setup must run before a GameScreen2 is built,
       // as the static initializer ensures.
       strings = paths;
       pendingDialog = new MessageDialog();
       pendingDelay = 0;
    }
}
