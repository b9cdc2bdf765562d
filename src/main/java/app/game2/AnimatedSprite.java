/*
 * Draws a sprite that steps through a frame sequence, taking its frames from a static table that
 * every instance shares, keyed by the decimal string of a sprite id. loadFrames fills that table,
 * and it must run after cinitclone has created the table and before drawAt or paint can show
 * anything. Each advanceFrame call moves frameIndex around the sequence, may show pending damage
 * text once, and sets finished when expireAt has passed and the cycle is back at frame zero. The
 * image is the DataStore item at the sprite id plus 8700.
 */
package app.game2;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite extends Actor4 {

   /**
    * Maps String.valueOf(i) to the SpriteSheet3 built from entry i of the array given to
    * loadFrames, so a sprite id selects the sheet loaded at that array position.
    */
   private static Hashtable framesByKey;
   public short             spriteId;
   /**
    * -1 means no expiry: isCycleDone then stays false and the sprite never finishes on its own.
    * Any other value is compared against System.currentTimeMillis.
    */
   public long              expireAt = -1L;
   /**
    * Position in the sheet's index sequence, kept in the range 0 to length - 1 by the modulo in
    * advanceFrame.
    */
   private byte             frameIndex = 0;
   /**
    * Shown at most once and then reset to 0 by advanceFrame; a value of 0 or below shows nothing.
    */
   public int               pendingDamage = 0;
   public byte              animPhase = 0;
   public int               lifetimeMs = 2000000000;
   static {
      // Index 8 is the case that Static.cinitclones and Static.clears use to call back into this
      // class.
      Static.regClass(8);
      cinitclone();
   }


   public static void cinitclone() {
      framesByKey = new Hashtable();
   }

   public AnimatedSprite(int spriteId) {
      this.spriteId = (short)spriteId;
   }

   /**
    * Draws the current frame at the given point rather than at the actor's own x and y. Nothing is
    * drawn unless the sheet, the cached icon and its image all exist.
    */
   public final void drawAt(Graphics graphics, int x, int y) {
      SpriteSheet3 sheet;
      if((sheet = (SpriteSheet3)framesByKey.get((new StringBuffer(String.valueOf(this.spriteId))).toString())) != null) {
         CachedIcon icon;
         // The image id is the sprite id offset by 8700 and cast to short, so sprite 3 uses item
         // 8703.
         if((icon = DataStore.getItem((short)(this.spriteId + 8700))) != null) {
            if(icon.image != null) {
               sheet.drawFrame(graphics, getFrameData(this.spriteId)[this.frameIndex], x, y, 0, icon.image);
            }

         }
      }
   }

   /**
    * Entry i becomes the sheet under key "i" and replaces any sheet already stored there. Loading
    * a shorter array later leaves the higher keys from earlier loads in place.
    */
   public static void loadFrames(byte[][] data) {
      for(int i = 0; i < data.length; ++i) {
         SpriteSheet3 sheet = new SpriteSheet3(data[i]);
         framesByKey.put((new StringBuffer(String.valueOf(i))).toString(), sheet);
      }

   }

   /**
    * Returns the sheet's frame-index sequence for this id, or null when no sheet is loaded under
    * it.
    */
   private static byte[] getFrameData(int id) {
      SpriteSheet3 sheet;
      return (sheet = (SpriteSheet3)framesByKey.get((new StringBuffer(String.valueOf(id))).toString())) != null?sheet.indices:null;
   }

   /**
    * True only when the expiry time has been reached and the animation is back on its first frame,
    * so the sprite finishes on a completed cycle rather than partway through one.
    */
   public final boolean isCycleDone() {
      if(this.expireAt == -1L) {
         return false;
      } else {
         long now = System.currentTimeMillis();
         // With expireAt 1000, a current time of 1200 and frameIndex 2, this returns false until
         // the modulo in advanceFrame brings frameIndex back to 0.
         if(now - this.expireAt >= 0L && this.frameIndex == 0) {
            return true;
         } else {
            return false;
         }
      }
   }

   /**
    * Any exception during the frame step is swallowed so that the finish check below still runs.
    */
   public final void advanceFrame() {
      try {
         byte[] frames;
         if((frames = getFrameData(this.spriteId)) != null) {
            // With a 6-entry sequence the index runs 0 to 5 and then wraps to 0. The damage check
            // below uses the integer half, here 3, and clearing pendingDamage stops later frames
            // from showing the text again.
            this.frameIndex = (byte)((this.frameIndex + 1) % frames.length);
            // Damage text is shown once, halfway through the animation.
            if(this.frameIndex >= frames.length / 2 && this.pendingDamage > 0) {
               char[] chars = "".toCharArray();
               chars[0] ^= 0xe25;
               // The text is the string from StringUnmasker.decode followed by the damage number,
               // placed 15 pixels above the actor.
               MainCanvas.menuScreen.showText((new StringBuffer(StringUnmasker.decode(chars, 26680 << 16 | 0x4cb9))).append(this.pendingDamage).toString(), 0, this.x, this.y - 15, 1, -2);
               this.pendingDamage = 0;
            }
         }
      } catch (Exception e) {
         ;
      }

      // This check comes after the step, so a cycle that has just wrapped to frame 0 after expiry
      // ends on this call.
      if(this.isCycleDone()) {
         this.finished = true;
      }

   }

   /**
    * Same lookup and drawing as drawAt, but at the actor's own x and y.
    */
   public final void paint(Graphics graphics) {
      SpriteSheet3 sheet;
      if((sheet = (SpriteSheet3)framesByKey.get((new StringBuffer(String.valueOf(this.spriteId))).toString())) != null) {
         CachedIcon icon;
         if((icon = DataStore.getItem((short)(this.spriteId + 8700))) != null) {
            if(icon.image != null) {
               sheet.drawFrame(graphics, getFrameData(this.spriteId)[this.frameIndex], this.x, this.y, 0, icon.image);
            }

         }
      }
   }

   /**
    * Empty, so moving this sprite through this method has no effect.
    */
   public final void moveTo(short x, short y) {}

   /**
    * Sets the shared table to null; cinitclone must recreate it before loadFrames or any drawing
    * runs again.
    */
   public static void clears() {
      framesByKey = null;
   }
}
