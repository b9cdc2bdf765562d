/*
 * Shows a scrolling help text panel over the menu screen through one shared instance. setText
 * wraps the text, strips three-character prefixes that choose the title or body font for the lines
 * that follow, and sets the scroll limit from a 13-pixel line height. onExit moves the target
 * scroll by one line on keys 8 and 2, clamped to the limit, and eases the drawn offset toward it.
 * paint draws the menu, the framed panel and title, and then only the lines that fall inside the
 * clipped view.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class HelpScreen extends BaseScreen {
	private static HelpScreen instance = null;
	private int scrollY;
	private int scrollOffset;
	private int scrollVelocity;
	private int scrollDelta;
	/**
	 * Acts as the scroll limit until setText computes the real one from the line count.
	 */
	private int maxScroll = 10000;
	String[] lines = null;
	private int[] lineKinds;
	private short originX;
	private short originY = 20;
	private short viewWidth;
	private short viewHeight;
	public static HelpScreen getInstance() {
		if (instance == null) {
			instance = new HelpScreen();
		}

		return instance;
	}

	public HelpScreen() {
		this.originX = 20;
		// Leaves a 20-pixel margin on each side; the height also gives up BaseScreen.defaultSpeed
		// pixels.
		this.viewWidth = (short)(GameScreen2.width - (this.originX << 1));
		this.viewHeight = (short)(GameScreen2.height - (this.originY << 1) - BaseScreen.defaultSpeed);
		char[] encoded = "".toCharArray();
		encoded[1] ^= 0x4d4c;
		this.rightCommand = new MenuItem(LayoutWorker.decodeString(encoded, 4607 << 16 | 0x3b96), new HelpScreenCommand(this));
		Controller.getInstance().setMode(0);
		GameScreen2.showNotice();
	}

	public final void setText(String text) {
		this.lines = Configs.fonts[0].wrapText(text, GameScreen2.width - 30);
		int kind = 0;
		this.lineKinds = new int[this.lines.length];

		// A line prefix switches the font kind for it and the following lines.
		for(int i = 0; i < this.lines.length; ++i) {
			char[] encoded = "".toCharArray();
			encoded[0] ^= 0x1e30;
			if (this.lines[i].startsWith(LayoutWorker.decodeString(encoded, 7099 << 16 | 0x516f))) {
				// Each prefix is three characters long, so it is removed and only the kind carries
				// over.
				this.lines[i] = this.lines[i].substring(3);
				kind = 0;
			} else {
				char[] encoded2 = "".toCharArray();
				encoded2[0] ^= 0x49d1;
				if (this.lines[i].startsWith(LayoutWorker.decodeString(encoded2, 27375 << 16 | 0x6910))) {
					this.lines[i] = this.lines[i].substring(3);
					kind = 1;
				}
			}

			this.lineKinds[i] = kind;
		}

		// The limit is total text height minus the visible text area: 20 lines in a 200-pixel view
		// give 260 - 165 = 95, and text that fits gives a negative limit, which the clamps in
		// onExit bring back to 0.
		this.maxScroll = this.lines.length * 13 - (this.viewHeight - 35);
		GameScreen2.clearOverlay();
	}

	public final boolean handleKey(int key) {
		return super.handleKey(key);
	}

	public final void paint(Graphics g) {
		GameScreen2.menuScreen.paint(g);
		g.translate(this.originX, this.originY);
		GameAssets.drawHeaderPanel(g, 0, 0, this.viewWidth, this.viewHeight);
		char[] encoded = "".toCharArray();
		encoded[5] ^= 0x774e;
		Configs.titleFont.drawString(g, CipherWorker.decodeString(encoded, 26914 << 16 | 0x2233), this.viewWidth / 2, 6, 2);
		g.translate(0, 30);
		// The clip starts below the 30-pixel title, and the translate after it shifts the text up
		// by the current offset.
		g.setClip(0, -2, this.viewWidth - 4, this.viewHeight - 32);
		g.translate(0, -this.scrollOffset);
		if (this.lines != null) {
			int firstIndex = this.scrollOffset / 13;
			int lastIndex = firstIndex + (this.viewHeight - 35) / 13 + 2;
			if (lastIndex > this.lines.length) {
				lastIndex = this.lines.length;
			}

			for(int i = firstIndex; i < lastIndex; ++i) {
				Configs font = this.lineKinds[i] == 0 ? Configs.titleFont : Configs.fonts[0];
				font.drawString(g, this.lines[i], 7, i * 13, 0);
			}
		}

		super.paint(g);
	}

	public final void show() {
		super.show();
	}

	public final void onExit() {
		// Ease the drawn offset towards the target scroll position.
		if (this.scrollOffset != this.scrollY) {
			// Each call adds four times the remaining distance to the velocity, moves by velocity
			// / 16 and keeps the low 4 bits: a distance of 13 adds 52, moves 3 and leaves 4.
			this.scrollDelta = this.scrollY - this.scrollOffset << 2;
			this.scrollVelocity += this.scrollDelta;
			this.scrollOffset += this.scrollVelocity >> 4;
			this.scrollVelocity &= 15;
		}

		boolean hasInput = false;
		if (GameScreen2.keysDown[8]) {
			this.scrollY += 13;
			hasInput = true;
		}

		if (GameScreen2.keysDown[2]) {
			this.scrollY -= 13;
			hasInput = true;
		}

		if (hasInput) {
			if (this.scrollY > this.maxScroll) {
				this.scrollY = this.maxScroll;
			}

			if (this.scrollY < 0) {
				this.scrollY = 0;
			}
		}

		super.onExit();
	}

	/**
	 * Clears the shared instance so getInstance builds a new one; the argument is not used.
	 */
	static void releaseInstance(HelpScreen screen) {
		instance = null;
	}

	static {
		Static.regClass(27);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
		instance = null;
	}
}
