/*
 * Shows a white screen with one black line of text centred on it. A key press writes that key's
 * code into the midlet's digit field, fills its suffix field, and switches the display to the
 * input form.
 */
package game2.ixtatec.microedition.midlet;

import javax.microedition.lcdui.Graphics;

import lib.Canvas;

public class DigitCanvas extends Canvas {
    MiDlet midlet;
    public DigitCanvas(MiDlet midlet) { this.midlet = midlet; }
    public void PAINT(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0x000000);
        char[] cs = "".toCharArray();
        cs[12] ^= 0x454f;
        // The anchor HCENTER | BASELINE centres the text across the width, with its baseline at
        // half the height.
        g.drawString(StringDecoder.decode(cs, 6812 << 16 | 0x12e6), getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.BASELINE);
    }
    /**
     * The raw int key code is written as decimal text, so a key code of 53 puts "53" in
     * digitField.
     */
    public void leyPressed(int key) {
        midlet.digitField.setString(String.valueOf(key));
        char[] cs = "".toCharArray();
        cs[0] ^= 0x3d39;
        midlet.suffixField.setString(StringDecoder.decode(cs, 12914 << 16 | 0x43b2));
        // The input form's OK command later joins these two fields into the first field.
        midlet.display.setCurrent(midlet.inputScreen);
    }
}
