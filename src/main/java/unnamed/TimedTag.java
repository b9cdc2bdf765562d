/*
 * Text label, optionally with an icon, that can show a countdown. mode 1 treats expireAt as a
 * deadline shown through formatTime() and flagged by checkExpired(); mode 0 shows plain text. With
 * iconId -1 only text is drawn; otherwise the icon and text are right-aligned against x.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;
import javax.microedition.lcdui.Graphics;

public final class TimedTag
{
    /**
     * A time in milliseconds in most modes, but mode 0 keeps the raw duration given to the
     * constructor.
     */
    private long expireAt;
    public String text;
    public boolean expired;
    public short iconId;
    private byte mode;
    public short slot;

    public TimedTag(final short slot, final short iconId, final long duration, final String text, final byte mode) {
        super();
        // The duration is given in seconds; multiplying by 1000 gives a millisecond deadline.
        this.expireAt = System.currentTimeMillis() + duration * 1000L;
        this.text = text;
        this.slot = slot;
        this.iconId = iconId;
        this.mode = mode;
        // mode 0 stores the given value unchanged instead of a deadline
        if (this.mode == 0) {
            this.expireAt = duration;
        }
    }
    
    public final void draw(final Graphics graphics, final int x, final int y) {
        if (this.iconId == -1) {
            // Any mode other than 1 draws the plain text with a shadow copy offset by one pixel
            // right and down.
            if (this.mode != 1) {
                Configs.shadowFont.drawString(graphics, this.text, x + 1, y + 1, 1);
                Configs.labelFont.drawString(graphics, this.text, x, y, 1);
                return;
            }
            int remaining;
            // Remaining seconds truncate toward zero; once they reach 0 nothing is drawn.
            if ((remaining = (int)((this.expireAt - System.currentTimeMillis()) / 1000L)) > 0) {
                final Configs shadowFont = Configs.shadowFont;
                final StringBuffer sb = new StringBuffer(String.valueOf(this.text));
                final char[] charArray = "".toCharArray();
                final int shadowIndex = 1;
                charArray[shadowIndex] ^= 0x544D;
                shadowFont.drawString(graphics, sb.append(StringDecoder.decode(charArray, 10548 << 16 | 0x4EF8)).append(formatTime(remaining)).toString(), x - 5, y + 1, 1);
                final Configs mainFont = Configs.labelFont;
                final StringBuffer sb2 = new StringBuffer(String.valueOf(this.text));
                final char[] charArray2 = "".toCharArray();
                final int mainIndex = 2;
                charArray2[mainIndex] ^= 0x1052;
                mainFont.drawString(graphics, sb2.append(StringDecoder.decode(charArray2, 29606 << 16 | 0x1BDC)).append(formatTime(remaining)).toString(), x - 4, y, 1);
            }
            return;
        }
        CacheEntry sprite;
        // Nothing is drawn if the icon is missing or its image is not loaded, or if mode is
        // neither 0 nor 1.
        if ((sprite = GameStore.getSprite(this.iconId)) != null && sprite.image != null) {
            if (this.mode == 0) {
                final Configs shadowFont = Configs.shadowFont;
                final StringBuffer sb = new StringBuffer(String.valueOf(this.text));
                final char[] charArray = "".toCharArray();
                final int widthIndex = 0;
                charArray[widthIndex] ^= 0xC2A;
                final int textWidth = shadowFont.stringWidth(sb.append(StringDecoder.decode(charArray, 31658 << 16 | 0xE03)).toString());
                // Layout right-aligns to x: with text width 40 and a 10-pixel image, the icon goes
                // at x-60 and the text at x-50, a quarter of the image height lower.
                graphics.drawImage(sprite.image, x - textWidth - (sprite.image.getWidth() << 1), y + sprite.image.getHeight() / 4, 0);
                Configs.shadowFont.drawString(graphics, this.text, x - textWidth - (sprite.image.getWidth() << 1) + 1 + sprite.image.getWidth(), y + 1 + sprite.image.getHeight() / 4, 0);
                Configs.labelFont.drawString(graphics, this.text, x - textWidth - (sprite.image.getWidth() << 1) + sprite.image.getWidth(), y + sprite.image.getHeight() / 4, 0);
            }
            else if (this.mode == 1) {
                // Unlike the text-only branch, this keeps drawing after the deadline, so
                // formatTime() may receive a negative value.
                final int remaining = (int)((this.expireAt - System.currentTimeMillis()) / 1000L);
                final Configs shadowFont2 = Configs.shadowFont;
                final StringBuffer sb3 = new StringBuffer(String.valueOf(formatTime(remaining)));
                final char[] charArray3 = "".toCharArray();
                final int widthIndex = 0;
                charArray3[widthIndex] ^= 0x2D45;
                final int textWidth = shadowFont2.stringWidth(sb3.append(StringDecoder.decode(charArray3, 5631 << 16 | 0x76F4)).toString());
                graphics.drawImage(sprite.image, x - textWidth - (sprite.image.getWidth() << 1), y + sprite.image.getHeight() / 4, 0);
                final Configs shadowFont3 = Configs.shadowFont;
                final char[] charArray4 = "".toCharArray();
                final int shadowIndex = 1;
                charArray4[shadowIndex] ^= 0x7740;
                shadowFont3.drawString(graphics, new StringBuffer(StringDecoder.decode(charArray4, 6293 << 16 | 0x3C81)).append(formatTime(remaining)).toString(), x - textWidth - (sprite.image.getWidth() << 1) + 1 + sprite.image.getWidth(), y + 1 + sprite.image.getHeight() / 4, 0);
                final Configs mainFont2 = Configs.labelFont;
                final char[] charArray5 = "".toCharArray();
                final int mainIndex = 1;
                charArray5[mainIndex] ^= 0x791F;
                mainFont2.drawString(graphics, new StringBuffer(StringDecoder.decode(charArray5, 12659 << 16 | 0x5665)).append(formatTime(remaining)).toString(), x - textWidth - (sprite.image.getWidth() << 1) + sprite.image.getWidth(), y + sprite.image.getHeight() / 4, 0);
            }
        }
    }
    
    /**
     * Restarts the countdown from now, in seconds, whatever the mode.
     */
    public final void setDuration(final long seconds) {
        this.expireAt = System.currentTimeMillis() + seconds * 1000L;
    }
    
    public final void checkExpired() {
        // Only mode 1 can expire; once set, expired is never cleared here.
        if (this.mode == 1 && System.currentTimeMillis() - this.expireAt >= 0L) {
            this.expired = true;
        }
    }
    
    /**
     * Formats seconds without zero padding, keeping only the two largest units, joined by decoded
     * separators.
     */
    private static String formatTime(final int totalSeconds) {
        final int seconds = totalSeconds % 60;
        final int totalMinutes = totalSeconds / 60;
        final int minutes = totalMinutes % 60;
        final int hours;
        // 3725 seconds gives seconds 5, minutes 2 and hours 1, so the result is hours then minutes
        // and the seconds are dropped.
        if ((hours = totalMinutes / 60) > 0) {
            final StringBuffer sb = new StringBuffer(String.valueOf(hours));
            final char[] charArray = "".toCharArray();
            charArray[0] ^= 0x7165;
            return sb.append(StringDecoder.decode(charArray, 9951 << 16 | 0x4AE8)).append(minutes).toString();
        }
        // 125 seconds gives minutes 2 and seconds 5, joined without padding.
        if (minutes > 0) {
            final StringBuffer sb = new StringBuffer(String.valueOf(minutes));
            final char[] charArray = "".toCharArray();
            charArray[0] ^= 0x2246;
            return sb.append(StringDecoder.decode(charArray, 13450 << 16 | 0x3)).append(seconds).toString();
        }
        // Integer division and remainder truncate toward zero, so -125 gives minutes -2 and
        // seconds -5 and lands here, giving a decoded prefix followed by -5.
        if (seconds < 0) {
            final char[] charArray = "".toCharArray();
            charArray[0] ^= 0x4155;
            return new StringBuffer(StringDecoder.decode(charArray, 17032 << 16 | 0x1C8C)).append(seconds).toString();
        }
        // 0 to 59 seconds are returned as the bare number, for example 42 gives 42.
        return new StringBuffer(String.valueOf(seconds)).toString();
    }
}
