/*
 * Menu item that draws a member's count. It uses font 1 when its position equals the owner's
 * selected index and font 0 otherwise.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MemberEntry extends MenuItem {
	private InventoryScreen2 owner;
	private final UnitStats member;
	private final int position;

	MemberEntry(InventoryScreen2 owner, UnitStats member, int position) {
		super("", null);
		this.owner = owner;
		this.member = member;
		this.position = position;
	}

	public final void draw(Graphics g, int x, int y) {
		Configs.fonts[this.owner.selectedIndex == this.position ? 1 : 0].drawString(g, String.valueOf(this.member.count), x, y, 2);
	}
}
