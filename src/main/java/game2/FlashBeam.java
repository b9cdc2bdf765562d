/*
 * Draws a short-lived straight beam as parallel lines whose count follows the remaining life, with
 * a white core of half that width. The first constructor aims at a target and applies its hit
 * reaction, effect 11 and a floating value at creation time. The other two take raw points and add
 * a start delay, and the last also a hidden phase. tick counts hold, delay and life down and sets
 * finished, while expire shortens life on its own and drops the beam from both effect lists.
 */
package game2;

import javax.microedition.lcdui.Graphics;

public final class FlashBeam extends BaseEffect {
   private int slope;
   private int life;
   private int x1;
   private int y1;
   private int dx;
   private int dy;
   /**
    * Ticks that pass before life begins to fall.
    */
   private int delay;
   /**
    * While zero or more, draw paints nothing; the default of -1 makes the beam visible at once.
    */
   private int hold = -1;
   public int x2;
   public int y2;
   /**
    * colorIndex selects one of these three colors, so it must be 0 to 2; the coordinate
    * constructors leave it at 0.
    */
   private int[] palette = new int[]{16741818, 8388469, 7710463};
   private int colorIndex = 0;

   public FlashBeam(Target from, Target to, int offsetX, int offsetY, int value, int colorIndex) {
      this.x1 = from.x + offsetX;
      this.y1 = from.y + offsetY;
      this.x2 = to.x;
      // The beam ends 28 pixels above the target's y rather than at its origin.
      this.y2 = to.y - 28;
      this.dx = this.x2 - this.x1;
      this.dy = this.y2 - this.y1;
      this.slope = MathUtil.atan2Deg(this.dx, this.dy);
      // delay stays 0, so life falls on every tick: the beam thins from 6 lines per side to 1 and
      // finishes after 6 ticks.
      this.life = 6;
      this.colorIndex = colorIndex;
      to.onHit();
      Effects.spawn(to.x, to.y + to.height - 10, 11);
      Player gameScreen = GameCanvas.gameScreen;
      char[] chars = "".toCharArray();
      chars[0] ^= 0xf71;
      gameScreen.addFloatingText(new StringBuffer(TextDecoder.decrypt(chars, 4411 << 16 | 0x389e)).append(value).toString(), 0, to.x, to.y + to.height - 15, 1, -2);
   }

   public FlashBeam(int x1, int y1, int x2, int y2, int unusedX, int unusedY) {
      this.x1 = x1;
      this.y1 = y1;
      this.x2 = x2;
      this.y2 = y2;
      this.dx = this.x2 - x1;
      this.dy = this.y2 - y1;
      this.slope = MathUtil.atan2Deg(this.dx, this.dy);
      // Trace: delay reaches 0 on tick 40, which also takes life to 1; tick 41 takes life to 0 and
      // sets finished.
      this.life = 2;
      this.delay = 40;
   }

   public FlashBeam(int x1, int y1, int x2, int y2, int unusedX, int unusedY, int hold) {
      this.x1 = x1;
      this.y1 = y1;
      this.x2 = x2;
      this.y2 = y2;
      this.dx = this.x2 - x1;
      this.dy = this.y2 - y1;
      this.slope = MathUtil.atan2Deg(this.dx, this.dy);
      this.life = 3;
      this.delay = 100;
      // With hold h, draw shows nothing for the first h+1 ticks, after which hold rests at -1.
      this.hold = hold;
   }

   public final void tick() {
      if(this.hold >= 0) {
         --this.hold;
      }

      if(this.delay >= 0) {
         --this.delay;
      }

      // After delay hits 0 it drops once more to -1 and stays there, so life falls on every later
      // tick.
      if(this.delay <= 0) {
         --this.life;
      }

      if(this.life <= 0) {
         this.finished = true;
      }

   }

   public final void draw(Graphics graphics) {
      if(this.hold < 0) {
         // steep beams are thickened sideways, flat ones up and down
         if(this.slope > 60 && this.slope < 120 || this.slope > 240 && this.slope < 300) {
            graphics.setColor(this.palette[this.colorIndex]);
            // With life 6, offsets 0 to 5 on each side give an 11-pixel colored band, overdrawn in
            // white for offsets 0 to 2.
            for(int i = 0; i < this.life; ++i) {
               graphics.drawLine(this.x1 + i, this.y1, this.x1 + i + this.dx, this.y1 + this.dy);
               graphics.drawLine(this.x1 - i, this.y1, this.x1 - i + this.dx, this.y1 + this.dy);
            }
            graphics.setColor(16777215);
            for(int i = 0; i < this.life / 2; ++i) {
               graphics.drawLine(this.x1 + i, this.y1, this.x1 + i + this.dx, this.y1 + this.dy);
               graphics.drawLine(this.x1 - i, this.y1, this.x1 - i + this.dx, this.y1 + this.dy);
            }
            return;
         }
         // Flat beams are widened by shifting y instead of x, using the same band and core widths.
         graphics.setColor(this.palette[this.colorIndex]);
         for(int i = 0; i < this.life; ++i) {
            graphics.drawLine(this.x1, this.y1 + i, this.x1 + this.dx, this.y1 + this.dy + i);
            graphics.drawLine(this.x1, this.y1 - i, this.x1 + this.dx, this.y1 + this.dy - i);
         }
         graphics.setColor(16777215);
         for(int i = 0; i < this.life / 2; ++i) {
            graphics.drawLine(this.x1, this.y1 + i, this.x1 + this.dx, this.y1 + this.dy + i);
            graphics.drawLine(this.x1, this.y1 - i, this.x1 + this.dx, this.y1 + this.dy - i);
         }
         return;
      }
   }

   public final void onCollide(int x, int y, int dx, int dy, byte flag, Target from, Target to) {
   }

   public final void onIdle(int idleTicks) {
   }

   /**
    * Independent of tick, each call costs one life, and at 0 or below the beam is removed from
    * whichever of the two lists holds it.
    */
   public final void expire() {
      --this.life;
      if(this.life <= 0) {
         if(GameCanvas.gameScreen.effects.contains(this)) {
            GameCanvas.gameScreen.effects.removeElement(this);
         }

         if(Player.sharedEffects.contains(this)) {
            Player.sharedEffects.removeElement(this);
         }
      }

   }
}
