/*
 * Subclass of the LCDUI TextBox that passes title, text, size and constraints straight to the
 * platform.
 */
package lib;

public class TextBox extends javax.microedition.lcdui.TextBox {

	public TextBox(String title, String text, int maxSize, int constraints) {
		super(title, text, maxSize, constraints);
	}
}
