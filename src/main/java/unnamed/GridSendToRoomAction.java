/*
 * Sends the item's hitPoints as a command through the menu screen's dispatcher. When the inventory
 * already holds 12 or more entries it shows a message instead, and items with showDetails set are
 * skipped silently.
 */
package unnamed;

public final class GridSendToRoomAction implements Action {
	private final Unit item;

	GridSendToRoomAction(GridMenu menu, Unit item) {
		this.item = item;
	}

	public final void execute() {
		if (GameScreen2.menuScreen.player.inventory.size() >= 12) {
			char[] chars = "".toCharArray();
			chars[3] ^= 22047;
			GameScreen2.showText(LayoutWorker.decodeString(chars, 9952 << 16 | 28853));
		} else {
			if (this.item.showDetails) {
				return;
			}

			GameScreen2.menuScreen.dispatcher.sendCommand(this.item.hitPoints, 0, 0);
		}

	}
}
