/*
 * Animated sprite that plays the frames stacked in a vertical strip of an icon image. Frame sizes
 * are cached per type in static tables shared by all instances. update advances the frame and
 * either loops or marks the sprite finished, and draw renders the current frame until it is
 * finished. Both do nothing until measure finds the type's image, and clears releases the tables.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite {

	/**
	 * Cached frame widths indexed by type, sized 100, so a type must be below 100. A zero means
	 * the size has not been measured yet.
	 */
	public static int[] widths;

	public static int[] heights;

	public int x;

	public int y;

	public int type;

	public int frame;

	public short kind;

	public byte variant;

	public int state;

	public boolean finished;

	static {
		Static.regClass(33);
		cinitclone();
	}

	public static void cinitclone() {
		widths = new int[100];
		heights = new int[100];
		// Types 32 and 34 get fixed sizes here. Because their widths are non-zero, measure never
		// replaces them with sizes read from the image.
		widths[32] = 12;
		heights[32] = 13;
		widths[34] = 24;
		heights[34] = 15;
	}

	public Sprite() {
	}

	public Sprite(final int x, final int y, final int type) {
		this.x = x;
		this.y = y;
		this.type = type;
	}

	/**
	 * Returns false when the type has no icon image. Otherwise it fills the cache on first use and
	 * returns true.
	 */
	static boolean measure(final int type) {
		final Image image;
		if ((image = GameAssets.getIconImage(type)) == null) {
			return false;
		}
		if (widths[type] == 0) {
			widths[type] = image.getWidth();
			// The cached height is also the image width, so frames measured this way are square
			// cells.
			heights[type] = image.getWidth();
		}
		return true;
	}

	public void update() {
		if (!measure(this.type)) {
			return;
		}
		++this.frame;
		// The frame count is the image height over the cached frame height. For example, a
		// 12-wide, 48-tall image gives 4 frames: frame runs 1, 2, 3, and at 4 it wraps to 0.
		if (this.frame >= GameAssets.getIconImage(this.type).getHeight() / heights[this.type]) {
			// Kind 3 loops forever. Any other kind plays once and then sets finished, which makes
			// draw stop rendering.
			if (this.kind == 3) {
				this.frame = 0;
			} else {
				this.frame = 0;
				this.finished = true;
			}
		}
	}

	public void draw(final Graphics g) {
		if (this.finished || !measure(this.type)) {
			return;
		}
		// The source region is the current frame's row of the strip. Transform 2 is a horizontal
		// mirror when variant is 1, and anchor 3 centres the frame on x, y.
		g.drawRegion(GameAssets.getIconImage(this.type), 0, this.frame * heights[this.type], widths[this.type], heights[this.type], this.variant == 1 ? 2 : 0, this.x, this.y, 3);
	}

	public static void clears() {
		widths = null;
		heights = null;
	}
}
