/*
 * Rectangle with an anchor value; each int argument is narrowed to short, so values outside -32768
 * to 32767 wrap around.
 */
package unnamed;

public final class Frame {

	public short x;

	public short y;

	public short width;

	public short height;

	public short anchor;

	public Frame(final int x, final int y, final int width, final int height, final int anchor) {
		this.x = (short)x;
		this.y = (short)y;
		this.width = (short)width;
		this.height = (short)height;
		this.anchor = (short)anchor;
	}
}
