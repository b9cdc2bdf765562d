/*
 * Closes the inventory screen's popup, then hands the prepared option list to the shared
 * transition.
 */
package unnamed;

import java.util.Vector;

public final class PageOptionsAction implements Action {
	private InventoryScreen2 screen;
	private final Vector options;

	PageOptionsAction(InventoryScreen2 screen, Vector options) {
		this.screen = screen;
		this.options = options;
	}

	public final void execute() {
		// The popup is cleared before the new items are set, so the old popup is gone when the
		// option list is shown.
		this.screen.clearPopup();
		GameScreen2.transition.setItems(this.options, 2);
	}
}
