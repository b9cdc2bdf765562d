/*
 * Paints a white full-screen canvas with one centred black prompt. When leyPressed is called, it
 * fills the MiDlet's digit and suffix fields and shows the MiDlet's input form, whose OK and Back
 * commands take over from there.
 */
package ixtatec.microedition.midlet;

import javax.microedition.lcdui.Graphics;

import lib.Canvas;

public class FullScreenPadCanvas extends Canvas {

	MiDlet midlet;

	public FullScreenPadCanvas(MiDlet mIDlet) {
		midlet = mIDlet;
		setFullScreenMode(true);
	}

	public void PAINT(Graphics graphics) {
		graphics.setColor(0xFFFFFF);
		graphics.fillRect(0, 0, getWidth(), getHeight());
		graphics.setColor(0x000000);
		char[] promptChars = "".toCharArray();
		promptChars[0] ^= 0xda2;
		graphics.drawString(AesTableWorker.decryptString(promptChars, 14615 << 16 | 0x64bc), getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
	}

	public void leyPressed(int key) {
		// The key code is written as decimal text, so key 53 becomes "53"; digitField is NUMERIC
		// and holds at most 3 characters.
		midlet.digitField.setString(String.valueOf(key));
		char[] suffixChars = "".toCharArray();
		suffixChars[0] ^= 0x2d8b;
		midlet.suffixField.setString(AesTableWorker.decryptString(suffixChars, 1313 << 16 | 0x2f0f));
		midlet.display.setCurrent(midlet.inputForm);
	}
}
