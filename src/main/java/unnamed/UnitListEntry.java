/*
 * Menu item for the inventory screen's list that lets its unit draw itself at the item's position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class UnitListEntry extends MenuItem {
	private InventoryScreen2 owner;
	private final Unit unit;

	UnitListEntry(InventoryScreen2 owner, String text, Action action, Unit unit) {
		super(text, action);
		this.owner = owner;
		this.unit = unit;
	}

	public final void draw(Graphics g, int x, int y) {
		this.unit.draw(g, x, y);
	}
}
