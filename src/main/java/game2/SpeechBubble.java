/*
 * Draws a text bubble at a fixed position: the bubble image centred there, with an optional shared
 * icon and the text above it. The icon and text bob with a frame counter that advances once per
 * paint and wraps at 8.
 */
package game2;

import javax.microedition.lcdui.Graphics;

public final class SpeechBubble extends Decoration {
    public String text;
    private byte frame;
    public static IconRenderer icon;

    static {
        Static.regClass(72);
        cinitclone();
    }

    public SpeechBubble(String text, int x, int y) {
        super(x, y, 0);
        this.posX = (short) x;
        this.posY = (short) y;
        this.text = text;
        // Starting at a random frame from 0 to 7 puts bubbles created together at different points
        // in the bob.
        this.frame = (byte) Config.randomBelow(8);
    }

    @Override
    public final void update() {
    }

    @Override
    public final void paint(Graphics g) {
        // Bobbing animation over 8 frames
        this.frame++;
        if (this.frame >= 8) {
            this.frame = 0;
        }
        g.drawImage(Config.bubbleImage, this.posX, this.posY, 3);
        if (icon != null) {
            // frame / 2 moves the icon and the text down by 0 to 3 pixels.
            icon.draw(0, this.posX, this.posY - 10 + this.frame / 2, 0, 33, g);
        }
        FontRenderer.current.drawString(g, this.text, this.posX, this.posY - 32 + this.frame / 2, 2);
    }

    public static void cinitclone() {
    }

    public static void clears() {
        icon = null;
    }
}
