/*
 * Marks every not-yet-dirty unit in the shop's current tab and reports each one to the controller
 * with its hitPoints and the local player id. It then refreshes the shop buttons. Units already
 * dirty are skipped, so running it again sends nothing new.
 */
package unnamed;

import java.util.Vector;

public final class MarkAllAction implements Action {
	private ItemActionMenu menu;

	MarkAllAction(ItemActionMenu menu) {
		this.menu = menu;
	}

	public final void execute() {
		Vector items = (Vector) ShopScreen2.items.elementAt(ShopScreen2.getTabIndex(this.menu.shop));
		for (int i = 0; i < items.size(); ++i) {
			Unit unit = (Unit) items.elementAt(i);
			if (!unit.dirty) {
				unit.dirty = true;
				Controller.getInstance().markViewed(unit.hitPoints, GameScreen2.menuScreen.player.localPlayerId);
			}
		}
		this.menu.shop.updateButtons();
	}
}
