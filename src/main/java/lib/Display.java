/*
 * Wraps the platform Display obtained for a MIDlet. getDisplay builds a new wrapper on every call,
 * and both setCurrent overloads delegate directly to the wrapped instance.
 */
package lib;

import javax.microedition.lcdui.Displayable;

public class Display {
	private final javax.microedition.lcdui.Display display;

	private Display(javax.microedition.lcdui.Display display) {
		this.display = display;
	}

	public static Display getDisplay(MIDlet midlet) {
		return new Display(javax.microedition.lcdui.Display.getDisplay(midlet));
	}

	public void setCurrent(Displayable next) {
		display.setCurrent(next);
	}

	public void setCurrent(Alert alert, Displayable next) {
		display.setCurrent(alert, next);
	}
}
