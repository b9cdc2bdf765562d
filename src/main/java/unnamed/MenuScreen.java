/*
 * Runs a settings menu drawn over the screen held in GameScreen2.menuScreen. It has pages selected
 * by pageIndex, two numeric text boxes that feed the static valueA and valueB, a scrolling strip
 * of slots on page 1, and checkbox rows on pages 0 and 2. It also has a dialog mode, inDialog, in
 * which left and right cycle GameScreen.autoAimMode. handleKeys moves the row cursor and swaps the
 * soft-key MenuItems, paint draws the current page or the dialog, and onExit advances the scroll
 * animation and ticks the text boxes. The static helpers take the screen as an argument and work
 * on its private fields directly; applyMode turns the chosen mode into GameScreen flags and shows
 * the underlying screen.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MenuScreen extends BaseScreen {
	/**
	 * Start at 50 via cinitclone. They are parsed back from the two text boxes by saveInputs and
	 * applyMode, and each box is pre-filled with its value when the screen is built.
	 */
	public static int valueA;

	public static int valueB;
	/**
	 * Set by applyMode to the current time in tenths of a second plus 10, so it points one second
	 * ahead.
	 */
	public static int nextTick;
	/**
	 * Row cursor, where row 0 is the title bar on which left and right change page. Pages 0 and 2
	 * clamp it to 0..4 and page 1 to 0..1.
	 */
	private int optionIndex;
	private int pageIndex;
	/**
	 * Selected slot on page 1, clamped to 0..slotCount()-1. handleKeys resets it to 0 whenever the
	 * cursor is not on page 1, row 1.
	 */
	private int slotIndex;
	/**
	 * True while the cursor is on the title row; paint uses it to pick the title bar fill colour.
	 */
	private boolean highlighted;
	/**
	 * Both timers are set to 5 on a page or mode change and lose 1 per paint. paint shifts the
	 * matching arrow outward by the remaining count, giving a short nudge.
	 */
	private int leftArrowTimer;
	private int rightArrowTimer;
	private static String title;
	private TextInput boxA;
	private TextInput boxB;
	public boolean toggleOn;
	private boolean optionOneOn;
	private boolean optionTwoOn;
	private boolean optionThreeOn;
	private boolean allOptionsOn;
	public boolean inDialog;
	public boolean modeZero;
	public boolean modeOne;
	public boolean modeTwo;
	private MenuItem pageMenuB;
	private MenuItem pageMenuC;
	private MenuItem defaultMenu;
	private MenuItem textEntryItem;
	private MenuItem backMenu;
	/**
	 * Scroll state for the page 1 slot strip. scrollOffset chases scrollTarget, scrollVelocity
	 * carries a fraction in its low 4 bits, and scrollLimit is the largest offset the strip may
	 * take.
	 */
	private static int scrollTarget;
	private static int scrollOffset;
	private static int scrollVelocity;
	private static int scrollAccel;
	private static int scrollLimit;
	public static boolean showBanner;
	/**
	 * menuLabels and levelNames are both indexed by GameScreen.autoAimMode, so both must keep the
	 * same length (5).
	 */
	private String[] menuLabels;
	private String[] levelNames;
	/**
	 * The current levelNames entry wrapped to width 135 by buildLevelMenu; only the dialog paint
	 * reads it.
	 */
	private String[] wrappedLines;
	public byte cursorStyle;
	/**
	 * Frame indices drawn into the three boxes on page 1, with -1 entries skipped. At most three
	 * entries can be drawn, because paint indexes a three-element x table with them.
	 */
	int leftSlots[];
	int rightSlots[];

	static {
		// Registers the class with Static, then applies the defaults.
		Static.regClass(57);
		cinitclone();
	}

	/**
	 * Restores the initial static values. clears, by contrast, zeroes them and sets title to null;
	 * title is reassigned by handleKeys before any page paints it.
	 */
	public static void cinitclone() {
		valueA = 50;
		valueB = 50;
		nextTick = 1;
		title = "";
	}

	/**
	 * Builds the label tables, two 30x20 text boxes pre-filled with the current valueA and valueB,
	 * and the soft-key items. The screen starts with defaultMenu on the left key, backMenu in the
	 * centre and nothing on the right.
	 */
	public MenuScreen() {
		optionIndex = 0;
		char[] chars;
		String[] labels = new String[5];
		chars = "".toCharArray();
		chars[4] ^= 0x6d39;
		labels[0] = StringDecoder.decode(chars, 6115 << 16 | 0x2d3c);
		chars = "".toCharArray();
		chars[7] ^= 0x21f6;
		labels[1] = StringDecoder.decode(chars, 15635 << 16 | 0x4022);
		chars = "".toCharArray();
		chars[4] ^= 0xae6;
		labels[2] = StringDecoder.decode(chars, 22010 << 16 | 0xd21);
		chars = "".toCharArray();
		chars[11] ^= 0x19a8;
		labels[3] = StringDecoder.decode(chars, 23592 << 16 | 0x15a4);
		chars = "".toCharArray();
		chars[16] ^= 0x76a4;
		labels[4] = StringDecoder.decode(chars, 30760 << 16 | 0x4d81);
		menuLabels = labels;
		String[] names = new String[5];
		chars = "".toCharArray();
		chars[9] ^= 0x29d6;
		names[0] = StringDecoder.decode(chars, 10748 << 16 | 0x7a16);
		chars = "".toCharArray();
		chars[20] ^= 0x2258;
		names[1] = StringDecoder.decode(chars, 2900 << 16 | 0x39cf);
		chars = "".toCharArray();
		chars[0] ^= 0x2842;
		names[2] = StringDecoder.decode(chars, 16802 << 16 | 0x31c8);
		chars = "".toCharArray();
		chars[16] ^= 0x22f8;
		names[3] = StringDecoder.decode(chars, 6517 << 16 | 0x192);
		chars = "".toCharArray();
		chars[0] ^= 0x7dac;
		names[4] = StringDecoder.decode(chars, 27805 << 16 | 0x35ac);
		levelNames = names;
		// Empty, so page 1 draws no slot icons until these are replaced.
		leftSlots = (new int[] { });
		rightSlots = (new int[] { });
		boxA = new TextInput();
		boxA.width = 30;
		boxA.height = 20;
		boxA.focused = false;
		boxA.setInputMode(1);
		boxA.setText(String.valueOf(valueA));
		boxB = new TextInput();
		boxB.width = 30;
		boxB.height = 20;
		boxB.focused = false;
		boxB.setInputMode(1);
		boxB.setText(String.valueOf(valueB));
		// Each action is given this screen so it can act on it when its item fires.
		defaultMenu = new MenuItem("", new StartTask(this));
		leftCommand = defaultMenu;
		pageMenuB = new MenuItem("", new PageMenuBAction(this));
		pageMenuC = new MenuItem("", new PageMenuCAction(this));
		textEntryItem = new MenuItem("", new TextEntryAction(this));
		chars = "".toCharArray();
		chars[3] ^= 0x4e60;
		centerCommand = backMenu = new MenuItem(StringDecoder.decode(chars, 12196 << 16 | 0xe0e), new BackAction(this));
		rightCommand = null;
	}

	// start up the whole thing
	public final void show() {
		// onStart resets the box layout and cursor first, then the soft keys are restored to their
		// defaults and dialog mode is left before the base show.
		onStart();
		char[] chars = "".toCharArray();
		chars[2] ^= 0x36b6;
		leftCommand.text = LayoutWorker.decodeString(chars, 20090 << 16 | 0x2c0d);
		leftCommand = defaultMenu;
		centerCommand = backMenu;
		rightCommand = null;
		inDialog = false;
		super.show();
	}

	public final void onStart() {
		// The boxes share the horizontal centre and sit 25 px apart, at centerY-50 and centerY-25.
		boxA.x = boxB.x = GameScreen2.centerX;
		boxA.y = GameScreen2.centerY - 50;
		boxB.y = GameScreen2.centerY - 25;
		optionIndex = 0;
		pageIndex = 0;
		boxA.focused = false;
		boxB.focused = false;
		highlighted = true;
	}

	public final void saveInputs() {
		// If either parse throws, the exception is swallowed. Because valueA is assigned first,
		// texts "12" and "" leave valueA at 12 and valueB unchanged.
		try {
			// Save text box inputs
			valueA = Integer.parseInt(boxA.getText());
			valueB = Integer.parseInt(boxB.getText());
		} catch (Exception e) {
			return;
		}
		return;
	}

	/**
	 * Mode 0 sets autoplay only, 1 full screen only, 2 both, and any other value neither; exactly
	 * one mode flag is set for 0..2. Unlike saveInputs, a non-numeric box here lets the parse
	 * exception propagate.
	 */
	public final void applyMode(int mode) {
		modeZero = false;
		modeTwo = false;
		modeOne = false;

		if (mode == 0) {
			modeZero = true;
			GameScreen.autoPlay = true;
			GameScreen.isFullScreen = false;
		} else if (mode == 1) {
			modeOne = true;
			GameScreen.autoPlay = false;
			GameScreen.isFullScreen = true;
		} else if (mode == 2) {
			modeTwo = true;
			GameScreen.autoPlay = true;
			GameScreen.isFullScreen = true;
		} else {
			GameScreen.autoPlay = false;
			GameScreen.isFullScreen = false;
		}

		GameScreen.autoRequested = GameScreen.autoPlay;

		valueA = Integer.parseInt(boxA.getText());
		valueB = Integer.parseInt(boxB.getText());
		// nextTick counts in 100 ms units and nextEventTime in seconds; both end up one second
		// ahead.
		nextTick = (int) (System.currentTimeMillis() / 100L) + 10;
		GameScreen.nextEventTime = (int) (System.currentTimeMillis() / 1000L) + 1;

		GameScreen2.menuScreen.show();

		// In autoplay the player's target is reset to its spawn point, so it starts with no
		// pending move.
		if (GameScreen.autoPlay) {
			GameScreen2.menuScreen.player.targetX = GameScreen2.menuScreen.player.spawnX;
			GameScreen2.menuScreen.player.targetY = GameScreen2.menuScreen.player.spawnY;
		}
	}

	public final void onExit() {
		// The underlying screen is updated first; scrolling and box ticks only run outside the
		// dialog.
		GameScreen2.menuScreen.onExit();

		if (!inDialog) {
			// animate scroll of list
			if (scrollOffset != scrollTarget) {
				// Subtraction binds tighter than the shift, so this is (target-offset)*4. Velocity
				// adds it, the offset moves by velocity/16, and the mask keeps only the 4-bit
				// remainder. Example: target 46, offset 0, velocity 0 gives accel 184, offset 11
				// and velocity 8; the next step gives accel 140, velocity 148, offset 20 and
				// velocity 4, easing in.
				scrollAccel = scrollTarget - scrollOffset << 2;
				scrollVelocity += scrollAccel;
				scrollOffset += scrollVelocity >> 4;
				scrollVelocity &= 0xF;
			}
			// Once near its target, an offset pulled below 0 is sent back to 0, and one past
			// scrollLimit is sent back to the limit.
			if (Math.abs(scrollTarget - scrollOffset) < 15 && scrollOffset < 0)
				scrollTarget = 0;
			if (Math.abs(scrollTarget - scrollOffset) < 10
					&& scrollOffset > scrollLimit)
				scrollTarget = scrollLimit;

			boxA.tick();
			boxB.tick();
		}

		super.onExit();
	}

	public final void handleKeys() {
		char[] chars;
		if (inDialog) {
			int red1 = 0;
			int red2 = 0;

			// Two 75x30 hit zones, left and right of the centre line near the dialog top.
			// Releasing the pointer inside one is turned into held key 4 or 6, so touch and keys
			// share one path.
			if (GameScreen2.isPointerIn(GameScreen2.width / 2 - 75,
					GameScreen2.height / 2 - 80, 75, 30))
				red1 = 1;
			else if (GameScreen2.isPointerIn(GameScreen2.width / 2,
					GameScreen2.height / 2 - 80, 75, 30))
				red2 = 1;

			if (GameScreen2.pointerUp) {
				if (red1 != 0) {
					GameScreen2.keysHeld[4] = true;
					GameScreen2.pointerUp = false;
				} else if (red2 != 0) {
					GameScreen2.keysHeld[6] = true;
					GameScreen2.pointerUp = false;
				}
			}

			if (GameScreen2.keysHeld[4]) {
				GameScreen2.keysHeld[4] = false;
				// Wraps over the label count: with 5 labels, 0 goes left to 4 and 4 goes right to
				// 0. The soft keys and wrapped text are then rebuilt for the new index.
				if (--GameScreen.autoAimMode < 0)
					GameScreen.autoAimMode = (byte) (menuLabels.length - 1);
				buildLevelMenu();
				leftArrowTimer = 5;
			} else if (GameScreen2.keysHeld[6]) {
				GameScreen2.keysHeld[6] = false;
				if (++GameScreen.autoAimMode > menuLabels.length - 1)
					GameScreen.autoAimMode = 0;
				buildLevelMenu();
				rightArrowTimer = 5;
			}
		} else {
			// Each page sets its title and moves optionIndex with keys 2 and 8, then sets the
			// focus and soft keys that match the new row.
			switch (pageIndex) {
			case 0:
				chars = "".toCharArray();
				chars[2] ^= 0x333a;
				title = StringDecoder.decode(chars, 2805 << 16 | 0x6ba4);

				if (GameScreen2.keysHeld[2]) {
					optionIndex--;

					if (optionIndex == 0) {
						highlighted = true;
						boxA.focused = false;
						boxB.focused = false;
						chars = "".toCharArray();
						chars[1] ^= 0x543;
						leftCommand.text = StringDecoder.decode(chars, 28097 << 16 | 0x73f2);
						leftCommand = defaultMenu;
						rightCommand = null;
					}

					if (optionIndex < 0)
						optionIndex = 0;
				} else if (GameScreen2.keysHeld[8]) {
					highlighted = false;
					optionIndex++;

					if (optionIndex > 4)
						optionIndex = 4;
				}

				// Row 1 focuses boxA and row 2 boxB, each making its box handler the right
				// command. Rows 3 and 4 move the left key to pageMenuB and pageMenuC.
				if (optionIndex == 1) {
					boxA.focused = true;
					boxB.focused = false;
					rightCommand = boxA.handler;
				} else if (optionIndex == 2) {
					boxA.focused = false;
					boxB.focused = true;
					rightCommand = boxB.handler;
					chars = "".toCharArray();
					chars[1] ^= 0x29ec;
					leftCommand.text = StringDecoder.decode(chars, 2946 << 16 | 0x5d32);
					leftCommand = defaultMenu;
				} else if (optionIndex == 3) {
					boxA.focused = false;
					boxB.focused = false;
					chars = "".toCharArray();
					chars[1] ^= 0x34e2;
					leftCommand.text = StringDecoder.decode(chars, 4123 << 16 | 0x5c77);
					leftCommand = pageMenuB;
				} else if (optionIndex == 4) {
					boxA.focused = false;
					boxB.focused = false;
					chars = "".toCharArray();
					chars[0] ^= 0x7eaa;
					leftCommand.text = StringDecoder.decode(chars, 6944 << 16 | 0x79e1);
					leftCommand = pageMenuC;
				}
				break;

			case 1:
				chars = "".toCharArray();
				chars[2] ^= 0x7075;
				title = StringDecoder.decode(chars, 26791 << 16 | 0x6276);

				// Each slot takes 23 px and 114 px is subtracted. Eight slots give a limit of
				// 184-114=70; four slots give -22, which is clamped to 0.
				scrollLimit = GameScreen2.menuScreen.player.slotCount() * 23 - 114;
				if (scrollLimit < 0)
					scrollLimit = 0;

				if (GameScreen2.keysHeld[2]) {
					optionIndex--;

					if (optionIndex < 0)
						optionIndex = 0;

					if (optionIndex == 0) {
						highlighted = true;
						leftCommand = defaultMenu;
						chars = "".toCharArray();
						chars[0] ^= 0x2c7c;
						leftCommand.text = StringDecoder.decode(chars, 24680 << 16 | 0x45ea);
						leftCommand = defaultMenu;
					}
				} else if (GameScreen2.keysHeld[8]) {
					optionIndex++;
					highlighted = false;

					if (optionIndex > 1)
						optionIndex = 1;

					if (optionIndex == 1) {
						leftCommand = textEntryItem;
						leftCommand.text = "";
					}
				}

				// On the slot row, left and right move the selection and key 5, once consumed,
				// runs the left command's action, which is textEntryItem here.
				if (optionIndex == 1) {
					if (GameScreen2.keysHeld[4]) {
						slotIndex--;

						if (slotIndex < 0)
							slotIndex = 0;

					} else if (GameScreen2.keysHeld[6]) {
						slotIndex++;

						if (slotIndex > GameScreen2.menuScreen.player.slotCount() - 1)
							slotIndex = GameScreen2.menuScreen.player
									.slotCount() - 1;
					} else if (GameScreen2.consumeKey(5))
						leftCommand.action.execute();
				}
				break;

			case 2:
				chars = "".toCharArray();
				chars[3] ^= 0x4549;
				title = StringDecoder.decode(chars, 32287 << 16 | 0x3d1c);

				if (GameScreen2.keysHeld[2]) {
					optionIndex--;

					if (optionIndex == 0) {
						highlighted = true;

						// The row 0 left-key label has one variant for neither autoplay nor full
						// screen and another for either flag set.
						if (!GameScreen.autoPlay && !GameScreen.isFullScreen) {
							chars = "".toCharArray();
							chars[0] ^= 0x6b6b;
							leftCommand.text = StringDecoder.decode(chars, 10292 << 16 | 0x6365);
						} else {
							chars = "".toCharArray();
							chars[2] ^= 0x728b;
							leftCommand.text = StringDecoder.decode(chars, 3491 << 16 | 0x1839);
						}

						leftCommand = defaultMenu;
					}

					if (optionIndex < 0)
						optionIndex = 0;
				} else if (GameScreen2.keysHeld[8]) {
					highlighted = false;
					optionIndex++;

					if (optionIndex == 1) {
						leftCommand = pageMenuB;
						chars = "".toCharArray();
						chars[2] ^= 0x332d;
						leftCommand.text = StringDecoder.decode(chars, 11803 << 16 | 0xd7);
					}

					if (optionIndex > 4)
						optionIndex = 4;
				}
				break;
			}

			// Only on the title row do left and right change page, wrapping between pages 0 and 1:
			// 0 goes left to 1 and 1 goes right to 0.
			if (optionIndex == 0) {
				if (GameScreen2.keysHeld[4]) {
					pageIndex--;
					leftArrowTimer = 5;

					if (pageIndex < 0)
						pageIndex = 1;
				} else if (GameScreen2.keysHeld[6]) {
					pageIndex++;
					rightArrowTimer = 5;

					if (pageIndex > 1)
						pageIndex = 0;
				}
			}

			if (pageIndex == 1 && optionIndex == 1) {
				// Parsed as (slotIndex % slotCount)*23 - 57, which places the selected slot near
				// the middle of the strip. Slot 5 gives 115-57=58, then the result is clamped to
				// 0..scrollLimit.
				scrollTarget = slotIndex
						% GameScreen2.menuScreen.player.slotCount() * 23 - 57;

				if (scrollTarget < 0)
					scrollTarget = 0;

				if (scrollTarget > scrollLimit)
					scrollTarget = scrollLimit;
			} else {
				// Leaving the slot row snaps the strip back at once with no animation and clears
				// the selection.
				scrollTarget = 0;
				scrollOffset = 0;
				slotIndex = 0;
			}
		}

		super.handleKeys();
	}

	public final boolean handleKey(int keyCode) {
		// The focused box sees the key first, with boxA checked before boxB; only keys it does not
		// consume reach the base handler.
		if (boxA.focused) {
			boolean flag = boxA.handleKey(keyCode);
			if (flag)
				return true;
		} else if (boxB.focused) {
			boolean flag1 = boxB.handleKey(keyCode);
			if (flag1)
				return true;
		}

		return super.handleKey(keyCode);
	}

	/**
	 * Wraps the current level description and replaces all three soft keys with dialog items. The
	 * dialog paint reads wrappedLines, so this must run before the dialog is first drawn.
	 */
	public final void buildLevelMenu() {
		wrappedLines = Configs.fonts[0].wrapText(
				levelNames[GameScreen.autoAimMode], 135);

		char[] chars = "".toCharArray();
		chars[0] ^= 0x3295;
		leftCommand = new MenuItem(LayoutWorker.decodeString(chars, 3734 << 16 | 0x6992),
				new LevelConfirmAction(this));
		chars = "".toCharArray();
		chars[3] ^= 0x500b;
		rightCommand = new MenuItem(LayoutWorker.decodeString(chars, 10775 << 16 | 0x2698),
				new LevelSecondaryAction(this));
		centerCommand = new MenuItem("", new LevelBackAction(this));
	}

	public final void paint(Graphics g) {
		// The underlying screen is painted first so this menu overlays it. The arrow timers count
		// down here, once per frame drawn.
		GameScreen2.menuScreen.paint(g);

		if (leftArrowTimer > 0)
			leftArrowTimer--;

		if (rightArrowTimer > 0)
			rightArrowTimer--;

		if (inDialog) {
			GameAssets.drawHeaderPanel(g, GameScreen2.width / 2 - 80, GameScreen2.height / 2 - 80,
					160, 160);
			g.drawImage(GameAssets.dialogImage, GameScreen2.width / 2 - 65 - leftArrowTimer, GameScreen2.height / 2 - 66, 3);
			// Transform 2 is Sprite.TRANS_MIRROR, so the same 11x7 arrow is reused as the right
			// arrow. Anchor 3 is HCENTER|VCENTER.
			g.drawRegion(GameAssets.dialogImage, 0, 0, 11, 7, 2, (GameScreen2.width / 2) + 65 + rightArrowTimer, GameScreen2.height / 2 - 66, 3);
			Configs.fonts[0].drawString(g, menuLabels[GameScreen.autoAimMode],
					GameScreen2.width / 2, GameScreen2.height / 2 - 73, 2);

			// Lines are spaced by the base screen's defaultHeight, starting 50 px above centre.
			for (int i = 0; i < wrappedLines.length; i++) {
				Configs.fonts[0].drawString(g, wrappedLines[i], (GameScreen2.width / 2) - 72,
						(GameScreen2.height / 2) - 50 + i * defaultHeight, 0);
			}

			super.paint(g);
			return;
		}

		// The header is drawn in local coordinates relative to the panel corner; resetGraphics
		// then undoes the translation so the page content can use absolute centre-based positions.
		g.translate(GameScreen2.centerX - 70, GameScreen2.centerY - 80);
		GameAssets.drawHeaderPanel(g, 2, 2, 140, 145);
		g.drawImage(GameAssets.dialogImage, 13 - leftArrowTimer, 16, 3);
		g.drawRegion(GameAssets.dialogImage, 0, 0, 11, 7, 2, 127 + rightArrowTimer, 17, 3);
		// Two overlapping rectangles give the title bar a border with cut corners, and the fill
		// inside depends on highlighted.
		g.setColor(7961465);
		g.fillRect(27, 8, 88, 16);
		g.fillRect(26, 9, 90, 14);
		g.setColor(highlighted ? 30611 : 2368548);
		g.fillRect(27, 9, 88, 14);
		Configs.fonts[0].drawString(g, title, 72, 9, 2);
		GameScreen2.resetGraphics(g);

		char[] chars;
		switch (pageIndex) {
		case 0:
			// first menu
			chars = "".toCharArray();
			chars[0] ^= 0x4212;
			Configs.fonts[0].drawString(g, StringDecoder.decode(chars, 22064 << 16 | 0x515e),
					GameScreen2.centerX - 60, GameScreen2.centerY - 45, 0);
			chars = "".toCharArray();
			chars[2] ^= 0x4e3f;
			Configs.fonts[0].drawString(g, StringDecoder.decode(chars, 19401 << 16 | 0x49ee),
					GameScreen2.centerX - 60, GameScreen2.centerY - 20, 0);
			chars = "".toCharArray();
			chars[0] ^= 0x5f6c;
			Configs.fonts[0].drawString(g, StringDecoder.decode(chars, 31401 << 16 | 0x6a6e),
					GameScreen2.centerX + 45, GameScreen2.centerY - 45, 1);
			chars = "".toCharArray();
			chars[0] ^= 0x4951;
			Configs.fonts[0].drawString(g, StringDecoder.decode(chars, 31775 << 16 | 0x6d39),
					GameScreen2.centerX + 45, GameScreen2.centerY - 20, 1);
			g.setColor(0xFFFFFF);
			g.fillRect(GameScreen2.centerX - 65, GameScreen2.centerY + 5, 135, 1);

			chars = "".toCharArray();
			chars[5] ^= 0x7c3e;
			Configs.fonts[0].drawString(g, StringDecoder.decode(chars, 29797 << 16 | 0x489d),
					GameScreen2.centerX - 60, GameScreen2.centerY + 15, 0);

			// Frame 1 marks the row under the cursor and frame 0 an idle row. Frame 2 is drawn on
			// top when that row's flag is set: toggleOn for row 3 and showBanner for row 4.
			GameAssets.spriteC.drawFrame(optionIndex == 3 ? 1 : 0,
					GameScreen2.centerX + 30, GameScreen2.centerY + 23, 0, 3,
					g);
			chars = "".toCharArray();
			chars[3] ^= 0x38bf;
			Configs.fonts[0].drawString(g, StringDecoder.decode(chars, 9726 << 16 | 0x23a3),
					GameScreen2.centerX - 60, GameScreen2.centerY + 35, 0);

			GameAssets.spriteC.drawFrame(optionIndex == 4 ? 1 : 0,
					GameScreen2.centerX + 30, GameScreen2.centerY + 43, 0, 3,
					g);

			if (toggleOn)
				GameAssets.spriteC.drawFrame(2, GameScreen2.centerX + 30, GameScreen2.centerY + 23, 0, 3, g);

			if (showBanner)
				GameAssets.spriteC.drawFrame(2,
						GameScreen2.centerX + 30, GameScreen2.centerY + 43, 0, 3, g);

			boxA.paint(g);
			GameScreen2.resetGraphics(g);
			boxB.paint(g);
			break;

		case 1:
			// second menu
			chars = "".toCharArray();
			chars[3] ^= 0x4588;
			Configs.fonts[0].drawString(g, StringDecoder.decode(chars, 25048 << 16 | 0x1145),
					GameScreen2.centerX - 15, GameScreen2.centerY - 50, 0);
			g.setColor(0xFFFFFF);
			g.drawRect(GameScreen2.centerX - 50, GameScreen2.centerY - 35, 17, 17);
			g.drawRect(GameScreen2.centerX - 8, GameScreen2.centerY - 35, 17, 17);
			g.drawRect(GameScreen2.centerX + 35, GameScreen2.centerY - 35, 17, 17);

			chars = "".toCharArray();
			chars[1] ^= 0x177e;
			Configs.fonts[0].drawString(g, StringDecoder.decode(chars, 21063 << 16 | 0x56a9),
					GameScreen2.centerX - 15, GameScreen2.centerY - 8, 0);
			g.setColor(0xFFFFFF);
			g.drawRect(GameScreen2.centerX - 50, GameScreen2.centerY + 7, 17, 17);
			g.drawRect(GameScreen2.centerX - 8, GameScreen2.centerY + 7, 17, 17);
			g.drawRect(GameScreen2.centerX + 35, GameScreen2.centerY + 7, 17, 17);
			g.fillRect(GameScreen2.centerX - 65, GameScreen2.centerY + 33, 135, 1);

			Graphics g2 = g;
			MenuScreen m = this;

			// Clipped to the 125x26 strip and shifted left by scrollOffset, so slot i sits at x =
			// i*23+11+centerX-60 minus the offset. Each slot shows its icon, the check image and
			// its skill level.
			g2.setClip(GameScreen2.centerX - 60, GameScreen2.centerY + 35, 125, 26);
			g2.translate(-scrollOffset, 0);

			for (int i = 0; i < GameScreen2.menuScreen.player.slotCount(); i++) {
				GameStore.cursor.drawFrame(i, (i * 23 + 11 + GameScreen2.centerX) - 60,
						GameScreen2.centerY + 48, 0, 3, g2);

				g2.drawImage(GameAssets.checkImage,
						(i * 23 + 11 + GameScreen2.centerX) - 60,
						GameScreen2.centerY + 48, 3);
				Configs.smallFonts[1].drawString(g2, (new StringBuffer()).append(Enemy2.skillLevels[i]).toString(),
						(i * 23 + 23 - 4 + GameScreen2.centerX) - 60,
						GameScreen2.centerY + 48 + 5, 1);
			}

			// The selection frame shows on 6 of every 10 frames, giving a blink. It is drawn
			// inside the translation, so it scrolls with the slots.
			if (m.optionIndex == 1 && GameScreen2.frameCounter % 10 > 3) {
				g2.setColor(16388369);
				g2.drawRect(m.slotIndex * 23 + GameScreen2.centerX - 60,
						GameScreen2.centerY + 38, 21, 21);
			}

			GameScreen2.resetGraphics(g2);
			// x positions of the three fixed boxes, one pixel inside each drawn rectangle.
			// rightSlots fill the upper row and leftSlots the lower.
			int i[] = { GameScreen2.centerX - 51, GameScreen2.centerX - 9,
					GameScreen2.centerX + 34 };

			if (m.rightSlots != null) {
				for (int i1 = 0; i1 < m.rightSlots.length; i1++) {
					if (m.rightSlots[i1] == -1)
						continue;

					GameStore.cursor.drawFrame(m.rightSlots[i1], i[i1], GameScreen2.centerY - 36, 0, 0, g2);

				}
			}

			if (m.leftSlots != null) {
				for (int j1 = 0; j1 < m.leftSlots.length; j1++)
					if (m.leftSlots[j1] != -1)
						GameStore.cursor.drawFrame(m.leftSlots[j1], i[j1], GameScreen2.centerY + 6, 0, 0, g2);
			}
			break;

		case 2:
			// third menu
			chars = "".toCharArray();
			chars[0] ^= 0x4518;
			Configs.fonts[0].drawString(g, StringDecoder.decode(chars, 7665 << 16 | 0x17dc),
					GameScreen2.centerX - 60, GameScreen2.centerY - 45, 0);

			// Same checkbox scheme as page 0: rows 1 to 4 map to optionOneOn, optionTwoOn,
			// optionThreeOn and allOptionsOn.
			GameAssets.spriteC.drawFrame(optionIndex == 1 ? 1 : 0,
					GameScreen2.centerX + 30, GameScreen2.centerY - 38, 0, 3,
					g);
			if (optionOneOn)
				GameAssets.spriteC.drawFrame(2, GameScreen2.centerX + 30,
						GameScreen2.centerY - 38, 0, 3, g);

			chars = "".toCharArray();
			chars[8] ^= 0x7d67;
			Configs.fonts[0].drawString(g, StringDecoder.decode(chars, 31833 << 16 | 0x497f),
					GameScreen2.centerX - 60, GameScreen2.centerY - 25, 0);
			GameAssets.spriteC.drawFrame(optionIndex == 2 ? 1 : 0,
					GameScreen2.centerX + 30, GameScreen2.centerY - 18, 0, 3,
					g);
			if (optionTwoOn)
				GameAssets.spriteC.drawFrame(2, GameScreen2.centerX + 30,
						GameScreen2.centerY - 18, 0, 3, g);

			chars = "".toCharArray();
			chars[3] ^= 0x58f2;
			Configs.fonts[0].drawString(g, StringDecoder.decode(chars, 12825 << 16 | 0x7115),
					GameScreen2.centerX - 60, GameScreen2.centerY - 5, 0);
			GameAssets.spriteC.drawFrame(optionIndex == 3 ? 1 : 0,
					GameScreen2.centerX + 30, GameScreen2.centerY + 2, 0, 3, g);
			if (optionThreeOn)
				GameAssets.spriteC.drawFrame(2,
						GameScreen2.centerX + 30, GameScreen2.centerY + 2, 0, 3, g);

			chars = "".toCharArray();
			chars[7] ^= 0x65a3;
			Configs.fonts[0].drawString(g, StringDecoder.decode(chars, 17522 << 16 | 0x7b4c),
					GameScreen2.centerX - 60, GameScreen2.centerY + 15, 0);
			GameAssets.spriteC.drawFrame(optionIndex == 4 ? 1 : 0,
					GameScreen2.centerX + 30, GameScreen2.centerY + 22, 0, 3, g);
			if (allOptionsOn)
				GameAssets.spriteC.drawFrame(2,
						GameScreen2.centerX + 30, GameScreen2.centerY + 22, 0, 3, g);
			break;
		}

		super.paint(g);
	}

	// checks whether the selected slot is listed for the player's current stage
	private boolean isLevelUnlocked() {
		byte[][] levels = {};
		// Scans the row for the player's classIndex and returns true on the first entry equal to
		// slotIndex.
		for (int j5 = 0; j5 < levels[GameScreen2.menuScreen.player.classIndex].length; j5++)
			if (slotIndex == levels[GameScreen2.menuScreen.player.classIndex][j5])
				return true;

		return false;
	}

	/**
	 * Offers three choices whose labels end in 1, 3 and 5, from 1+(j5<<1). Each action receives
	 * the unlock flag, its position and the slot.
	 */
	private void showLevelChooser(int slot, boolean flag) {
		Vector vector = new Vector();
		for (int j5 = 0; j5 < 3; j5++) {
			int k = j5;
			char[] chars = "".toCharArray();
			chars[6] ^= 0x743b;
			vector.addElement(new MenuItem(new StringBuffer(LayoutWorker.decodeString(chars, 2636 << 16 | 0x669b))
					.append(1 + (j5 << 1)).toString(),
					new LevelChoiceAction(this, flag, k, slot)));
		}

		GameScreen2.transition.setItems(vector, 2);
	}

	static void confirmStart(MenuScreen m) {
		char[] chars;
		try {
			// Rejects an empty box, then any value over 100; negative numbers pass both checks. A
			// non-numeric box throws inside the try and shows the catch message instead.
			if (m.boxA.getText().equals("") || m.boxB.getText().equals("")) {
				chars = "".toCharArray();
				chars[19] ^= 0x17f7;
				GameScreen2.showText(StringDecoder.decode(chars, 25272 << 16 | 0x624f));
				return;
			}

			if (Integer.parseInt(m.boxA.getText()) > 100
					|| Integer.parseInt(m.boxB.getText()) > 100) {
				chars = "".toCharArray();
				chars[3] ^= 0x2e4c;
				GameScreen2.showText(StringDecoder.decode(chars, 9636 << 16 | 0x718c));
				return;
			}

			Vector vector = new Vector();
			String as[] = new String[3];
			chars = "".toCharArray();
			chars[8] ^= 0x6c5d;
			as[0] = StringDecoder.decode(chars, 20710 << 16 | 0x19a7);
			chars = "".toCharArray();
			chars[9] ^= 0x4ec0;
			as[1] = StringDecoder.decode(chars, 8819 << 16 | 0x520e);
			chars = "".toCharArray();
			chars[1] ^= 0x7629;
			as[2] = StringDecoder.decode(chars, 32328 << 16 | 0x6192);

			// Three start options are offered normally and four when autoplay or full screen is
			// on. Each action gets its list position.
			if (GameScreen.autoPlay || GameScreen.isFullScreen) {
				String autoLabels[] = new String[4];
				chars = "".toCharArray();
				chars[1] ^= 0x1d8e;
				autoLabels[0] = StringDecoder.decode(chars, 6423 << 16 | 0x544c);
				chars = "".toCharArray();
				chars[3] ^= 0x73b5;
				autoLabels[1] = StringDecoder.decode(chars, 4551 << 16 | 0x5de7);
				chars = "".toCharArray();
				chars[10] ^= 0x7221;
				autoLabels[2] = StringDecoder.decode(chars, 31394 << 16 | 0x4919);
				chars = "".toCharArray();
				chars[5] ^= 0x10d4;
				autoLabels[3] = StringDecoder.decode(chars, 23690 << 16 | 0x7c43);
				as = autoLabels;
			}

			for (int i = 0; i < as.length; i++)
				vector.addElement(new MenuItem(as[i], new StartOptionAction(m, i)));

			GameScreen2.transition.setItems(vector, 2);
		} catch (Exception exception) {
			chars = "".toCharArray();
			chars[2] ^= 0x16aa;
			GameScreen2.showText(StringDecoder.decode(chars, 2499 << 16 | 0x12d1));
		}
	}

	// toggles the checkbox under the cursor on the current page
	static void toggleOption(MenuScreen screen) {
		// On page 0 any row flips toggleOn. On page 2, rows 1 to 3 flip one option and row 4 sets
		// all three to its new value.
		if (screen.pageIndex == 0) {
			screen.toggleOn = !screen.toggleOn;
		} else if (screen.pageIndex == 2) {
			switch (screen.optionIndex) {
			case 1:
				screen.optionOneOn = !screen.optionOneOn;
				break;

			case 2:
				screen.optionTwoOn = !screen.optionTwoOn;
				break;

			case 3:
				screen.optionThreeOn = !screen.optionThreeOn;
				break;

			case 4:
				screen.allOptionsOn = !screen.allOptionsOn;

				if (screen.allOptionsOn) {
					screen.optionOneOn = true;
					screen.optionTwoOn = true;
					screen.optionThreeOn = true;
				} else {
					screen.optionOneOn = false;
					screen.optionTwoOn = false;
					screen.optionThreeOn = false;
				}
				break;
			}

			// allOptionsOn is recomputed from the three options. Example: with one and two on,
			// toggling three makes it true. Row 0 or page 1 leave all flags as they were.
			if (screen.optionOneOn && screen.optionTwoOn
					&& screen.optionThreeOn)
				screen.allOptionsOn = true;
			else
				screen.allOptionsOn = false;
		}
	}

	// handles choosing the highlighted slot
	static void selectLevel(MenuScreen screen) {
		char[] chars;
		// A skill level of -1 marks an unavailable slot, which only shows a message.
		if (Enemy2.skillLevels[screen.slotIndex] == -1) {
			chars = "".toCharArray();
			chars[27] ^= 0x79ac;
			GameScreen2.showText(StringDecoder.decode(chars, 17150 << 16 | 0x66db));
			return;
		}

		new Vector();

		int i = 0;
		boolean success = screen.isLevelUnlocked();

		// For an unlocked slot, flagBytes is read at slotIndex-4. A -1 entry there makes i 1, and
		// then nothing further happens.
		if (success)
			i = CodeTables.flagBytes[GameScreen2.menuScreen.player.classIndex][screen.slotIndex - 4] == -1 ? 1: 0;

		if (i == 0) {
			// A positive skill level opens the chooser, except slot 6 for classIndex 2, which
			// shows a message. A level of 0 shows a different message.
			if (Enemy2.skillLevels[screen.slotIndex] > 0) {
				if (GameScreen2.menuScreen.player.classIndex != 2) {
					screen.showLevelChooser(screen.slotIndex, success);
					return;
				}

				if (screen.slotIndex == 6) {
					chars = "".toCharArray();
					chars[14] ^= 0x15c3;
					GameScreen2.showText(StringDecoder.decode(chars, 20579 << 16 | 0x7cc1));
					return;
				}

				screen.showLevelChooser(screen.slotIndex, success);
			} else {
				chars = "".toCharArray();
				chars[4] ^= 0x37c8;
				GameScreen2.showText(StringDecoder.decode(chars, 2246 << 16 | 0x22a7));
			}
		}
	}

	/**
	 * Zeroes the statics and sets title to null without restoring the 50 defaults; instance state
	 * is untouched. cinitclone brings the defaults back.
	 */
	public static void clears() {
		valueA = 0;
		valueB = 0;
		nextTick = 0;
		title = null;
		scrollTarget = 0;
		scrollOffset = 0;
		scrollVelocity = 0;
		scrollAccel = 0;
		scrollLimit = 0;
		showBanner = false;
	}
}
