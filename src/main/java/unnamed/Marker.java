/*
 * Sprite that bobs upward. update cycles offset from 1 through 8, and draw subtracts offset from
 * y, so offset 8 draws 8 pixels higher.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Marker extends Sprite {

	public short iconId;

	public byte kind;

	public int offset;

	public Marker(final int iconId, final int x, final int y, final int kind) {
		this.iconId = (short)iconId;
		this.x = x;
		this.y = y;
		this.kind = (byte)kind;
		this.offset = 1;
	}

	public final void update() {
		if (++this.offset > 8) {
			this.offset = 1;
		}
	}

	public final void draw(final Graphics g) {
		GameStore.drawSprite(g, this.iconId, this.x, this.y - this.offset);
	}
}
