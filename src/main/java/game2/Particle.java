/*
 * Moves a particle from 100 left and 200 above the point (startX, endY) toward that point, faster
 * each update, spawning sparks as it goes. On arrival it may show the reward as floating text,
 * removes itself from Effects.activeParticles and adds a new Effect at the point to
 * Effects.particles.
 */
package game2;

import javax.microedition.lcdui.Graphics;

public final class Particle extends Entity {

   private int  startX = 0;
   private int  endY = 0;
   private int  age = 0;
   private int  reward = 0;
   private byte frame = 0;

   public Particle(int startX, int endY, int reward) {
      this.startX = startX;
      this.endY = endY;
      this.x = startX - 100;
      this.y = endY - 200;
      this.age = 1;
      this.reward = reward;
   }

   public final void update() {
      ++this.age;
      Effects.spawnSparks(this.x, this.y, 32);
      // The heading is recomputed every update from the current position toward the target.
      int angle = Trig.atan2Deg(this.startX - this.x, -(this.endY - this.y));
      // The step is age times the trig value shifted right by 10, so it grows as age grows.
      int stepX = this.age * Trig.cos(angle) >> 10;
      int stepY = -(this.age * Trig.sin(angle)) >> 10;
      this.x += stepX;
      this.y += stepY;
      // Comparing the distance with age, the current step size, ends the flight once the next step
      // could reach the target.
      if (Trig.distance(this.x, this.y, this.startX, this.endY) <= this.age) {
         // A reward of exactly 2000000 skips the floating text but still ends the particle.
         if (this.reward != 2000000) {
            char[] prefix = "".toCharArray();
            prefix[0] ^= 0x2637;
            Game.hud.addText((new StringBuffer(TextDecoder.decryptString(prefix, 27601 << 16 | 0xb02))).append(this.reward).toString(), 0, this.x, this.y - 15, 1, -2);
         }

         Effects.activeParticles.removeElement(this);
         Effect effect = new Effect(this.startX, this.endY, 28, 3, 32, 31, false, false);
         Effects.particles.addElement(effect);
      }

   }

   public final void paint(Graphics graphics) {
      // frame cycles 0 to 5 and frame / 3 selects one of two 20-pixel columns, so each image stays
      // for three paints.
      Assets.drawFrame(graphics, 31, 0, this.frame / 3 * 20, 20, 20, this.x, this.y, 3);
      ++this.frame;
      if (this.frame >= 6) {
         this.frame = 0;
      }

   }
}
