/*
 * Moves a projectile that starts offset from its owner actor and steers back toward the owner's
 * mid-height each frame, leaving a trail behind it. The constructor places it by kind and facing.
 * Each update recomputes the heading, steps toward the owner and tests for contact. On contact it
 * spawns a burst, removes itself from EffectLayer.effects, calls the owner's onHit and shows a
 * floating label with the owner's value. draw renders either a 24x24 region of image 4 when facing
 * is 1, or a 20x20 region of icon 31 using spriteIndex as the transform.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;

public final class ArcProjectile extends Entity {
   /**
    * Point the projectile homes on; update overwrites it from the owner whenever owner is
    * non-null, so the constructor's value matters only if owner is null.
    */
   private int targetX;
   private int targetY;
   private int speed;
   /**
    * Per-frame movement: speed times the cosine or sine of angle, shifted right by 10, so Trig's
    * results are treated as fixed-point with 10 fractional bits; for example, speed 8 with a
    * cosine of 1024 gives a step of 8.
    */
   private int stepX;
   private int stepY;
   private int angle;
   private int kind;
   private int facing;
   private Actor2 owner;
   private int deltaX;
   private int deltaY;
   private int ownerHeight;
   private int spriteIndex;

   public ArcProjectile(Actor2 owner, int kind, int facing, int speed) {
      this.owner = owner;
      this.kind = kind;
      // The start offset depends on kind and facing; for example, kind 0 with facing 0 starts 100
      // left of and 100 above the owner, and any other facing starts 20 left and 200 above; every
      // kind above 2 takes the last branch.
      if (kind == 0) {
         this.posX = owner.x - (facing == 0 ? 100 : 20);
         this.posY = owner.y - 100 - (facing == 0 ? 0 : 100);
         this.targetX = owner.x + (facing == 0 ? 0 : -20);
      } else if (kind == 1) {
         this.posX = owner.x + (facing == 0 ? 100 : -10);
         this.posY = owner.y - 100 - (facing == 0 ? 0 : 100);
         this.targetX = owner.x + (facing == 0 ? 0 : -10);
      } else if (kind == 2) {
         this.posX = owner.x + (facing == 0 ? 100 : 10);
         this.posY = owner.y + (facing == 0 ? 100 : -200);
         this.targetX = owner.x + (facing == 0 ? 0 : 10);
      } else {
         this.posX = owner.x - (facing == 0 ? 100 : 20);
         this.posY = owner.y + (facing == 0 ? 100 : -200);
         this.targetX = owner.x + (facing == 0 ? 0 : 20);
      }

      this.targetY = owner.y;
      this.facing = facing;
      // Seeds the first heading toward the owner's vertical midpoint (owner.y minus half its
      // height); update recomputes angle and steps before moving, so these first values are
      // replaced right away.
      this.angle = Trig.atan2(this.posX - owner.x, owner.y - (owner.height >> 1) - this.posY);
      this.speed = speed;
      this.stepX = speed * Trig.cos(this.angle) >> 10;
      this.stepY = speed * Trig.sin(this.angle) >> 10;
      // The height is cached at spawn, so both the aim point and the hit box keep using it even if
      // the owner's height changes later.
      this.ownerHeight = owner.height;
   }

   public final void update() {
      if (this.owner != null) {
         if (this.kind == 0) {
            // Each kind aims at a slightly different x beside the owner; y stays at owner.y, and
            // half of ownerHeight is subtracted below so the aim lands at mid-height.
            this.targetX = this.owner.x + (this.facing == 0 ? -4 : -20);
            this.targetY = this.owner.y;
         } else if (this.kind == 1) {
            this.targetX = this.owner.x + (this.facing == 0 ? 8 : -10);
            this.targetY = this.owner.y;
         } else if (this.kind == 2) {
            this.targetX = this.owner.x + (this.facing == 0 ? 4 : 10);
            this.targetY = this.owner.y;
         } else {
            this.targetX = this.owner.x + (this.facing == 0 ? -8 : 20);
            this.targetY = this.owner.y;
         }
      }

      this.deltaX = this.targetX - this.posX;
      this.deltaY = this.targetY - (this.ownerHeight >> 1) - this.posY;
      // Recomputing the heading every frame lets the projectile curve after a moving owner instead
      // of flying a straight line.
      this.angle = Trig.atan2(this.deltaX, this.deltaY);
      this.stepX = this.speed * Trig.cos(this.angle) >> 10;
      this.stepY = this.speed * Trig.sin(this.angle) >> 10;
      this.posX += this.stepX;
      this.posY += this.stepY;
      EffectLayer.spawnTrail(this.posX, this.posY, this.facing == 0 ? 32 : 29);
      // Overlap test between a 40x40 box around the projectile and a square of side ownerHeight
      // centred on the target point; with ownerHeight 40, the target box spans targetX-20 to
      // targetX+20.
      if (Assets.rectsOverlap(this.posX - 20, this.posX + 20, this.targetX - this.ownerHeight / 2, this.targetX + this.ownerHeight / 2, this.posY - 20, this.posY + 20, this.targetY - this.ownerHeight / 2, this.targetY + this.ownerHeight / 2)) {
         EffectLayer.spawnBurst(this.targetX, this.targetY - 10, this.facing == 0 ? 38 : 30);
         // Removal only takes it out of the effects vector; the rest of this update, including the
         // sprite choice, still runs for this frame.
         EffectLayer.effects.removeElement(this);
         if (this.owner != null) {
            // The value is read before onHit is called, so the label shows it as it was at impact.
            int value = this.owner.value;
            this.owner.onHit();
            char[] chars = "".toCharArray();
            chars[0] ^= 0x658f;
            MainCanvas.menuScreen.showMessage((new StringBuffer(KeyThread.decryptChars(chars, 31556 << 16 | 12708))).append(value).toString(), 0, this.owner.x, this.owner.y + this.owner.labelOffset - 15, 1, -2);
         }
      }

      // spriteIndex is used only by the facing-0 branch of draw as the drawRegion transform; the
      // facing-1 branch uses a fixed transform 5, so it is not set there, and kind 2 falls into
      // the last case.
      if (this.facing != 1) {
         if (this.kind == 0) {
            this.spriteIndex = 0;
         } else if (this.kind == 1) {
            this.spriteIndex = 2;
         } else if (this.kind == 3) {
            this.spriteIndex = 1;
         } else {
            this.spriteIndex = 7;
         }
      }

   }

   public final void draw(Graphics g) {
      if (this.facing == 1) {
         if (Assets.getImage(4) != null) {
            // Anchor 3 combines horizontal and vertical centring, so the region is centred on the
            // projectile's position.
            g.drawRegion(Assets.getImage(4), 0, 0, 24, 24, 5, this.posX, this.posY, 3);
         }
      } else if (Assets.getIcon(31) != null) {
         g.drawRegion(Assets.getIcon(31), 0, 0, 20, 20, this.spriteIndex, this.posX, this.posY, 3);
      }

   }
}
