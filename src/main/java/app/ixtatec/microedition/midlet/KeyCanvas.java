/*
 * Same as the full-screen key canvas, except that the normal screen mode is kept. It paints a
 * centred prompt, and leyPressed copies the key code into keyField, resets inputField and shows
 * inputScreen.
 */
package app.ixtatec.microedition.midlet;

import javax.microedition.lcdui.Graphics;

import lib.Canvas;

public class KeyCanvas extends Canvas {
    MiDlet midlet;

    public void PAINT(Graphics g) {
        g.setColor(16777215);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0);
        char[] promptChars = ""
                .toCharArray();
        promptChars[12] ^= 0x454f;
        g.drawString(StringDecoder.decode(promptChars, 6812 << 16 | 0x12e6), getWidth() / 2, getHeight() / 2, 65);
    }

    /**
     * Each call overwrites keyField, so only the latest code is kept; for example, pressing twice
     * leaves just the second code.
     */
    public void leyPressed(int keyCode) {
        this.midlet.keyField.setString(String.valueOf(keyCode));
        char[] inputChars = "".toCharArray();
        inputChars[0] ^= 0x3d39;
        this.midlet.inputField.setString(StringDecoder.decode(inputChars, 12914 << 16 | 0x43b2));
        this.midlet.display.setCurrent(this.midlet.inputScreen);
    }

    public KeyCanvas(MiDlet midlet) {
        this.midlet = midlet;
    }
}
