/*
 * Enemy subclass that draws its handler's sprite along with back and front effects, and owns a
 * list of Particle objects drawn on top. update advances the particles, drops finished ones and
 * then runs a state machine on state. State 2 walks with a two-frame cycle, state 3 shows damage
 * popups and floating text before returning to 2, and state 5, entered through onHit, drifts with
 * the wind values and spawns particles.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SpriteEffect extends Enemy {

	private Vector sprites;

	/**
	 * Transform for each half of the frame numbers: frames 0 to 3 draw unmirrored, and frames 4 to
	 * 7 use 2, the MIDP Sprite horizontal mirror.
	 */
	private static int[] zOffsets;

	private byte spawnCount;

	static {
		Static.regClass(37);

		initStatics();
	}

	public SpriteEffect() {
		this.sprites = new Vector();
		this.spawnCount = 0;
	}

	public static void initStatics() {
		(SpriteEffect.zOffsets = new int[2])[1] = 2;
	}

	public final void draw(final Graphics graphics) {
		// While jumpOffset is nonzero, animFrame alternates between 0 and 1 on every draw.
		if (jumpOffset != 0) {
			animFrame++;
			if (animFrame > 1) {
				animFrame = 0;
			}
		}
		if (GameAssets.eventHandlers[typeId] != null) {
			// The frame byte picks the strip row through b % 4 and the mirroring through b / 4.
			// For example, b = 6 draws row 2 mirrored.
			final byte b = Enemy.frameTable[GameAssets.eventHandlers[this.typeId].kind][direction][animFrame];
			graphics.drawImage(GameAssets.logoImage, posX, posY, 3);
			if (backEffects != null) {
				for (int i = 0; i < backEffects.size(); ++i) {
					((FrameSprite)backEffects.elementAt(i)).drawAt2(graphics, posX, posY);
				}
			}
			// The sprite is anchored by the handler's offsets and then shifted by lastSpikeTimer
			// horizontally and by jumpOffset plus dirtyFlag vertically.
			graphics.drawRegion(GameAssets.eventHandlers[this.typeId].image, 0, b % 4 * GameAssets.eventHandlers[this.typeId].height, GameAssets.eventHandlers[this.typeId].width, GameAssets.eventHandlers[this.typeId].height, SpriteEffect.zOffsets[b / 4], posX - GameAssets.eventHandlers[this.typeId].offsetX + lastSpikeTimer, posY - GameAssets.eventHandlers[this.typeId].offsetY + jumpOffset + dirtyFlag, 0);
			if (frontEffects != null) {
				for (int j = 0; j < frontEffects.size(); ++j) {
					((FrameSprite)frontEffects.elementAt(j)).drawAt2(graphics, posX, posY);
				}
			}
		}
		// Particles are drawn after the sprite and its effects, so they appear in front.
		for (int k = sprites.size(), l = 0; l < k; ++l) {
			final Particle particle = (Particle)sprites.elementAt(l);
			if (particle != null) {
				particle.draw(graphics);
			}
		}
	}

	public final void onIdle() {
	}

	public final void setEvent(final Actor event) {
		super.setEvent(event);
	}

	public final void onHit(final int n, final int velY) {
		this.state = 5;
	}

	public final void update() {
		for (int i = 0; i < this.sprites.size(); ++i) {
			final Particle particle = (Particle)this.sprites.elementAt(i);
			if (particle != null) {
				particle.update();
				if (particle.finished) {
					this.sprites.removeElement(particle);
					if (this.sprites.size() == 0) {
						// active is set once the last particle has been removed.
						this.active = true;
					}
				}
			}
		}
		updateState();
		finishTick();
		switch (this.state) {
			case 0: {
				animFrame = 0;
				return;
			}
			case 2: {
				// stateTicks cycles from 0 to 6: ticks 3 to 6 show frame 1 and the rest show frame
				// 0.
				++this.stateTicks;
				if (this.stateTicks > 6) {
					this.stateTicks = 0;
				}
				if (this.stateTicks > 2) {
					animFrame = 1;
				} else {
					animFrame = 0;
				}
				this.move();
				break;
			}
			case 3: {
				animFrame = 2;
				++this.stateTicks;
				// Within the 11 ticks of this state, popups fire at ticks 3 and 9. A nonzero
				// damage shows its value and zero shows a fixed text, both placed 15 pixels above
				// the target.
				if (this.stateTicks % 6 == 3) {
					if (damage != 0) {
						final char[] cs = "".toCharArray();
						cs[0] ^= 0x270f;
						GameScreen2.menuScreen.addPopup(new StringBuffer(LayoutWorker.decodeString(cs, 23208 << 16 | 0x50ec)).append(damage).toString(), 0, target.posX, target.posY + target.heightOffset - 15, 1, -2);
					} else {
						final char[] cs = "".toCharArray();
						cs[2] ^= 0x205d;
						GameScreen2.menuScreen.addPopup(LayoutWorker.decodeString(cs, 26847 << 16 | 0x32b1), 0, target.posX, target.posY + target.heightOffset - 15, 1, -2);
					}
					final FloatingText floatingText;
					// Unmirrored frames, those below 4, place the floating text 20 pixels to the
					// left; mirrored frames place it to the right.
					if (Enemy.frameTable[GameAssets.eventHandlers[this.typeId].kind][direction][animFrame] < 4) {
						floatingText = new FloatingText(target, posX - 20, posY - 30);
					} else {
						floatingText = new FloatingText(target, posX + 20, posY - 30);
					}
					Effects.list.addElement(floatingText);
				}
				if (this.stateTicks > 10) {
					this.stateTicks = 0;
					this.state = 2;
					return;
				}
				break;
			}
			case 4: {
				return;
			}
			case 5: {
				animFrame = 3;
				++this.stateTicks;
				posX += windDx;
				posY += windDy;
				// The drift halves every tick, so a wind of 16 moves 16, 8, 4, 2 and then 1.
				windDx >>= 1;
				windDy >>= 1;
				// spawnCount is never reset, so no more than 15 particles are spawned over the
				// object's life. Each lands at an x offset from -12 to 12 and a y offset from -30
				// to 4.
				if (this.spawnCount < 15) {
					++this.spawnCount;
					final Random random = new Random(System.currentTimeMillis());
					this.sprites.addElement(new Particle(this.posX - 12 + GameScreen2.abs(random.nextInt() % 25), this.posY - 30 + GameScreen2.abs(random.nextInt() % 35), 0));
				}
				return;
			}
			default: {
				break;
			}
		}
	}

	public static void clearStatics() {
		SpriteEffect.zOffsets = null;
	}
}
