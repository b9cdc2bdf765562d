/*
 * A sprite that starts at a random point near a center and falls faster on each update until it
 * passes just above the target's bottom edge. At that point it removes itself from Effects.active,
 * spawns an effect and posts floating text on the game screen. render draws a 24x24 region of
 * image 4 at its position.
 */
package game2;

import javax.microedition.lcdui.Graphics;

public final class FlyingEffect extends Sprite {
   private Target target;
   private int speed = 5;
   private int[] sourceRect;
   private int x;
   private int y;
   int amount;

   public FlyingEffect(Level2 effects, int centerX, int centerY, Target target) {
      this.sourceRect = new int[]{0, 0, 24, 24};
      // The start position is spread within 15 px left or right and 20 px up or down of the given
      // center.
      this.x = GameCanvas.randomInt(centerX - 15, centerX + 15);
      this.y = GameCanvas.randomInt(centerY - 20, centerY + 20);
      this.target = target;
   }

   public final void update() {
      // Speed is applied before it grows, so the steps are 5, 7, 9 px per update: after three
      // updates y has moved 21 px.
      this.y += this.speed;
      this.speed += 2;
      // The landing line is 15 px above target.bottomY; above it, update returns with no other
      // effect.
      if (this.y > this.target.bottomY - 15) {
         Effects.active.removeElement(this);
         Effects.spawn(this.x, this.y - 5, 30);
      } else {
         return;
      }

      // A non-zero amount is appended to the floating text; zero shows a fixed text instead.
      if (this.amount != 0) {
         Player screen = GameCanvas.gameScreen;
         char[] cs = "".toCharArray();
         cs[0] ^= 0x3afa;
         screen.addFloatingText((new StringBuffer(StringDecoder.decode(cs, 20882 << 16 | 0x7b42))).append(this.amount).toString(), 0, this.x, this.y - 15, 1, -2);
         return;
      }

      Player screen = GameCanvas.gameScreen;
      char[] cs = "".toCharArray();
      cs[2] ^= 0x5bc7;
      screen.addFloatingText(StringDecoder.decode(cs, 4378 << 16 | 0x5812), 0, this.x, this.y - 15, 1, -2);
   }

   public final void render(Graphics graphics) {
      // Nothing is drawn while image 4 is not loaded.
      if (ImageStore.getImage(4) != null) {
         // Transform 5 rotates the region by 90 degrees, and anchor 3 (HCENTER|VCENTER) centres it
         // on x, y.
         graphics.drawRegion(ImageStore.getImage(4), this.sourceRect[0], this.sourceRect[1], this.sourceRect[2], this.sourceRect[3], 5, this.x, this.y, 3);
      }

   }
}
