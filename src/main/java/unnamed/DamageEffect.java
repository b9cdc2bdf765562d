/*
 * Projectile that moves in a straight line from its start point toward a spot 10 pixels above the
 * target, advancing 8 pixels per update. On arrival it spawns an impact sprite, notifies the
 * target, shows up to two popup texts and marks itself finished.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class DamageEffect extends Sprite {

	private Actor source;

	private Actor target;

	private int originX;

	private int originY;

	private int elapsed;

	private int distance;

	public String[] texts;

	public boolean flipped;

	public DamageEffect(final int x, final int y, final Actor source, final Actor target, final byte type) {
		this.x = x;
		this.y = y;
		this.originX = x;
		this.originY = y;
		this.source = source;
		this.target = target;
		this.type = type;
		// Distance is measured once, so the travel length stays fixed even if the target moves
		// later.
		this.distance = TrigUtil.distance(x, y, target.posX, target.posY - 10);
		this.texts = new String[2];
	}

	public final void update() {
		this.elapsed += 8;
		if (this.elapsed >= this.distance) {
			// flipped selects impact type 12, otherwise 11.
			Effects.spawn(this.target.posX, this.target.posY - 10, this.flipped ? 12 : 11);
			this.target.onHit();
			if (this.texts[0] != null) {
				GameScreen2.menuScreen.addPopup(this.texts[0], 0, this.target.posX, this.target.posY - 15, 1, -2);
			}
			if (this.texts[1] != null) {
				GameScreen2.menuScreen.addPopup(this.texts[1], 0, this.target.posX, this.target.posY - 15, 2, -2);
			}
			this.finished = true;
			return;
		}
		// The angle is recomputed each update from the fixed origin to the target's current spot.
		// The y difference is negated because screen y grows downward.
		final int angle = TrigUtil.atan2Deg(this.target.posX - this.originX, -(this.target.posY - 10 - this.originY));
		// The shift by 10 divides by 1024, matching the fixed-point scale of the trig results.
		this.x = this.originX + (this.elapsed * TrigUtil.cos(angle) >> 10);
		this.y = this.originY - (this.elapsed * TrigUtil.sin(angle) >> 10);
	}

	public final void draw(final Graphics g) {
		GameAssets.drawImageRegion(g, this.type, 0, 0, 14, 14, this.x, this.y, 3);
	}
}
