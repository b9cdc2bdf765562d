/*
 * Sprite sheet cut into equal frames that are numbered left to right across each row, then row by
 * row down the image.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FrameGrid {

	public Image image;

	public int frameWidth;

	public int frameHeight;

	public FrameGrid(final Image image, final int frameWidth, final int frameHeight) {
		this.image = image;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
	}

	/**
	 * Returns null instead of throwing when the image cannot be loaded.
	 */
	public static FrameGrid loadFrameSprite(final String name, final int frameWidth, final int frameHeight) {
		try {
			return new FrameGrid(Image.createImage(name), frameWidth, frameHeight);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Example: frame 7 on a 64-pixel-wide sheet of 16-pixel frames gives 4 columns and source (48,
	 * 16). The image must be at least one frame wide, otherwise columns is 0 and the modulo
	 * throws; a null image draws nothing.
	 */
	public final void drawFrame(final int frame, final int x, final int y, final int transform, final int anchor, final Graphics g) {
		if (this.image != null) {
			final int columns = this.image.getWidth() / this.frameWidth;
			g.drawRegion(this.image, frame % columns * this.frameWidth, frame / columns * this.frameHeight, this.frameWidth, this.frameHeight, transform, x, y, anchor);
		}
	}
}
