/*
 * Holds a status label that is drawn either as plain text or beside a cached sprite icon, each
 * with a one-pixel shadow. In mode 1 it counts down to an absolute expiry time, shows the
 * remaining seconds through formatTime, and checkExpired raises expired once that time passes. In
 * mode 0 it shows the fixed label and never expires. Callers are expected to poll checkExpired and
 * read expired, and setDuration restarts the countdown.
 */
package game2;

import javax.microedition.lcdui.Graphics;

public final class TimedLabel {
   /**
    * In mode 1 this is a timestamp in milliseconds; in mode 0 the constructor stores the raw
    * duration, and only setDuration turns it into a timestamp.
    */
   private long expireTime;
   public String label;
   public boolean expired;
   public short code;
   public short iconId;
   private byte mode;

   public TimedLabel(short code, short iconId, long duration, String label, byte mode) {
      // duration is in seconds: 30 gives the current time plus 30000 ms.
      this.expireTime = System.currentTimeMillis() + duration * 1000L;
      this.label = label;
      this.code = code;
      this.iconId = iconId;
      this.mode = mode;
      if(this.mode == 0) {
         this.expireTime = duration;
      }
   }

   public final void draw(Graphics graphics, int x, int y) {
      // An iconId of -1 selects the text-only layout; any other id is looked up in SpriteCache.
      if(this.iconId == -1) {
         if(this.mode != 1) {
            FontRenderer.shadow.drawString(graphics, this.label, x + 1, y + 1, 1);
            FontRenderer.regular.drawString(graphics, this.label, x, y, 1);
            return;
         }
         int remaining;
         // When remaining is 0 or less, a text-only countdown draws nothing at all.
         if((remaining = (int)((this.expireTime - System.currentTimeMillis()) / 1000L)) > 0) {
            FontRenderer shadow = FontRenderer.shadow;
            StringBuffer buffer = new StringBuffer(String.valueOf(this.label));
            char[] chars = "".toCharArray();
            chars[1] ^= 0x544d;
            shadow.drawString(graphics, buffer.append(StringDecoder.decrypt(chars, 10548 << 16 | 0x4ef8)).append(formatTime(remaining)).toString(), x - 5, y + 1, 1);
            FontRenderer regular = FontRenderer.regular;
            StringBuffer buffer1 = new StringBuffer(String.valueOf(this.label));
            char[] chars1 = "".toCharArray();
            chars1[2] ^= 0x1052;
            regular.drawString(graphics, buffer1.append(StringDecoder.decrypt(chars1, 29606 << 16 | 0x1bdc)).append(formatTime(remaining)).toString(), x - 4, y, 1);
            return;
         }
      } else {
         ImageEntry entry;
         // A missing sprite or image leaves this label undrawn for the frame.
         if((entry = SpriteCache.getSprite(this.iconId)) != null && entry.image != null) {
            if(this.mode == 0) {
               FontRenderer shadow = FontRenderer.shadow;
               StringBuffer buffer = new StringBuffer(String.valueOf(this.label));
               char[] chars = "".toCharArray();
               chars[0] ^= 0xc2a;
               int width = shadow.stringWidth(buffer.append(StringDecoder.decrypt(chars, 31658 << 16 | 0xe03)).toString());
               // Icon left edge is x minus the text width minus two icon widths. With width 40 and
               // a 16-pixel icon, the icon sits at x-72 and the text at x-56, ending at x-16.
               graphics.drawImage(entry.image, x - width - (entry.image.getWidth() << 1), y + entry.image.getHeight() / 4, 0);
               FontRenderer.shadow.drawString(graphics, this.label, x - width - (entry.image.getWidth() << 1) + 1 + entry.image.getWidth(), y + 1 + entry.image.getHeight() / 4, 0);
               FontRenderer.regular.drawString(graphics, this.label, x - width - (entry.image.getWidth() << 1) + entry.image.getWidth(), y + entry.image.getHeight() / 4, 0);
               return;
            }
            if(this.mode == 1) {
               // remaining is not checked in the icon layout, so a passed expiry sends a negative
               // count to formatTime.
               int remaining = (int)((this.expireTime - System.currentTimeMillis()) / 1000L);
               FontRenderer shadow = FontRenderer.shadow;
               StringBuffer buffer = new StringBuffer(String.valueOf(formatTime(remaining)));
               char[] chars = "".toCharArray();
               chars[0] ^= 0x2d45;
               int width = shadow.stringWidth(buffer.append(StringDecoder.decrypt(chars, 5631 << 16 | 0x76f4)).toString());
               graphics.drawImage(entry.image, x - width - (entry.image.getWidth() << 1), y + entry.image.getHeight() / 4, 0);
               FontRenderer shadow1 = FontRenderer.shadow;
               char[] chars1 = "".toCharArray();
               chars1[1] ^= 0x7740;
               shadow1.drawString(graphics, new StringBuffer(StringDecoder.decrypt(chars1, 6293 << 16 | 0x3c81)).append(formatTime(remaining)).toString(), x - width - (entry.image.getWidth() << 1) + 1 + entry.image.getWidth(), y + 1 + entry.image.getHeight() / 4, 0);
               FontRenderer regular = FontRenderer.regular;
               char[] chars2 = "".toCharArray();
               chars2[1] ^= 0x791f;
               regular.drawString(graphics, new StringBuffer(StringDecoder.decrypt(chars2, 12659 << 16 | 0x5665)).append(formatTime(remaining)).toString(), x - width - (entry.image.getWidth() << 1) + entry.image.getWidth(), y + entry.image.getHeight() / 4, 0);
            }
         }
      }
   }

   /**
    * Always stores a timestamp, even for a mode 0 label, whose expiry is otherwise a raw duration.
    */
   public final void setDuration(long duration) {
      this.expireTime = System.currentTimeMillis() + duration * 1000L;
   }

   public final void checkExpired() {
      // The difference is compared with 0 rather than the two times directly, and mode 0 labels
      // never set expired here.
      if(this.mode == 1 && System.currentTimeMillis() - this.expireTime >= 0L) {
         this.expired = true;
      }

   }

   /**
    * Examples: 3725 gives hours 1, minutes 2, seconds 5, and the hours branch shows only hours and
    * minutes; 125 shows minutes 2 and seconds 5; 45 returns just "45".
    */
   private static String formatTime(int totalSeconds) {
      int seconds = totalSeconds % 60;
      int totalMinutes = totalSeconds / 60;
      int minutes = totalMinutes % 60;
      int hours = totalMinutes / 60;
      if(hours > 0) {
         StringBuffer buffer = new StringBuffer(String.valueOf(hours));
         char[] chars = "".toCharArray();
         chars[0] ^= 0x7165;
         return buffer.append(StringDecoder.decrypt(chars, 9951 << 16 | 0x4ae8)).append(minutes).toString();
      }
      if(minutes > 0) {
         StringBuffer buffer = new StringBuffer(String.valueOf(minutes));
         char[] chars = "".toCharArray();
         chars[0] ^= 0x2246;
         return buffer.append(StringDecoder.decrypt(chars, 13450 << 16 | 3)).append(seconds).toString();
      }
      // Reached for negative input: -5 yields seconds -5 and minutes 0, so the decrypted prefix is
      // followed by "-5".
      if(seconds < 0) {
         char[] chars = "".toCharArray();
         chars[0] ^= 0x4155;
         return new StringBuffer(StringDecoder.decrypt(chars, 17032 << 16 | 0x1c8c)).append(seconds).toString();
      }
      return new StringBuffer(String.valueOf(seconds)).toString();
   }
}
