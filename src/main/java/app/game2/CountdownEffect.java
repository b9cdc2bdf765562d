/*
 * Animates an object dropping onto its point with growing speed, then on landing spawns effect 62
 * and a floating text ending in its value. paint draws sprite-sheet 61 at y minus timer, so timer
 * is the current height. The constructor also adds a second sprite of kind 34 at the same point.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CountdownEffect extends BaseSprite {
	private byte frameIndex;
	private int timer;
	private byte frame;
	private byte step;
	private int value;
	private byte delay;
	private byte[] frames;

	public CountdownEffect(final int x, final int y, final int value) {
		this.timer = 120;
		this.frame = 0;
		this.step = 5;
		this.delay = 10;
		this.frames = new byte[] { 0, 1, 2, 3 };
		this.x = x;
		this.y = y;
		// This random wait replaces the earlier delay of 10, so drops start at staggered ticks.
		this.delay = (byte)MainCanvas.randomInt(5, 20);
		BaseSprite sprite;
		(sprite = new BaseSprite(x, y, 34)).mode = 3;
		EffectLayer.addSprite(sprite);
		this.value = value;
	}

	@Override
	public final void execute() {
		// Cycles through the four frame indices 0 to 3, wrapping back to 0.
		++this.frameIndex;
		if (this.frameIndex > this.frames.length - 1) {
			this.frameIndex = 0;
		}
		this.frame = this.frames[this.frameIndex];
		if (this.delay > 0) {
			--this.delay;
		}
		if (this.delay <= 0 && this.timer > 0) {
			// Height falls by 5, 13, 21, 29, 37, 45 on successive ticks. From 120 that gives 115,
			// 102, 81, 52, 15, then -30, which is clamped to 0 on the sixth falling tick.
			this.timer -= this.step;
			this.step += 8;
			if (this.timer < 0) {
				this.timer = 0;
				// On landing the sprite moves from the active list to the ground list.
				EffectLayer.activeSprites.removeElement(this);
				EffectLayer.groundSprites.addElement(this);
			}
		}
		// Once landed, this waits for an odd frameCount before the burst and text.
		if (this.timer == 0 && MainCanvas.frameCount % 2 == 1) {
			EffectLayer.spawn(this.x, this.y, 62);
			EffectLayer.groundSprites.removeElement(this);
			char[] cs = "".toCharArray();
			cs[1] ^= 0x3e76;
			MainCanvas.menuScreen.showFloatingText(new StringBuffer(StringDecoder.decryptChars(cs, 26166 << 16 | 0x5f08)).append(this.value).toString(), 0, this.x, this.y - 25, 1, -2);
		}
	}

	public final void paint(final Graphics graphics) {
		Image d;
		if ((d = Assets.spriteSheet(61)) != null) {
			graphics.drawRegion(d, 0, this.frame * BaseSprite.frameHeights[61], BaseSprite.frameWidths[61], BaseSprite.frameHeights[61], 0, this.x, this.y - this.timer, 3);
		}
	}
}
