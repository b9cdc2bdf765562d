/*
 * Models a map creature placed on a 16-pixel tile grid. It draws a base image plus an optional
 * overlay layer that bobs by one pixel. Static tables, filled once by the static initializer
 * through cinitclone(), map each of the 32 kinds to a display name and to one of 18 graphic
 * groups. The group picks the image file names and the overlay's pixel offsets. update() animates
 * the overlay and drops the locked target when this mob loses menu focus. It also cycles a
 * cooldown, but only while the focus target is within one tile. clears() nulls every table, so the
 * other members depend on the tables being filled first.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Mob extends Target {

	/**
	 * Default display names indexed by kind, 32 entries.
	 */
	private static String[] names;
	/**
	 * Maps a kind (0 to 31) to a graphic group (0 to 17); the group selects the image names and
	 * indexes offsetX and offsetY.
	 */
	private static byte[] kindTable;
	/**
	 * Counts 0, -1, -2, then resets to 0, stepping only while the focus target is near.
	 */
	private int cooldown = 0;
	public int serial;
	private Image[] images;
	/**
	 * Overlay animation counter in the range 0 to 9; frame / 5 gives a 0 or 1 pixel vertical bob.
	 */
	private int frame = 0;
	public int kind;
	public byte state;
	public String customName;
	/**
	 * Per-group overlay offsets in pixels, 18 entries each; entries never set stay 0.
	 */
	private static byte[] offsetX;
	private static byte[] offsetY;

	public Mob() {
		this.state = (byte) 0;
	}

	public Mob(int tileX, int tileY, int mobType, ImageLoader imageLoader) {
		this.state = (byte) 0;
		int i;
		this.type = (byte) 2;
		// Converts tile coordinates to the tile's centre pixel: tile 3 becomes 3 * 16 + 8 = 56.
		this.x = (short) ((tileX << 4) + 8);
		this.y = (short) ((tileY << 4) + 8);
		this.lift = 30;
		this.size = 40;
		this.kind = mobType;
		// images[0] is the overlay drawn above the base and images[1] is the base; both file names
		// are built from decoded text around the kind's group number.
		this.images = new Image[2];
		Image[] imageArray = this.images;
		char[] toCharArray = "".toCharArray();
		toCharArray[1] ^= 0x7d20;
		StringBuffer stringBuffer = new StringBuffer(StringCipher.decrypt(toCharArray, 28077 << 16 | 0x60ff));
		byte[] table = kindTable;
		i = mobType;
		stringBuffer = stringBuffer.append(table[mobType]);
		toCharArray = "".toCharArray();
		toCharArray[0] ^= 0x3d89;
		stringBuffer = stringBuffer.append(StringCipher.decrypt(toCharArray, 26887 << 16 | 0x159));
		toCharArray = "".toCharArray();
		toCharArray[1] ^= 0x3a5e;
		imageArray[0] = imageLoader.createImage(stringBuffer.append(StringCipher.decrypt(toCharArray, 28029 << 16 | 0xd03)).toString());
		imageArray = this.images;
		toCharArray = "".toCharArray();
		toCharArray[1] ^= 0x49e3;
		StringBuffer stringBuffer2 = new StringBuffer(StringCipher.decrypt(toCharArray, 26047 << 16 | 0x4e70)).append(kindTable[mobType]);
		toCharArray = "".toCharArray();
		toCharArray[0] ^= 0x5a61;
		stringBuffer2 = stringBuffer2.append(StringCipher.decrypt(toCharArray, 15684 << 16 | 0x12f8));
		toCharArray = "".toCharArray();
		toCharArray[0] ^= 0x4289;
		imageArray[1] = imageLoader.createImage(stringBuffer2.append(StringCipher.decrypt(toCharArray, 1885 << 16 | 0x4da3)).toString());
		// Only kind 4 takes a serial, from the incremented shared GameEvents.counter; other kinds
		// keep serial 0.
		if (i == 4) {
			GameEvents.counter++;
			this.serial = GameEvents.counter;
		}
	}

	public final String getName() {
		// A custom name overrides the table name for this kind.
		return this.customName != null ? this.customName : names[this.kind];
	}

	public void draw(Graphics graphics) {
		// Anchor 33 is BOTTOM | HCENTER, so the images stand on the mob's position, centred on x.
		graphics.drawImage(this.images[1], this.x, this.y, 33);
		if (this.images[0] != null) {
			// Kind 2, for example, uses group 2: the overlay shifts right by 2 and up by 5, plus a
			// 1-pixel drop on frames 5 to 9.
			graphics.drawImage(this.images[0], this.x + offsetX[kindTable[this.kind]], ((this.y + offsetY[kindTable[this.kind]]) + (this.frame / 5)), 33);
		}
		Image statusIcon = Hud.statusIcon(this.kind);
		// The status icon is skipped when Hud returns the shared empty placeholder image.
		// Otherwise it is drawn lift + 5 pixels above the base point.
		if (!statusIcon.equals(Assets.emptyImage)) {
			graphics.drawImage(statusIcon, this.x, ((this.y - this.lift) - 5), 33);
		}
	}

	public void drawIcon(Graphics graphics, int x, int y) {
		// Clips a 20 by 22 box centred on x whose top edge sits at 32 - lift, which is y 2 with
		// the default lift of 30. The overlay is preferred and the base is the fallback; anchor 17
		// is TOP | HCENTER.
		graphics.setClip(x - 10, 32 - this.lift, 20, 22);
		if (this.images[0] != null) {
			graphics.drawImage(this.images[0], x, 32 - this.lift, 17);
		} else if (this.images[1] != null) {
			graphics.drawImage(this.images[1], x, 32 - this.lift, 17);
		}
	}

	public void setPosition(short xPos, short yPos) {
		this.x = xPos;
		this.y = yPos;
	}

	public void update() {
		super.update();
		// A lock is dropped as soon as another target becomes the menu focus.
		if (this.lockedTarget != null && this != Game.menuScreen.focus) {
			this.lockedTarget = null;
		}
		// Mobs without an overlay image never advance frame.
		if (this.images[0] != null) {
			this.frame++;
			if (this.frame > 9) {
				this.frame = 0;
			}
		}
		// Only counts down while the focus target is within one tile of this mob
		if (Game.menuScreen.focusTarget == null || MathUtil.abs((this.x / 16) - (Game.menuScreen.focusTarget.x / 16)) > 1 || MathUtil.abs((this.y / 16) - (Game.menuScreen.focusTarget.y / 16)) > 1) {
			return;
		}
		// The cooldown cycles through three values: 0 to -1 to -2, then back to 0 on the next
		// step.
		if (this.cooldown > -2) {
			this.cooldown--;
		} else {
			this.cooldown = 0;
		}
	}

	public boolean isBlocking() {
		return true;
	}

	public int getState() {
		return this.state;
	}

	/**
	 * Fills all four static tables; it must run before any mob is built, named or drawn.
	 */
	public static void cinitclone() {
		names = new String[32];
		char[] chars = "".toCharArray();
		chars[4] ^= 0x897;
		names[0] = StringDecoder.decode(chars, 920 << 16 | 9820);
		chars = "".toCharArray();
		chars[13] ^= 0x4309;
		names[1] = StringDecoder.decode(chars, 1880 << 16 | 14930);
		chars = "".toCharArray();
		chars[3] ^= 0x120e;
		names[2] = StringDecoder.decode(chars, 24608 << 16 | 23210);
		chars = "".toCharArray();
		chars[4] ^= 0x3e75;
		names[3] = StringDecoder.decode(chars, 13008 << 16 | 15057);
		chars = "".toCharArray();
		chars[4] ^= 0x6134;
		names[4] = StringDecoder.decode(chars, 19719 << 16 | 27131);
		chars = "".toCharArray();
		chars[10] ^= 0x57f9;
		names[5] = StringDecoder.decode(chars, 5435 << 16 | 31859);
		chars = "".toCharArray();
		chars[0] ^= 0x5b96;
		names[6] = StringDecoder.decode(chars, 13912 << 16 | 15080);
		chars = "".toCharArray();
		chars[0] ^= 0x5079;
		names[7] = StringDecoder.decode(chars, 25560 << 16 | 20333);
		chars = "".toCharArray();
		chars[4] ^= 0x5bc7;
		names[8] = StringDecoder.decode(chars, 27008 << 16 | 26539);
		chars = "".toCharArray();
		chars[2] ^= 0x266b;
		names[9] = StringDecoder.decode(chars, 25012 << 16 | 7830);
		chars = "".toCharArray();
		chars[0] ^= 0x11a9;
		names[10] = StringDecoder.decode(chars, 762 << 16 | 29753);
		chars = "".toCharArray();
		chars[4] ^= 0x4cba;
		names[11] = StringDecoder.decode(chars, 13680 << 16 | 30761);
		chars = "".toCharArray();
		chars[2] ^= 0xa66;
		names[12] = StringDecoder.decode(chars, 1392 << 16 | 22376);
		chars = "".toCharArray();
		chars[6] ^= 0x415c;
		names[13] = StringDecoder.decode(chars, 12676 << 16 | 461);
		chars = "".toCharArray();
		chars[0] ^= 0x4f36;
		names[14] = StringDecoder.decode(chars, 2152 << 16 | 23224);
		chars = "".toCharArray();
		chars[2] ^= 0x6592;
		names[15] = StringDecoder.decode(chars, 12704 << 16 | 29377);
		chars = "".toCharArray();
		chars[8] ^= 0x2840;
		names[16] = StringDecoder.decode(chars, 6272 << 16 | 6355);
		chars = "".toCharArray();
		chars[5] ^= 0x440a;
		names[17] = StringDecoder.decode(chars, 19123 << 16 | 29329);
		chars = "".toCharArray();
		chars[1] ^= 0x598e;
		names[18] = StringDecoder.decode(chars, 13584 << 16 | 19744);
		chars = "".toCharArray();
		chars[2] ^= 0x741f;
		names[19] = StringDecoder.decode(chars, 17482 << 16 | 17800);
		chars = "".toCharArray();
		chars[5] ^= 0x3e5c;
		names[20] = StringDecoder.decode(chars, 22796 << 16 | 26918);
		chars = "".toCharArray();
		chars[6] ^= 0x3f11;
		names[21] = StringDecoder.decode(chars, 6074 << 16 | 27042);
		chars = "".toCharArray();
		chars[9] ^= 0x3da4;
		names[22] = StringDecoder.decode(chars, 15345 << 16 | 21880);
		chars = "".toCharArray();
		chars[0] ^= 0x6eac;
		names[23] = StringDecoder.decode(chars, 2587 << 16 | 24347);
		chars = "".toCharArray();
		chars[2] ^= 0x87f;
		names[24] = StringDecoder.decode(chars, 3231 << 16 | 18751);
		chars = "".toCharArray();
		chars[1] ^= 0x1b02;
		names[25] = StringDecoder.decode(chars, 10524 << 16 | 14125);
		chars = "".toCharArray();
		chars[4] ^= 0x7a61;
		names[26] = StringDecoder.decode(chars, 18217 << 16 | 2739);
		chars = "".toCharArray();
		chars[3] ^= 0x6c8b;
		names[27] = StringDecoder.decode(chars, 20031 << 16 | 7018);
		chars = "".toCharArray();
		chars[4] ^= 0x77b2;
		names[28] = StringDecoder.decode(chars, 18701 << 16 | 17266);
		chars = "".toCharArray();
		chars[2] ^= 0x3c97;
		names[29] = StringDecoder.decode(chars, 2431 << 16 | 28122);
		chars = "".toCharArray();
		chars[3] ^= 0x7528;
		names[30] = StringDecoder.decode(chars, 15800 << 16 | 11154);
		chars = "".toCharArray();
		chars[0] ^= 0x3533;
		names[31] = StringDecoder.decode(chars, 17475 << 16 | 307);
		// Kinds 11 to 15 share group 11 and kinds 16 to 20 share group 12. Kinds 26 to 31 reuse
		// earlier groups, and kind 0 keeps group 0.
		kindTable = new byte[32];
		kindTable[1] = (byte) 1;
		kindTable[2] = (byte) 2;
		kindTable[3] = (byte) 3;
		kindTable[4] = (byte) 4;
		kindTable[5] = (byte) 5;
		kindTable[6] = (byte) 6;
		kindTable[7] = (byte) 7;
		kindTable[8] = (byte) 8;
		kindTable[9] = (byte) 9;
		kindTable[10] = (byte) 10;
		kindTable[11] = (byte) 11;
		kindTable[12] = (byte) 11;
		kindTable[13] = (byte) 11;
		kindTable[14] = (byte) 11;
		kindTable[15] = (byte) 11;
		kindTable[16] = (byte) 12;
		kindTable[17] = (byte) 12;
		kindTable[18] = (byte) 12;
		kindTable[19] = (byte) 12;
		kindTable[20] = (byte) 12;
		kindTable[21] = (byte) 14;
		kindTable[22] = (byte) 13;
		kindTable[23] = (byte) 15;
		kindTable[24] = (byte) 16;
		kindTable[25] = (byte) 17;
		kindTable[26] = (byte) 1;
		kindTable[27] = (byte) 3;
		kindTable[28] = (byte) 2;
		kindTable[29] = (byte) 6;
		kindTable[30] = (byte) 9;
		kindTable[31] = (byte) 13;
		// Both offset tables are sized to the 18 groups used in kindTable, 0 to 17.
		offsetX = new byte[18];
		offsetY = new byte[18];
		offsetX[2] = (byte) 2;
		offsetX[4] = (byte) 1;
		offsetX[7] = (byte) 2;
		offsetY[0] = (byte) -7;
		offsetY[1] = (byte) -4;
		offsetY[2] = (byte) -5;
		offsetY[3] = (byte) -5;
		offsetY[4] = (byte) -5;
		offsetY[5] = (byte) -9;
		offsetY[6] = (byte) -9;
		offsetY[7] = (byte) -10;
		offsetY[8] = (byte) -7;
		offsetY[10] = (byte) -11;
		offsetY[11] = (byte) -10;
		offsetY[12] = (byte) -9;
		offsetY[13] = (byte) -10;
		offsetY[15] = (byte) -5;
		offsetY[16] = (byte) -9;
		offsetY[17] = (byte) -5;
	}

	public final int getKind() {
		return this.kind;
	}

	/**
	 * After this call, building, naming or drawing a mob indexes a null array and throws
	 * NullPointerException until cinitclone() runs again.
	 */
	public static void clears() {
		names = null;
		kindTable = null;
		offsetX = null;
		offsetY = null;
	}

	static {
		// Registers the class with Static under id 43 before filling the tables, so they are ready
		// when the class is first used.
		Static.regClass(43);
		cinitclone();
	}
}
