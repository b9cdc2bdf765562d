/*
 * Moves an item image from a start point toward an owner actor along a precomputed straight path,
 * one point per update. When the path is used up, it applies the arrival results: score and
 * message popups, the owner's state change, enemy callbacks and follow-up effects, and then it
 * sets finished. setup must run before draw or update, because setup allocates the path arrays.
 * setup also uses the static sector tables built by cinitclone to turn the travel direction into
 * an image row and a draw transform.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedEffect extends Effect {
   public static byte[][] frameSizes;
   public static int[] frameCounts;
   public static byte[] rowIndices;
   /**
    * Sector bounds in ascending order; sector i spans thresholds[i] to thresholds[i + 1], with
    * both ends inclusive.
    */
   private static int[] thresholds;
   /**
    * Path points are filled by setup from index 1 onward and matched by index with ys.
    */
   private int[] xs;
   private int[] ys;
   private int type;
   private int curveIndex;
   private int frameIndex;
   private int offsetX;
   /**
    * Index of the current path point, advanced by update and held at xs.length once the path is
    * used up.
    */
   private int step;
   private int score;
   private byte kind;
   /**
    * Animation row used by draw for types 16 and 18; only type 18 cycles it, through 0 to 3.
    */
   private byte frame;
   /**
    * -1 means no extra sprite is added on arrival.
    */
   public byte extraType;
   private Actor owner;

   static {
      Static.regClass(91);
      cinitclone();
   }

   public static void cinitclone() {
      int[] thresholdValues = new int[18];
      thresholdValues[1] = 15;
      thresholdValues[2] = 37;
      thresholdValues[3] = 52;
      thresholdValues[4] = 75;
      thresholdValues[5] = 105;
      thresholdValues[6] = 127;
      thresholdValues[7] = 142;
      thresholdValues[8] = 165;
      thresholdValues[9] = 195;
      thresholdValues[10] = 217;
      thresholdValues[11] = 232;
      thresholdValues[12] = 255;
      thresholdValues[13] = 285;
      thresholdValues[14] = 307;
      thresholdValues[15] = 322;
      thresholdValues[16] = 345;
      thresholdValues[17] = 370;
      thresholds = thresholdValues;
      frameSizes = new byte[][]{};
      // Maps a sector to the transform that draw passes to drawRegion, and that type 7 passes to
      // its particle.
      int[] countValues = new int[16];
      countValues[3] = 7;
      countValues[4] = 6;
      countValues[5] = 6;
      countValues[6] = 6;
      countValues[7] = 2;
      countValues[8] = 2;
      countValues[9] = 3;
      countValues[10] = 3;
      countValues[11] = 4;
      countValues[12] = 5;
      countValues[13] = 5;
      countValues[14] = 5;
      countValues[15] = 1;
      frameCounts = countValues;
      // Maps a sector to an image row in the repeating pattern 0, 1, 2, 1; setup reads it with the
      // sector from indexOf.
      byte[] rowValues = new byte[25];
      rowValues[1] = 1;
      rowValues[2] = 2;
      rowValues[3] = 1;
      rowValues[5] = 1;
      rowValues[6] = 2;
      rowValues[7] = 1;
      rowValues[9] = 1;
      rowValues[10] = 2;
      rowValues[11] = 1;
      rowValues[13] = 1;
      rowValues[14] = 2;
      rowValues[15] = 1;
      rowValues[17] = 1;
      rowValues[18] = 2;
      rowValues[19] = 1;
      rowValues[21] = 1;
      rowValues[22] = 2;
      rowValues[23] = 1;
      rowIndices = rowValues;
   }

   public AnimatedEffect(final int type) {
      this.extraType = -1;
      this.type = type;
   }

   public final void setLevel(final int value) {
   }

   public final void draw(final Graphics graphics) {
      final Image itemImage;
      if ((itemImage = GameAssets.getItemImage(this.type)) != null) {
         // Types 16 and 18 take the row from the cycling frame and draw untransformed, while other
         // types use the direction row and transform. Anchor 3 combines HCENTER and VCENTER, so
         // the path point is the image center.
         if (this.type == 18 || this.type == 16) {
            graphics.drawRegion(itemImage, 0, this.frame * frameSizes[1][this.type], frameSizes[0][this.type], frameSizes[1][this.type], 0, this.xs[this.step], this.ys[this.step], 3);
            return;
         }
         graphics.drawRegion(itemImage, 0, this.frameIndex * frameSizes[1][this.type], frameSizes[0][this.type], frameSizes[1][this.type], this.offsetX, this.xs[this.step], this.ys[this.step], 3);
      }
   }

   /**
    * Takes dx and dy from the start point to the owner's posX and posY plus heightOffset, adjusted
    * by mode. It then splits that line into points. For dx 60 and dy -40, steps is 100 / 20 = 5,
    * and xs holds startX plus 12, 24, 36 and 48 for i from 1 to 4.
    */
   public final void setup(final int mode, final int startX, final int startY, final int score, final byte kind, final Actor actor, final Actor owner) {
      this.kind = kind;
      this.owner = owner;
      this.score = score;
      int dx = 0;
      int dy = 0;
      final int baseDx = owner.posX - startX;
      final int baseDy = owner.posY + owner.heightOffset - startY;
      // Mode 7 aims 10 pixels right of the owner, mode 8 aims 10 left and 10 up, and any other
      // mode aims at the owner itself.
      if (mode == 7) {
         dx = baseDx + 10;
         dy = baseDy;
      } else if (mode == 8) {
         dx = baseDx - 10;
         dy = baseDy + (-10);
      } else {
         dx = baseDx;
         dy = baseDy;
      }
      // One path point per 20 pixels of Manhattan distance, at least two
      int steps;
      if ((steps = (GameScreen2.abs(dx) + GameScreen2.abs(dy)) / 20) < 2) {
         steps = 2;
      }
      this.xs = new int[steps];
      this.ys = new int[steps];
      for (int i = 1; i < steps; ++i) {
         // Multiplying before dividing keeps each point within a pixel of the line; i stops below
         // steps, so the target itself is never a point.
         this.xs[i] = startX + i * dx / steps;
         this.ys[i] = startY + i * dy / steps;
      }
      // The sector is taken from the angle of dx and negated dy, and it selects both the image row
      // and the draw transform.
      this.curveIndex = indexOf(TrigUtil.atan2Deg(dx, -dy));
      this.frameIndex = rowIndices[this.curveIndex];
      this.offsetX = frameCounts[this.curveIndex];
   }

   // Maps an angle to the sector between two consecutive thresholds
   public static int indexOf(final int angle) {
      // Angle 40 lies between 37 and 52 and gives sector 2. A boundary value such as 37 matches
      // sector 1 first, because the scan returns on the first hit.
      for (int i = 0; i < thresholds.length - 1; ++i) {
         if (angle >= thresholds[i] && angle <= thresholds[i + 1]) {
            // The last span, 345 to 370, wraps to sector 0, so it shares the row and transform of
            // the 0 to 15 span.
            if (i >= 16) {
               return 0;
            }
            return i;
         }
      }
      // Angles below 0 or above 370 also fall back to sector 0.
      return 0;
   }

   public final void update() {
      if (this.type == 18) {
         this.frame = (byte)((this.frame + 1) % 4);
      }
      ++this.step;
      // Clamping holds step at xs.length, so the arrival branch below runs on this update and on
      // any later one.
      if (this.step >= this.xs.length) {
         this.step = this.xs.length;
      }
      if (this.step == this.xs.length) {
         // No score popup is shown for 0 or for 2000000.
         if (this.score != 0 && this.score != 2000000) {
            final GameScreen menuScreen = GameScreen2.menuScreen;
            final char[] charArray = "".toCharArray();
            charArray[0] ^= 0x5e8d;
            menuScreen.addPopup(new StringBuffer(CipherWorker.decodeString(charArray, 18157 << 16 | 0x2df1)).append(this.score).toString(), 0, this.owner.posX, this.owner.posY + this.owner.heightOffset - 15, 1, -2);
         }
         if (this.kind != 0) {
            // kind is used as an index into MessageEntry.messages; a kind outside its range shows
            // no message.
            if (this.kind < MessageEntry.messages.length) {
               GameScreen2.menuScreen.addPopup(MessageEntry.messages[this.kind], 0, this.owner.posX, this.owner.posY + this.owner.heightOffset - 15, 2, -2);
            }
         }
         this.owner.state = 2;
         // For owners at level 1, kind 0 and kind 2 trigger different Enemy callbacks and spawned
         // effects.
         if (this.owner.level == 1) {
            if (this.kind == 0) {
               ((Enemy)this.owner).onIdle();
               Effects.spawn(this.owner.posX, this.owner.posY + this.owner.heightOffset - 10, 11);
            } else if (this.kind == 2) {
               ((Enemy)this.owner).onSpecialHit();
               Effects.spawn(this.owner.posX, this.owner.posY + this.owner.heightOffset - 10, 12);
            }
         }
         // kind 1 skips all type-specific arrival effects and the extra sprite.
         if (this.kind != 1) {
            if (this.type == 1) {
               Effects.spawn(this.owner.posX, this.owner.posY + this.owner.heightOffset - 10, 9);
            }
            if (this.type == 2) {
               // Type 2 spawns four effects of kind 16: one on the left, one on the right and two
               // at the raised center.
               Effects.spawn(this.owner.posX - 10, this.owner.posY + this.owner.heightOffset, 16);
               Effects.spawn(this.owner.posX + 10, this.owner.posY + this.owner.heightOffset, 16);
               Effects.spawn(this.owner.posX, this.owner.posY + this.owner.heightOffset - 10, 16);
               Effects.spawn(this.owner.posX, this.owner.posY + this.owner.heightOffset - 10, 16);
            }
            if (this.type == 5) {
               Effects.spawn(this.owner.posX, this.owner.posY + this.owner.heightOffset - 10, 30);
            }
            if (this.type == 7) {
               // Type 7 adds one particle to both Effects.sprites and Effects.particles, passing
               // offsetX.
               final Particle particle = new Particle(this.owner.posX, this.owner.posY + this.owner.heightOffset, this.offsetX);
               Effects.sprites.addElement(particle);
               Effects.particles.addElement(particle);
            }
            if (this.type == 8) {
               Effects.spawn(this.owner.posX, this.owner.posY + this.owner.heightOffset - 10, 11);
            }
            if (this.type == 13) {
               Effects.spawn(this.owner.posX, this.owner.posY + this.owner.heightOffset - 10, 50);
            }
            if (this.type == 18) {
               Effects.spawn(this.owner.posX, this.owner.posY + this.owner.heightOffset - 10, 50);
            }
            // The extra sprite is placed half of offsetY above posY; extraType 30 gets variant 0,
            // and every other value gets variant 1.
            if (this.extraType != -1) {
               final Sprite sprite;
               (sprite = new Sprite(this.owner.posX, this.owner.posY - this.owner.offsetY / 2, this.extraType)).variant = ((this.extraType == 30) ? ((byte)0) : 1);
               Effects.sprites.addElement(sprite);
            }
         }
         this.finished = true;
      }
   }

   /**
    * The static initializer does not rerun, so cinitclone must be called again before setup, draw
    * or indexOf can use the tables.
    */
   public static void clears() {
      thresholds = null;
      frameSizes = null;
      frameCounts = null;
      rowIndices = null;
   }
}
