/*
 * Subclass of the LCDUI Form that only forwards the title to the platform constructor.
 */
package lib;

public class Form extends javax.microedition.lcdui.Form {

	public Form(String title) {
		super(title);
	}
}
