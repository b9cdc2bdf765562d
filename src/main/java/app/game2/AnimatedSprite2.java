/*
 * A moving shot that follows a homing path toward a target actor and, on arrival, spawns impact
 * effects and damage text and changes the target. configure must run before update, since it sets
 * up the HomingShot with the start point, the source's speed and the target. Each update advances
 * the HomingShot, copies its coordinates into posX/posY, handles arrival once the HomingShot
 * reports done, and then adds a trail effect for the type at the current position. paint draws a
 * frame from an image looked up by type, chosen by direction, by curFrame (type 10) or by counter
 * (type 9); types 20 and above draw the shared static image instead.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Effects;

public final class AnimatedSprite2 extends Effect {
	private HomingShot anim;
	public static Image image;
	private int type;
	private byte state;
	private int power;
	private int value;
	private int posX;
	private int posY;
	private int frame;
	private byte[][] frameTable;
	private byte curFrame;
	private byte counter;

	// statics
	private static int[] imageIds;

	static {
		// Registers the class under id 32 and then fills the statics through cinitclone, which
		// clears undoes.
		Static.regClass(32);
		cinitclone();
	}

	public static void cinitclone() {
		imageIds = new int[] { };
	}

	public final void setAnimState(int angle) {
		anim.setAngle(angle);
	}

	{
		anim = new HomingShot();
		// Only type 10 uses this table: the row is anim.dirX, and each frame number appears twice,
		// so each frame shows for two updates (row 1 gives 2,2,3,3).
		frameTable = new byte[][]{{0, 0, 1, 1}, {2, 2, 3, 3}, {4, 4, 5, 5}};
		counter = 0;
	}
	public AnimatedSprite2() {
	}

	/**
	 * value starts equal to power. On arrival, a value of 2000000 draws no number text and 0 draws
	 * a fixed message instead. source is used only for its speed.
	 */
	public final void configure(int type, int x, int y, int power, byte state, Actor2 source, Actor2 target) {
		anim.init(type, x, y, source.speed, target);
		this.type = type;
		this.state = state;
		this.power = power;
		value = power;
	}

	public final void update() {
		anim.homeTowardTarget();
		this.posX = anim.x;
		posY = anim.y;
		// On arrival, effects and text are placed relative to the target's coordinates, not the
		// shot's; a target at (100,80) gets the type 9 effect at (100,65).
		if (anim.done) {
			AnimatedSprite2 sprite = this;
			short x = anim.target.x;
			short y = sprite.anim.target.y;

			switch (sprite.type) {
				case 0: {
					MainCanvas.menuScreen.drawShot(x, y);
					break;
				}

				case 9: {
					Effects.addEffect(x, y - 15, 50);
					break;
				}

				case 1: {
					Effects.addEffect(x, y - 10, 3);
					Effects.addEffectAbove(x, y - 25, 11);
					Effects.addEffect(x, y - 15, 11);
					Effects.addEffect(x - 10, y - 20, 11);
					Effects.addEffect(x + 10, y - 20, 11);
					break;
				}

				case 7:
				case 5: {
					Effects.addEffect(x, y - 10, 30);
					break;
				}

				case 2: {
					Effects.addEffect(x, y - 10, 5);
					break;
				}

				case 4: {
					Effects.addEffectAbove(x, y - 25, 15);
					Effects.addEffect(x, y - 15, 15);
					Effects.addEffect(x - 10, y - 20, 15);
					Effects.addEffect(x + 10, y - 20, 15);
					break;
				}

				case 3: {
					Effects.addEffect(x, y - 10, 7);
					break;
				}

				case 8: {
					Effects.addEffect(x, y - 10, 3);
					Effects.addEffectAbove(x, y - 25, 11);
					Effects.addEffect(x, y - 15, 9);
					Effects.addEffect(x - 10, y - 20, 11);
					Effects.addEffect(x + 10, y - 20, 9);
					break;
				}
			}

			// state doubles as an index into Notice.texts, so 0 and out-of-range values draw no
			// notice text.
			if (sprite.state != 0 && sprite.state < Notice.texts.length) {
				MainCanvas.menuScreen.drawText(Notice.texts[sprite.state], 0, x, y - 25, 1, -2);
			}

			if (sprite.value != 2000000) {
				if (sprite.value != 0) {
					// Types below 20 append value to the prefix and types 20 and up append power;
					// configure sets both to the same number.
					if (sprite.type < 20) {
						char[] cs = "".toCharArray();
						cs[0] ^= 0x1a0b;
						MainCanvas.menuScreen.drawText(AesWorker.decryptString(cs, 5416 << 16 | 0x3640) + sprite.value, 0, x, y - 15, 1, -2);
					} else {
						char[] cs = "".toCharArray();
						cs[0] ^= 0x2cdf;
						MainCanvas.menuScreen.drawText(AesWorker.decryptString(cs, 13602 << 16 | 0x2b55) + sprite.power, 0, x, y - 15, 1, -2);
					}
				} else {
					char[] cs = "".toCharArray();
					cs[1] ^= 0x3638;
					MainCanvas.menuScreen.drawText(AesWorker.decryptString(cs, 27363 << 16 | 0x6f74), 0, x, y - 15, 1, -2);
				}
			}

			// The target gets state 2 first. Kind 1 is cast to Actor and kind 0 to Actor3; shot
			// state 0 calls die and state 2 calls hit, and other shot states call neither.
			sprite.anim.target.state = 2;
			if (sprite.anim.target.kind == 1) {
				Actor actor = (Actor)sprite.anim.target;
				if (sprite.state == 0) {
					actor.die();
					Effects.list.addElement(new Entity(x, y - 10, 11));
				} else if (sprite.state == 2) {
					actor.hit();
					Effects.list.addElement(new Entity(x, y - 10, 12));
				}
			} else if (sprite.anim.target.kind == 0) {
				Actor3 other = (Actor3)sprite.anim.target;
				if (sprite.state == 0) {
					other.die();
					Effects.list.addElement(new Entity(x, y - 10, 11));
				} else if (sprite.state == 2) {
					other.hit();
					Effects.list.addElement(new Entity(x, y - 10, 12));
				}
			}

			// Sets the inherited triggered flag; the trail switch below still runs on this same
			// update.
			sprite.triggered = true;
		}

		Projectile shot;
		Projectile extraShot;
		// Trail effect at the shot's current position, per type; types 6 and 8 add none.
		switch (this.type) {
			case 0: {
				Effects.addEffect(posX, posY, 1);
				return;
			}

			case 1: {
				Effects.addEffect(posX, posY, 2);
				return;
			}

			case 2: {
				Effects.addEffect(posX, posY, 4);
				return;
			}

			case 3: {
				Effects.addEffect(posX, posY, 6);
				Effects.addEffect(posX, posY, 7);
				return;
			}

			case 4: {
				Effects.addEffect(posX, posY, 8);
				return;
			}

			case 7:
			case 5: {
				Effects.addEffect(posX, posY, 29);
				return;
			}

			case 9: {
				Effects.addEffectAbove(posX, posY + 25, 59);
				shot = new Projectile(posX, posY + 25);
				Effects.addProjectile(shot);
				extraShot = new Projectile(posX, posY + 25);
				Effects.addProjectile(extraShot);
				// counter runs 1,2,3 and then wraps to 0 on the fourth update, and paint uses it
				// as the frame row for type 9.
				counter++;
				if (counter > 3) {
					counter = 0;
					return;
				}
				break;
			}

			case 10: {
				frame++;
				// frame wraps to 0 after the last index of the row, so a four-entry row goes 3 to
				// 0.
				if (frame > frameTable[anim.dirX].length - 1) {
					frame = 0;
				}

				curFrame = frameTable[anim.dirX][frame];
				break;
			}

			default: {
				break;
			}
		}
	}

	public final void paint(Graphics graphics) {
		if (this.type < 20) {
			int imageId;
			Image image;
			// An imageIds entry of -1 or a missing image skips drawing. Each frame is
			// frameSizes[0][imageId] wide and frameSizes[1][imageId] tall, so the row number times
			// the height gives the source y.
			if (imageIds[this.type] != -1 && (image = Assets.getImage(imageId = imageIds[this.type])) != null) {
				if (this.type != 10 && this.type != 9) {
					// The row comes from anim.dirX and the transform from anim.dirY; anchor 3
					// (HCENTER | VCENTER) centres the frame on posX/posY.
					graphics.drawRegion(image, 0, anim.dirX * AnimatedEffect.frameSizes[1][imageId], AnimatedEffect.frameSizes[0][imageId], AnimatedEffect.frameSizes[1][imageId], anim.dirY, posX, posY, 3);
					return;
				}

				if (this.type == 10) {
					graphics.drawRegion(image, 0, this.curFrame * AnimatedEffect.frameSizes[1][imageId], AnimatedEffect.frameSizes[0][imageId], AnimatedEffect.frameSizes[1][imageId], anim.dirY, posX, posY, 3);
					return;
				}

				if (this.type == 9) {
					// Type 9 uses counter as the row and draws with no transform.
					graphics.drawRegion(image, 0, this.counter * AnimatedEffect.frameSizes[1][imageId], AnimatedEffect.frameSizes[0][imageId], AnimatedEffect.frameSizes[1][imageId], 0, posX, posY, 3);
				}
			}
		} else {
			graphics.drawImage(image, posX, posY, 3);
		}

	}

	/**
	 * After this, imageIds must be rebuilt, for example by cinitclone, before paint runs again for
	 * types below 20.
	 */
	public static void clears() {
		image = null;
		imageIds = null;
	}
}
