/*
 * Plays looping frame animations from shared atlases. loadFrames fills a static table of
 * SpriteAtlas objects keyed by index, and each instance finds its atlas by its id and pairs it
 * with SpriteCache image id+8700. tick steps frameIndex through the atlas's index list and, past
 * the midpoint, consumes pendingValue; draw and drawAt paint the current frame. The table is built
 * when the class loads, and after clears it must be rebuilt by cinitclone before any lookup.
 */
package game2;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite extends InputEvent {
   /**
    * Keyed by the decimal string of the load index, so id 3 finds the atlas made from b[3].
    */
   private static Hashtable frames;
   public int pendingValue;
   public byte flag;
   public int lifetime;
   /**
    * -1 turns expiry off entirely; see isDue.
    */
   public long expireAt;
   private byte frameIndex;
   public short id;

   public static void cinitclone() {
      frames = new Hashtable();
   }

   public AnimatedSprite(int spriteId) {
      this.expireAt = -1L;
      this.frameIndex = 0;
      this.pendingValue = 0;
      this.flag = 0;
      this.lifetime = 2000000000;
      this.id = (short)spriteId;
   }

   public final void drawAt(Graphics g, int x, int y) {
      SpriteAtlas ss;
      ImageEntry sprite;
      // Both the atlas and a loaded image are needed; e.g. id 5 reads atlas key "5" and image
      // 8705, and nothing is drawn if either is missing.
      if((ss = (SpriteAtlas) frames.get(new StringBuffer(String.valueOf(this.id)).toString())) != null && (sprite = SpriteCache.getSprite((short)(this.id + 8700))) != null && sprite.image != null) {
         ss.drawFrame(g, getFrameData(this.id)[this.frameIndex], x, y, 0, sprite.image);
      }

   }

   public static void loadFrames(byte[][] b) {
      for(int i = 0; i < b.length; ++i) {
         SpriteAtlas ss = new SpriteAtlas(b[i]);
         // Keys restart at "0" on each call and replace earlier entries with the same index.
         frames.put(new StringBuffer(String.valueOf(i)).toString(), ss);
      }

   }

   private static byte[] getFrameData(int index) {
      byte[] bytes = null;
      SpriteAtlas ss;
      if((ss = (SpriteAtlas) frames.get(new StringBuffer(String.valueOf(index)).toString())) != null) {
         bytes = ss.indices;
      }

      return bytes;
   }

   public final void moveTo(short x, short y) {
   }

   public final boolean isDue() {
      // Expiry waits for the loop to wrap back to frame 0, so an animation never stops mid-cycle
      // even after expireAt has passed.
      return this.expireAt == -1L?false:System.currentTimeMillis() - this.expireAt >= 0L && this.frameIndex == 0?true:false;
   }

   public final void tick() {
      try {
         byte[] frm;
         if((frm = getFrameData(this.id)) != null) {
            // Wraps around, e.g. a 4-entry list runs 0,1,2,3,0; with no atlas the index stays put.
            this.frameIndex = (byte)((this.frameIndex + 1) % frm.length);
            // Fires once the second half of the loop starts, e.g. frame 3 of 6; zeroing
            // pendingValue keeps it to one showing per value.
            if(this.frameIndex >= frm.length / 2 && this.pendingValue > 0) {
               Player screen = GameCanvas.gameScreen;
               char[] cs = "".toCharArray();
               cs[0] ^= 0xe25;
               screen.showText(new StringBuffer(CipherTableWorker.decryptString(cs, 26680 << 16 | 0x4cb9)).append(this.pendingValue).toString(), 0, this.posX, this.posY - 15, 1, -2);
               this.pendingValue = 0;
            }
         }
      } catch (Exception ex) {
      }

      // Sits after the catch so expiry is still checked when the frame step fails.
      if(this.isDue()) {
         this.expired = true;
      }

   }

   public final void draw(Graphics g) {
      SpriteAtlas ss;
      ImageEntry sprite;
      if((ss = (SpriteAtlas) frames.get(new StringBuffer(String.valueOf(this.id)).toString())) != null && (sprite = SpriteCache.getSprite((short)(this.id + 8700))) != null && sprite.image != null) {
         // Same lookup as drawAt, but at the inherited posX and posY.
         ss.drawFrame(g, getFrameData(this.id)[this.frameIndex], this.posX, this.posY, 0, sprite.image);
      }

   }

   public static void clears() {
      // After this, draw, drawAt and loadFrames need cinitclone to run again; tick's handler
      // absorbs the failed lookup.
      frames = null;
   }

   static {
      Static.regClass(8);
      // Runs at class load, after registering id 8, so the table exists before the first
      // loadFrames.
      cinitclone();
   }
}
