/*
 * A projectile that starts 100 left of and 200 above its target and speeds toward it on each
 * update, spawning a burst at its position. On arrival it may add a damage popup, removes itself
 * from Effects.projectiles and adds an impact animation to Effects.particles.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ProjectileSprite extends Sprite {
   private int targetX;
   private int targetY;
   private int age;
   private int damage;
   private byte frame;

   public ProjectileSprite(int targetX, int targetY, int damage) {
      this.targetX = targetX;
      this.targetY = targetY;
      this.x = targetX - 100;
      this.y = targetY - 200;
      this.age = 1;
      this.damage = damage;
   }

   public final void update() {
      ++this.age;
      Effects.spawnBurst(this.x, this.y, 32);
      // fly towards the target, speeding up with every frame
      int angle = TrigUtil.atan2Deg(this.targetX - this.x, -(this.targetY - this.y));
      // The shift by 10 divides by 1024, so the step length grows with age; heading straight right
      // at age 5, dx is 5 × 1024 >> 10 = 5.
      int dx = this.age * TrigUtil.cos(angle) >> 10;
      int dy = -(this.age * TrigUtil.sin(angle)) >> 10;
      this.x += dx;
      this.y += dy;
      // The arrival test uses age, the current step length, so a projectile closer than one step
      // stops at the target instead of stepping past it.
      if (TrigUtil.distance(this.x, this.y, this.targetX, this.targetY) <= this.age) {
         // A damage of exactly 2000000 suppresses the popup; every other value is shown above the
         // hit point.
         if (this.damage != 2000000) {
            char[] chars = "".toCharArray();
            chars[0] ^= 9783;
            GameScreen2.menuScreen.addPopup((new StringBuffer(CipherTableWorker.decryptString(chars, 27601 << 16 | 2818))).append(this.damage).toString(), 0, this.x, this.y - 15, 1, -2);
         }

         Effects.projectiles.removeElement(this);
         OneShotAnimation impact = new OneShotAnimation(this.targetX, this.targetY, 28, 3, 32, 31, false, false);
         Effects.particles.addElement(impact);
      }

   }

   public final void draw(Graphics g) {
      // frame / 3 × 20 maps frames 0–2 to source y 0 and frames 3–5 to source y 20, so each of the
      // two images shows for three draws.
      GameAssets.drawImageRegion(g, 31, 0, this.frame / 3 * 20, 20, 20, this.x, this.y, 3);
      ++this.frame;
      if (this.frame >= 6) {
         this.frame = 0;
      }

   }
}
