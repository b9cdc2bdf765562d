/*
 * Particle that rises one pixel per update while stepping through its owner emitter's image. The
 * image holds square frames stacked vertically.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class EmitterParticle extends Sprite {

	private final ParticleEmitter owner;

	public EmitterParticle(final ParticleEmitter owner, final int x, final int y) {
		this.owner = owner;
		this.x = x;
		this.y = y;
	}

	public final void update() {
		++this.frame;
		--this.y;
		// The frame count is image height over width, so a 16 by 64 image gives 4 frames. The
		// particle finishes after its last frame, or at once if the owner has no image.
		if (this.owner.image == null || this.frame >= this.owner.image.getHeight() / this.owner.image.getWidth()) {
			this.finished = true;
		}
	}

	public final void draw(final Graphics g) {
		if (this.owner.image != null) {
			final int size = this.owner.image.getWidth();
			// Frame n starts n times the frame size down the strip.
			g.drawRegion(this.owner.image, 0, this.frame * size, size, size, 0, this.x, this.y, 3);
		}
	}
}
