/*
 * Tile-set descriptor holding an image and six parallel tables of per-cell settings.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class TileData {

	public Image image;

	public int[][] types;

	public int[][] variants;

	public int[][] xOffsets;

	public int[][] yOffsets;

	public int[][] flagsA;

	public int[][] flagsB;

	/**
	 * Each table is 4 rows by 8 columns and starts zero-filled, so an index [row][col] addresses
	 * the same cell in all six.
	 */
	public TileData() {
		this.types = new int[4][8];
		this.variants = new int[4][8];
		this.xOffsets = new int[4][8];
		this.yOffsets = new int[4][8];
		this.flagsA = new int[4][8];
		this.flagsB = new int[4][8];
	}
}
