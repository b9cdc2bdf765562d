/*
 * Sprite that flies from its start point toward its owner's vertical midpoint, with a step that
 * grows by 2 pixels each tick. Once it is within one step of that point on both axes, it spawns
 * effect 11 ten pixels above the owner's position and marks itself finished.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FloatingText extends Sprite {

	private Actor owner;

	private int speed;

	public FloatingText(final Actor owner, final int x, final int y) {
		this.owner = owner;
		this.x = x;
		this.y = y;
		this.speed = 2;
	}

	public final void update() {
		final int dx = this.owner.posX - this.x;
		final int dy = this.owner.posY - this.owner.offsetY / 2 - this.y;
		if (TrigUtil.abs(dx) <= this.speed && TrigUtil.abs(dy) <= this.speed) {
			Effects.spawn(this.owner.posX, this.owner.posY - 10, 11);
			this.finished = true;
			return;
		}
		// Gives the direction toward the target; the >> 10 removes the fixed-point scale of cos
		// and sin, and y is subtracted because dy was negated.
		final int angle = TrigUtil.atan2Deg(dx, -dy);
		this.x += this.speed * TrigUtil.cos(angle) >> 10;
		this.y -= this.speed * TrigUtil.sin(angle) >> 10;
		this.speed += 2;
	}

	public final void draw(final Graphics g) {
		GameAssets.drawImageRegion(g, 15, 0, 0, 14, 14, this.x, this.y, 3);
	}
}
