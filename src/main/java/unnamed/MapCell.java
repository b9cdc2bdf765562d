/*
 * Plain holder of a map cell's x, y and tile as shorts.
 */
package unnamed;

public final class MapCell {
	public short x;
	public short y;
	public short tile;
}
