/*
 * Wraps a string into lines at a width of 100 and sizes a box to hold them, setting a height from
 * the line count and a width from the widest line. Callers set the origin separately, and clears
 * releases the two shared images.
 */
package app.game2;

import javax.microedition.lcdui.Image;

public final class WrappedText {
    public static Image frameImage;
    public static Image overlayImage;
    String[] trimmed;
    public int width;
    public int w2;
    public int height;
    public int h2;
    public int textWidth;
    public int bType;

    static {
        Static.regClass(76);
        cinitclone();
    }

    public WrappedText(){}
    public WrappedText(int type, String text, int height){
        build(type,text);
        this.height = height;
    }

    public final void setOrigin(int width, int w2) {
        this.width = width;
        this.w2 = w2;
    }

    // Wraps the text into lines and sizes the box to fit the widest line.
    private void build(int type, String text) {
        this.trimmed = FontSet.font.wrap(text, 100);
        // Sets a shared static from every build, at 8 per line, so the last WrappedText built
        // decides its value.
        Layout.textOffset = this.trimmed.length << 3;
        // Each line adds 14, plus 4 at the top and 4 at the bottom, so 3 lines give 50.
        this.h2 = (this.trimmed.length * 14) + 4 + 4;
        // 30 is the lower bound; only a line whose width plus 5 exceeds the current value raises
        // it.
        this.textWidth = 30;
        for (int i = 0; i < this.trimmed.length; i++) {
            int lineWidth=FontSet.font.stringWidth(this.trimmed[i])+5;
            if(lineWidth>this.textWidth) this.textWidth=lineWidth;
        }
        this.bType = type;
    }

    public static void cinitclone() {
    }

    public static void clears() {
        WrappedText.frameImage = null;
        WrappedText.overlayImage = null;
    }
}
