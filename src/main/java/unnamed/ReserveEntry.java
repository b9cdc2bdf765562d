/*
 * A menu entry that draws a reserve member's count rather than its own text.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ReserveEntry extends MenuItem {
	private GridMenu owner;
	private final int slot;
	private final int position;

	ReserveEntry(GridMenu owner, String text, Action action, int slot, int position) {
		super(text, action);
		this.owner = owner;
		this.slot = slot;
		this.position = position;
	}

	public final void draw(Graphics g, int x, int y) {
		// Font 1 marks the entry under the owner's cursor and font 0 the others. The value shown
		// is the count of reserveMembers[slot], read fresh on every draw.
		Configs.fonts[this.owner.cursor == this.position ? 1 : 0].drawString(g, String.valueOf(GameScreen2.menuScreen.reserveMembers[this.slot].count), x, y, 2);
	}
}
