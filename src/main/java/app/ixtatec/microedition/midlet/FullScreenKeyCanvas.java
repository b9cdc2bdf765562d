/*
 * Full-screen canvas that paints a centred prompt on white. When leyPressed gets a key code, it
 * writes that code into the midlet's keyField, resets inputField to a decoded text and shows
 * inputScreen.
 */
package app.ixtatec.microedition.midlet;

import javax.microedition.lcdui.Graphics;

import lib.Canvas;

public class FullScreenKeyCanvas extends Canvas {
    MiDlet midlet;

    public void PAINT(Graphics g) {
        g.setColor(16777215);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0);
        char[] promptChars = ""
                .toCharArray();
        promptChars[0] ^= 0xda2;
        // Anchor 65 is HCENTER (1) plus BOTTOM (64), so the bottom centre of the text sits at the
        // middle of the screen.
        g.drawString(StringDecoder.decode(promptChars, 14615 << 16 | 0x64bc), getWidth() / 2, getHeight() / 2, 65);
    }

    public void leyPressed(int keyCode) {
        this.midlet.keyField.setString(String.valueOf(keyCode));
        char[] inputChars = "".toCharArray();
        inputChars[0] ^= 0x2d8b;
        this.midlet.inputField.setString(StringDecoder.decode(inputChars, 1313 << 16 | 0x2f0f));
        this.midlet.display.setCurrent(this.midlet.inputScreen);
    }

    public FullScreenKeyCanvas(MiDlet midlet) {
        this.midlet = midlet;
        // Full-screen mode is set once, at construction.
        setFullScreenMode(true);
    }
}
