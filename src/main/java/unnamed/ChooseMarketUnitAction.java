package unnamed;

import java.util.Vector;

/**
 * Passes the selected unit from the sixth list in ShopScreen2.items to onItemAction. It returns
 * without effect when the selected index falls outside that list.
 */
public final class ChooseMarketUnitAction implements Action {
	private ShopScreen2 screen;

	ChooseMarketUnitAction(ShopScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		Vector items = (Vector) ShopScreen2.items.elementAt(5);
		if (this.screen.selectedIndex < 0 || this.screen.selectedIndex >= items.size()) return;
		this.screen.onItemAction(this.screen.selectedIndex, (Unit) items.elementAt(this.screen.selectedIndex));
	}
}
