/*
 * A sprite thrown upward with a random sideways speed, pulled back by gravity and removed after a
 * short time.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public final class Projectile extends Sprite {

	private int velocityX;

	private int velocityY;

	private int age;

	public Projectile(final int x, final int y) {
		// The seed mixes the current time with the position, so projectiles created in the same
		// millisecond at different spots get different paths.
		final Random random = new Random(System.currentTimeMillis() + x * 31 + y);
		this.x = x;
		this.y = y;
		// nextInt() may be negative, so the remainder falls between -5 and 5 and the sprite can
		// move left or right.
		this.velocityX = random.nextInt() % 6;
		// A remainder between -4 and 4 is passed through GameScreen2.abs and subtracted from -4,
		// so the start speed is 4 or more pixels per update, upward.
		this.velocityY = -4 - GameScreen2.abs(random.nextInt() % 5);
	}

	public final void update() {
		this.x += this.velocityX;
		this.y += this.velocityY;
		// Adding one each update slows the rise and then pulls the sprite down.
		++this.velocityY;
		// Age goes past 15 on the sixteenth update, which marks the sprite finished.
		if (++this.age > 15) {
			this.finished = true;
		}
	}

	public final void draw(final Graphics g) {
		// The source column is age / 5 * 14, stepping 0, 14, 28, 42 as age reaches 0, 5, 10, 15,
		// which selects 14-pixel frames from image 28.
		GameAssets.drawImageRegion(g, 28, 0, this.age / 5 * 14, 14, 14, this.x, this.y, 3);
	}
}
