/*
 * Flies a small animated sprite from a start point to a target actor at 12 units per update. Each
 * axis snaps to the target once it is within a step. On arrival it spawns a burst, sets arrived,
 * shows a label with the target's value and calls the target's finish. draw cuts the current frame
 * from a vertical strip in image 17, sized by AnimatedEffect.frameSizes.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;
import unnamed.Effects;

public final class HomingSprite extends Entity {
   private int deltaX;
   private int deltaY;
   private int angle;
   private int frame;
   private int targetX;
   private int targetY;
   private int spriteId;
   private short speed;
   private short size;
   private short stepX;
   private short stepY;
   private Actor2 target;
   private boolean reachedX;
   private boolean reachedY;
   private int distanceX;
   private int distanceY;
   private byte[] frames;
   private byte frameIndex;

   public HomingSprite(int x, int y, Actor2 target) {
      // Each of the four animation frames is held for three updates, so one cycle takes 12
      // updates.
      this.frames = new byte[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3};
      this.posX = x;
      this.posY = y;
      this.target = target;
      this.targetX = target.x;
      this.targetY = target.y;
      this.spriteId = 17;
      this.speed = 12;
      // The +5 lasts only until the first update, which copies target.y directly.
      this.targetY += 5;
      // With size 1, size>>1 is 0, so the sprite aims at the exact target y.
      this.size = 1;
   }

   public final void draw(Graphics g) {
      if (Assets.getImage(this.spriteId) != null) {
         g.drawRegion(Assets.getImage(this.spriteId), 0, this.frame * AnimatedEffect.frameSizes[1][this.spriteId], AnimatedEffect.frameSizes[0][this.spriteId], AnimatedEffect.frameSizes[1][this.spriteId], 0, this.posX, this.posY, 3);
      }

   }

   public final void update() {
      ++this.frameIndex;
      if (this.frameIndex > this.frames.length - 1) {
         this.frameIndex = 0;
      }

      this.frame = this.frames[this.frameIndex];
      if (this.target != null) {
         this.targetX = this.target.x;
         this.targetY = this.target.y;
      }

      this.deltaX = (short)(this.targetX - this.posX);
      this.deltaY = (short)(this.targetY - (this.size >> 1) - this.posY);
      this.angle = Trig.atan2(this.deltaX, this.deltaY);
      this.stepX = (short)(this.speed * Trig.cos(this.angle) >> 10);
      this.stepY = (short)(this.speed * Trig.sin(this.angle) >> 10);
      this.posX += this.stepX;
      this.posY += this.stepY;
      this.distanceX = Trig.abs(this.posX - this.targetX);
      this.distanceY = Trig.abs(this.posY - this.targetY);
      // The snap compares with the signed step, so on each axis it can trigger only while that
      // step is non-negative; the 10-unit distance test below still catches arrival in other
      // directions.
      if (this.distanceX <= this.stepX) {
         this.posX = (short)this.targetX;
         this.reachedX = true;
      }

      if (this.distanceY < this.stepY) {
         this.posY = (short)this.targetY;
         this.reachedY = true;
      }

      // Arrival needs both axes snapped or the point distance to be 10 or less.
      if (this.reachedX && this.reachedY || Assets.pointDistance(this.posX, this.posY, this.targetX, this.targetY) <= 10) {
         this.posX = this.targetX;
         this.posY = this.targetY;
         Effects.spawnBurst(this.posX, this.posY, 48);
         this.arrived = true;
         char[] chars = "".toCharArray();
         chars[0] ^= 0x3430;
         MainCanvas.menuScreen.showMessage((new StringBuffer(AesTableWorker.decode(chars, 14897 << 16 | 30166))).append(this.target.value).toString(), 0, this.target.x, this.target.y + this.target.labelOffset - 15, 1, -2);
         this.target.finish();
      }

      // The trail is spawned only on even frame counts, and only while the sprite differs from the
      // target on both axes.
      if (this.posX != this.targetX && this.posY != this.targetY && MainCanvas.frameCount % 2 == 0) {
         Effects.spawnTrail(this.posX, this.posY - 5, 15);
      }

   }
}
