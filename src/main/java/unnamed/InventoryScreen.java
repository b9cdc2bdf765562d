/*
 * Runs a singleton inventory screen that draws two horizontal strips over a parent screen: a unit
 * strip backed by the static items vector, and a bag strip backed by bagItems. It also draws a row
 * of 22-pixel slot boxes whose count and placement depend on mode, and a scrollable description
 * popup. refreshLists rebuilds both vectors from Unit2's two entry queues and Unit queries, then
 * re-points the static slot references at the new entry objects. onExit acts as the per-frame
 * update: it slides the slots, counts down cooldown, and turns pointer or list input into
 * selections and command actions, while handleKeys moves focus and selection from key flags.
 * Nearly all list and slot state is static, so clears and cinitclone reset it for every user.
 * activate must run before painting because reset (through setMode) builds the slot arrays.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class InventoryScreen extends BaseScreen {
	private static InventoryScreen instance;
	/**
	 * Width in pixels of one strip cell; a cell's x is panelX plus index times this value, and
	 * list scroll targets use the same product.
	 */
	private int slotWidth = 28;
	private MenuItem primaryCommand;
	private MenuItem secondaryCommand;

	/**
	 * leftList scrolls the unit strip, rightList the bag strip, and descBox the description popup;
	 * each is set up again on every paint.
	 */
	private ListView leftList = new ListView();
	public ListView descBox = new ListView();
	private ListView rightList = new ListView();

	/**
	 * Entries shown in the bag strip, rebuilt on each refreshLists; entries taken from
	 * Unit2.sharedQueue are flagged equipped as they are added.
	 */
	public static Vector bagItems;

	/**
	 * Panel geometry is computed once in the constructor and is static, so it lasts until clears
	 * zeroes it.
	 */
	private static int panelWidth;
	private static int panelHeight;
	private static int panelX;
	private static int panelY;
	/**
	 * On the 300-pixel pointer layout the popup rectangle is fixed in the constructor; otherwise
	 * refreshDescription recomputes it each time the popup opens.
	 */
	private int popupX;
	private int popupY;
	private int popupWidth;
	private int popupHeight;
	/**
	 * Vertical offset from panelY to the unit strip; the bag strip is drawn 28 pixels above it.
	 */
	private int bottomOffset;
	/**
	 * Index last chosen by a pointer pick, reapplied on release before the list action runs; -1 on
	 * pointer devices means nothing has been picked yet.
	 */
	private int savedSelectedIndex;
	private int savedBagIndex;
	public BaseScreen parent;
	public String[] descLines = new String[]{""};
	public String title;
	public boolean descVisible;
	/**
	 * Countdown in frames: while it is above zero the slots do not slide, and on odd values
	 * drawSlots leaves the slot interiors unfilled, which makes the slots blink.
	 */
	private int animFrames;

	/**
	 * Filter mode for the item list; selects the slot layout and which items are listed.
	 */
	public byte mode;

	/**
	 * While nonzero, pointer presses on the two strips are ignored; onExit lowers it by one per
	 * frame and never lets it go below zero.
	 */
	public byte cooldown;

	MenuItem listCommand;
	MenuItem useCommand;
	MenuItem dropCommand;

	/**
	 * Unit drawn in slot 0; paint and refreshLists identify it by its hitPoints field rather than
	 * by object identity.
	 */
	static Unit selectedItem;

	/**
	 * References to bag entries placed in the slot boxes; refreshLists swaps each one for the
	 * rebuilt entry with the same itemId and equipped flag, so the outlines in paint keep
	 * matching.
	 */
	static BagEntry primarySlot;
	static BagEntry secondarySlot;
	static BagEntry tertiarySlot;

	/**
	 * filterMode is only reset in the shown code; sortMode is the kind passed to the Unit queries
	 * in refreshLists.
	 */
	private static byte filterMode;
	private static byte sortMode;

	/**
	 * Current slot positions and the x targets of the slide; only indices 0 and 1 are moved toward
	 * their targets in onExit.
	 */
	private int[] slotX;
	private int[] slotY;
	private int[] slotTargetX;

	boolean animating;
	/**
	 * Set by openHint; the hint box is drawn only when mode is not 0 and hintText is non-empty.
	 */
	boolean showHint;
	private int hintX;
	String hintText;

	/**
	 * Which strip has focus: 1 is the unit strip and 0 the bag strip; -1 on pointer devices means
	 * no focus, and in handleKeys any other value steps slotIndex.
	 */
	public byte tab;

	public int selectedIndex;
	public int selectedBagIndex;
	private int slotIndex;

	/**
	 * Units in the unit strip; refreshLists replaces this reference with the result of a Unit
	 * query chosen by mode.
	 */
	public static Vector items;
	/**
	 * When refreshLists runs with resetSelection, a flag picks which queue an empty slot is
	 * restored from: true means Unit2.sharedQueue, false means Unit2.queuedEntries. primarySlot
	 * uses primaryFlag, secondarySlot uses tertiaryFlag and tertiarySlot uses secondaryFlag.
	 */
	public static boolean primaryFlag;

	public static boolean secondaryFlag;
	public static boolean tertiaryFlag;

	public static boolean itemsFlag;
	/**
	 * Stored item ids used to fill empty slots during a resetSelection rebuild; cinitclone sets
	 * them to -1.
	 */
	public static short primarySlotId;

	public static short tertiarySlotId;

	public static short secondarySlotId;

	/**
	 * Compared with each unit's hitPoints at the end of refreshLists to find selectedItem again.
	 */
	public static short selectedItemId;

	/**
	 * Lazily builds the single instance; after clears nulls it, the next call builds a fresh one
	 * and recomputes the static panel geometry.
	 */
	public static InventoryScreen getInstance() {
		if (instance == null) {
			instance = new InventoryScreen();
		}
		return instance;
	}

	/**
	 * bagItems must be replaced before setMode, because setMode reaches refreshLists through
	 * clearSelection and that empties bagItems. setMode is passed false, so the popup state is not
	 * touched here. On pointer devices the focus and saved indices become -1, so nothing is
	 * highlighted until the first touch.
	 */
	public final void reset() {
		this.leftList.reset();
		this.rightList.reset();
		this.descBox.reset();
		bagItems = new Vector();
		this.selectedIndex = 0;
		this.selectedBagIndex = 0;
		this.showHint = false;
		this.setMode(this.mode, false);
		this.tab = 0;
		this.savedSelectedIndex = 0;
		this.savedBagIndex = 0;
		if (GameScreen2.hasPointer) {
			this.tab = -1;
			this.savedSelectedIndex = -1;
			this.savedBagIndex = -1;
		}

		this.savedBagIndex = 0;
		if (GameScreen2.hasPointer) {
			this.savedBagIndex = -1;
		}
	}

	/**
	 * Lays out the slot boxes for newMode, then rebuilds the lists for it. baseX is the panel
	 * centre minus 44, so two 22-pixel boxes plus a gap fit around the centre; on pointer devices
	 * the quarter point is used instead. For example, with panelX 5 and panelWidth 176, baseX is 5
	 * + 88 - 44 = 49, and on a pointer device 5 + 44 - 44 = 5.
	 */
	public final void setMode(byte newMode, boolean resetState) {
		int baseX = panelX + panelWidth / 2 - 22 - 22;
		int baseY = panelY + panelHeight / 2 - 18 - 17;
		if (GameScreen2.hasPointer) {
			baseX = panelX + panelWidth / 4 - 22 - 22;
		}

		// Mode 0 puts two boxes on one row 66 pixels apart; with baseX 49 they sit at x 49 and
		// 115.
		if (newMode == 0) {
			this.slotX = new int[2];
			this.slotTargetX = new int[2];
			this.slotY = new int[2];
			this.slotX[0] = baseX;
			this.slotX[1] = baseX + 22 * 2 + 22;
			this.slotY[0] = this.slotY[1] = baseY;
			this.slotTargetX[0] = this.slotX[0];
			this.slotTargetX[1] = this.slotX[1];
		} else if (newMode == 1) {
			char[] cs = "".toCharArray();
			cs[2] ^= 0x6645;
			this.useCommand.text = LayoutWorker.decodeString(cs, 27588 << 16 | 0x5e03);
			this.slotX = new int[4];
			this.slotTargetX = new int[4];
			this.slotY = new int[4];
			this.slotX[1] = baseX - 22 + 0;
			this.slotX[2] = baseX + 22 * 2 - 11;
			this.slotX[3] = baseX + 22 * 2 + 22 + 22;
			this.slotX[0] = baseX + 22 * 2 - 11;
			this.slotY[1] = baseY + 11;
			this.slotY[2] = baseY + 11;
			this.slotY[3] = baseY + 11;
			this.slotY[0] = baseY - 18;
			this.slotTargetX[0] = this.slotX[0];
			this.slotTargetX[1] = this.slotX[1];
			this.slotTargetX[2] = this.slotX[2];
			this.slotTargetX[3] = this.slotX[3];
			this.hintX = baseX + 22 * 2 - 1;
		} else if (newMode == 4) {
			char[] cs = "".toCharArray();
			cs[2] ^= 0x57ec;
			this.useCommand.text = LayoutWorker.decodeString(cs, 32625 << 16 | 0x6f7);
			this.slotX = new int[3];
			this.slotTargetX = new int[3];
			this.slotY = new int[3];
			this.slotX[1] = baseX + 22 * 2 + 20;
			this.slotX[0] = baseX + 22 * 2 - 11;
			this.slotX[2] = baseX + 22 * 2 - 42;
			this.slotY[1] = baseY + 22;
			this.slotY[0] = baseY - 11;
			this.slotY[2] = baseY + 22;
			this.slotTargetX[0] = this.slotX[0];
			this.slotTargetX[1] = this.slotX[1];
			this.slotTargetX[2] = this.slotX[1];
			this.hintX = baseX + 22 * 2 - 1;
		} else {
			char[] cs = "".toCharArray();
			cs[0] ^= 0x47ea;
			this.useCommand.text = LayoutWorker.decodeString(cs, 17936 << 16 | 0x4cbc);
			this.slotX = new int[2];
			this.slotTargetX = new int[2];
			this.slotY = new int[2];
			this.slotX[1] = baseX + 22 * 2 - 11;
			this.slotX[0] = baseX + 22 * 2 - 11;
			this.slotY[1] = baseY + 11;
			this.slotY[0] = baseY - 18;
			this.slotTargetX[0] = this.slotX[0];
			this.slotTargetX[1] = this.slotX[1];
			this.hintX = baseX + 22 * 2 - 1;
		}

		// builds a text line whose result is never used
		char[] cs = "".toCharArray();
		cs[8] ^= 0x6497;
		new StringBuffer(LayoutWorker.decodeString(cs, 28829 << 16 | 0x10a7)).append(newMode).toString();
		// Clearing the countdown lets the slots move at once and stops the blink.
		this.animFrames = 0;
		// A full reset also closes the popup and returns focus to its starting value; both
		// branches make useCommand the centre command.
		if (resetState) {
			this.tab = 0;
			if (GameScreen2.hasPointer) {
				this.tab = -1;
			}

			this.centerCommand = this.useCommand;
			this.descVisible = false;
			this.descBox.reset();
			this.animating = false;
		} else {
			this.animating = false;
			this.centerCommand = this.useCommand;
		}

		// The mode must be stored before clearSelection, because refreshLists filters the entries
		// by this.mode.
		this.mode = newMode;
		this.clearSelection();
		this.refreshLists(true, false);
	}

	/**
	 * Computes the static panel geometry and creates the commands; setMode is not called here, so
	 * the slot arrays exist only after reset or setMode runs.
	 */
	public InventoryScreen() {
		char[] cs = "".toCharArray();
		cs[6] ^= 0x1e2b;
		this.title = LayoutWorker.decodeString(cs, 27669 << 16 | 0x5c3f);
		char[] cs1 = "".toCharArray();
		cs1[2] ^= 0x37cc;
		this.hintText = LayoutWorker.decodeString(cs1, 18871 << 16 | 0x7c4b);

		// The panel fills the screen minus a 10-pixel margin, capped at 176 by 220. Pointer
		// screens at least 320 wide get a 300-pixel panel instead. For example, a 240-wide screen
		// gives 230, which is capped to 176, so panelX is 120 - 88 = 32.
		panelWidth = GameScreen2.width - 10;
		panelHeight = GameScreen2.height - defaultHeight - 10;
		if (panelWidth > 176) {
			panelWidth = 176;
		}

		if (panelHeight > 220) {
			panelHeight = 220;
		}

		if (GameScreen2.width >= 320 && GameScreen2.hasPointer) {
			panelWidth = 300;
		}

		panelX = GameScreen2.width / 2 - panelWidth / 2;
		panelY = (GameScreen2.height - defaultHeight) / 2 - panelHeight / 2;
		if (panelY < 5) {
			panelY = 5;
		}

		if (panelX < 5) {
			panelX = 5;
		}

		this.popupWidth = panelWidth;
		// On the 300-wide pointer panel the popup is docked in the right half: x is panelX + 150,
		// width 142, and it starts 55 pixels below the panel top.
		if (GameScreen2.hasPointer && panelWidth == 300) {
			this.popupX = panelX + panelWidth / 2;
			this.popupY = panelY + 55;
			this.popupWidth = panelWidth / 2 - 8;
			this.popupHeight = panelHeight - 54;
		}

		this.bottomOffset = panelHeight - 54;
		char[] cs2 = "".toCharArray();
		cs2[2] ^= 0x7f37;
		this.primaryCommand = new MenuItem(LayoutWorker.decodeString(cs2, 28100 << 16 | 0x5887), new UseAction(this));
		this.listCommand = new MenuItem("", new MenuBuilder3(this));
		char[] cs3 = "".toCharArray();
		cs3[0] ^= 0x4232;
		this.useCommand = new MenuItem(LayoutWorker.decodeString(cs3, 913 << 16 | 0x3cc9), new ConfirmAction6(this));
		char[] cs4 = "".toCharArray();
		cs4[7] ^= 0x628c;
		this.dropCommand = new MenuItem(LayoutWorker.decodeString(cs4, 32617 << 16 | 0x68b2), new DropAction(this));
		this.secondaryCommand = new MenuItem("", new DescCloseAction(this));
		// The soft-key fields are inherited from BaseScreen; the left key starts as primaryCommand
		// and the right key as listCommand.
		this.leftCommand = this.primaryCommand;
		this.rightCommand = this.listCommand;
		this.savedSelectedIndex = 0;
		if (GameScreen2.hasPointer) {
			this.savedSelectedIndex = -1;
			this.tab = -1;
			this.savedBagIndex = -1;
		}

		this.savedBagIndex = 0;
		if (GameScreen2.hasPointer) {
			this.savedBagIndex = -1;
		}

	}

	/**
	 * Sends both animated slots to the same x, baseX + 33, so they end up stacked. The 10-frame
	 * countdown makes them blink first; only then does onExit start sliding them.
	 */
	protected final void startSlideIn() {
		int baseX = panelX + panelWidth / 2 - 22 - 22;
		if (GameScreen2.hasPointer) {
			baseX = panelX + panelWidth / 4 - 22 - 22;
		}

		this.slotTargetX[0] = this.slotTargetX[1] = baseX + 22 * 2 - 11;
		this.animFrames = 10;
		this.animating = true;
	}

	/**
	 * Fills descLines for whichever strip has focus and opens the popup. It returns early and
	 * leaves the popup closed when Enemy2.activeUnits is empty, or when the index is outside the
	 * strip.
	 */
	protected final void refreshDescription() {
		if (this.tab == 1) {
			if (Enemy2.activeUnits.size() == 0) {
				return;
			}

			if (this.selectedIndex < 0 || this.selectedIndex > items.size() - 1) {
				return;
			}

			Unit unit = (Unit) items.elementAt(this.selectedIndex);
			// The first time a unit is described it is flagged dirty and reported to
			// Controller.markViewed with its hitPoints and the local player id, so the report goes
			// out only once per unit.
			if (!unit.dirty) {
				unit.dirty = true;
				Controller.getInstance().markViewed(unit.hitPoints, GameScreen2.menuScreen.player.localPlayerId);
			}

			this.descLines = Configs.fonts[0].wrapText(unit.describe(false), this.popupWidth - 10);
		} else if (this.tab == 0) {
			if (this.selectedBagIndex < 0 || this.selectedBagIndex > bagItems.size() - 1) {
				return;
			}

			// A bag entry's text is its definition's slotName and label, each passed through
			// Unit.joinWith with a fixed string; the text is wrapped to 10 pixels less than the
			// popup width.
			BagEntry be = (BagEntry) bagItems.elementAt(this.selectedBagIndex);
			ItemDefinition item = GameAssets.findEntry(be.itemId);
			char[] cs = "".toCharArray();
			cs[0] ^= 0x650c;
			String header = Unit.joinWith(item.slotName, LayoutWorker.decodeString(cs, 27547 << 16 | 0x5020));
			StringBuffer buffer = new StringBuffer(String.valueOf(header));
			char[] cs1 = "".toCharArray();
			cs1[0] ^= 0x7d3c;
			header = buffer.append(Unit.joinWith(item.label, LayoutWorker.decodeString(cs1, 28768 << 16 | 0x3c3d))).toString();
			this.descLines = Configs.fonts[0].wrapText(header, this.popupWidth - 10);
		}

		// Without a pointer, the popup is sized to the text: a single line gets 35 pixels, and n
		// lines get n times defaultHeight plus 8, capped at 150. The popup is centred vertically
		// but never above panelY. If defaultHeight were 20, four lines would give a height of 88
		// and a top 34 pixels above the screen middle.
		if (!GameScreen2.hasPointer) {
			if (this.descLines.length == 1) {
				this.popupHeight = 35;
				this.popupY = GameScreen2.height / 2 - Configs.fonts[0].getHeight() / 2;
			} else {
				this.popupHeight = this.descLines.length * defaultHeight + 8;
				this.popupY = GameScreen2.height / 2 - this.descLines.length * (defaultHeight - 3) / 2;
			}

			if (this.popupY < panelY) {
				this.popupY = panelY;
			}

			if (this.popupHeight > 150) {
				this.popupHeight = 150;
			}

			this.popupX = panelX;
		}

		// While the popup is open, secondaryCommand is the centre command; on keypad devices it
		// also takes the right soft key.
		this.descVisible = true;
		if (!GameScreen2.hasPointer) {
			this.rightCommand = this.secondaryCommand;
		}

		this.centerCommand = this.secondaryCommand;
	}

	/**
	 * Fills and outlines the popup rectangle; it is shifted 27 pixels up on pointer devices and 10
	 * pixels down otherwise, and drawn 8 pixels shorter than popupHeight.
	 */
	private void drawPanel(Graphics g) {
		g.setColor(0x645f);
		int extra = GameScreen2.hasPointer ? -27 : 10;
		g.fillRect(this.popupX + 2, this.popupY + extra, this.popupWidth, this.popupHeight - 8);
		g.setColor(0xfff640);
		g.drawRect(this.popupX + 2, this.popupY + extra, this.popupWidth, this.popupHeight - 8);
	}

	private void drawDescription(Graphics g) {
		GameScreen2.resetGraphics(g);
		// The docked 300-wide popup frame is always drawn, even when empty; on other layouts
		// nothing is drawn while the popup is hidden.
		if (panelWidth >= 300) {
			this.drawPanel(g);
			if (!this.descVisible) {
				return;
			}
		} else {
			if (!this.descVisible) {
				return;
			}

			this.drawPanel(g);
		}

		int scrollOff = GameScreen2.hasPointer ? 24 : 0;
		this.descBox.setup(this.descLines.length, defaultHeight - 2, this.popupX, this.popupY - scrollOff,
				this.popupWidth - 2, this.popupHeight - 10, true, 0);
		this.descBox.paint(g, this.popupX, this.popupY + (GameScreen2.hasPointer ? 2 : 10) - scrollOff,
				this.popupWidth - 2, this.popupHeight - 15);

		for (int line = 0; line < this.descLines.length; ++line) {
			if (!this.descLines[line].equals("")) {
				// a leading digit selects the font for the line
				byte fontIndex = (byte) (this.descLines[line].charAt(0) - 48);
				int start = 1;
				if (!InventoryScreen2.isDigit(this.descLines[line].charAt(0))) {
					fontIndex = 0;
					start = 0;
				}

				if (fontIndex >= 5) {
					fontIndex = 0;
				}

				String text = this.descLines[line].substring(start);
				int x = this.popupX + 8;
				// Each line advances by defaultHeight - 3 pixels. Without a pointer the text
				// starts 14 below popupY; with one it starts at popupY + 6 - 26, so 20 above
				// popupY.
				int y = this.popupY + line * (defaultHeight - 3) + (GameScreen2.hasPointer ? 6 : 14) - (scrollOff + (GameScreen2.hasPointer ? 2 : 0));
				Configs.fonts[fontIndex].drawString(g, text, x, y, 0);
			}
		}

	}

	/**
	 * Draws in this order: parent screen, panel frame, unit strip, bag strip, slot boxes, popup,
	 * then the base screen. Each later layer covers the earlier ones.
	 */
	public final void paint(Graphics g) {
		if (this.parent != null) {
			this.parent.paint(g);
		}

		GameAssets.drawListPanel(g, panelX, panelY, panelWidth, panelHeight, 25, this.title, true, this.bottomOffset - 28);
		GameScreen2.resetGraphics(g);
		this.leftList.setup(items.size(), this.slotWidth, panelX, panelY + 28 + this.bottomOffset,
				panelWidth - 2, 27, false, 0);
		this.leftList.paint(g, panelX + 2, panelY + 23 + this.bottomOffset, panelWidth - 4, 31);
		int xc;
		Unit p;
		for (xc = 0; xc < items.size(); ++xc) {
			// A grey cell marks the selection only while its strip has focus. The unit whose
			// hitPoints match selectedItem also gets a double cyan outline.
			if (this.selectedIndex == xc && this.tab == 1) {
				g.setColor(0x636363);
				g.fillRect(panelX + this.slotWidth * xc, panelY + 23 + this.bottomOffset, this.slotWidth, 28);
			}

			p = (Unit) items.elementAt(xc);
			p.draw(g, panelX + this.slotWidth * xc + this.slotWidth / 2, panelY + 36 + this.bottomOffset);
			g.setColor(0xddac0e);
			g.fillRect(panelX + this.slotWidth * xc, panelY + 22 + this.bottomOffset, 1, 29);
			if (selectedItem != null && selectedItem.hitPoints == p.hitPoints) {
				g.setColor(0x31dfff);
				g.drawRect(panelX + this.slotWidth * xc + 1, panelY + 23 + this.bottomOffset, this.slotWidth - 2, 28);
				g.drawRect(panelX + this.slotWidth * xc + 2, panelY + 24 + this.bottomOffset, this.slotWidth - 4, 26);
			}
		}

		g.setColor(0xddac0e);
		g.fillRect(panelX + this.slotWidth * items.size(), panelY + 22 + this.bottomOffset, 1, 29);
		GameScreen2.resetGraphics(g);
		int viewW;
		// With a pointer, the bag strip's view is narrowed by the popup width so it stops short of
		// the docked popup.
		if (!GameScreen2.hasPointer) {
			viewW = panelWidth - 2;
		} else {
			viewW = panelWidth - 2 - this.popupWidth;
		}

		this.rightList.setup(bagItems.size(), this.slotWidth + 2, panelX, panelY + this.bottomOffset, viewW, 27, false, 0);
		this.rightList.paint(g, panelX + 2, panelY + 23 + this.bottomOffset - 28, viewW - 2, 31);

		for (xc = 0; xc < bagItems.size(); ++xc) {
			if (this.selectedBagIndex == xc && this.tab == 0) {
				g.setColor(0x636363);
				g.fillRect(panelX + this.slotWidth * xc, panelY + 24 + this.bottomOffset - 28, this.slotWidth, 26);
			}

			BagEntry be = (BagEntry) bagItems.elementAt(xc);
			// Equipped entries get a purple background, and the grey selection fill is repainted
			// over it so a selected equipped cell still shows grey.
			if (be.equipped) {
				g.setColor(0x320033);
				g.fillRect(panelX + this.slotWidth * xc, panelY + 24 + this.bottomOffset - 28, this.slotWidth, 26);
				if (this.selectedBagIndex == xc && this.tab == 0) {
					g.setColor(0x636363);
					g.fillRect(panelX + this.slotWidth * xc, panelY + 24 + this.bottomOffset - 28, this.slotWidth, 26);
				}
			}

			// A slot outline needs both itemId and equipped to match, because the same item can
			// appear once from each queue, as an unequipped and as an equipped entry.
			if (primarySlot != null && primarySlot.itemId == be.itemId && primarySlot.equipped == be.equipped) {
				g.setColor(0x31dfff);
				g.drawRect(panelX + this.slotWidth * xc + 1, panelY + 24 + this.bottomOffset - 28, this.slotWidth - 2, 25);
				g.drawRect(panelX + this.slotWidth * xc + 2, panelY + 24 + this.bottomOffset - 27, this.slotWidth - 4, 23);
			}

			if (secondarySlot != null && secondarySlot.itemId == be.itemId && secondarySlot.equipped == be.equipped) {
				g.setColor(0xe31dfff);
				g.drawRect(panelX + this.slotWidth * xc + 1, panelY + 24 + this.bottomOffset - 28, this.slotWidth - 2, 25);
				g.drawRect(panelX + this.slotWidth * xc + 2, panelY + 24 + this.bottomOffset - 27, this.slotWidth - 4, 23);
			}

			if (tertiarySlot != null && tertiarySlot.itemId == be.itemId && tertiarySlot.equipped == be.equipped) {
				g.setColor(0xe31dfff);
				g.drawRect(panelX + this.slotWidth * xc + 1, panelY + 24 + this.bottomOffset - 28, this.slotWidth - 2, 25);
				g.drawRect(panelX + this.slotWidth * xc + 2, panelY + 24 + this.bottomOffset - 27, this.slotWidth - 4, 23);
			}

			// Each cell shows the item's cost image from its definition, centred in the cell, with
			// the entry count in smallFonts[3] at the cell's right edge above the strip.
			GameAssets.drawSideA(g, GameAssets.findEntry(be.itemId).cost, panelX + this.slotWidth * xc + this.slotWidth / 2, panelY + 24 + this.bottomOffset - 28 + 13);
			String namestring = new StringBuffer(String.valueOf(be.count)).toString();
			int x = panelX + this.slotWidth * xc + this.slotWidth - 1;
			int y = panelY + 22 + this.bottomOffset - Configs.smallFonts[3].getHeight();
			Configs.smallFonts[3].drawString(g, namestring, x, y, 1);
			g.setColor(0xddac0e);
			g.fillRect(panelX + this.slotWidth * xc, panelY + 22 + this.bottomOffset - 28, 1, 29);
		}

		g.fillRect(panelX + this.slotWidth * bagItems.size(), panelY + 22 + this.bottomOffset - 28, 1, 28);
		GameScreen2.resetGraphics(g);
		this.drawSlots(g);
		this.drawDescription(g);
		super.paint(g);
	}

	/**
	 * Each slot is a white 22 by 22 box whose grey interior is skipped on odd countdown frames.
	 * slotX always has at least two entries, and index 2 is read only in mode 4, where three boxes
	 * exist.
	 */
	private void drawSlots(Graphics g) {
		int f;
		for (f = 0; f < this.slotX.length; ++f) {
			g.setColor(0xffffff);
			g.fillRect(this.slotX[f], this.slotY[f], 22, 22);
			if (this.animFrames % 2 == 0) {
				g.setColor(0x636363);
				g.fillRect(this.slotX[f] + 1, this.slotY[f] + 1, 20, 20);
			}
		}

		// Outside mode 1, primarySlot goes in box 1 and, in mode 4 only, secondarySlot goes in box
		// 2. In mode 1 the three bag slots fill boxes 2, 1 and 3. selectedItem always takes box 0.
		if (this.mode != 1) {
			if (primarySlot != null) {
				GameAssets.drawSideA(g, GameAssets.findEntry(primarySlot.itemId).cost, this.slotX[1] + 10, this.slotY[1] + 10);
			}

			if (selectedItem != null) {
				selectedItem.draw(g, this.slotX[0] + 10, this.slotY[0] + 10);
			}

			if (this.mode == 4 && secondarySlot != null) {
				GameAssets.drawSideA(g, GameAssets.findEntry(secondarySlot.itemId).cost, this.slotX[2] + 10, this.slotY[2] + 10);
			}
		} else if (this.mode == 1) {
			if (primarySlot != null) {
				GameAssets.drawSideA(g, GameAssets.findEntry(primarySlot.itemId).cost, this.slotX[2] + 10, this.slotY[2] + 10);
			}

			if (secondarySlot != null) {
				GameAssets.drawSideA(g, GameAssets.findEntry(secondarySlot.itemId).cost, this.slotX[1] + 10, this.slotY[1] + 10);
			}

			if (tertiarySlot != null) {
				GameAssets.drawSideA(g, GameAssets.findEntry(tertiarySlot.itemId).cost, this.slotX[3] + 10, this.slotY[3] + 10);
			}

			if (selectedItem != null) {
				selectedItem.draw(g, this.slotX[0] + 10, this.slotY[0] + 10);
			}
		}

		// The hint box is 120 by 20, centred on hintX, with its text drawn 24 pixels above the
		// unit strip's offset row.
		if (this.mode != 0 && this.showHint && !this.hintText.equals("")) {
			f = panelY + this.bottomOffset - 24;
			g.setColor(0xffffff);
			g.fillRect(this.hintX - 60, f - 3, 120, 20);
			g.setColor(0x312b28);
			g.fillRect(this.hintX - 59, f - 2, 118, 18);
			Configs.fonts[0].drawString(g, this.hintText, this.hintX, f, 2);
		}

	}

	/**
	 * Runs once per frame. It updates the parent first, then slides the slots and counts down
	 * cooldown. Input is handled only when no overlay is shown and this screen is current.
	 */
	public final void onExit() {
		if (this.parent != null) {
			this.parent.onExit();
		}

		--this.animFrames;
		if (this.animFrames < 0) {
			this.animFrames = 0;
		}

		// move the first two slots halfway toward their targets each frame
		if (this.animFrames <= 0) {
			if (this.slotX[0] != this.slotTargetX[0]) {
				if (this.slotTargetX[0] - this.slotX[0] >> 1 == 0) {
					this.slotX[0] = this.slotTargetX[0];
				} else {
					this.slotX[0] += this.slotTargetX[0] - this.slotX[0] >> 1;
				}
			}

			if (this.slotX[1] != this.slotTargetX[1]) {
				if (this.slotTargetX[1] - this.slotX[1] >> 1 == 0) {
					this.slotX[1] = this.slotTargetX[1];
				} else {
					this.slotX[1] += this.slotTargetX[1] - this.slotX[1] >> 1;
				}
			}
		}

		if (this.cooldown > 0) {
			--this.cooldown;
		}

		if (this.cooldown <= 0) {
			this.cooldown = 0;
		}

		boolean leftPicked = false;
		boolean bagPicked = false;
		if (GameScreen2.overlay == null && GameScreen2.currentScreen == this) {
			if (GameScreen2.hasPointer) {
				// Only one of the three views may stay pressed, with priority descBox, then
				// leftList, then rightList, so a drag cannot move two lists at once.
				if (this.descBox.pressed) {
					this.leftList.pressed = false;
					this.rightList.pressed = false;
				} else if (this.leftList.pressed) {
					this.descBox.pressed = false;
					this.rightList.pressed = false;
				} else if (this.rightList.pressed) {
					this.leftList.pressed = false;
					this.descBox.pressed = false;
				}

				// A pick in the unit strip moves focus there and saves the index. If the popup is
				// already open and the tap stays near its start, the left command runs at once.
				if (this.leftList.pressed && !GameScreen2.transition.active && this.cooldown == 0) {
					this.tab = 1;
					ListSelection ls = this.leftList.poll();
					if (ls.picked || ls.changed) {
						this.selectedIndex = ls.index;
						this.savedSelectedIndex = ls.index;
						leftPicked = true;
						if (this.leftCommand != null && this.descVisible && GameScreen2.isTapNearStart()) {
							this.leftCommand.action.execute();
						}
					}
				}

				this.leftList.step();
				if (this.rightList.pressed && !GameScreen2.transition.active && this.cooldown == 0) {
					this.tab = 0;
					ListSelection ls = this.rightList.poll();
					if (ls.picked || ls.changed) {
						this.selectedBagIndex = ls.index;
						this.savedBagIndex = ls.index;
						bagPicked = true;
						if (this.leftCommand != null && this.descVisible && GameScreen2.isTapNearStart()) {
							this.leftCommand.action.execute();
						}
					}
				}

				this.rightList.step();
				if (this.descBox.pressed && !GameScreen2.transition.active) {
					this.descBox.poll();
				}

				this.descBox.step();
				// On release, a pick still within range restores the saved index and runs
				// listCommand's action. All pressed flags are then cleared so the next touch
				// starts fresh.
				if (!GameScreen2.pointerDown) {
					if (this.leftList.pressed && leftPicked) {
						if (this.selectedIndex > -1 && this.selectedIndex <= items.size() - 1) {
							if (this.savedSelectedIndex != -1) {
								this.selectedIndex = this.savedSelectedIndex;
							}

							this.listCommand.action.execute();
						}
					} else if (this.rightList.pressed && bagPicked && this.selectedBagIndex > -1 && this.selectedBagIndex <= bagItems.size() - 1) {
						if (this.savedBagIndex != -1) {
							this.selectedBagIndex = this.savedBagIndex;
						}

						this.listCommand.action.execute();
					}

					this.descBox.pressed = false;
					this.leftList.pressed = false;
					this.rightList.pressed = false;
				}
			} else if (!this.descVisible) {
				ListSelection sel = this.leftList.poll();
				if (sel.picked || sel.changed) {
					this.selectedIndex = sel.index;
					this.leftList.scrollTo(this.selectedIndex * this.slotWidth);
				}

				this.leftList.step();
				sel = this.rightList.poll();
				if (sel.picked || sel.changed) {
					this.selectedBagIndex = sel.index;
					this.rightList.scrollTo(this.selectedBagIndex * (this.slotWidth + 2));
				}

				this.rightList.step();
			} else {
				this.descBox.poll();
				this.descBox.step();
			}
		}

		super.onExit();
	}

	/**
	 * Each handled key flag is cleared, so a held key acts once rather than every frame.
	 */
	public final void handleKeys() {
		int slotLen;
		if (this.descVisible) {
			// While the popup is open, keys 2 and 8 scroll it by 50 pixels, kept between 0 and
			// descBox.maxOffset.
			if (GameScreen2.keysHeld[2]) {
				GameScreen2.keysHeld[2] = false;
				this.descBox.offset -= 50;
				if (this.descBox.offset < 0) {
					this.descBox.offset = 0;
				}
			} else if (GameScreen2.keysHeld[8]) {
				GameScreen2.keysHeld[8] = false;
				this.descBox.offset += 50;
				if (this.descBox.offset > this.descBox.maxOffset) {
					this.descBox.offset = this.descBox.maxOffset;
				}
			}
		} else {
			// Otherwise keys 2 and 8 move focus between 0 and 1 and clamp there; from -1 either
			// key lands on 0.
			if (GameScreen2.keysHeld[2]) {
				GameScreen2.keysHeld[2] = false;
				--this.tab;
				if (this.tab < 0) {
					this.tab = 0;
				}
			} else if (GameScreen2.keysHeld[8]) {
				GameScreen2.keysHeld[8] = false;
				++this.tab;
				if (this.tab > 1) {
					this.tab = 1;
				}
			}

			if (GameScreen2.keysHeld[4]) {
				GameScreen2.keysHeld[4] = false;
				// Selection wraps around at both ends. On an empty strip, stepping left gives -1,
				// which refreshDescription and the pointer release check both reject.
				if (this.tab == 1) {
					--this.selectedIndex;
					if (this.selectedIndex < 0) {
						this.selectedIndex = items.size() - 1;
					}

					this.leftList.scrollTo(this.selectedIndex * this.slotWidth);
				} else if (this.tab == 0) {
					--this.selectedBagIndex;
					if (this.selectedBagIndex < 0) {
						this.selectedBagIndex = bagItems.size() - 1;
					}

					this.rightList.scrollTo(this.selectedBagIndex * this.slotWidth);
				} else {
					// With focus at neither strip, both left and right step slotIndex down,
					// wrapping to the last slot box.
					--this.slotIndex;
					if (this.slotIndex < 0) {
						slotLen = this.slotX.length;
						this.slotIndex = slotLen - 1;
					}
				}
			} else if (GameScreen2.keysHeld[6]) {
				GameScreen2.keysHeld[6] = false;
				if (this.tab == 1) {
					++this.selectedIndex;
					if (this.selectedIndex > items.size() - 1) {
						this.selectedIndex = 0;
					}

					this.leftList.scrollTo(this.selectedIndex * this.slotWidth);
				} else if (this.tab == 0) {
					++this.selectedBagIndex;
					if (this.selectedBagIndex > bagItems.size() - 1) {
						this.selectedBagIndex = 0;
					}

					this.rightList.scrollTo(this.selectedBagIndex * this.slotWidth);
				} else {
					--this.slotIndex;
					if (this.slotIndex < 0) {
						slotLen = this.slotX.length;
						this.slotIndex = slotLen - 1;
					}
				}
			}
		}

		super.handleKeys();
	}

	/**
	 * Classifies item ids by fixed ranges and single values; for example, isArmor(156) is true and
	 * isArmor(8) is false.
	 */
	public static boolean isConsumable(int id) {
		return id >= 0 && id <= 4;
	}

	public static boolean isArmor(int id) {
		return id >= 5 && id <= 7 || id == 155 || id == 156;
	}

	public static boolean isAccessory(int id) {
		return id >= 8 && id <= 11 || id == 66 || id == 245
				|| id == 157 || id == 158;
	}

	/**
	 * These two compare the id with ItemDefinition kind constants instead of fixed ranges.
	 */
	public static boolean isPrimaryEquip(int id) {
		return id == ItemDefinition.kindFourth;
	}

	public static boolean isSecondaryEquip(int id) {
		return id == ItemDefinition.kindFifth;
	}

	/**
	 * Rebuilds bagItems in two passes: first from Unit2.queuedEntries, which keep their equipped
	 * flag, then from Unit2.sharedQueue, whose entries are set equipped. Mode selects the rank
	 * shown: 0 kindFirst, 2 kindSecond, 3 kindThird, 4 kindFourth or kindFifth, any other mode
	 * rank 0.
	 */
	private void refreshLists(boolean rebuildList, boolean resetSelection) {
		bagItems.removeAllElements();
		if (rebuildList) {
			items.removeAllElements();
		}

		Vector src = Unit2.queuedEntries;
		int count = src.size();
		boolean keepPrimary = false;
		boolean keepSecondary = false;
		boolean keepTertiary = false;

		int i;
		for (i = 0; i < count; ++i) {
			BagEntry orig = (BagEntry) src.elementAt(i);
			ItemDefinition item = GameAssets.findEntry(orig.itemId);
			if (this.mode == 0) {
				if (item.rank == ItemDefinition.kindFirst) {
					// The slot reference is swapped for the entry in the new list, so paint and
					// the slot drawing compare against live members; mode 2 and 3 do not track
					// whether a match was found.
					if (primarySlot != null && primarySlot.itemId == orig.itemId && !primarySlot.equipped) {
						primarySlot = orig;
						keepPrimary = true;
					}

					bagItems.addElement(orig);
				}
			} else if (this.mode == 2) {
				if (item.rank == ItemDefinition.kindSecond) {
					if (primarySlot != null && primarySlot.itemId == orig.itemId && !primarySlot.equipped) {
						primarySlot = orig;
					}

					bagItems.addElement(orig);
				}
			} else if (this.mode == 3) {
				if (item.rank == ItemDefinition.kindThird) {
					if (primarySlot != null && primarySlot.itemId == orig.itemId && !primarySlot.equipped) {
						primarySlot = orig;
					}

					bagItems.addElement(orig);
				}
			} else if (this.mode == 4) {
				if (item.rank != ItemDefinition.kindFourth && item.rank != ItemDefinition.kindFifth) {
					continue;
				}

				if (primarySlot != null && primarySlot.itemId == orig.itemId && !primarySlot.equipped && item.rank == ItemDefinition.kindFourth) {
					primarySlot = orig;
					keepPrimary = true;
				}

				if (secondarySlot != null && secondarySlot.itemId == orig.itemId && !secondarySlot.equipped && item.rank == ItemDefinition.kindFifth) {
					secondarySlot = orig;
					keepSecondary = true;
				}

				bagItems.addElement(orig);
			} else if (item.rank == 0) {
				if (primarySlot != null && primarySlot.itemId == orig.itemId && !primarySlot.equipped) {
					primarySlot = orig;
					keepPrimary = true;
				} else if (primarySlot == null && resetSelection && primarySlotId == orig.itemId && !primaryFlag) {
					primarySlot = orig;
					keepPrimary = true;
				}

				if (secondarySlot != null && secondarySlot.itemId == orig.itemId && !secondarySlot.equipped) {
					secondarySlot = orig;
					keepSecondary = true;
				} else if (secondarySlot == null && resetSelection && secondarySlotId == orig.itemId && !tertiaryFlag) {
					secondarySlot = orig;
					keepSecondary = true;
				}

				if (tertiarySlot != null && tertiarySlot.itemId == orig.itemId && !tertiarySlot.equipped) {
					tertiarySlot = orig;
					keepTertiary = true;
				} else if (tertiarySlot == null && resetSelection && tertiarySlotId == orig.itemId && !secondaryFlag) {
					tertiarySlot = orig;
					keepTertiary = true;
				}

				bagItems.addElement(orig);
			}
		}

		src = Unit2.sharedQueue;
		count = src.size();
		int queuedPrimary = 0;
		int queuedSecondary = 0;
		int queuedTertiary = 0;

		for (i = 0; i < count; ++i) {
			BagEntry orig = (BagEntry) src.elementAt(i);
			ItemDefinition item = GameAssets.findEntry(orig.itemId);
			if (this.mode == 0) {
				if (item.rank == ItemDefinition.kindFirst) {
					if (primarySlot != null && primarySlot.itemId == orig.itemId && primarySlot.equipped) {
						primarySlot = orig;
						queuedPrimary = 1;
					}

					bagItems.addElement(orig);
					orig.equipped = true;
				}
			} else if (this.mode == 2) {
				if (item.rank == ItemDefinition.kindSecond) {
					if (primarySlot != null && primarySlot.itemId == orig.itemId && primarySlot.equipped) {
						primarySlot = orig;
					}

					bagItems.addElement(orig);
					orig.equipped = true;
				}
			} else if (this.mode == 3) {
				if (item.rank == ItemDefinition.kindThird) {
					if (primarySlot != null && primarySlot.itemId == orig.itemId && primarySlot.equipped) {
						primarySlot = orig;
					}

					bagItems.addElement(orig);
					orig.equipped = true;
				}
			} else if (this.mode == 4) {
				if (item.rank != ItemDefinition.kindFourth && item.rank != ItemDefinition.kindFifth) {
					continue;
				}

				if (primarySlot != null && primarySlot.itemId == orig.itemId && primarySlot.equipped && item.rank == ItemDefinition.kindFourth) {
					primarySlot = orig;
					queuedPrimary = 1;
				}

				if (secondarySlot != null && secondarySlot.itemId == orig.itemId && secondarySlot.equipped && item.rank == ItemDefinition.kindFifth) {
					secondarySlot = orig;
					queuedSecondary = 1;
				}

				bagItems.addElement(orig);
				orig.equipped = true;
			} else if (item.rank == 0) {
				if (primarySlot != null && primarySlot.itemId == orig.itemId && primarySlot.equipped) {
					primarySlot = orig;
					queuedPrimary = 1;
				} else if (primarySlot == null && resetSelection && primarySlotId == orig.itemId && primaryFlag) {
					primarySlot = orig;
					queuedPrimary = 1;
				}

				if (secondarySlot != null && secondarySlot.itemId == orig.itemId && secondarySlot.equipped) {
					secondarySlot = orig;
					queuedSecondary = 1;
				} else if (secondarySlot == null && resetSelection && secondarySlotId == orig.itemId && tertiaryFlag) {
					secondarySlot = orig;
					queuedSecondary = 1;
				}

				if (tertiarySlot != null && tertiarySlot.itemId == orig.itemId && tertiarySlot.equipped) {
					tertiarySlot = orig;
					queuedTertiary = 1;
				} else if (tertiarySlot == null && resetSelection && tertiarySlotId == orig.itemId && secondaryFlag) {
					tertiarySlot = orig;
					queuedTertiary = 1;
				}

				bagItems.addElement(orig);
				orig.equipped = true;
			}
		}

		// Only mode 0 clears slots that found no matching entry in either pass; in other modes a
		// slot keeps its last reference.
		if (this.mode == 0) {
			if (!keepPrimary && queuedPrimary == 0) {
				primarySlot = null;
			}

			if (!keepSecondary && queuedSecondary == 0) {
				secondarySlot = null;
			}

			if (!keepTertiary && queuedTertiary == 0) {
				tertiarySlot = null;
			}
		}

		// Mode 2 lists units of sortMode and class 1, mode 3 uses Unit.getOtherUnits(0), and mode
		// 0 and 4 list units of kind sortMode. Every other mode lists units that are not hidden.
		if (this.mode != 0 && this.mode != 4) {
			if (this.mode == 2) {
				items = Unit.getUnitsOfKindAndClass(sortMode, 1);
			} else if (this.mode == 3) {
				items = Unit.getOtherUnits(0);
			} else {
				items = Unit.getUnitsNotHidden();
			}
		} else {
			items = Unit.getUnitsByKind(sortMode);
		}

		// selectedItem becomes the first unit whose hitPoints equal selectedItemId; when none
		// matches, it keeps its previous value.
		for (i = 0; i < items.size(); ++i) {
			Unit unit = (Unit) items.elementAt(i);
			if (selectedItemId == unit.hitPoints) {
				selectedItem = unit;
				break;
			}
		}

	}

	/**
	 * Rewraps the text only when the focused unit is the one with hitPoints comIndex; popup size
	 * and visibility are left unchanged.
	 */
	public final void refreshDescriptionFor(int comIndex) {
		if (this.tab == 1 && this.selectedIndex >= 0 && this.selectedIndex < items.size()) {
			Unit unit = (Unit) items.elementAt(this.selectedIndex);
			if (unit != null && unit.hitPoints == comIndex) {
				this.descLines = Configs.fonts[0].wrapText(unit.describe(false), this.popupWidth - 10);
			}
		}
	}

	/**
	 * Passing false keeps the old items vector uncleared, and passing true lets empty slots be
	 * filled again from the stored ids.
	 */
	public final void openHint() {
		this.refreshLists(false, true);
		this.showHint = true;
	}

	/**
	 * Slots and selectedItem are nulled before the rebuild, so only resetSelection restores can
	 * fill them again.
	 */
	public final void clearSelection() {
		primarySlot = null;
		secondarySlot = null;
		tertiarySlot = null;
		selectedItem = null;
		this.refreshLists(true, false);
	}

	public final void show() {
		super.show();
	}

	/**
	 * reset runs before the parent is stored; the parent is painted beneath this screen and
	 * updated first in every onExit.
	 */
	public final void activate(BaseScreen parent) {
		this.reset();
		this.parent = parent;
		super.activate(parent);
	}

	/**
	 * Drops the singleton and returns all static state to zero or null; bagItems and items stay
	 * null until something creates them again.
	 */
	public static void clears() {
		instance = null;
		panelWidth = 0;
		panelHeight = 0;
		panelX = 0;
		panelY = 0;
		bagItems = null;
		selectedItem = null;
		primarySlot = null;
		secondarySlot = null;
		tertiarySlot = null;
		items = null;
		primaryFlag = false;
		secondaryFlag = false;
		tertiaryFlag = false;
		itemsFlag = false;
		primarySlotId = 0;
		tertiarySlotId = 0;
		secondarySlotId = 0;
		selectedItemId = 0;
		filterMode = 0;
		sortMode = 0;
	}

	static {
		Static.regClass(48);
		cinitclone();
	}

	/**
	 * Sets the stored slot ids to -1 and sortMode to 1, and creates empty vectors so refreshLists
	 * can run before any data arrives.
	 */
	public static void cinitclone() {
		bagItems = new Vector();
		primarySlot = null;
		secondarySlot = null;
		tertiarySlot = null;
		items = new Vector();
		itemsFlag = true;
		primarySlotId = -1;
		tertiarySlotId = -1;
		secondarySlotId = -1;
		filterMode = 0;
		sortMode = 1;
	}
}
