/*
 * Moves a point toward a target Actor in fixed-point steps and picks a sprite frame from the
 * heading of each step. start sets the position, the initial angle from a direction code and the
 * speed from speedTable. update runs once per tick until finished becomes true. That happens on a
 * null target, on coming within 16 pixels of the target on both axes, or after 60 ticks.
 */
package unnamed;

public final class Animator {
   private int angle;
   private int dx;
   private int dy;
   private short speed;
   public int x;
   public int y;
   public int frameCount = 0;
   public Actor target;
   int timer;
   public boolean looping = false;
   public int direction;
   public int transform;
   private static short[] speedTable;
   public boolean finished = false;

   static {
      Static.regClass(47);
      cinitclone();
   }

   public final void setSpeed(int angle) {
      this.angle = angle;
      // Velocity components are speed times the TrigUtil value for the angle, shifted right by 10
      // bits.
      this.dx = this.speed * TrigUtil.cos(angle) >> 10;
      this.dy = this.speed * TrigUtil.sin(angle) >> 10;
   }

   public final void start(int speedIndex, int x, int y, int direction, Actor target) {
      this.x = x;
      this.y = y;
      this.target = target;
      // Direction codes map to angles as 0 to 90, 1 to 270, 2 to 180 and 3 to 0; any other code
      // keeps the previous angle.
      switch(direction) {
         case 0:
            this.angle = 90;
            break;
         case 1:
            this.angle = 270;
            break;
         case 2:
            this.angle = 180;
            break;
         case 3:
            this.angle = 0;
            break;
         default:
            break;
      }

      // Index 20 is remapped to 2 before the table lookup.
      if (speedIndex == 20) {
         speedIndex = 2;
      }

      // The table entry is scaled by 256 into the fixed-point speed, which must fit in a short.
      this.speed = (short)(256 * speedTable[speedIndex]);
      this.timer = 0;
      this.dx = this.speed * TrigUtil.cos(this.angle) >> 10;
      this.dy = this.speed * TrigUtil.sin(this.angle) >> 10;
   }

   public final void update() {
      if (this.target == null) {
         this.finished = true;
      } else {
         int deltaX = this.target.posX - this.x;
         // Aims at a point offsetY/2 less than the target's posY.
         int deltaY = this.target.posY - (this.target.offsetY >> 1) - this.y;
         ++this.timer;
         // timer starts at 0 and is incremented first, so the 61st update ends the flight even if
         // the target was never reached.
         if (TrigUtil.abs(deltaX) < 16 && TrigUtil.abs(deltaY) < 16 || this.timer > 60) {
            this.finished = true;
         } else {
            // Turning happens only when the heading is under 90 degrees off or the target is more
            // than 64 pixels away (squared distance 4096), so a close target behind the point
            // leaves the heading unchanged.
            int targetAngle = TrigUtil.atan2Deg(deltaX, deltaY);
            // turn toward the target by at most 15 degrees per tick
            if (Math.abs(targetAngle - this.angle) < 90 || deltaX * deltaX + deltaY * deltaY > 4096) {
               if (Math.abs(targetAngle - this.angle) < 15) {
                  this.angle = targetAngle;
               } else if ((targetAngle - this.angle < 0 || targetAngle - this.angle >= 180) && targetAngle - this.angle >= -180) {
                  this.angle = TrigUtil.normalizeAngle(this.angle - 15);
               } else {
                  this.angle = TrigUtil.normalizeAngle(this.angle + 15);
               }
            }

            // Unless looping, speed grows by 1024 per tick while below 8192, so a start speed of
            // 2048 reaches 8192 after six ticks.
            if (!this.looping && this.speed < 8192) {
               this.speed = (short)(this.speed + 1024);
            }

            this.dx = this.speed * TrigUtil.cos(this.angle) >> 10;
            this.dy = this.speed * TrigUtil.sin(this.angle) >> 10;
            // The remaining delta is added to the velocity before shifting, so the step is their
            // sum divided by 1024. A delta of 100 with dx 2048 moves 2 pixels.
            int stepX = deltaX + this.dx >> 10;
            this.x += stepX;
            int stepY = deltaY + this.dy >> 10;
            this.y += stepY;
            // The frame index comes from the heading of the actual step with y negated; row and
            // transform are then read from the AnimatedEffect tables at that index.
            this.frameCount = AnimatedEffect.indexOf(TrigUtil.atan2Deg(stepX, -stepY));
            this.direction = AnimatedEffect.rowIndices[this.frameCount];
            this.transform = AnimatedEffect.frameCounts[this.frameCount];
         }
      }
   }

   /**
    * cinitclone allocates speedTable and clears releases it; start reads the table, so it only
    * works between the two.
    */
   public static void cinitclone() {
      speedTable = new short[]{};
   }

   public static void clears() {
      speedTable = null;
   }
}
