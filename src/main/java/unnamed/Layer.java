/*
 * Holds a vector of cells and an optional background vector, with a byte origin; the one-argument
 * constructor leaves background null.
 */
package unnamed;

import java.util.Vector;

public final class Layer {

	public Vector cells;

	public Vector background;

	public byte originX;

	public byte originY;

	public Layer(final Vector cells) {
		this.cells = cells;
	}

	public Layer(final Vector cells, final Vector background) {
		this.cells = cells;
		this.background = background;
	}
}
