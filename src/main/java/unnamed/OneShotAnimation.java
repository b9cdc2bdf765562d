/*
 * A sprite that plays a strip of frames once and then marks itself finished.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * update advances the frame, and draw cuts the matching frame from a vertical strip image. The
 * owner sees finished become true once every frame has played.
 */
public final class OneShotAnimation extends Sprite {

	private final int frameCount;

	private final int frameWidth;

	private final int frameHeight;

	/**
	 * When set, the frame advances only on every second tick, which halves the playback speed.
	 */
	private final boolean slow;

	/**
	 * Counts update calls and is used only to pace slow playback.
	 */
	private int ticks;

	public OneShotAnimation(final int x, final int y, final int type, final int frameCount, final int frameWidth, final int frameHeight, final boolean mirrored, final boolean slow) {
		super(x, y, type);
		this.frameCount = frameCount;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		// A mirrored animation is stored as variant 1; draw turns that into a horizontal flip.
		this.variant = (byte)(mirrored ? 1 : 0);
		this.slow = slow;
	}

	public final void update() {
		++this.ticks;
		// With frameCount 4, a normal animation finishes after 4 updates; a slow one advances on
		// ticks 2, 4, 6 and 8, so it finishes after 8.
		if (!this.slow || this.ticks % 2 == 0) {
			++this.frame;
		}
		// Finished is set as soon as the frame reaches frameCount, and it is never cleared.
		if (this.frame >= this.frameCount) {
			this.finished = true;
		}
	}

	public final void draw(final Graphics g) {
		final Image image;
		// Nothing is drawn once the frame is past the last one or when the icon image for the type
		// is missing.
		if (this.frame < this.frameCount && (image = GameAssets.getIconImage(this.type)) != null) {
			// Frames are stacked down the image, so frame 2 with 16-pixel frames starts at y 32.
			// Transform 2 is the MIDP mirror, and anchor 3 centres the frame on x and y.
			g.drawRegion(image, 0, this.frame * this.frameHeight, this.frameWidth, this.frameHeight, this.variant == 1 ? 2 : 0, this.x, this.y, 3);
		}
	}
}
