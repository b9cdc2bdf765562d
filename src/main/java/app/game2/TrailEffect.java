/*
 * Entity that steps along precomputed points from start to end, spawning effects 52 and 51 at each
 * point. At the end it marks itself done and, when the owner's damage is neither 0 nor 2000000,
 * adds floating text showing that damage.
 */
package app.game2;

public final class TrailEffect extends Entity {

	private int[] xs;
	private int[] ys;
	private int dx;
	private int dy;
	private int index;
	private int endX;
	private int endY;
	private Actor2 owner;

	public TrailEffect(int x, int y, int endX, int endY, Actor2 position) {
		owner = null;
		owner = position;
		this.x = x;
		this.y = y;
		this.endX = endX;
		this.endY = endY;
		dx = this.endX - this.x;
		dy = this.endY - this.y;
		Trig.atan2(dx, dy);
		// One point per 30 pixels of Manhattan distance, with a minimum of 2. From (0,0) to
		// (90,30) this gives 4 points at x 0, 22, 45 and 67.
		int stepCount = (Math.abs(dx) + Math.abs(dy)) / 30;
		if (stepCount < 2) {
			stepCount = 2;
		}
		xs = new int[stepCount];
		ys = new int[stepCount];
		for (int i = 0; i < stepCount; i++) {
			xs[i] = this.x + i * dx / stepCount;
			ys[i] = this.y + i * dy / stepCount;
		}
	}

	private static void spawnEffect(int x, int y, int effect) {
		Entity entity = new Entity(x, y, effect);
		EffectLayer.add(entity);
	}

	public final void update() {
		// Index 0 spawns nothing, so the first update only advances.
		if (index >= 1) {
			spawnEffect(xs[index] + 3, ys[index] + 15, 52);
			spawnEffect(xs[index], ys[index], 51);
		}
		if (index < xs.length) {
			index++;
		}
		// The last step is pinned to the exact end point and spawns the final pair of effects.
		if (index >= xs.length) {
			index = xs.length - 1;
			xs[index] = endX;
			ys[index] = endY;
			spawnEffect(xs[index] + 3, ys[index] + 15, 52);
			spawnEffect(xs[index], ys[index], 51);
			done = true;
			if (owner != null && owner.damage != 0 && owner.damage != 2000000) {
				char[] chars = "".toCharArray();
				chars[0] ^= 0xf2d;
				String msg = StringCodec.encryptString4(chars, 22827 << 16 | 7418).concat(String.valueOf(owner.damage));
				MainCanvas.menuScreen.addFloatingText(msg, 0, owner.x, owner.y + owner.height - 15, 1, -2);
			}
		}
	}
}
