/*
 * Shows a full-screen white canvas with one black line of text centred on it. It is opened by the
 * first field's edit command. A key press fills the midlet's digit and suffix fields and switches
 * to the input form.
 */
package game2.ixtatec.microedition.midlet;

import javax.microedition.lcdui.Graphics;

import lib.Canvas;

public class WelcomeCanvas extends Canvas {
    MiDlet midlet;
    public WelcomeCanvas(MiDlet midlet) { 
        this.midlet = midlet; 
        // Full-screen mode gives the canvas the whole display, so getWidth and getHeight in PAINT
        // cover the entire screen.
        setFullScreenMode(true);
    }
    public void PAINT(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0x000000);
        char[] cs = "".toCharArray();
        cs[0] ^= 0xda2;
        g.drawString(StringDecoder.decode(cs, 14615 << 16 | 0x64bc), getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.BASELINE);
    }
    /**
     * The key code is written as decimal text, so a code of 49 sets digitField to "49".
     */
    public void leyPressed(int key) {
        midlet.digitField.setString(String.valueOf(key));
        char[] cs = "".toCharArray();
        cs[0] ^= 0x2d8b;
        midlet.suffixField.setString(StringDecoder.decode(cs, 1313 << 16 | 0x2f0f));
        // Shows the input form, whose OK command appends digit and suffix to the first field and
        // returns to the main form.
        midlet.display.setCurrent(midlet.inputScreen);
    }
}
