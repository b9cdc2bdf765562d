/*
 * A map item that draws a bubble image, an optional shared icon and a text label around its
 * position. The icon and label bob on an eight-step frame counter, which starts at a value from
 * Assets.nextInt(8).
 */
package app.game2;

import javax.microedition.lcdui.Graphics;

public final class SpeechBubble extends MapItem {
   public String label;
   private byte frame;
   public static Animation icon;

   static {
      Static.regClass(72);
      cinitclone();
   }

   public SpeechBubble(String label, int x, int y) {
      super(x, y, 0);
      this.x = (short)x;
      this.y = (short)y;
      this.label = label;
      this.frame = (byte)Assets.nextInt(8);
   }

   public final void update() {
   }

   public final void draw(Graphics graphics) {
      // Each draw advances the frame and wraps it at 8, and frame / 2 moves the icon and label
      // down by that many pixels. For example, frame 5 adds 2.
      ++this.frame;
      if(this.frame >= 8) {
         this.frame = 0;
      }

      graphics.drawImage(Assets.bubbleImage, this.x, this.y, 3);
      if(icon != null) {
         icon.paint(0, this.x, this.y - 10 + this.frame / 2, 0, 33, graphics);
      }

      Fonts.main.drawString(graphics, this.label, this.x, this.y - 32 + this.frame / 2, 2);
   }

   public static void cinitclone() {
   }

   public static void clears() {
      icon = null;
   }
}
