/*
 * Holds one image, loaded either from raw bytes or from the resource archive under its number as
 * the name, along with public per-frame byte arrays.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageFrames {

	public byte[] ids;

	public byte[] x;

	public byte[] y;

	public byte[] width;

	public byte[] height;

	private Image image;

	public ImageFrames() {
	}

	public ImageFrames(final byte[] data) {
		this.image = Image.createImage(data, 0, data.length);
	}

	public ImageFrames(final int index) {
		this.image = ResourceArchive.loadImage(String.valueOf(index));
	}

	/**
	 * Returns the same image for every frame number.
	 */
	public final Image getImage(final int frame) {
		return this.image;
	}
}
