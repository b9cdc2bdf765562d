/*
 * Scrollable list drawn over the menu screen, showing every entry of GameScreen.actionList
 * word-wrapped into 15-pixel text rows. onStart, run from show, rebuilds the wrapped rows, the
 * total row count and the scroll limit. handleKeys turns pointer drags, taps and keys 8 and 2 into
 * a selected row and a target scroll, then eases scrollOffset toward that target each tick. paint
 * draws at the current scrollOffset. Selection and scrolling count wrapped lines, not items.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ListScreen extends BaseScreen {

	private Vector rows;
	public int rowCount;
	private boolean dragging;
	private int scrollAccel;
	private int scrollOffset;
	private int targetScroll;
	private int maxScroll;
	private int scrollStep;
	private int dragOrigin;
	public int selected;
	public static ListScreen instance;

	static {
		Static.regClass(19);

		initStatics();
	}

	public final void show() {
		super.show();
		onStart();
	}

	/**
	 * Wraps each item to the panel width less margins and caches the lines on the item, so paint
	 * and handleKeys work from rowCount rather than from the item count.
	 */
	public final void onStart() {
		rows = new Vector();
		this.rowCount = 0;
		for (int i = 0; i < GameScreen.actionList.size(); ++i) {
			final ListItem listItem = (ListItem)GameScreen.actionList.elementAt(i);
			listItem.lines = Configs.textFont.wrapText(listItem.text, GameScreen2.width - 44);
			this.rows.addElement(listItem);
			this.rowCount += listItem.lines.length;
		}
		// Content height minus visible panel height plus a margin, clamped at zero. For example,
		// 20 rows on a 320-pixel screen give 300 - 260 + 35 = 75.
		maxScroll = this.rowCount * 15 - (GameScreen2.height - 60) + 35;
		if (this.maxScroll < 0) {
			this.maxScroll = 0;
		}
		this.targetScroll = 0;
		this.scrollOffset = 0;
	}

	public ListScreen() {
		this.rows = new Vector();
		final char[] cs = "".toCharArray();
		cs[0] ^= 0x7b49;
		this.rightCommand = new MenuItem(LayoutWorker.decodeString(cs, 23426 << 16 | 0x5162), new ScreenListener(this));
	}

	public final void paint(final Graphics graphics) {
		GameScreen2.menuScreen.paint(graphics);
		GameAssets.drawHeaderPanel(graphics, 20, 20, GameScreen2.width - 40, GameScreen2.height - 60);
		final char[] cs = "".toCharArray();
		cs[9] ^= 0x80e;
		Configs.titleFont.drawString(graphics, LayoutWorker.decodeString(cs, 16351 << 16 | 0x3a8e), GameScreen2.width / 2, 26, 2);
		// The clip keeps the rows inside the panel body; the translate moves the origin so content
		// is drawn in list coordinates shifted up by scrollOffset.
		graphics.setClip(20, 46, GameScreen2.width - 40, GameScreen2.height - 90);
		graphics.translate(20, 47);
		graphics.translate(0, -this.scrollOffset);
		if (this.rows.size() > 0) {
			// The highlight sits at selected * 15 + 2, matching the text rows, which start at y =
			// 2 and step by 15.
			GameAssets.drawPanel(graphics, 4, this.selected * 15 + 2, GameScreen2.width - 49, 15);
		}
		for (int i = 2, n = 0; n < this.rows.size(); ++n) {
			final ListItem listItem = (ListItem)this.rows.elementAt(n);
			for (int j = 0; j < listItem.lines.length; ++j) {
				Configs.textFont.drawString(graphics, listItem.lines[j], 8, i, 0);
				i += 15;
			}
		}
		// The translation is undone before the clip is widened to the full screen, so the base
		// paint and later drawing use screen coordinates.
		GameScreen2.resetGraphics(graphics);
		graphics.setClip(0, 0, GameScreen2.width, GameScreen2.height);
		super.paint(graphics);
	}

	public final void handleKeys() {
		boolean b = false;
		if (GameScreen2.isPointerIn(20, 20, GameScreen2.width - 40, GameScreen2.height - 60)) {
			if (GameScreen2.pointerDown) {
				if (!this.dragging) {
					this.dragOrigin = this.scrollOffset;
					this.dragging = true;
				}
				// Dragging sets the target from the scroll value at drag start plus the pointer
				// travel, clamped to 0..maxScroll. Starting from 30, a 50-pixel upward drag gives
				// 80.
				if (Math.abs(GameScreen2.pressY - GameScreen2.pointerY) != 0) {
					this.targetScroll = this.dragOrigin + (GameScreen2.pressY - GameScreen2.pointerY);
					if (this.targetScroll < 0) {
						this.targetScroll = 0;
					}
					if (this.targetScroll > this.maxScroll) {
						this.targetScroll = this.maxScroll;
					}
				}
			}
			if (GameScreen2.pointerUp) {
				GameScreen2.pointerUp = false;
				// A tap maps the pointer's y, in list coordinates, to a row: with targetScroll 30
				// and pointerY 107, (30 + 107 - 47) / 15 = 6.
				this.selected = (this.targetScroll + GameScreen2.pointerY - 47) / 15;
				if (this.selected > this.rowCount - 1) {
					this.selected = this.rowCount - 1;
				}
				if (this.selected < 0) {
					this.selected = 0;
				}
				this.dragging = false;
			}
		}
		// Each key flag is cleared once handled, so a single press moves the selection by only one
		// row.
		if (GameScreen2.keysHeld[8]) {
			GameScreen2.keysHeld[8] = false;
			++this.selected;
			if (this.selected > this.rowCount - 1) {
				this.selected = this.rowCount - 1;
			}
			b = true;
		} else if (GameScreen2.keysHeld[2]) {
			GameScreen2.keysHeld[2] = false;
			--this.selected;
			if (this.selected < 0) {
				this.selected = 0;
			}
			b = true;
		}
		// ease the scroll offset toward the target in 1/16 steps
		if (this.scrollOffset != this.targetScroll) {
			// Fixed point with 4 fraction bits: a quarter of the gap is added to the accumulator,
			// its whole part moves the offset and the low bits carry over. A gap of 40 gives 160,
			// so the offset moves 10.
			this.scrollStep = this.targetScroll - this.scrollOffset << 2;
			this.scrollAccel += this.scrollStep;
			this.scrollOffset += this.scrollAccel >> 4;
			this.scrollAccel &= 0xF;
			if (this.scrollOffset < 0) {
				this.scrollOffset = 0;
			}
			if (this.scrollOffset > this.maxScroll) {
				this.scrollOffset = this.maxScroll;
			}
		}
		if (b) {
			// Keyboard moves keep the selected row about a fifth of the panel height below the
			// top. With row 10 on a 320-pixel screen this gives 150 - 52 = 98, then clamps.
			this.targetScroll = this.selected * 15 - (GameScreen2.height - 60) / 5;
			if (this.targetScroll < 0) {
				this.targetScroll = 0;
			}
			if (this.targetScroll > this.maxScroll) {
				this.targetScroll = this.maxScroll;
			}
		}
		super.handleKeys();
	}

	public final void onExit() {
		GameScreen2.menuScreen.onExit();
		super.onExit();
	}

	public static void initStatics() {
	}

	public static void clearStatics() {
		ListScreen.instance = null;
	}
}
