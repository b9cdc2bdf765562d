/*
 * Draws a map item as a fixed logo image with a bobbing spinner frame and a text label above it.
 * The bobbing comes from a per-instance frame counter that advances on each draw call, since
 * update does nothing. The spinner sprite is shared by all instances and is dropped by clears.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

//Animated label bubble

public final class AnimatedLabel extends MapItem
{
    private byte frame;
    public String text;

    static {
        Static.regClass(72);
        cinitclone();
    }

    public final void update() {
    }

    public final void draw(Graphics g) {
        // The frame cycles 0 to 7, so frame / 2 shifts the spinner and the text down by 0 to 3
        // pixels.
        frame++;

        if (frame >= 8) {
            frame = 0;
        }

        g.drawImage(GameAssets.logoImage, posX, posY, 3);

        if (spinner != null) {
            spinner.drawFrame(0, posX, posY - 10 + frame / 2, 0, 33, g);
        }

        Configs.labelFont.drawString(g, text, posX, posY - 32 + frame / 2, 2);
    }

    public AnimatedLabel(String message, int width, int height) {
        super(width, height, 0);
        posX = (short)width;
        posY = (short)height;
        text = message;
        // A random starting frame keeps labels created together from bobbing in step.
        frame = (byte) GameAssets.randomInt(8);
    }

    public static FrameGrid spinner;

    public static void cinitclone() {
    }

    public static void clears() {
        spinner = null;
    }
}
