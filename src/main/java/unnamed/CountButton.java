/*
 * Menu entry that paints a sprite with a count string beside it instead of its text. The count is
 * drawn in the fourth small font, 8 pixels right of and 2 pixels below the sprite's position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CountButton extends MenuItem {
	private InventoryScreen2 owner;
	private final int sprite;
	private final String count;

	CountButton(InventoryScreen2 owner, String text, Action action, int sprite, String count) {
		super(text, action);
		this.owner = owner;
		this.sprite = sprite;
		this.count = count;
	}

	public final void draw(Graphics g, int x, int y) {
		GameStore.drawSprite(g, (short) this.sprite, x, y);
		Configs.smallFonts[3].drawString(g, this.count, x + 8, y + 2, 1);
	}
}
