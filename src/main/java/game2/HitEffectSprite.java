/*
 * Creature used as a hit effect: it draws an animation frame with particles over it and runs a
 * small state machine. update ticks and drops particles, settles bounce and shake, resolves
 * pending damage when stateTimer runs out, and then acts on state. State 2 loops a two-frame walk
 * and tries to attack, state 3 shows damage text twice per swing, and state 5 drifts with a
 * halving push while spawning particles. finished is set once the last particle expires.
 */
package game2;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Effects;

public final class HitEffectSprite extends Creature {

   private Vector particles = new Vector();
   /**
    * Indexed by frame/4: table frames 0 to 3 are drawn as-is and 4 to 7 with the MIDP mirror
    * transform 2.
    */
   private static int[] flipTransforms;
   private byte particleCount = 0;

   static {
      Static.regClass(37);
      cinitclone();
   }


   public static void cinitclone() {
      flipTransforms = new int[]{0, 2};
   }

   public final void paint(Graphics gfx) {
      // While a bounce is active, frame toggles between 0 and 1 on every paint.
      if(this.bounce != 0) {
         this.frame++;
         if(this.frame > 1) {
            this.frame = 0;
         }
      }

      if(Assets.imageEntries[this.spriteIndex] != null) {
         byte currentFrame = frameTable[Assets.imageEntries[this.spriteIndex].animType][this.facing][this.frame];
         gfx.drawImage(Assets.spriteSheet, this.posX, this.posY, 3);
         if(this.attachedSprites != null) {

            for(int region = 0; region < this.attachedSprites.size(); ++region) {
               ((AnimatedSprite)this.attachedSprites.elementAt(region)).drawAt(gfx, this.posX, this.posY);
            }
         }

         // Row is currentFrame % 4, so frame 6 takes row 2 mirrored. Anchor 0 is top-left, which
         // is why the pivot is subtracted to place the sprite.
         gfx.drawRegion(Assets.imageEntries[this.spriteIndex].image, 0, 
            currentFrame % 4 * Assets.imageEntries[this.spriteIndex].frameHeight, 
            Assets.imageEntries[this.spriteIndex].frameWidth, 
            Assets.imageEntries[this.spriteIndex].frameHeight, 
            flipTransforms[currentFrame / 4], 
            this.posX - Assets.imageEntries[this.spriteIndex].pivotX + this.shakeX, 
            this.posY - Assets.imageEntries[this.spriteIndex].pivotY + this.bounce + this.shakeY, 0);
         if(this.overlays != null) {
            for(int i = 0; i < this.overlays.size(); ++i) {
               ((AnimatedSprite)this.overlays.elementAt(i)).drawAt(gfx, this.posX, this.posY);
            }
         }
      }

      // Particles are drawn last, on top of the sprite, and even when the image entry is missing.
      Graphics gfxFinal = gfx;
      HitEffectSprite hitEffectSprite = this;
      int nParticles = this.particles.size();

      for(int i = 0; i < nParticles; ++i) {
         Particle2 particle;
         if((particle = (Particle2)hitEffectSprite.particles.elementAt(i)) != null) {
            particle.draw(gfxFinal);
         }
      }
   }

   public final void onIdle() {
   }

   public final void onAttach(InputEvent other) {
      super.onAttach(other);
   }

   public final void startHit(int dx, int dy) {
      this.state = 5;
   }

   public final void update() {
      for(int i = 0; i < this.particles.size(); ++i) {
         Particle2 particle;
         if((particle = (Particle2)this.particles.elementAt(i)) != null) {
            particle.tick();
            if(particle.expired) {
               this.particles.removeElement(particle);
               if(this.particles.size() == 0) {
                  // Set only when the list becomes empty through an expiry, so a sprite that never
                  // spawned particles is not marked finished here.
                  this.finished = true;
               }
            }
         }
      }

      this.updateMovement();
      // A negative bounce rises back with growing speed and is clamped at 0. Example: -6 with
      // speed 1 goes -5, -3, 0.
      if(this.bounce < 0) {
         this.bounce += this.bounceSpeed;
         ++this.bounceSpeed;
         if(this.bounce > 0) {
            this.bounce = 0;
         }
      }

      // Each shake velocity moves one step toward zero per tick.
      this.shakeX += this.shakeVelX;
      this.shakeY += this.shakeVelY;
      if(this.shakeVelX > 0) {
         --this.shakeVelX;
      }

      if(this.shakeVelX < 0) {
         ++this.shakeVelX;
      }

      if(this.shakeVelY > 0) {
         --this.shakeVelY;
      }

      if(this.shakeVelY < 0) {
         ++this.shakeVelY;
      }

      // Once both velocities are zero, positive offsets halve each tick (8, 4, 2, 1, 0); offsets
      // of 1 or less, including negative ones, snap to 0.
      if(this.shakeVelX == 0 && this.shakeVelY == 0) {
         if(this.shakeX > 1) {
            this.shakeX >>= 1;
         } else {
            this.shakeX = 0;
         }

         if(this.shakeY > 1) {
            this.shakeY >>= 1;
         } else {
            this.shakeY = 0;
         }
      }

      // When the timer reaches zero, pendingDamage is lowered to the clamped hitDamage, and
      // reaching zero damage switches to state 4.
      if(this.stateTimer > 0) {
         --this.stateTimer;
         if(this.stateTimer == 0) {
            if(this.hitDamage < 0) {
               this.hitDamage = 0;
            }

            if(this.pendingDamage > this.hitDamage || this.hitDamage == 0) {
               this.pendingDamage = this.hitDamage;
            }

            if(this.pendingDamage == 0) {
               this.state = 4;
            }
         }
      }

      switch(this.state) {
      // Falls through to return: state 0 only resets the frame, and states 1, 4 and unknown states
      // do nothing.
      case 0:
         this.frame = 0;
      case 1:
      default:
         return;
      case 2:
         // animTick cycles 1 to 6 and then 0, a 7-tick loop showing frame 1 for 4 ticks and frame
         // 0 for 3.
         ++this.animTick;
         if(this.animTick > 6) {
            this.animTick = 0;
         }

         if(this.animTick > 2) {
            this.frame = 1;
         } else {
            this.frame = 0;
         }

         this.tryAttack();
         break;
      case 3:
         this.frame = 2;
         ++this.animTick;
         // With animTick rising from 1 to 11 in this state, text fires at ticks 3 and 9. A
         // lastDamage of 0 shows a fixed string instead of a number.
         if(this.animTick % 6 == 3) {
            Object marker = null;
            if(this.lastDamage != 0) {
               Player screen = GameCanvas.gameScreen;
               char[] cs = "".toCharArray();
               cs[0] ^= 0x270f;
               screen.showFloatingText((new StringBuffer(StringDecoder.decryptString(cs, 23208 << 16 | 0x50ec))).append(this.lastDamage).toString(), 0, this.owner.posX,
                  this.owner.posY + this.owner.height - 15, 1, -2);
            } else {
               Player screen = GameCanvas.gameScreen;
               char[] cs = "".toCharArray();
               cs[2] ^= 0x205d;
               screen.showFloatingText(StringDecoder.decryptString(cs, 26847 << 16 | 0x32b1), 0, this.owner.posX, this.owner.posY + this.owner.height - 15, 1, -2);
            }

            DamageText damageText;
            // Unmirrored frames (table value below 4) put the damage text 20 pixels left of the
            // sprite, mirrored frames 20 pixels right.
            if(frameTable[Assets.imageEntries[this.spriteIndex].animType][this.facing][this.frame] < 4) {
               damageText = new DamageText(this.owner, this.posX - 20, this.posY - 30);
            } else {
               damageText = new DamageText(this.owner, this.posX + 20, this.posY - 30);
            }

            Effects.effects.addElement(damageText);
         }

         // After 11 ticks the swing ends and the sprite returns to state 2.
         if(this.animTick > 10) {
            this.animTick = 0;
            this.state = 2;
            return;
         }
         break;
      case 4:
         return;
      case 5:
         this.frame = 3;
         ++this.animTick;
         // The push halves each tick, so pushX 8 moves the sprite 8, 4, 2, 1 pixels and then
         // stops.
         this.posX += this.pushX;
         this.posY += this.pushY;
         this.pushX >>= 1;
         this.pushY >>= 1;
         HitEffectSprite sprite = this;
         // spawn up to 15 particles around the sprite while it is pushed back
         if(this.particleCount < 15) {
            ++sprite.particleCount;
            Random random = new Random(System.currentTimeMillis());
            sprite.particles.addElement(new Particle2(sprite.posX - 12 + Player.jitter(random.nextInt() % 25), sprite.posY - 30 + Player.jitter(random.nextInt() % 35), 0));
         }
      }

   }

   public static void clears() {
      flipTransforms = null;
   }

}
