/*
 * Menu item for a bag entry that draws a cost graphic and a count instead of its text: the graphic
 * comes from the catalogue entry for the item's id, and the count is drawn 8 pixels right and 2
 * down.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class EntryButton extends MenuItem {
	private InventoryScreen2 owner;
	private final BagEntry entry;

	EntryButton(InventoryScreen2 owner, String text, Action action, BagEntry entry) {
		super(text, action);
		this.owner = owner;
		this.entry = entry;
	}

	public final void draw(Graphics g, int x, int y) {
		GameAssets.drawSideA(g, GameAssets.findEntry(this.entry.itemId).cost, x, y);
		Configs.smallFonts[3].drawString(g, String.valueOf(this.entry.count), x + 8, y + 2, 1);
	}
}
