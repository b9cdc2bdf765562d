package unnamed;

// a sequence of frame numbers read from a sprite sheet
public final class Tile {

	public byte[] values;

	public Tile(final byte[] values) {
		this.values = values;
	}
}
