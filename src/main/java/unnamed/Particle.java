/*
 * A short-lived sprite that rises one pixel per update and finishes once its life runs out.
 */
package unnamed;

public final class Particle extends Sprite {

	private int life;

	static {
		Static.regClass(2);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public Particle(final int x, final int y, final int variant) {
		super(x, y, 15);
		this.variant = (byte)variant;
		// Counts down by one per update, so the particle is marked finished on the tenth update.
		this.life = 10;
	}

	public final void update() {
		// The base update runs first; the particle then moves up one pixel and ages.
		super.update();
		--this.y;
		if (--this.life <= 0) {
			this.finished = true;
		}
	}

	public static void clears() {
	}
}
