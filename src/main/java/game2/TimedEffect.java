/*
 * A sprite that applies a timed effect to a target, chosen by type. Type 0 freezes the game screen
 * when the target is the hero, and type 1 drains points with an animation and floating text. Type
 * 2 draws a ring of coloured dashes, types 3 and 4 draw a recoloured snapshot of the target, and
 * type 5 halves its speed. The constructor sets up the start state, and update does the periodic
 * work. Once duration seconds have passed, update undoes the state and removes the effect from the
 * target's list.
 */
package game2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TimedEffect extends Sprite {
   private Target world;
   /**
    * Whole seconds since the epoch, truncated to int; duration is measured in the same unit.
    */
   private int startTime;
   public int duration;
   private int lastTick;
   private Image image;
   private int[] palette;
   private short savedValue;
   private Animation indicator;

   public TimedEffect(short effectType, int duration, Target world) {
      this.world = world;
      this.type = effectType;
      this.duration = duration;
      this.startTime = (int)(System.currentTimeMillis() / 1000L);
      switch (effectType) {
         case 0:
            if (world.id == Game.gameScreen.hero.id) {
               Game.gameScreen.frozen = true;
            } else {
               world.effects.removeElement(this);
            }
            break;
         case 1:
            // Set one second in the past so the first drain comes one second after creation; later
            // drains need two seconds.
            this.lastTick = (int)(System.currentTimeMillis() / 1000L) - 1;
            // The indicator floats 17 pixels above the target, and update keeps it there as the
            // target moves.
            this.indicator = new Animation(world.x, world.y - 17, 22);
            break;
         case 2:
            this.palette = new int[]{};
            break;
         case 3:
         case 4:
            // Draws the target on an offscreen image and recolours its pixels from the palette
            int[] colors = null;
            if (effectType == 3) {
               colors = new int[]{};
            } else {
               colors = new int[]{};
            }

            this.image = Image.createImage(50, 105);
            Graphics graphics = this.image.getGraphics();
            graphics.setColor(-65315);
            graphics.fillRect(0, 0, 50, 105);
            // The target is drawn into a 50x105 image with its x at column 25 and its y at row
            // 100. A target at (200, 300), for example, is shifted by (-175, -200).
            graphics.translate(-world.x + 25, -world.y + 105 - 5);
            world.paint(graphics);
            this.image = Config.convertImage(this.image);
            int[] pixels = new int[50 * 105];
            this.image.getRGB(pixels, 0, 50, 0, 0, 50, 105);
            int divisor = 1864135;

            for (int i = 0; i < pixels.length; i++) {
               if (pixels[i] != 16777215) {
                  // Each pixel other than 16777215 is replaced by the palette entry at index
                  // |pixel / divisor|. For example, a pixel value of 3728270 maps to index 2.
                  pixels[i] = colors[Trig.abs(pixels[i] / divisor)];
               }
            }

            this.image = Image.createRGBImage(pixels, 50, 105, true);
            // Marked here and unmarked in update when the time runs out.
            world.highlighted = true;
            break;
         case 5:
            // The original speed is kept so update can restore it. Integer halving rounds toward
            // zero, so 7 becomes 3.
            this.savedValue = world.speed;
            world.speed = (short)(world.speed / 2);
      }
   }

   @Override
   public final void update() {
      if (this.type == 1) {
         this.indicator.update();
         this.indicator.setPosition(this.world.x, this.world.y - 17);
         // A drain fires once the seconds clock is two or more past lastTick. It takes 1000
         // points, shows floating text, then clamps the points at zero.
         if (System.currentTimeMillis() / 1000L - this.lastTick > 1L) {
            this.lastTick = (int)(System.currentTimeMillis() / 1000L);
            this.world.points = this.world.points - 1000;
            char[] chars = "".toCharArray();
            chars[0] = (char)(chars[0] ^ 6931);
            Game.gameScreen
               .showFloatingText(CipherWorker.decryptString(chars, 28185 << 16 | 23347), 4, this.world.x, this.world.y - 40, 0, -1);
            if (this.world.points < 0) {
               this.world.points = 0;
            }
         }
      }

      // The effect ends once more than duration whole seconds have passed; duration 5, for
      // example, ends in the sixth second. Types 1 and 2 have nothing to restore.
      if (System.currentTimeMillis() / 1000L - this.startTime > this.duration) {
         switch (this.type) {
            case 0:
               Game.gameScreen.frozen = false;
               break;
            case 3:
            case 4:
               this.world.highlighted = false;
               break;
            case 5:
               this.world.speed = this.savedValue;
               break;
            default:
               break;
         }

         this.world.effects.removeElement(this);
      }
   }

   @Override
   public final void paint(Graphics graphics) {
      switch (this.type) {
         case 1:
            this.indicator.paint(graphics);
            break;
         case 2:
            // Draws twelve 1x5 dashes at 30-degree steps, offset from a point 4 pixels below the
            // target's top. The products are shifted right by 10, which divides them by 1024, and
            // dy is negated so that positive sine moves upward.
            for (int i = 0; i < 12; i++) {
               int dx = 8 * Trig.cos(i * 30) >> 10;
               int dy = -(8 * Trig.sin(i * 30)) >> 10;
               graphics.setColor(this.palette[Config.random(5)]);
               graphics.fillRect(this.world.x + dx, this.world.y - this.world.height + 4 + dy, 1, 5);
            }
            break;
         case 3:
         case 4:
            // Anchor 33 is HCENTER | BOTTOM, so the snapshot's bottom centre sits 5 pixels below
            // the target's y. This puts row 100 of the snapshot exactly at the target's y.
            graphics.drawImage(this.image, this.world.x, this.world.y + 5, 33);
      }
   }
}
