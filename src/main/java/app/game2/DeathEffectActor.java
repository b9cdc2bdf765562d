/*
 * Draws and advances an actor that, once triggered, slides to a stop while scattering dust
 * particles, and marks itself done when its particle list empties after a removal. draw renders
 * the shadow, back effects, the sprite frame and front effects, then the particles on top. update
 * advances the particles, the jump and knock-back offsets, delayed hit-point changes and a small
 * state machine. triggerEffect switches to state 5, where update adds one particle per tick, up to
 * 15, and halves the slide each step. The static transforms table is filled by cinitclone from the
 * static initializer and must exist before draw runs.
 */
package app.game2;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Effects;

public final class DeathEffectActor extends Actor {
    /**
     * Live dust particles; update removes each one once it reports finished, and emptying the list
     * sets done.
     */
    private Vector particles = new Vector();
    /**
     * Transform for each group of four frames, indexed by frameIndex / 4: index 0 draws
     * untransformed and index 1 uses 2, which is Sprite.TRANS_MIRROR.
     */
    private static int[] transforms;
    /**
     * Number of particles spawned so far, capped at 15 in state 5.
     */
    private byte spawnCount = 0;

    public static void cinitclone() {
        int[] is = new int[2];
        is[1] = 2;
        transforms = is;
    }

    public final void draw(Graphics graphics) {
        // While jumping, frame toggles between 0 and 1 on each draw call.
        if (jumpOffset != 0) {
            frame++;
            if (frame > 1) {
                frame = 0;
            }
        }
        if (Assets.sprites[spriteIndex] != null) {
            // The frame index holds a row and a flip: row is frameIndex % 4 and the transform is
            // transforms[frameIndex / 4], so 5 draws row 1 mirrored.
            byte frameIndex = Actor.frameData[Assets.sprites[spriteIndex].animId][direction][frame];
            graphics.drawImage(Assets.shadow, posX, posY, 3);
            if (backEffects != null) {
                for (int i = 0; i < backEffects.size(); i++) {
                    ((AnimatedSprite) backEffects.elementAt(i)).drawAt(graphics, posX, posY);
                }
            }
            // Source rows are stacked vertically at frameHeight intervals; the destination
            // subtracts the anchor and adds the jump and knock offsets.
            graphics.drawRegion(Assets.sprites[spriteIndex].image, 0, frameIndex % 4 * Assets.sprites[spriteIndex].frameHeight,
                    Assets.sprites[spriteIndex].frameWidth, Assets.sprites[spriteIndex].frameHeight,
                    transforms[frameIndex / 4], posX - Assets.sprites[spriteIndex].anchorX + knockOffsetX,
                    posY - Assets.sprites[spriteIndex].anchorY + jumpOffset + knockOffsetY, 0);
            if (frontEffects != null) {
                for (int i = 0; i < frontEffects.size(); i++) {
                    ((AnimatedSprite) frontEffects.elementAt(i)).drawAt(graphics, posX, posY);
                }
            }
        }
        Graphics gfx = graphics;
        DeathEffectActor self = this;
        int size = particles.size();
        for (int i = 0; i < size; i++) {
            DustParticle particle;
            if ((particle = (DustParticle) self.particles.elementAt(i)) != null) {
                particle.draw(gfx);
            }
        }
    }

    public final void tick() {}

    public final void setOwner(Entity s) {
        super.setOwner(s);
    }

    /**
     * Both arguments are ignored; any call switches to the sliding state 5.
     */
    public final void triggerEffect(int value1, int value2) {
        state = 5;
    }

    public final void update() {
        DeathEffectActor self = this;
        // Removing an element inside this index loop shifts later particles down, so the particle
        // after a removed one is next updated on the following tick.
        for (int i = 0; i < self.particles.size(); i++) {
            DustParticle particle;
            if ((particle = (DustParticle) self.particles.elementAt(i)) != null) {
                particle.update();
                if (particle.finished) {
                    self.particles.removeElement(particle);
                    if (self.particles.size() == 0) {
                        self.done = true;
                    }
                }
            }
        }
        updateMotion();
        // A negative jumpOffset means airborne; the velocity grows by 1 each tick like gravity,
        // and the offset is clamped back to 0 on landing.
        if (jumpOffset < 0) {
            jumpOffset += jumpVelocity;
            jumpVelocity++;
            if (jumpOffset > 0) {
                jumpOffset = 0;
            }
        }
        knockOffsetX += knockVelX;
        knockOffsetY += knockVelY;
        // Knock velocities decay one unit per tick toward zero; for example, knockVelX 3 adds 3,
        // 2, then 1 to the offset.
        if (knockVelX > 0) {
            knockVelX--;
        }
        if (knockVelX < 0) {
            knockVelX++;
        }
        if (knockVelY > 0) {
            knockVelY--;
        }
        if (knockVelY < 0) {
            knockVelY++;
        }
        // Once the knock-back has stopped, offsets above 1 halve each tick (8, 4, 2, 1), and
        // anything 1 or below, negatives included, snaps to 0.
        if (knockVelX == 0 && knockVelY == 0) {
            if (knockOffsetX > 1) {
                knockOffsetX >>= 1;
            } else {
                knockOffsetX = 0;
            }
            if (knockOffsetY > 1) {
                knockOffsetY >>= 1;
            } else {
                knockOffsetY = 0;
            }
        }
        // When the countdown reaches zero, the delayed change is applied: a negative pending value
        // clamps to 0, hp can only drop, and reaching 0 enters state 4.
        if (hpDelay > 0) {
            hpDelay--;
            if (hpDelay == 0) {
                if (pendingHp < 0) {
                    pendingHp = 0;
                }
                if (hp > pendingHp || pendingHp == 0) {
                    hp = pendingHp;
                }
                if (hp == 0) {
                    state = 4;
                }
            }
        }
        switch (state) {
            case 0:
                frame = 0;
                return;
            // Walking: stateTimer cycles 0 to 6, showing frame 0 for 0 to 2 and frame 1 for 3 to
            // 6, then tryMove runs.
            case 2:
                this.stateTimer++;
                if (this.stateTimer > 6) {
                    this.stateTimer = 0;
                }
                if (this.stateTimer > 2) {
                    frame = 1;
                } else {
                    frame = 0;
                }
                tryMove();
                break;
            // Reward pose: when stateTimer % 6 is 3 a floating label and a FloatText appear, and
            // once the timer passes 10 it resets and the actor returns to walking.
            case 3:
                frame = 2;
                this.stateTimer++;
                if (this.stateTimer % 6 == 3) {
                    Object placeholder = null;
                    if (rewardValue != 0) {
                        GameScreen screen = MainCanvas.menuScreen;
                        char[] cs = "".toCharArray();
                        cs[0] ^= 0x270f;
                        screen.showFloatingText(new StringBuffer(KeyThread.decryptChars(cs, 23208 << 16 | 0x50ec)).append(rewardValue).toString(), 0, target.posX,
                                target.posY + target.baseOffsetY - 15, 1, -2);
                    } else {
                        GameScreen screen = MainCanvas.menuScreen;
                        char[] cs = "".toCharArray();
                        cs[2] ^= 0x205d;
                        screen.showFloatingText(KeyThread.decryptChars(cs, 26847 << 16 | 0x32b1), 0, target.posX, target.posY + target.baseOffsetY - 15, 1, -2);
                    }
                    FloatText floatText;
                    // Frames below 4 are unmirrored, so the FloatText starts 20 pixels left of the
                    // actor; mirrored frames put it 20 pixels right.
                    if (Actor.frameData[Assets.sprites[spriteIndex].animId][direction][frame] < 4) {
                        floatText = new FloatText(target, posX - 20, posY - 30);
                    } else {
                        floatText = new FloatText(target, posX + 20, posY - 30);
                    }
                    Effects.floatTexts.addElement(floatText);
                }
                if (this.stateTimer > 10) {
                    this.stateTimer = 0;
                    state = 2;
                    return;
                }
                break;
            case 4:
                return;
            case 5:
                {
                    frame = 3;
                    this.stateTimer++;
                    posX += slideX;
                    posY += this.slideY;
                    // The slide halves each tick, so slideX 8 moves the actor 8, 4, 2, 1 and then
                    // stops.
                    slideX >>= 1;
                    this.slideY >>= 1;
                    DeathEffectActor self2 = this;
                    if (spawnCount < 15) {
                        self2.spawnCount++;
                        // abs(nextInt() % 25) is 0 to 24 and % 35 is 0 to 34, so particles land
                        // from posX-12 to posX+12 and from posY-30 to posY+4.
                        Random random = new Random(System.currentTimeMillis());
                        self2.particles.addElement(new DustParticle(self2.posX - 12 + GameScreen.abs(random.nextInt() % 25),
                                self2.posY - 30 + GameScreen.abs(random.nextInt() % 35), 0));
                    }
                    return;
                }
            default:
                break;
        }
    }

    /**
     * Releases the static table; cinitclone must run again before draw.
     */
    public static void clears() {
        transforms = null;
    }

static {
    Static.regClass(37);
    cinitclone();
}
}
