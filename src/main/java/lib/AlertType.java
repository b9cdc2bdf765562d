/*
 * Re-exposes the platform's INFO alert type through a class in this package.
 */
package lib;

public class AlertType {
	public static final javax.microedition.lcdui.AlertType INFO = javax.microedition.lcdui.AlertType.INFO;
}
