package game2;

public final class HomingMissile {
   private int angle;
   private int dx;
   private int dy;
   private short speed;
   public int x;
   public int y;
   public int cellIndex = 0;
   public FloatingText target;
   int ticks;
   public boolean straight = false;
   public int cos;
   public int sin;
   private static short[] speedTable;
   public boolean dead = false;

   static {
      Static.regClass(47);
      cinitclone();
   }

   public final void setAngle(int angle) {
      this.angle = angle;
      this.dx = this.speed * Trig.cos(angle) >> 10;
      this.dy = this.speed * Trig.sin(angle) >> 10;
   }

   public final void launch(int speedIndex, int x, int y, int direction, FloatingText target) {
      this.x = x;
      this.y = y;
      this.target = target;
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

      if (speedIndex == 20) {
         speedIndex = 2;
      }

      this.speed = (short)(256 * speedTable[speedIndex]);
      this.ticks = 0;
      this.dx = this.speed * Trig.cos(this.angle) >> 10;
      this.dy = this.speed * Trig.sin(this.angle) >> 10;
   }

   public final void update() {
      if (this.target == null) {
         this.dead = true;
      } else {
         int deltaX = this.target.x - this.x;
         int deltaY = this.target.y - (this.target.height >> 1) - this.y;
         ++this.ticks;
         if (Trig.abs(deltaX) < 16 && Trig.abs(deltaY) < 16 || this.ticks > 60) {
            this.dead = true;
         } else {
            int targetAngle = Trig.atan2Deg(deltaX, deltaY);
            // turn toward the target by at most 15 degrees per tick
            if (Math.abs(targetAngle - this.angle) < 90 || deltaX * deltaX + deltaY * deltaY > 4096) {
               if (Math.abs(targetAngle - this.angle) < 15) {
                  this.angle = targetAngle;
               } else if ((targetAngle - this.angle < 0 || targetAngle - this.angle >= 180) && targetAngle - this.angle >= -180) {
                  this.angle = Trig.normalize(this.angle - 15);
               } else {
                  this.angle = Trig.normalize(this.angle + 15);
               }
            }

            if (!this.straight && this.speed < 8192) {
               this.speed = (short)(this.speed + 1024);
            }

            this.dx = this.speed * Trig.cos(this.angle) >> 10;
            this.dy = this.speed * Trig.sin(this.angle) >> 10;
            int stepX = deltaX + this.dx >> 10;
            this.x += stepX;
            int stepY = deltaY + this.dy >> 10;
            this.y += stepY;
            this.cellIndex = FlameEffect.cellFor(Trig.atan2Deg(stepX, -stepY));
            this.cos = FlameEffect.rows[this.cellIndex];
            this.sin = FlameEffect.columns[this.cellIndex];
         }
      }
   }

   public static void cinitclone() {
      speedTable = new short[]{};
   }

   public static void clears() {
      speedTable = null;
   }
}
