/*
 * Behaves like FullScreenPadCanvas without full-screen mode. PAINT clears the canvas to white and
 * centres a black prompt, and leyPressed copies the key into the MiDlet's digit field, sets its
 * suffix field and switches to the input form.
 */
package ixtatec.microedition.midlet;

import javax.microedition.lcdui.Graphics;

import lib.Canvas;

public class NumberPadCanvas extends Canvas {

    /**
     * The MiDlet whose fields and display this canvas writes to; set once in the constructor.
     */
    MiDlet midlet; 
   
    public NumberPadCanvas(MiDlet mIDlet) {
        midlet = mIDlet;
     }
 
	public void PAINT(Graphics graphics) {
        graphics.setColor(0xFFFFFF);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        graphics.setColor(0x000000);
		char[] promptChars = "".toCharArray();
		promptChars[12] ^= 0x454f;
		graphics.drawString(AesTableWorker.decryptString(promptChars, 6812 << 16 | 0x12e6), getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
	}
  
    public void leyPressed(int key) {
    	// Stores the key code as decimal text, for example key 50 as "50", in a numeric field of
    	// at most 3 characters.
    	midlet.digitField.setString(String.valueOf(key));
    	char[] suffixChars = "".toCharArray();
    	suffixChars[0] ^= 0x3d39;
    	midlet.suffixField.setString(AesTableWorker.decryptString(suffixChars, 12914 << 16 | 0x43b2));
        midlet.display.setCurrent(midlet.inputForm);
    } 
}
