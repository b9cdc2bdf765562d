/*
 * Menu item whose draw passes its definition's cost and the position to GameAssets.drawSideA and
 * does not draw the text itself.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemMenuEntry extends MenuItem {
	private InventoryScreen2 owner;
	private final ItemDefinition definition;

	ItemMenuEntry(InventoryScreen2 owner, String text, Action action, ItemDefinition definition) {
		super(text, action);
		this.owner = owner;
		this.definition = definition;
	}

	public final void draw(Graphics g, int x, int y) {
		GameAssets.drawSideA(g, this.definition.cost, x, y);
	}
}
