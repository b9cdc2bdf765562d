/*
 * Wraps a string into lines with FontSet.font and records the block's total height and widest line
 * width, for drawing at a settable start position.
 */
package game2;

import javax.microedition.lcdui.Image;

public final class TextLayout {
    String[] lines;
    public int kind;
    public int startX;
    public int startY;
    public int lineHeight;
    public int maxWidth;
    public int width;
    
    
    public static Image bannerImage;
    public static Image iconImage;

    static {
        Static.regClass(76);
        cinitclone();
    }

    public TextLayout(int kind, String text, int width) {
        this.layout(kind, text);
        this.width = width;
    }

    public TextLayout() {}

    public final void setPosition(int x, int y) {
        this.startX = x;
        this.startY = y;
	}

    private void layout(int kind, String text) {
        this.lines = FontSet.font.wrap(text, 100);
        // Also publishes the line count times 8 as Hud.textHeight.
        Hud.textHeight = this.lines.length << 3;
        // Total height, 14 per line plus 8; for 3 lines that is 50.
        this.lineHeight = 14 * this.lines.length + 4 + 4;
        // Starts at 30, so short text keeps that minimum; each line's measured width plus 5 can
        // raise it.
        this.maxWidth = 30;

        for(int i = 0; i < this.lines.length; ++i) {
            int lineWidth;
            if((lineWidth = FontSet.font.textWidth(this.lines[i]) + 5) > this.maxWidth) {
                this.maxWidth = lineWidth;
            }
        }

        this.kind = kind;
    }

    public static void cinitclone() {}

    public static void clears() {
        bannerImage = null;
        iconImage = null;
    }
}
