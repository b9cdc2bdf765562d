/*
 * An effect that draws nothing itself. When built with a target, it applies the target's pending
 * damage at once, spawns hit effect 11 near the target's base and shows the damage value as text.
 * Its update then sweeps an angle around the source point and spawns an effect each time the
 * displayed angle lands on a multiple of 30. The direction is random, and after the displayed
 * angle wraps a random 1 to 3 times, the effect removes itself from Player.activeEffects.
 */
package game2;

import javax.microedition.lcdui.Graphics;

public final class FloatingText extends BaseEffect {
	private int startY, startX;
	private int speed, angle, maxTurns, turns;
	private boolean clockwise;
	private int displayAngle;
	
	public FloatingText(final Target src, final Target trgt, final int speed) {
		this.startX = src.x;
		this.startY = src.y;
		this.speed = speed;
		int val = GameCanvas.abs(GameCanvas.random.nextInt(2));
		maxTurns = GameCanvas.abs(GameCanvas.random.nextInt(3)) + 1;
		clockwise = (val==0);
		angle = displayAngle = clockwise ? 0 : 360;
		if (trgt != null) {
			val = trgt.pendingDamage;
			trgt.onHit();
			unnamed.HitEffects.spawn(trgt.x, trgt.y + trgt.height - 10, 11);
			final char[] cs = "".toCharArray();
			cs[0] ^= 0x7d15;
			GameCanvas.gameScreen.addText(CipherWorker.decryptString(cs, 4417 << 16 | 0x4818)+val, 0, trgt.x, trgt.y + trgt.height - 15, 1, -2);
		}
	}
	
	public final void paint(final Graphics g) {}

	public final void onEvent(final int alignment, final int sideStyle, final int align, final int heightFactor, 
							  final byte id, final Target target,  final Target top_coord) { }
	
	public final void onStep(final int track) { }
	
	/**
	 * angle moves 30 degrees per call, and displayAngle trails it by speed. Each wrap past 360 or
	 * below 0 counts one turn.
	 */
	public final void update() {
		if (clockwise) {
			angle += 30;
			if (angle > 360) angle -= 360;
			if (displayAngle != angle) {
				displayAngle += speed;
				if (displayAngle > 360) {
					displayAngle -= 360;
					turns++;
				}
			}
		} else {
			angle -= 30;
			if (angle < 0) angle += 360;
			if (displayAngle != angle) {
				displayAngle -= speed;
				if (displayAngle < 0) {
					displayAngle += 360;
					turns++;
				}
			}
		}
		if (turns >= maxTurns) {
			if (Player.activeEffects.contains(this))
				Player.activeEffects.removeElement(this);
			turns = 0;
		}
		
		// Clockwise from 0 with speed 15, displayAngle runs 15, 30, 45, 60, so an effect spawns on
		// every second update.
		if (displayAngle % 30 == 0)
		    GameCanvas.gameScreen.spawnEffect(displayAngle, 10, null, null, 1, false, 0, 0, 
		    						startX, startY, true);
	}
}
