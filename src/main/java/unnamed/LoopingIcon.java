/*
 * Sprite of kind 3 that keeps its type as its id; setPosition moves it in place.
 */
package unnamed;

public final class LoopingIcon extends Sprite {

	public int id;

	public LoopingIcon(final int x, final int y, final int type) {
		super(x, y, type);
		this.id = type;
		this.kind = 3;
	}

	public final void setPosition(final int x, final int y) {
		this.x = x;
		this.y = y;
	}
}
