/*
 * Menu item drawn as its one-based position in the first font instead of its text, so index 0
 * shows as "1".
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ListEntry extends MenuItem {
	private BaseScreen owner;
	private final int index;

	ListEntry(BaseScreen owner, String text, Action action, int index) {
		super(text, action);
		this.owner = owner;
		this.index = index;
	}

	public final void draw(Graphics g, int x, int y) {
		Configs.fonts[0].drawString(g, String.valueOf(this.index + 1), x, y, 2);
	}
}
