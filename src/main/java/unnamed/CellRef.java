package unnamed;

/**
 * Holds a cell position and frame, plus flip and priority bytes that start at zero.
 */
public final class CellRef {

	public short x;

	public short y;

	public byte frame;

	public byte flip;

	public byte priority;

	public CellRef(final short x, final short y, final byte frame) {
		this.x = x;
		this.y = y;
		this.frame = frame;
	}
}
