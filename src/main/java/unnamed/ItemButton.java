/*
 * Menu item that draws a sprite chosen by its TimedItem's kind.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemButton extends MenuItem {
	private InventoryScreen2 owner;
	private final TimedItem item;

	ItemButton(InventoryScreen2 owner, String text, Action action, TimedItem item) {
		super(text, action);
		this.owner = owner;
		this.item = item;
	}

	public final void draw(Graphics g, int x, int y) {
		// The sprite id is 7500 plus the kind, so kind 3 draws sprite 7503.
		GameStore.drawSprite(g, (short) (7500 + this.item.kind), x, y);
	}
}
