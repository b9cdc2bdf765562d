/*
 * Thin subclass of the LCDUI Alert whose constructor passes every argument unchanged to the
 * platform class.
 */
package lib;

import javax.microedition.lcdui.Image;

public class Alert extends javax.microedition.lcdui.Alert {

	public Alert(String title, String text, Image image, javax.microedition.lcdui.AlertType type) {
		super(title, text, image, type);
	}
}
