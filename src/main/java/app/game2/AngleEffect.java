/*
 * A non-drawing effect that sweeps an angle around the circle in one random direction and fires a
 * launch from the source's starting position whenever the angle lands on a multiple of 30. After
 * one to three random full turns, it takes itself out of the active effects list. The constructor
 * also hits the optional target, spawns an impact effect near its feet and floats the target's hit
 * value as text. Input, collision and drawing do nothing; all the motion happens in update.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;

public final class AngleEffect extends Effect {
	private int angle;
	private int targetAngle;
	private boolean clockwise;
	private int speed;
	private int maxTurns;
	private int turns;
	private int posX;
	private int posY;

	public AngleEffect(Actor2 source, Actor2 target, int speed) {
		posX = source.x;
		posY = source.y;
		this.speed = speed;
		// The result is 0 or 1. A 0 picks clockwise, which starts both angles at 0 so they climb;
		// otherwise both start at 360 and fall.
		int direction = MainCanvas.absoluteValue(MainCanvas.random.nextInt(2));
		// nextInt(3) gives 0 to 2, so maxTurns is 1 to 3.
		maxTurns = MainCanvas.absoluteValue(MainCanvas.random.nextInt(3)) + 1;
		clockwise = direction == 0;
		angle = targetAngle = clockwise ? 0 : 360;
		if (target != null) {
			// Read before hit() runs; the value is appended to the floating text below.
			int value = target.hitValue;
			target.hit();
			unnamed.Effects.spawn(target.x, target.y + target.height - 10, 11);
			GameScreen screen = MainCanvas.menuScreen;
			char[] cs = "".toCharArray();
			cs[0] ^= 0x7d15;
			screen.showText(new StringBuffer(CharCodec.decode(cs, 4417 << 16 | 0x4818)).append(value).toString(), 0, target.x,
					target.y + target.height - 15, 1, -2);
		}

	}

	public final void onInput(int key) {
	}

	public final void onCollide(int x, int y, int width, int height, byte kind, Actor2 first, Actor2 second) {
	}

	/**
	 * targetAngle moves 30 each call while angle moves by speed, and a wrap past 360 or 0 counts
	 * one turn. For example, clockwise with speed 30, angle goes 30, 60, … 360, then 390 wraps to
	 * 30 and turns becomes 1.
	 */
	public final void update() {
		if (clockwise) {
			targetAngle += 30;
			if (targetAngle > 360) {
				targetAngle -= 360;
			}

			if (angle != targetAngle) {
				angle += speed;
				if (angle > 360) {
					angle -= 360;
					++turns;
				}
			}
		} else {
			targetAngle -= 30;
			if (targetAngle < 0) {
				targetAngle += 360;
			}

			if (angle != targetAngle) {
				angle -= speed;
				if (angle < 0) {
					angle += 360;
					++turns;
				}
			}
		}

		// Only removes the effect from activeEffects; turns then drops back to 0.
		if (turns >= maxTurns) {
			if (GameScreen.activeEffects.contains(this)) {
				GameScreen.activeEffects.removeElement(this);
			}

			turns = 0;
		}

		// With speed 20 clockwise, angle runs 20, 40, 60, so a launch fires only on every third
		// call.
		if (angle % 30 == 0) {
			MainCanvas.menuScreen.launch(angle, 10, null, null, 1, false, 0, 0, posX, posY, true);
		}

	}

	public final void draw(Graphics g) {
	}
}
