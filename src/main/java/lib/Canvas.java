/*
 * Routes platform Canvas callbacks to renamed hooks: paint calls the abstract PAINT, and key
 * presses and releases go to leyPressed and leyReleased, which do nothing unless overridden.
 */
package lib;

import javax.microedition.lcdui.Graphics;

public abstract class Canvas extends javax.microedition.lcdui.Canvas {

	public abstract void PAINT(Graphics g);

	protected void leyPressed(int key) {
	}

	protected void leyReleased(int key) {
	}

	protected void paint(Graphics g) {
		PAINT(g);
	}

	protected void keyPressed(int key) {
		leyPressed(key);
	}

	protected void keyReleased(int key) {
		leyReleased(key);
	}
}
