/*
 * Pairs a Font with a color and draws text in both. Static init builds a bold and a plain small
 * proportional font for each palette color and points the named shared styles at them. Loading the
 * class runs init through cinitclone, and clears nulls every shared style, so the named fields are
 * usable only between the two. wrapText and the measuring methods use the same face that drawing
 * uses.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class Configs {
    public static Configs instance;
    public static Configs font;
    public static Configs textFont;
    public static Configs titleFont;
    public static Configs smallFont;
    public static Configs labelFont;
    public static Configs shadowFont;
    public static Configs[] fonts;
    public static Configs[] smallFonts;
    /**
     * Colors as 0xRRGGBB; init builds one bold and one plain style per entry, so index 0 is white
     * and index 1 is the title color.
     */
    public static final int[] palette = { 0xffffff, 0xffcc00, 0xff3333, 0x66ff66, 0x66ccff, 0x999999 };

    private Font face;
    private int color;

    static {
        Static.regClass(31);
        cinitclone();
    }

    public Configs(Font face, int color) {
        this.face = face;
        this.color = color;
    }

    public static void init() {
        // Both arrays are sized to the palette, so index i always matches palette[i].
        fonts = new Configs[palette.length];
        smallFonts = new Configs[palette.length];
        for (int i = 0; i < palette.length; i++) {
            fonts[i] = new Configs(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL), palette[i]);
            smallFonts[i] = new Configs(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL), palette[i]);
        }
        instance = fonts[0];
        font = smallFonts[0];
        textFont = smallFonts[0];
        titleFont = fonts[1];
        smallFont = smallFonts[0];
        labelFont = fonts[0];
        // shadowFont reuses the bold face in color 0, which is black.
        shadowFont = new Configs(fonts[0].face, 0);
    }

    public final void drawString(Graphics g, String text, int x, int y, int anchor) {
        // Only the color is restored afterwards; the font set on g stays changed for later
        // drawing.
        int previous = g.getColor();
        g.setFont(this.face);
        g.setColor(this.color);
        // Anchor 1 right-aligns and 2 centers horizontally at x; any other value left-aligns. Text
        // is always top-anchored at y.
        g.drawString(text, x, y, Graphics.TOP | (anchor == 1 ? Graphics.RIGHT : anchor == 2 ? Graphics.HCENTER : Graphics.LEFT));
        g.setColor(previous);
    }

    public final int stringWidth(String text) {
        return this.face.stringWidth(text);
    }

    public final int getHeight() {
        return this.face.getHeight();
    }

    /**
     * Greedy word wrap on single spaces: a word joins the current line unless the joined width
     * would exceed width, in which case the line is emitted first. An overlong word still gets a
     * line of its own, and empty text yields one empty line. With "ab cd ef" and room for five
     * characters, the result is "ab cd" and "ef".
     */
    public final String[] wrapText(String text, int width) {
        Vector lines = new Vector();
        StringBuffer line = new StringBuffer();
        int start = 0;
        // Uses <= so the segment after the last space is processed; consecutive spaces produce
        // empty words that add extra spaces to a line.
        while (start <= text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }
            String word = text.substring(start, end);
            if (line.length() > 0 && this.face.stringWidth(line.toString() + ' ' + word) > width) {
                lines.addElement(line.toString());
                line.setLength(0);
            }
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(word);
            start = end + 1;
        }
        lines.addElement(line.toString());
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    public static void cinitclone() {
        init();
    }

    public static void clears() {
        instance = null;
        font = null;
        textFont = null;
        titleFont = null;
        smallFont = null;
        labelFont = null;
        shadowFont = null;
        fonts = null;
        smallFonts = null;
    }
}
