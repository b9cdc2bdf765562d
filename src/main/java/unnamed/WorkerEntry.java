/*
 * Grid menu item that lets its worker unit draw itself at the item's position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class WorkerEntry extends MenuItem {
	private final Unit unit;

	WorkerEntry(GridMenu owner, String text, Action action, Unit unit) {
		super(text, action);
		this.unit = unit;
	}

	public final void draw(Graphics g, int x, int y) {
		this.unit.draw(g, x, y);
	}
}
