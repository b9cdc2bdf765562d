package app.game2;

import java.io.IOException;
import java.util.Random;

import c.ixtatec.microedition.screen.PlayCanvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainCanvas extends PlayCanvas implements Runnable, CommandListener {
	
	public static MainCanvas instance3;
	
	private static boolean running;
	
	public static boolean loadFailed;
	
	public static boolean[] keysDown;

	public static boolean[] keysReleased;

	public static boolean[] keysHeld;

	public static boolean pointerDown, pointerUp, pointerHeld, pointerClicked;

	public static int pointerX, pointerY;

	public static int frameCount;
	
	public static int screenWidth, screenHeight, halfWidth, halfHeight;

	private static boolean swapSoftKeys;

	public static BaseScreen currentScreen;
	
	public static boolean lowResolution;
	
	public static GameScreen menuScreen;
	
	public static Random random;
	
	public static TransitionScreen transition;
	
	public static MenuHost optionsScreen;
	
	public static Overlay overlay;
	
	public static ScrollPanel dialog;
	
	private static TouchControls touchControls;
	
	public static Form2 gameWorld;
	
	public static boolean splashShowing;
	
	public static boolean manualRepaint;

	public static boolean altLabels;

	public static Image splashImage;

	private static Command exitCommand;

	private static Object repaintLock;

	public static int pressStartY, pressStartX;
	
	public static boolean touchEnabled;

	public static boolean overlayActive;

	public static boolean pointerUpLatch;
	
	public static Navigator settings;

	public static Navigator2 highScores;

	private static boolean threadStarted;
	
	public static boolean pointerSupported;
	
	private int platformCode;

	public static MenuEntry startMenu;

	public static String[] resourcePaths;
	
	private static ScrollPanel pendingDialog;
	
	private static int pendingDelay;
	
	
	public MainCanvas() {
		splashShowing = true;

		instance3 = this;
		
		char[] cs = "".toCharArray();
		cs[6] ^= 0x6819;
		platformCode = RecordIO.readByte(TextDecoder.decode(cs, 29572 << 16 | 0x5568));
		if (platformCode == -1) {
			RecordIO.clearAll();
			
			char[] cs1 = "".toCharArray();
			cs1[7] ^= 0x4b50;
			RecordIO.writeByte(TextDecoder.decode(cs1, 26535 << 16 | 0x5469), 1);
		}
		
		this.setFullScreenMode(true);

		System.gc();
		
		// devices whose fire key reports -20 use a different soft key layout
		swapSoftKeys = (this.getKeyCode(8) == -20);

		updateScreenSize();
		
		// load the base resources in the background
		new Thread(Assets.loader).start();
		
		loadSplashImage();
		
		char[] cs2 = "".toCharArray();
		cs2[14] ^= 0x4e3b;
		String property = System.getProperty(TextDecoder.decode(cs2, 16283 << 16 | 0x3973));
		char[] cs3 = "".toCharArray();
		cs3[1] ^= 0x69a;
		// on matching platforms the loop waits for paint() instead of calling serviceRepaints()
		manualRepaint = property.indexOf(TextDecoder.decode(cs3, 22037 << 16 | 0xb5e)) == 0;
		if (manualRepaint) {
			this.setCommandListener(this);
			char[] cs4 = "".toCharArray();
			cs4[3] ^= 0xeaf;
			exitCommand = new Command(TextDecoder.decode(cs4, 18105 << 16 | 0x6f8d), Command.SCREEN, 1);
			this.addCommand(exitCommand);
		}
		
		settings = new Navigator();
		
		// pointer input is only used on large enough screens
		if (MainCanvas.screenWidth * MainCanvas.screenHeight >= 320 * 220) {
			pointerSupported = this.hasPointerEvents();
		}
		
		// some ui layouts do not fit on low resolution displays
		if (MainCanvas.screenWidth < 200) {
			lowResolution = true;
		}
		
		byte[] data = RecordIO.readRecord(resourcePaths[0]);
		if (data == null) {
			loadFailed = true;
		}
	}
	
	public static Image loadSplashImage() {
		if (splashImage == null) {
			try {
				char[] cs = "".toCharArray();
				cs[2] ^= 0x3226;
				splashImage = Image.createImage(TextDecoder.decode(cs, 3014 << 16 | 0x329b));
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
		return splashImage;
	}
	
	public static void showStatus() {
		char[] cs = "".toCharArray();
		cs[6] ^= 0x2946;
		StringBuffer buffer = new StringBuffer(TextDecoder.decode(cs, 31714 << 16 | 0x2a4a)).append(Summary.codes[Summary.current]);
		char[] cs1 = "".toCharArray();
		cs1[3] ^= 0x44ad;
		buffer.append(TextDecoder.decode(cs1, 24255 << 16 | 0x1292)).append(Summary.values[Summary.current]).toString();
		char[] cs2 = "".toCharArray();
		cs2[3] ^= 0x4c15;
		StringBuffer buffer1 = new StringBuffer(TextDecoder.decode(cs2, 27832 << 16 | 0x3fe4)).append(Summary.codes[Summary.current]);
		char[] cs3 = "".toCharArray();
		cs3[0] ^= 0x4f2e;
		String label = buffer1.append(TextDecoder.decode(cs3, 12203 << 16 | 0x12bd)).append(Summary.values[Summary.current]).toString();
		if (manualRepaint) {
			if (altLabels) {
				char[] cs4 = "".toCharArray();
				cs4[11] ^= 0x34a1;
				label = new StringBuffer(String.valueOf(label)).append(TextDecoder.decode(cs4, 18155 << 16 | 0xf32)).toString();
			}
			else {
				char[] cs4 = "".toCharArray();
				cs4[14] ^= 0x5031;
				label = new StringBuffer(String.valueOf(label)).append(TextDecoder.decode(cs4, 26404 << 16 | 0x1571)).toString();
			}
		}
		ResourceManager.getInstance().open(label);
	}
	
	public final void initGameObjects() {
		menuScreen = new GameScreen();
		optionsScreen = new MenuHost();
		gameWorld = new Form2();
		highScores = new Navigator2();
		startMenu = new MenuEntry("", new OptionsScreen(this));
	}
	
	private static void updateScreenSize() {
		screenWidth = MainCanvas.instance3.getWidth();
		screenHeight = MainCanvas.instance3.getHeight();
	}
	
	public final void sizeChanged(int width, int height) {
		updateScreenSize();
	
		if (this.hasPointerEvents()) {
			if (HudScreen.backgroundImage == null) {
				char[] cs = "".toCharArray();
				cs[3] ^= 0x1067;
				ResourceArchive.load(LabelDecoder.decode(cs, 14929 << 16 | 0x5ac9));
				char[] cs1 = "".toCharArray();
				cs1[2] ^= 0x55ff;
				HudScreen.backgroundImage = ResourceArchive.getImage(LabelDecoder.decode(cs1, 27075 << 16 | 0x1da4));
				char[] cs2 = "".toCharArray();
				cs2[2] ^= 0x65ff;
				TouchControls.buttonSprites = Animation.load(LabelDecoder.decode(cs2, 32091 << 16 | 0xe64), 4, 6);
			}
			
			touchControls = new TouchControls();
			touchEnabled = false;
		}
		
		halfWidth = MainCanvas.screenWidth / 2;
		halfHeight = MainCanvas.screenHeight / 2;

		if (MainCanvas.currentScreen != null) {
			// lay out the screens again for the new size
			if (currentScreen == optionsScreen) {
				optionsScreen.layout();
			}
			
			menuScreen.layout();
			if (currentScreen == BattleState.instance) {
				BattleState.getInstance().layout();
			}
			if (currentScreen == ChoiceMenu.instance) {
				ChoiceMenu.getInstance().layout();
			}
			if (currentScreen == Canvas2.instance) {
				Canvas2.getInstance().layout();
			}
			if (currentScreen == ShopScreen.instance) {
				ShopScreen.getInstance().layout();
			}
			if (currentScreen == GameContext.instance) {
				GameContext.getInstance().layout();
			}
			
			currentScreen.layout();
			
			Assets.refresh();
			
			if (overlay == MainCanvas.gameWorld) {
				MainCanvas.gameWorld.refresh();
			}
		}
	}

	
	public final void startThread() {
		if (!threadStarted) {
			new Thread(this).start();
		}
		threadStarted = true;
	}

	public final void run() {
		running = true;
		while (running) {
			try {
				long updateTimer = System.currentTimeMillis();
				
				if (++MainCanvas.frameCount > 10000) {
					MainCanvas.frameCount = 0;
				}
				
				if(overlayActive){
					touchControls.update();
				}
				
				if (transition.active) {
					transition.update();
					transition.advance();
				}
								
				if (MainCanvas.overlay != null) {
					MainCanvas.overlay.update();
				}
				
				if (currentScreen != null) {
					currentScreen.onResume();
					
					// don't listen for player input during screen transitions or while an overlay is shown
					if (!transition.active && MainCanvas.overlay == null) {
						currentScreen.handleInput();
					}
				}
				
				// show the delayed dialog once its countdown runs out
				if (pendingDelay > 0) {
					if (--pendingDelay == 0) {
						if (overlay == null) {
							MainCanvas.overlay = pendingDialog;
						}
					}
				}
				
				MainCanvas.resetFrameInput();

				this.repaint();
				
				if (manualRepaint) {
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
				e.printStackTrace();
			}
		}
	}
	
	public final void onOtherKey(int keyCode) {
		if (splashShowing) {
			// ignore key presses completely while showing the splash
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
		else if (manualRepaint) {
			switch (keyCode) {
				case -8:
					keysDown[5] = true;
					keysHeld[5] = true;
					return;
				case 1:
					keysDown[2] = true;
					keysHeld[2] = true;
					return;
				case 2:
					keysDown[4] = true;
					keysHeld[4] = true;
					return;
				case 5:
					keysDown[6] = true;
					keysHeld[6] = true;
					return;
				case 6:
					keysDown[8] = true;
					keysHeld[8] = true;
					return;
				default:
					if (currentScreen == menuScreen) {
						switch (keyCode) {
							case 'e':
								keysDown[2] = true;
								keysHeld[2] = true;
								return;
							case 'f':
								keysDown[6] = true;
								keysHeld[6] = true;
								return;
							case 's':
								keysDown[4] = true;
								keysHeld[4] = true;
								return;
							case 'x':
								keysDown[8] = true;
								keysHeld[8] = true;
								return;
						}
					}
					break;
			}
		}
		
		if (keyCode == 10) {
			keyCode = -5;
		}
		
		if (!currentScreen.handleKey(keyCode)) {
			switch (keyCode) {
				case '#':
					keysDown[11] = true;
					keysHeld[11] = true;
					break;
				case '*':
					keysDown[10] = true;
					keysHeld[10] = true;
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
					if (MainCanvas.overlay == null && currentScreen == MainCanvas.menuScreen && !manualRepaint) {
						if (!overlayActive || !TouchControls.inUse) {
							keysDown[keyCode-'0'] = true;
							keysHeld[keyCode-'0'] = true;
						}
					}
					break;
					
				case -5:
					keysDown[5] = true;
					keysHeld[5] = true;
					break;
				case -6:
				case -21:
					keysDown[12] = true;
					keysHeld[12] = true;
					break;
				case -7:
				case -22:
					keysDown[13] = true;
					keysHeld[13] = true;
					break;
					
			default:
				if (keyCode>=65 && keyCode<=122) {
					// letter keys are not mapped
				}
				else {
					switch (this.getGameAction(keyCode)) {
						case 1:
							keysDown[2] = true;
							keysHeld[2] = true;
							break;
						case 6:
							keysDown[8] = true;
							keysHeld[8] = true;
							break;
						case 2:
							keysDown[4] = true;
							keysHeld[4] = true;
							break;
						case 5:
							keysDown[6] = true;
							keysHeld[6] = true;
							break;
						case 8:
							keysDown[5] = true;
							keysHeld[5] = true;
							break;
					}
				}
			}
		}
		
		if (MainCanvas.overlay != null) {
			MainCanvas.overlay.keyPressed(keyCode);
		}
	}
	
	public final void onReleaseKey(int keyCode) {
		if (splashShowing) {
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
		else if (manualRepaint) {
			if (keyCode == 27) {
				keyCode = -7;
			}
			if (currentScreen == menuScreen) {
				switch (keyCode) {
					case 'e':
						keysHeld[2] = false;
						keysDown[2] = false;
						keysReleased[2] = true;
						return;
					case 'f':
						keysHeld[6] = false;
						keysDown[6] = false;
						keysReleased[6] = true;
						return;
					case 's':
						keysHeld[4] = false;
						keysDown[4] = false;
						keysReleased[4] = true;
						return;
					case 'x':
						keysHeld[8] = false;
						keysDown[8] = false;
						keysReleased[8] = true;
						return;
				}
			}
		}
		
		switch (keyCode) {
			case '#':
				keysHeld[11] = false;
				keysReleased[11] = true;
				break;
			case '*':
				keysHeld[10] = false;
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
				keysHeld[keyCode-'0'] = false;
				keysReleased[keyCode-'0'] = true;
				break;
				
			case -5:
			case 10:
				keysHeld[5] = false;
				keysReleased[5] = true;
				break;
			case -6:
			case -21:
				keysHeld[12] = false;
				keysReleased[12] = true;
				break;
			case -7:
			case -22:
				keysHeld[13] = false;
				keysReleased[13] = true;
				break;
			default:
				switch (this.getGameAction(keyCode)) {
					case 1:
						keysHeld[2] = false;
						keysReleased[2] = true;
						break;
					case 6:
						keysHeld[8] = false;
						keysReleased[8] = true;
						break;
					case 2:
						keysHeld[4] = false;
						keysReleased[4] = true;
						break;
					case 5:
						keysHeld[6] = false;
						keysReleased[6] = true;
						break;
					case 8:
						keysHeld[5] = false;
						keysReleased[5] = true;
						break;
				}
				break;
		}
	}
	
	protected final void pointerDragged(int x, int y) {
		MainCanvas.pointerX = x;
		MainCanvas.pointerY = y;
	}

	protected final void pointerPressed(int x, int y) {
		MainCanvas.pointerDown = true;
		MainCanvas.pointerHeld = true;
		MainCanvas.pointerX = x;
		MainCanvas.pointerY = y;
		MainCanvas.pressStartX = x;
		MainCanvas.pressStartY = y;
	}

	protected final void pointerReleased(int x, int y) {
		MainCanvas.pointerDown = false;
		MainCanvas.pointerUp = true;
		MainCanvas.pointerUpLatch = true;
		MainCanvas.pointerHeld = false;
		MainCanvas.pointerClicked = true;
		MainCanvas.pointerX = x;
		MainCanvas.pointerY = y;
	}
	
	public static void clearHeldKeys() {
		for (int i = 0; i < keysHeld.length; i++) {
			keysHeld[i] = false;
		}
	}
	
	public static void resetFrameInput() {
		MainCanvas.pointerUp = false;
		MainCanvas.pointerUpLatch = false;
		MainCanvas.pointerClicked = false;
		for (int i = 0; i < keysDown.length; i++) {
			keysDown[i] = false;
		}
	}
	
	public static void resetClip(Graphics g) {
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
	}
	
	protected final void PAINT(Graphics g) {
		try {
			if (currentScreen != null) {
				currentScreen.drawHud(g);
			}

			if (MainCanvas.overlay != null) {
				MainCanvas.overlay.paint(g);
			}
			
			if (transition.active) {
				transition.paint(g);
			}

			if (splashShowing) {
				resetClip(g);
				g.setColor(0x000000);
				g.fillRect(0, 0, this.getWidth(), this.getHeight());
				
				g.drawImage(splashImage, this.getWidth() >> 1, this.getHeight() >> 1, Graphics.VCENTER|Graphics.HCENTER);
			}
			
			if (overlayActive) {
				touchControls.paint(g);
			}
			
			if (manualRepaint) {
				// wake up the game loop waiting for this repaint
				synchronized (repaintLock) {
					repaintLock.notify();
				}
			}

			GameScreen.drawOverlay(g);
		}
		catch (Exception e) {
			
		}
		resetClip(g);
	}
	
	public static int absoluteValue(int n) {
		if (n > 0) {
			return n;
		}
		return -n;
	}
	
	public static void clearOverlay() {
		MainCanvas.overlay = null;
	}
	
	public static void showNotice() {
		dialog.modal = false;
		char[] cs = "".toCharArray();
		cs[68] ^= 0x1be;
		dialog.showMessage(TextDecoder.decode(cs, 31593 << 16 | 0x3477), null, new MenuEntry("", new DismissListener()), null);
		MainCanvas.overlay = dialog;
	}
	
	public static void showChoiceDialog(String text, String[] choices, Action yesAction, Action noAction) {
		dialog.modal = false;
		char[] cs = "".toCharArray();
		cs[0] ^= 0x1e28;
		MenuEntry yesEntry = new MenuEntry(StringDecoder.decode(cs, 1976 << 16 | 0x10b8), yesAction);
		MenuEntry blankEntry = new MenuEntry("", yesAction);
		char[] cs1 = "".toCharArray();
		cs1[4] ^= 0x589;
		dialog.showChoices(text, choices, yesEntry, blankEntry, new MenuEntry(StringDecoder.decode(cs1, 4875 << 16 | 0x1a22), noAction));
		MainCanvas.overlay = dialog;
	}
	
	public static void showInfoDialog(String text, boolean repaint) {
		dialog.modal = repaint;
		char[] cs = "".toCharArray();
		cs[0] ^= 0x45ac;
		dialog.showMessage(text, new MenuEntry(StringDecoder.decode(cs, 5775 << 16 | 0x6d98), new CloseListener()), null, null);
		MainCanvas.overlay = MainCanvas.dialog;
	}
	
	public static void showListDialog(String[] list) {
		dialog.modal = false;
		char[] cs = "".toCharArray();
		cs[1] ^= 0x3c05;
		dialog.showList(list, new MenuEntry(TextDecoder.decode(cs, 14134 << 16 | 0x23af), new ListListener()), null, null);
		MainCanvas.overlay = dialog;
	}
	
	public static void showTextDialog(String text) {
		showInfoDialog(text, false);
	}

	public static void showConfirmDialog(String text, Action yesAction, Action noAction) {
		dialog.modal = false;
		char[] cs = "".toCharArray();
		cs[0] ^= 0x5c73;
		MenuEntry yesEntry = new MenuEntry(TextDecoder.decode(cs, 12515 << 16 | 0x5d3c), yesAction);
		MenuEntry blankEntry = new MenuEntry("", yesAction);
		char[] cs1 = "".toCharArray();
		cs1[4] ^= 0x10b0;
		dialog.showMessage(text, yesEntry, blankEntry, new MenuEntry(TextDecoder.decode(cs1, 329 << 16 | 0x5270), noAction));
		MainCanvas.overlay = dialog;
	}
	
	public static void showSimpleDialog(String text, boolean repaint) {
		dialog.modal = repaint;
		char[] cs = "".toCharArray();
		cs[1] ^= 0xc8;
		dialog.showMessage(text, null, new MenuEntry(StringDecoder.decode(cs, 11892 << 16 | 0x311), new NoticeListener()), null);
		MainCanvas.overlay = dialog;
	}
	
	// the dialog is shown by the game loop after delayFrames frames
	public static void showDelayedDialog(String text, boolean repaint, int delayFrames) {
		pendingDialog.modal = false;
		char[] cs = "".toCharArray();
		cs[1] ^= 0x143c;
		pendingDialog.showMessage(text, null, new MenuEntry(LabelDecoder.decode(cs, 7308 << 16 | 0x6204), new DelayListener()), null);
		pendingDelay = delayFrames;
	}
	
	public static void showLinkDialog(String text, Action stock) {
		dialog.modal = false;
		char[] cs = "".toCharArray();
		cs[1] ^= 0x28f5;
		dialog.showMessage(text, null, new MenuEntry(StringDecoder.decode(cs, 29520 << 16 | 0xdd5), stock), null);
		MainCanvas.overlay = dialog;		
	}
	
	public static void showDialog(String text, Action action) {
		dialog.modal = false;
		char[] cs = "".toCharArray();
		cs[0] ^= 0x4913;
		MenuEntry actionEntry = new MenuEntry(StringDecoder.decode(cs, 28281 << 16 | 0x3632), action);
		MenuEntry blankEntry = new MenuEntry("", action);
		char[] cs1 = "".toCharArray();
		cs1[2] ^= 0x4bb0;
		dialog.showMessage(text, actionEntry, blankEntry, new MenuEntry(StringDecoder.decode(cs1, 32212 << 16 | 0x2c42), new LinkListener()));
		MainCanvas.overlay = dialog;
	}

	public static boolean consumeKeyPress(int keyinfo) {
		if (keysDown[keyinfo]) {
			keysDown[keyinfo] = false;
			return true;
		}
		return false;
	}
	
	// formats the number in groups of three digits
	public static String formatNumber(long l) {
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
				s = new StringBuffer(LabelDecoder.decode(cs, 17635 << 16 | 0x49fa)).append(s).toString();
			}
			else if (l1 < 10L) {
				char[] cs = "".toCharArray();
				cs[0] ^= 0x375c;
				s = new StringBuffer(LabelDecoder.decode(cs, 24016 << 16 | 0x393)).append(l1).append(s).toString();
			}
			else if (l1 < 100L) {
				char[] cs = "".toCharArray();
				cs[0] ^= 0x30e5;
				s = new StringBuffer(LabelDecoder.decode(cs, 18703 << 16 | 0x5619)).append(l1).append(s).toString();
			}
			else {
				char[] cs = "".toCharArray();
				cs[0] ^= 0x2a2a;
				s = new StringBuffer(LabelDecoder.decode(cs, 22836 << 16 | 0x1145)).append(l1).append(s).toString();
			}
			l /= 1000L;
		}
		return s;
	}
	
	public static int getTouchedSoftKey() {
		if (MainCanvas.isPointerInRect(0, MainCanvas.screenHeight-(BaseScreen.frameDelay<<1), 50, BaseScreen.frameDelay<<1)) {
			return 0;
		}
		else if (MainCanvas.isPointerInRect(MainCanvas.halfWidth-25, MainCanvas.screenHeight-(BaseScreen.frameDelay<<1), 50, BaseScreen.frameDelay<<1)) {
			return 1;
		}
		else if (MainCanvas.isPointerInRect(MainCanvas.screenWidth-50, MainCanvas.screenHeight-(BaseScreen.frameDelay<<1), 50, BaseScreen.frameDelay<<1)) {
			return 2;
		}
		return -1;
	}
	
	public static boolean isPointerInRect(int x, int y, int w, int h) {
		if (MainCanvas.pointerDown || MainCanvas.pointerUp) {
			return (MainCanvas.pointerX >= x) && (MainCanvas.pointerX <= x+w) && 
				(MainCanvas.pointerY >= y) && (MainCanvas.pointerY <= y+h);
		}
		return false;
	}
	
	public static String formatDuration(long minutes, int seconds) {
		String time = "";
		if (minutes > 0) {
			char[] cs = "".toCharArray();
			cs[1] ^= 0x61d;
			time = new StringBuffer(String.valueOf(time)).append(formatNumber(minutes)).append(StringDecoder.decode(cs, 24112 << 16 | 0x4c99)).toString();
		}
		if (seconds > 0) {
			if (minutes > 0) {
				char[] cs = "".toCharArray();
				cs[1] ^= 0x67e9;
				time = new StringBuffer(String.valueOf(time)).append(StringDecoder.decode(cs, 17872 << 16 | 0x235e)).toString();
			}
			char[] cs = "".toCharArray();
			cs[0] ^= 0x4998;
			time = new StringBuffer(String.valueOf(time)).append(formatNumber(seconds)).append(StringDecoder.decode(cs, 20611 << 16 | 0x3d15)).toString();
		}
		return time;
	}
	
	public final void commandAction(Command c, Displayable d) {
        if (c == exitCommand) {
        	MainCanvas.keysDown[12] = true;
        }
    }
	
	public static boolean isPointerHeldInRect(int x, int y, int w, int h) {
		if (MainCanvas.pointerHeld || MainCanvas.pointerClicked) {
			return (MainCanvas.pointerX >= x) && (MainCanvas.pointerX <= x+w) && 
				(MainCanvas.pointerY >= y) && (MainCanvas.pointerY <= y+h);
		}
		return false;
	}
	
	public static int randomInt(int min, int max) {
		return min + random.nextInt(max - min);
	}
	
	public static boolean isTapNearStart() {
		return (Math.abs(MainCanvas.pointerX - MainCanvas.pressStartX) < 10) && 
			(Math.abs(MainCanvas.pointerY - MainCanvas.pressStartY) < 10);
	}
	
	public static void clears() {
		MainCanvas.instance3 = null;
		
		running = false;
	
		loadFailed = false;
		
		keysDown = null;
	
		keysReleased = null;
	
		keysHeld = null;
	
		MainCanvas.pointerDown = false;
		MainCanvas.pointerUp = false;
		MainCanvas.pointerHeld = false;
		MainCanvas.pointerClicked = false;
	
		MainCanvas.pointerX = 0;
		MainCanvas.pointerY = 0;
	
		frameCount = 0;
		
		MainCanvas.screenWidth = 0;
		MainCanvas.screenHeight = 0;
		halfWidth = 0;
		halfHeight = 0;
	
		swapSoftKeys = false;
	
		currentScreen = null;
		
		lowResolution = false;
		
		menuScreen = null;
		
		random = null;
		
		transition = null;
		
		optionsScreen = null;
		
		overlay = null;
		
		dialog = null;
		
		touchControls = null;
		
		gameWorld = null;
		
		splashShowing = false;
		
		manualRepaint = false;
	
		altLabels = false;
	
		splashImage = null;
	
		exitCommand = null;
	
		repaintLock = null;
	
		pressStartY = 0;
		pressStartX = 0;
		
		touchEnabled = false;
	
		overlayActive = false;
	
		pointerUpLatch = false;
		
		settings = null;
	
		highScores = null;
	
		threadStarted = false;
		
		pointerSupported = false;
		
		MainCanvas.startMenu = null;

		resourcePaths = null;
		
		pendingDialog = null;
		
		pendingDelay = 0;
	}
	
	static {
        Static.regClass(14);
        cinitclone();
	}

    public static void cinitclone() {
       MainCanvas.keysDown = new boolean[14];
       MainCanvas.keysReleased = new boolean[14];
       MainCanvas.keysHeld = new boolean[14];
       random = new Random(System.currentTimeMillis());
       transition = new TransitionScreen();
       dialog = new ScrollPanel();
       splashShowing = false;
       altLabels = false;
       repaintLock = new Object();
       overlayActive = false;
       threadStarted = false;
       String[] paths = new String[2];
       char[] cs = "".toCharArray();
       cs[4] ^= 0x10fe;
       paths[0] = StringDecoder.decode(cs, 17744 << 16 | 0xb88);
       char[] cs1 = "".toCharArray();
       cs1[3] ^= 0x2087;
       paths[1] = StringDecoder.decode(cs1, 22958 << 16 | 0x7a);
       resourcePaths = paths;
       pendingDialog = new ScrollPanel();
       pendingDelay = 0;
    }
}
