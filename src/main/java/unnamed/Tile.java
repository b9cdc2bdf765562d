/*
 * Wraps a byte array of tile values, kept by reference rather than copied.
 */
package unnamed;

public final class Tile {

	public byte[] values;

	public Tile(final byte[] values) {
		this.values = values;
	}
}
