/*
 * Draws and animates a creature that bobs up and down and plays a short attack effect aimed at a
 * target. update runs the bob as a small integer oscillation that rests for 8 ticks at its bottom,
 * tracks whether the creature stands on its home tile, and steps the attack animation. tryAttack
 * is only passed on while the bob is moving, and attack starts the animation and applies each
 * target's pending damage. paint combines the bob offset, the facing and the attack frame to place
 * the sprite and its effect.
 */
package game2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AttackingCreature extends Creature {

   private int bobVelocity = 0;
   private int bobDirection = 1;
   private int pauseTimer = 0;
   private int bobOffset;
   private int attackAngle;
   private int attackFrame;
   private boolean atHome = false;
   private boolean attacking;
   /**
    * Sprite-sheet row for each facing (0 to 3); facings 2 and 3 share row 2, and facing 3 is drawn
    * mirrored.
    */
   private static byte[] frameRows;

   static {
      // Registers the class with id 3 and fills the static table; clears() empties it again and
      // cinitclone() refills it.
      Static.regClass(3);
      cinitclone();
   }


   public static void cinitclone() {
      frameRows = new byte[]{0, 1, 2, 2};
   }

   public AttackingCreature() {
      this.bounce = 0;
   }

   public final void paint(Graphics gfx) {
      if(!this.dead) {
         gfx.drawImage(Assets.spriteSheet, this.posX, this.posY, 3);
         if(this.attachedSprites != null) {
            for(int i = 0; i < this.attachedSprites.size(); ++i) {
               ((AnimatedSprite)this.attachedSprites.elementAt(i)).drawAt(gfx, this.posX, this.posY);
            }
         }

         if(Assets.imageEntries[this.spriteIndex].image != null) {
            // Each frame is 20x31 and is taken from the facing's row. Transform 2 is the MIDP
            // mirror, used for facing 3. Anchor 33 is horizontal centre plus bottom, so bobOffset
            // lifts the sprite from its feet.
            gfx.drawRegion(Assets.imageEntries[this.spriteIndex].image, 0, frameRows[this.facing] * 31, 20, 31, this.facing == 3?2:0, this.posX + this.shakeX, this.posY - this.bobOffset + this.bounce + this.shakeY + this.height, 33);
            if(this.attacking) {
               // the attack effect moves outward along the attack angle
               int offsetX = 10 * (this.attackFrame / 3) * MathUtil.cos(this.attackAngle) >> 10;
               // Negated because screen y grows downward, matching the negated dy passed to
               // atan2Deg.
               int offsetY = -(10 * (this.attackFrame / 3) * MathUtil.sin(this.attackAngle)) >> 10;
               int effectX = this.posX + offsetX;
               int effectY = this.posY + offsetY - 25;
               // The source row is (11 - attackFrame)/3, so the 14x14 effect strip plays
               // backwards: row 3 for frames 0 to 2 and row 0 for frames 9 to 11.
               gfx.drawRegion(Assets.loadImage(33), 0, (11 - this.attackFrame) / 3 * 14, 14, 14, 0, effectX, effectY, 3);
            }

            if(this.overlays != null) {
               for(int i = 0; i < this.overlays.size(); ++i) {
                  ((AnimatedSprite)this.overlays.elementAt(i)).drawAt(gfx, this.posX, this.posY);
               }
            }
         }
      }

      super.drawBase(gfx);
   }

   public final void update() {
      super.update();
      // Bob trace from rest: velocity goes 2, 4, 6, flips, then 4 down to -6, flips, then back to
      // 0. bobOffset climbs from 0 to 18 and returns to 0 over 12 ticks, and then an 8-tick pause
      // starts.
      if(this.pauseTimer == 0) {
         this.bobOffset += this.bobVelocity;
         this.bobVelocity += this.bobDirection << 1;
         if(MathUtil.abs(this.bobVelocity) > 4) {
            this.bobDirection = -this.bobDirection;
         }

         if(this.bobVelocity == 0 && this.bobDirection == 1) {
            this.pauseTimer = 8;
         }
      }

      // The pause only counts down off the home tile, so a creature standing at home stays paused
      // and tryAttack does nothing there.
      if(this.pauseTimer > 0 && !this.atHome) {
         --this.pauseTimer;
      }

      if(this.posX == this.homeX && this.posY == this.homeY) {
         this.atHome = true;
      } else {
         this.atHome = false;
      }

      if(!this.dead && this.attacking) {
         ++this.attackFrame;
         // The attack lasts 12 ticks, and attackFrame is reset so paint stops drawing the effect.
         if(this.attackFrame >= 12) {
            this.attacking = false;
            this.attackFrame = 0;
         }
      }

   }

   public final void tryAttack() {
      if(this.isReady()) {
         if(this.pauseTimer == 0) {
            super.tryAttack();
         }

      }
   }

   public final void attack(Vector targets, byte kind) {
      if(!this.attacking && targets.size() > 0) {
         // Only the first target sets the attack direction, but every non-null target takes
         // damage.
         InputEvent first = (Target)targets.elementAt(0);
         this.attacking = true;
         this.attackFrame = 0;
         this.attackAngle = MathUtil.atan2Deg(first.posX - this.posX, -(first.posY - this.posY));
         if(targets.size() > 0) {
            for(int i = 0; i < targets.size(); ++i) {
               Target target;
               if((target = (Target)targets.elementAt(i)) != null) {
                  // Read before applyDamage, so the floating text shows the pending amount that
                  // was applied.
                  int damage = target.pendingDamage;
                  target.applyDamage();
                  Player screen = GameCanvas.gameScreen;
                  char[] cs = "".toCharArray();
                  cs[0] ^= 0x1632;
                  screen.showFloatingText((new StringBuffer(StringDecoder.decryptString(cs, 4998 << 16 | 0x6ec8))).append(damage).toString(), 0, target.posX,
                     target.posY + target.height - 15, 1, -2);
               }
            }
            return;
         }
      }
   }

   public static void clears() {
      frameRows = null;
   }

}
