/*
 * Menu item that draws a bag entry as its definition's cost icon, with the entry's count printed
 * beside it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class UnitButton extends MenuItem {
	private InventoryScreen2 owner;
	private final BagEntry entry;
	private final ItemDefinition definition;

	UnitButton(InventoryScreen2 owner, String text, Action action, BagEntry entry, ItemDefinition definition) {
		super(text, action);
		this.owner = owner;
		this.entry = entry;
		this.definition = definition;
	}

	public final void draw(Graphics g, int x, int y) {
		GameAssets.drawSideA(g, this.definition.cost, x, y);
		// The count goes 8 pixels right of and 2 pixels below the icon, in small font 3.
		Configs.smallFonts[3].drawString(g, String.valueOf(this.entry.count), x + 8, y + 2, 1);
	}
}
