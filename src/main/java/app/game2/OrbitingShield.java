/*
 * Effect that travels outward on a spiral. Each update places it at its angle and radius around a
 * fixed center, then grows the radius by a speed that ramps up to a cap. Mode 0 also turns the
 * angle and spawns a trail effect each tick; only nonzero modes are painted, alternating two 24x15
 * frames of image 34. Once the position leaves a band half a screen around the view, the effect
 * removes itself from the screen's object list and from the effects list.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class OrbitingShield extends EffectBase {

   private int mode;
   private int screenX;
   private int screenY;
   private int angle;
   private int radius;
   private int centerX;
   private int centerY;
   private int speed;
   private int baseAngle;
   private int frame;


   /**
    * The center is the anchor's position minus the offsets when an anchor is given, and otherwise
    * centerX and centerY as passed. With showDamage and a target, it refreshes the target, spawns
    * effect 11 near the target's lower edge and shows the target's amount 15 pixels above that
    * edge.
    */
   public OrbitingShield(int angle, int radius, Actor2 anchor, Actor2 target, int mode, int offsetX, int offsetY, int centerX, int centerY, boolean showDamage) {
      int[] sequence = new int[6];
      sequence[1] = 2;
      sequence[2] = 1;
      sequence[3] = 3;
      sequence[4] = 7;
      sequence[5] = 4;
      this.angle = angle;
      this.radius = radius;
      if(anchor != null) {
         this.centerX = anchor.x - offsetX;
         this.centerY = anchor.y - offsetY;
      } else {
         this.centerX = centerX;
         this.centerY = centerY;
      }

      this.mode = mode;
      if(showDamage && target != null) {
         target.update();
         EffectLayer.spawn(target.x, target.y + target.height - 10, 11);
         GameScreen screen = MainCanvas.menuScreen;
         char[] chars = "".toCharArray();
         chars[0] ^= 0x13fb;
         screen.showText((new StringBuffer(CharDecoder.decode(chars, 14046 << 16 | 0x7d5))).append(target.amount).toString(), 0, target.x, target.y + target.height - 15, 1, -2);
      }

      // baseAngle starts equal to angle, so in mode 0 the first update moves baseAngle ahead and
      // angle then trails it.
      this.baseAngle = angle;
   }

   public final void paint(Graphics graphics) {
      Image image;
      try {
         if(this.mode != 0 && (image = Assets.getImage(34)) != null) {
            // Frame 0 reads source row 0 and frame 1 reads row 15. Anchor 3 is horizontal plus
            // vertical center, so the region is centered on the screen point.
            graphics.drawRegion(image, 0, this.frame * 15, 24, 15, 0, this.screenX, this.screenY, 3);
            return;
         }
      } catch (Exception e) {
         ;
      }

   }

   public final void onCollide(int x, int y, int width, int height, byte kind, Actor2 source, Actor2 target) {}

   public final void onDamage(int amount) {}

   public final void update() {
      // Polar position around the center, radius in 1/1024 units.
      this.screenX = this.centerX + Trig.cos(this.angle) * this.radius / 1024;
      this.screenY = this.centerY + Trig.sin(this.angle) * this.radius / 1024;
      // In mode 0, baseAngle moves 30 degrees per tick and angle 10, each reduced by 360 once it
      // goes above 360; for example baseAngle 350 becomes 380 and then 20.
      if(this.mode == 0) {
         this.baseAngle += 30;
         if(this.baseAngle > 360) {
            this.baseAngle -= 360;
         }

         if(this.angle != this.baseAngle) {
            this.angle += 10;
            if(this.angle > 360) {
               this.angle -= 360;
            }
         }

         // Speed starts at 0 and rises by 2 while below 15, going 2, 4, up to 14 and then 16,
         // where it stays.
         if(this.speed < 15) {
            this.speed += 2;
         }

         EffectLayer.spawn(this.screenX, this.screenY, 33);
      } else {
         // In other modes speed goes 8, 16, 24 and then stops, since 24 is not below 24.
         if(this.speed < 24) {
            this.speed += 8;
         }

         // Toggles between frames 0 and 1 on every fourth MainCanvas frame count.
         if(MainCanvas.frameCount % 4 == 0) {
            if(this.frame < 1) {
               ++this.frame;
            } else {
               this.frame = 0;
            }
         }
      }

      // The radius grows after the position has been computed, so the new radius shows on the next
      // update.
      this.radius += this.speed;
      // On each axis the effect survives from half a screen before the camera to one and a half
      // screens after it. With cameraX 0 and width 240, x from -120 to 360 keeps the effect.
      if(this.screenX >= GameScreen.cameraX - MainCanvas.screenWidth / 2 && this.screenX <= GameScreen.cameraX + MainCanvas.screenWidth + MainCanvas.screenWidth / 2 && this.screenY >= GameScreen.cameraY - MainCanvas.screenHeight / 2 && this.screenY <= GameScreen.cameraY + MainCanvas.screenHeight + MainCanvas.screenHeight / 2) {
         return;
      } else {
         if(MainCanvas.menuScreen.objects.contains(this)) {
            MainCanvas.menuScreen.objects.removeElement(this);
         }

         if(GameScreen.effects.contains(this)) {
            GameScreen.effects.removeElement(this);
         }

      }
   }
}
