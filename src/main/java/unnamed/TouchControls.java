/*
 * Draws and handles an on-screen keypad in a strip about a third of the display tall at the
 * bottom. The constructor shrinks GameScreen2.height to make room, lays out a 4 by 2 main grid and
 * a 4 by 3 alternate grid over the same strip, and builds their label sets. Each frame, update
 * turns the shared pointer flags from GameScreen2 into a cell index and forwards key presses or
 * releases to GameScreen2.instance6; paint draws whichever grid the static active flag selects.
 * Holding cell 2 of the main grid cycles TextInput's case mode, while a short tap on it switches
 * to the alternate grid.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TouchControls {
	/**
	 * Main grid corner, overall size and cell size; the alternate grid shares width and height but
	 * has its own origin and cell size.
	 */
	private int originX;
	private int originY;
	private int width;
	private int height;
	private int cellWidth;
	private int cellHeight;
	private int altOriginX;
	private int altOriginY;
	private int altCellHeight;
	private int altCellWidth;
	private int columns;
	private int rows;
	private int altColumns;
	private int altRows;
	/**
	 * labelsA names the 8 main cells; labelsB, labelsC and labelsD are 12-entry alternate sets,
	 * and currentLabels points at the one chosen by TextInput.caseMode.
	 */
	private String[] labelsA;
	private String[] labelsB;
	private String[] labelsC;
	private String[] labelsD;
	private String[] currentLabels;
	/**
	 * Key code sent for each main cell, indexed like labelsA; entry 2 is never sent because cell 2
	 * is handled separately.
	 */
	private byte[] keyCodes;
	/**
	 * Cell under the current touch, or -1 when nothing is highlighted; paint uses it for the
	 * highlight.
	 */
	private int selectedIndex = -1;
	/**
	 * When true the alternate grid is shown and handled instead of the main one; static, so every
	 * instance shares it.
	 */
	public static boolean active;
	/**
	 * Set while cell 2 of the main grid is held, until release decides between a short tap and a
	 * long press.
	 */
	private static boolean pressed;
	/**
	 * Press time in hundredths of a second (milliseconds divided by 10); -1 before any press.
	 */
	private long pressTime;
	/**
	 * Sprite source for the icon cells in paint; it must be set before paint reaches one of them,
	 * and clears sets it back to null.
	 */
	public static FrameGrid instance;
	
	static {
		Static.regClass(85);
		cinitclone();
	}
	
	/**
	 * Resets both static touch flags to false.
	 */
	public static void cinitclone() {
		active = false;
		pressed = false;
	}
		
	public TouchControls() {
		// With the pad hidden, every field keeps its default: selectedIndex stays -1 and all label
		// arrays stay null.
		if (!GameScreen2.touchPadVisible) {
			return;
		}
		GameScreen2.touchEnabled = false;
		// Pad height is twice a sixth of the screen height: with 320 px, 320 / 6 = 53, shifted
		// left once gives 106, so the game area shrinks to 214 and the pad starts at y = 214.
		height = GameScreen2.height / 6 << 1;
		GameScreen2.height -= height;
		originX = 0;
		originY = GameScreen2.height;
		width = GameScreen2.width;
		// For a 240 px width and 106 px height, main cells are 60 by 53.
		cellWidth = width / 4;
		cellHeight = height / 2;
		altOriginX = 0;
		altOriginY = originY;
		// The alternate grid keeps 4 columns but has 3 rows, so each cell is 106 / 3 = 35 px tall.
		altCellHeight = height / 3;
		altCellWidth = width / 4;
		columns = 4;
		rows = 2;
		altColumns = 4;
		altRows = 3;
		char[] chars;
		String[] labels = new String[8];
		chars = "".toCharArray();
		chars[0] ^= 0x38e9;
		labels[0] = CipherWorker.decodeString(chars, 10989 << 16 | 0x45c3);
		chars = "".toCharArray();
		chars[0] ^= 0x6879;
		labels[1] = CipherWorker.decodeString(chars, 19331 << 16 | 0x1ff0);
		chars = "".toCharArray();
		chars[1] ^= 0x2c8;
		labels[2] = CipherWorker.decodeString(chars, 14175 << 16 | 0x1a79);
		chars = "".toCharArray();
		chars[0] ^= 0x790f;
		labels[3] = CipherWorker.decodeString(chars, 31498 << 16 | 0x72cb);
		chars = "".toCharArray();
		chars[2] ^= 0x4800;
		labels[4] = CipherWorker.decodeString(chars, 11545 << 16 | 0x2696);
		chars = "".toCharArray();
		chars[0] ^= 0x4a70;
		labels[5] = CipherWorker.decodeString(chars, 28739 << 16 | 0x2c02);
		chars = "".toCharArray();
		chars[4] ^= 0x79f5;
		labels[6] = CipherWorker.decodeString(chars, 22302 << 16 | 0x9ed);
		chars = "".toCharArray();
		chars[0] ^= 0x243d;
		labels[7] = CipherWorker.decodeString(chars, 30381 << 16 | 0x5c74);
		labelsA = labels;
		// Three 12-entry sets for the alternate grid; selectLabels picks one by case mode.
		labels = new String[12];
		chars = "".toCharArray();
		chars[3] ^= 0x2f7f;
		labels[0] = CipherWorker.decodeString(chars, 7292 << 16 | 0x7fae);
		chars = "".toCharArray();
		chars[2] ^= 0x47cd;
		labels[1] = CipherWorker.decodeString(chars, 29505 << 16 | 0x36bf);
		chars = "".toCharArray();
		chars[0] ^= 0x2a40;
		labels[2] = CipherWorker.decodeString(chars, 10593 << 16 | 0x7bde);
		chars = "".toCharArray();
		chars[1] ^= 0x62b4;
		labels[3] = CipherWorker.decodeString(chars, 31357 << 16 | 0x69b2);
		chars = "".toCharArray();
		chars[1] ^= 0x6f93;
		labels[4] = CipherWorker.decodeString(chars, 1639 << 16 | 0x681e);
		chars = "".toCharArray();
		chars[0] ^= 0x1ccc;
		labels[5] = CipherWorker.decodeString(chars, 29946 << 16 | 0x48dc);
		chars = "".toCharArray();
		chars[1] ^= 0x5887;
		labels[6] = CipherWorker.decodeString(chars, 23921 << 16 | 0x28d4);
		chars = "".toCharArray();
		chars[1] ^= 0x3398;
		labels[7] = CipherWorker.decodeString(chars, 28709 << 16 | 0x1fa5);
		chars = "".toCharArray();
		chars[0] ^= 0x25e4;
		labels[8] = CipherWorker.decodeString(chars, 18752 << 16 | 0x50dc);
		chars = "".toCharArray();
		chars[3] ^= 0x3214;
		labels[9] = CipherWorker.decodeString(chars, 2248 << 16 | 0x1d37);
		chars = "".toCharArray();
		chars[0] ^= 0xec1;
		labels[10] = CipherWorker.decodeString(chars, 787 << 16 | 0x5df);
		chars = "".toCharArray();
		chars[0] ^= 0x60a7;
		labels[11] = CipherWorker.decodeString(chars, 7728 << 16 | 0x79be);
		labelsB = labels;
		labels = new String[12];
		chars = "".toCharArray();
		chars[4] ^= 0x588e;
		labels[0] = CipherWorker.decodeString(chars, 1081 << 16 | 0x35e5);
		chars = "".toCharArray();
		chars[0] ^= 0x78e6;
		labels[1] = CipherWorker.decodeString(chars, 31152 << 16 | 0x4c8f);
		chars = "".toCharArray();
		chars[1] ^= 0x7b3c;
		labels[2] = CipherWorker.decodeString(chars, 11174 << 16 | 0x7d11);
		chars = "".toCharArray();
		chars[2] ^= 0x1582;
		labels[3] = CipherWorker.decodeString(chars, 13828 << 16 | 0x607);
		chars = "".toCharArray();
		chars[1] ^= 0x7ffb;
		labels[4] = CipherWorker.decodeString(chars, 10263 << 16 | 0x1954);
		chars = "".toCharArray();
		chars[0] ^= 0x4c07;
		labels[5] = CipherWorker.decodeString(chars, 9054 << 16 | 0x6b4a);
		chars = "".toCharArray();
		chars[1] ^= 0x4b;
		labels[6] = CipherWorker.decodeString(chars, 22002 << 16 | 0x1591);
		chars = "".toCharArray();
		chars[3] ^= 0x58c0;
		labels[7] = CipherWorker.decodeString(chars, 19950 << 16 | 0x580);
		chars = "".toCharArray();
		chars[3] ^= 0x120f;
		labels[8] = CipherWorker.decodeString(chars, 14871 << 16 | 0x7f7b);
		chars = "".toCharArray();
		chars[0] ^= 0x303d;
		labels[9] = CipherWorker.decodeString(chars, 6791 << 16 | 0x3c51);
		chars = "".toCharArray();
		chars[4] ^= 0x366b;
		labels[10] = CipherWorker.decodeString(chars, 8796 << 16 | 0x48b4);
		chars = "".toCharArray();
		chars[0] ^= 0x7e16;
		labels[11] = CipherWorker.decodeString(chars, 21794 << 16 | 0x1d89);
		labelsC = labels;
		labels = new String[12];
		chars = "".toCharArray();
		chars[0] ^= 0x2981;
		labels[0] = CipherWorker.decodeString(chars, 15093 << 16 | 0x4ffe);
		chars = "".toCharArray();
		chars[0] ^= 0x3028;
		labels[1] = CipherWorker.decodeString(chars, 11408 << 16 | 0x17d7);
		chars = "".toCharArray();
		chars[0] ^= 0x3c0f;
		labels[2] = CipherWorker.decodeString(chars, 26615 << 16 | 0x5198);
		chars = "".toCharArray();
		chars[1] ^= 0x2f95;
		labels[3] = CipherWorker.decodeString(chars, 26573 << 16 | 0x5744);
		chars = "".toCharArray();
		chars[0] ^= 0x22fb;
		labels[4] = CipherWorker.decodeString(chars, 20665 << 16 | 0xd22);
		chars = "".toCharArray();
		chars[0] ^= 0x309b;
		labels[5] = CipherWorker.decodeString(chars, 12079 << 16 | 0x171a);
		chars = "".toCharArray();
		chars[0] ^= 0x7e94;
		labels[6] = CipherWorker.decodeString(chars, 25164 << 16 | 0x216f);
		chars = "".toCharArray();
		chars[1] ^= 0x333f;
		labels[7] = CipherWorker.decodeString(chars, 1069 << 16 | 0x3b1e);
		chars = "".toCharArray();
		chars[0] ^= 0x6b9f;
		labels[8] = CipherWorker.decodeString(chars, 1216 << 16 | 0x44e4);
		chars = "".toCharArray();
		chars[0] ^= 0x65c9;
		labels[9] = CipherWorker.decodeString(chars, 16958 << 16 | 0x52f8);
		chars = "".toCharArray();
		chars[0] ^= 0x4d67;
		labels[10] = CipherWorker.decodeString(chars, 16478 << 16 | 0x676d);
		chars = "".toCharArray();
		chars[0] ^= 0x13d1;
		labels[11] = CipherWorker.decodeString(chars, 6046 << 16 | 0x6614);
		labelsD = labels;
		// One key code per main cell, in the same row-major order as labelsA.
		keyCodes = new byte[] { -6, -1, 0, -7, -3, -2, -4, -5 };
		pressTime = -1L;
		selectLabels();
	}
	
	/**
	 * Runs once per frame and clears pointerDown and pointerUp after acting on them, so a single
	 * tap is handled only once.
	 */
	public final void update() {
		// Alternate grid: only touches inside its area are handled, and the method returns without
		// looking at the main grid.
		if(active) {
			TouchControls grid = this;
			if (GameScreen2.isPointerIn(grid.altOriginX, grid.altOriginY, grid.width, grid.height)) {
				if (GameScreen2.pointerDown) {
					// Cell index is row-major: with 60 px cells and 35 px rows, a touch 150 px
					// right and 40 px down gives column 2, row 1, index 6.
					final int col = (GameScreen2.pointerX - grid.altOriginX) /grid.altCellWidth;
					grid.selectedIndex= col + grid.altColumns * ((GameScreen2.pointerY - grid.altOriginY) /grid.altCellHeight);
					int index;
					// The first three columns are digit keys. On the menu screen with no overlay,
					// no transition and the input closed, a tap opens the input box empty instead
					// of typing. Otherwise index - index / 4 numbers these nine cells 0 to 8, and
					// adding 49 gives the codes of '1' to '9': index 6 gives 6 + 49 - 1 = 54, the
					// code of '6'.
					if ((index = grid.selectedIndex) % 4 != 3) {
						if (GameScreen2.currentScreen == GameScreen2.menuScreen && GameScreen2.overlay == null && !GameScreen2.transition.active &&
							!GameScreen2.menuScreen.inputOpen) {
							GameScreen2.menuScreen.inputOpen = true;
							GameScreen2.menuScreen.inputBox.setText("");
						} else {
							GameScreen2.instance6.onOtherKeyPressed(index + 49 - index / 4);
						}
					} else {
						switch (index) {
						case 3:
							// Index 3 submits an open input; otherwise it runs the current
							// screen's right command, but only when that command's text equals a
							// fixed decoded label.
							if (GameScreen2.menuScreen.inputOpen) {
								GameScreen2.menuScreen.inputBox.submit();
								break;
							}
							if(GameScreen2.currentScreen.rightCommand!=null) {
								String label = GameScreen2.currentScreen.rightCommand.text;
								char[] chars = "".toCharArray();
								chars[1] ^= 0x6015;
								if(label.equals(CipherTableWorker.decryptString(chars, 22647 << 16 | 0x66f1))) {
									GameScreen2.currentScreen.rightCommand.action.execute();
								}
							}
							break;
						// Index 7 turns the alternate grid off, so update and paint use the main
						// grid next time.
						case 7:
						case 9:
							active = false;
							break;
						case 10:
							GameScreen2.instance6.onOtherKeyPressed('0');
							break;
						// Index 11 types '0'.
						case 11:
							GameScreen2.instance6.onOtherKeyPressed('0');
							break;
						}
					}
					GameScreen2.pointerDown = false;
					GameScreen2.pointerUp = false;
				}
				// On release only the highlight is dropped; the alternate grid sends no
				// key-release events.
				if (GameScreen2.pointerUp && grid.selectedIndex != -1) {
					grid.selectedIndex = -1;
					GameScreen2.pointerUp = false;
				}
			}
			return;
		}
		TouchControls grid = this;
		// Main grid: the pending long-press check runs before the area test, so a release anywhere
		// on screen completes it.
		if (pressed && GameScreen2.pointerUp) {
			pressed = false;
			// More than 40 hundredths means held longer than 400 ms: cycle the case mode and
			// reload the alternate labels. A shorter tap switches to the alternate grid with
			// nothing highlighted.
			if (System.currentTimeMillis() / 10L - grid.pressTime > 40L) {
				TextInput.cycleCase();
				grid.selectLabels();
			} else {
				grid.selectedIndex = -1;
				active = true;
			}
		}
		if (GameScreen2.isPointerIn(0, grid.originY, grid.width, grid.height)) {
			if (GameScreen2.pointerDown) {
				// No originX is subtracted because the main grid starts at x = 0.
				final int col = GameScreen2.pointerX / grid.cellWidth;
				int row = (GameScreen2.pointerY - grid.originY) / grid.cellHeight;
				grid.selectedIndex = col + grid.columns * row;
				// Cell 2 only records the press time and waits for release; every other cell sends
				// its key code as a press at once.
				if ((row = grid.selectedIndex) == 2) {
					grid.pressTime = System.currentTimeMillis() / 10L;
					pressed = true;
				} else {
					GameScreen2.instance6.onOtherKeyPressed(grid.keyCodes[row]);
				}
				GameScreen2.pointerDown = false;
				GameScreen2.pointerUp = false;
			}
			if (GameScreen2.pointerUp && grid.selectedIndex != -1) {
				int index;
				// Releases mirror the presses: sent for every cell but 2, and only for an index
				// inside keyCodes.
				if ((index = grid.selectedIndex) != 2 && index < grid.keyCodes.length) {
					GameScreen2.instance6.onOtherKeyReleased(grid.keyCodes[index]);
				}
				grid.selectedIndex = -1;
				GameScreen2.pointerUp = false;
			}
		}
	}
	
	private void selectLabels() {
		// Case modes 0 and 1 share labelsB, 2 uses labelsC and 3 uses labelsD; any other value
		// leaves currentLabels as it was.
		switch (TextInput.caseMode) {
		case 0:
		case 1:
			currentLabels = labelsB;
			return;
		case 2:
			currentLabels = labelsC;
			return;
		case 3:
			currentLabels = labelsD;
			return;
		}
	}
	
	public final void paint(Graphics graphics) {
		// Drawing uses absolute screen coordinates, whatever translation the caller left on the
		// Graphics.
		graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
		if (TouchControls.active) {
			Graphics g = graphics;
			TouchControls grid = this;
			// Alternate grid: background, 1 px border, then 1 px column and row lines at each cell
			// boundary.
			g.setClip(grid.altOriginX, grid.altOriginY, grid.width, grid.height);
			g.setColor(15070459);
			g.fillRect(grid.altOriginX, grid.altOriginY, grid.width, grid.height);
			g.setColor(1);
			g.drawRect(grid.altOriginX, grid.altOriginY, grid.width - 1, grid.height - 1);
			for (int j = 1; j < grid.altColumns; j++) {
				g.fillRect(grid.altOriginX + j * grid.altCellWidth, grid.altOriginY, 1, grid.height);
			}
			for (int j = 1; j < grid.altRows; j++) {
				g.fillRect(grid.altOriginX, grid.altOriginY + j * grid.altCellHeight, grid.width, 1);
			}
			int i = 0;
			// labelsC only supplies the count of 12 cells while the text comes from currentLabels,
			// so all three alternate sets must keep the same length.
			while (i < grid.labelsC.length) {
				// Each cell's clip reaches 5 px above the cell, matching text drawn 5 px above the
				// cell centre.
				g.setClip(grid.altOriginX + i % grid.altColumns * grid.altCellWidth,
						grid.altOriginY + i / grid.altColumns * grid.altCellHeight - 5, grid.altCellWidth, grid.altCellHeight + 5);
				if (grid.selectedIndex == i) {
					g.setColor(16514186);
					g.fillRect(grid.altOriginX + i % grid.altColumns * grid.altCellWidth + 1,
							grid.altOriginY + i / grid.altColumns * grid.altCellHeight + 1, grid.altCellWidth - 2, grid.altCellHeight - 2);
				}
				Configs.font.drawString(g, grid.currentLabels[i], grid.altOriginX + i % grid.altColumns * grid.altCellWidth + grid.altCellWidth / 2,
						grid.altOriginY + i / grid.altColumns * grid.altCellHeight - 5 + grid.altCellHeight / 2, 2);
				++i;
			}
			return;
		}
		Graphics g = graphics;
		TouchControls grid = this;
		// Main grid, drawn the same way at x = 0 with 4 columns and 2 rows.
		g.setClip(0, grid.originY, grid.width, grid.height);
		g.setColor(15070459);
		g.fillRect(0, grid.originY, grid.width, grid.height);
		g.setColor(1);
		g.drawRect(0, grid.originY, grid.width - 1, grid.height - 1);
		for (int j = 1; j < grid.columns; j++) {
			g.fillRect(0 + j * grid.cellWidth, grid.originY, 1, grid.height);
		}
		for (int i = 1; i < grid.rows; i++) {
			g.fillRect(0, grid.originY + i * grid.cellHeight, grid.width, 1);
		}
		for(int i=0;i<grid.labelsA.length;i++) {
			if (grid.selectedIndex == i) {
				g.setColor(16514186);
				g.fillRect(0 + i % grid.columns * grid.cellWidth + 1, grid.originY + i / grid.columns * grid.cellHeight + 1, grid.cellWidth - 2, grid.cellHeight - 2);
			}
			// Some labels are markers: one is replaced by the name of the current case mode, four
			// others by a FrameGrid sprite at the cell centre, each with its own frame argument,
			// and any other label is drawn as text.
			char[] chars = "".toCharArray();
			chars[2] ^= 0x31de;
			if (grid.labelsA[i].equals(LayoutWorker.decodeString(chars, 4545 << 16 | 0x1703))) {
				Configs.font.drawString(g, TextInput.modeLabels[TextInput.caseMode], 0 + i % grid.columns * grid.cellWidth + grid.cellWidth / 2,
						grid.originY + i / grid.columns * grid.cellHeight - 5 + grid.cellHeight / 2, 2);
			} else {
				chars = "".toCharArray();
				chars[2] ^= 0x34b8;
				if (grid.labelsA[i].equals(LayoutWorker.decodeString(chars, 1275 << 16 | 0x4740))) {
					instance.drawFrame(0, 0 + i % grid.columns * grid.cellWidth + grid.cellWidth / 2, grid.originY + i / grid.columns * grid.cellHeight + grid.cellHeight / 2, 4, 3, g);
				} else {
					chars = "".toCharArray();
					chars[3] ^= 0x196f;
					if (grid.labelsA[i].equals(LayoutWorker.decodeString(chars, 13254 << 16 | 0x755f))) {
						instance.drawFrame(0, 0 + i % grid.columns * grid.cellWidth + grid.cellWidth / 2, grid.originY + i / grid.columns * grid.cellHeight + grid.cellHeight / 2, 7, 3, g);
					} else {
						chars = "".toCharArray();
						chars[1] ^= 0x37fc;
						if (grid.labelsA[i].equals(LayoutWorker.decodeString(chars, 16393 << 16 | 0x5d53))) {
							instance.drawFrame(0, 0 + i % grid.columns * grid.cellWidth + grid.cellWidth / 2, grid.originY + i / grid.columns * grid.cellHeight + grid.cellHeight / 2, 0, 3, g);
						} else {
							chars = "".toCharArray();
							chars[0] ^= 0x273c;
							if (grid.labelsA[i].equals(LayoutWorker.decodeString(chars, 28620 << 16 | 0x55a))) {
								instance.drawFrame(0, 0 + i % grid.columns * grid.cellWidth + grid.cellWidth / 2, grid.originY + i / grid.columns * grid.cellHeight + grid.cellHeight / 2, 2, 3, g);
							} else {
								Configs.font.drawString(g, grid.labelsA[i], 0 + i % grid.columns * grid.cellWidth + grid.cellWidth / 2,
										grid.originY + i / grid.columns * grid.cellHeight - 5 + grid.cellHeight / 2, 2);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Resets the static state shared by all instances and drops the sprite source, so the next pad
	 * starts on the main grid with no press pending.
	 */
	public static void clears() {
		active=false;
	    pressed=false;
		instance=null;
	}
}
