/*
 * An actor with no visible drawing that takes its owner enemy's position when created. After that,
 * it moves only through moveTo.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SerpentAim extends Actor {

	private final Enemy owner;

	public SerpentAim(final Enemy owner) {
		this.owner = owner;
		this.posX = owner.posX;
		this.posY = owner.posY;
	}

	public final void draw(final Graphics g) {
	}

	/**
	 * The short coordinates are widened into posX and posY.
	 */
	public final void moveTo(final short x, final short y) {
		this.posX = x;
		this.posY = y;
	}
}
