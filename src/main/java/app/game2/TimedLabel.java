/*
 * Status label, optionally with an item icon, that can count down to a deadline. The constructor
 * turns a duration in seconds into an absolute time in milliseconds. tick flags the label expired
 * once a mode-1 deadline passes. draw renders plain text, text with a remaining-time counter, or
 * an icon followed by text, each over a one-pixel shadow. formatTime turns the remaining seconds
 * into a short string.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;

public final class TimedLabel {
    /**
     * Compared with System.currentTimeMillis in draw and tick; setDuration resets it relative to
     * now.
     */
    private long expiresAt;

    public String label;

    public boolean expired;

    public short posX;

    public short iconId;

    private byte mode;

    public TimedLabel(short x, short iconId, long duration, String label, byte mode) {
        // The duration is in seconds: 90 puts the deadline 90000 ms ahead.
        this.expiresAt = System.currentTimeMillis() + duration * 1000L;
        this.label = label;
        this.posX = x;
        this.iconId = iconId;
        this.mode = mode;
        // mode 0 keeps the given value as it is instead of a deadline
        if (this.mode == 0) {
            this.expiresAt = duration;
        }
    }

    public final void draw(Graphics g, int x, int y) {
        // An iconId of -1 means text only; any other id is looked up through DataStore.getItem.
        if (this.iconId == -1) {
            // Outside mode 1 the label is drawn over its shadow, which sits one pixel down and
            // right.
            if (this.mode != 1) {
                Fonts.shadow.draw(g, this.label, x + 1, y + 1, 1);
                Fonts.main.draw(g, this.label, x, y, 1);
                return;
            }
            // Remaining whole seconds, truncated toward zero, so 2500 ms left gives 2.
            int s = (int) ((this.expiresAt - System.currentTimeMillis()) / 1000L);
            // When no whole second remains, a text-only mode-1 label draws nothing at all.
            if (s > 0) {
                char[] cs = "".toCharArray();
                cs[1] ^= 0x544d;
                // The timed text sits 4 to 5 pixels left of x, and the shadow is drawn first so
                // the main text lies on top.
                Fonts.shadow.draw(g, new StringBuffer(String.valueOf(this.label)).append(AesWorker.decryptString(cs, 10548 << 16 | 0x4ef8)).append(formatTime(s)).toString(), x - 5, y + 1, 1);
                char[] cs1 = "".toCharArray();
                cs1[2] ^= 0x1052;
                Fonts.main.draw(g, new StringBuffer(String.valueOf(this.label)).append(AesWorker.decryptString(cs1, 29606 << 16 | 0x1bdc)).append(formatTime(s)).toString(), x - 4, y, 1);
                return;
            }
        } else {
            CachedIcon icon;
            // Nothing is drawn when the icon lookup returns null or the icon has no image.
            if ((icon = DataStore.getItem(this.iconId)) != null && icon.image != null) {
                if (this.mode == 0) {
                    char[] cs = "".toCharArray();
                    cs[0] ^= 0xc2a;
                    // adj is the width of the label plus a suffix; the icon goes adj plus two icon
                    // widths left of x, and the text starts one icon width after the icon's left
                    // edge, a quarter icon height down.
                    int adj = Fonts.shadow.width(new StringBuffer(String.valueOf(this.label)).append(AesWorker.decryptString(cs, 31658 << 16 | 0xe03)).toString());
                    g.drawImage(icon.image, x - adj - (icon.image.getWidth() << 1), y + icon.image.getHeight() / 4, 0);
                    Fonts.shadow.draw(g, this.label, x - adj - (icon.image.getWidth() << 1) + 1 + icon.image.getWidth(), y + 1 + icon.image.getHeight() / 4, 0);
                    Fonts.main.draw(g, this.label, x - adj - (icon.image.getWidth() << 1) + icon.image.getWidth(), y + icon.image.getHeight() / 4, 0);

                } else if (this.mode == 1) {
                    // Unlike the text-only branch, this counter keeps drawing after the deadline,
                    // where formatTime gets zero or a negative value.
                    int s = (int) ((this.expiresAt - System.currentTimeMillis()) / 1000L);
                    char[] cs = "".toCharArray();
                    cs[0] ^= 0x2d45;
                    // Here adj measures the time text rather than the label, and only a prefix and
                    // the time are drawn next to the icon.
                    int adj = Fonts.shadow.width(new StringBuffer(String.valueOf(formatTime(s))).append(AesWorker.decryptString(cs, 5631 << 16 | 0x76f4)).toString());
                    g.drawImage(icon.image, x - adj - (icon.image.getWidth() << 1), y + icon.image.getHeight() / 4, 0);
                    char[] cs1 = "".toCharArray();
                    cs1[1] ^= 0x7740;
                    Fonts.shadow.draw(g, new StringBuffer(AesWorker.decryptString(cs1, 6293 << 16 | 0x3c81)).append(formatTime(s)).toString(), x - adj - (icon.image.getWidth() << 1) + 1 + icon.image.getWidth(), y + 1 + icon.image.getHeight() / 4, 0);
                    char[] cs2 = "".toCharArray();
                    cs2[1] ^= 0x791f;
                    Fonts.main.draw(g, new StringBuffer(AesWorker.decryptString(cs2, 12659 << 16 | 0x5665)).append(formatTime(s)).toString(), x - adj - (icon.image.getWidth() << 1) + icon.image.getWidth(), y + icon.image.getHeight() / 4, 0);
                }
            }
        }
    }

    /**
     * Restarts the countdown the given number of seconds from now.
     */
    public final void setDuration(long seconds) {
        this.expiresAt = System.currentTimeMillis() + seconds * 1000L;
    }

    public final void tick() {
        // Only mode 1 can expire; the flag is set on the first tick at or after the deadline and
        // is not cleared here.
        if (this.mode == 1 && System.currentTimeMillis() - this.expiresAt >= 0L)
            this.expired = true;
    }

    // Shows hours and minutes, minutes and seconds, or seconds only
    private static String formatTime(int totalSeconds) {
        // For example, 3725 s gives hours 1 and residual minutes 2, so the hours branch returns 1
        // joined to 2 without the 5 seconds; 125 s gives 2 and 5, and 42 s returns 42.
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60;
        int residualMinutes = minutes % 60;
        int hours = minutes / 60;
        if (hours > 0) {
            char[] cs = "".toCharArray();
            cs[0] ^= 0x7165;
            return new StringBuffer(String.valueOf(hours)).append(AesWorker.decryptString(cs, 9951 << 16 | 0x4ae8)).append(residualMinutes).toString();
        }
        if (residualMinutes > 0) {
            char[] cs = "".toCharArray();
            cs[0] ^= 0x2246;
            return new StringBuffer(String.valueOf(residualMinutes)).append(AesWorker.decryptString(cs, 13450 << 16 | 3)).append(seconds).toString();
        }
        // Negative totals end up here because Java's % keeps the sign: -65 gives seconds -5 and
        // residual minutes -1, so the minute branch is skipped and a prefix plus -5 is returned.
        if (seconds < 0) {
            char[] cs = "".toCharArray();
            cs[0] ^= 0x4155;
            return new StringBuffer(AesWorker.decryptString(cs, 17032 << 16 | 0x1c8c)).append(seconds).toString();
        }
        return new StringBuffer(String.valueOf(seconds)).toString();
    }
}
