/*
 * Shows a message if no item is selected. Otherwise, unless the owner is locked, it sends command
 * 4 with the item's id and two zeros through ServerLink and shows a dialog.
 */
package app.game2;

public final class UseItemAction implements Action {

	private Inventory owner;

	UseItemAction(final Inventory owner) {
		this.owner = owner;
	}

	public final void execute() {
		if (Inventory.selectedItem == null) {
			char[] cs = "".toCharArray();
			cs[18] ^= 0x2e3;
			MainCanvas.showTextDialog(AesTableWorker.decode(cs, 28428 << 16 | 0x4e17));
			return;
		}
		if (!this.owner.locked) {
			ServerLink.getInstance().sendItemCommand(Inventory.selectedItem.id, 4, 0, 0);
			char[] cs = "".toCharArray();
			cs[3] ^= 0x8ff;
			MainCanvas.showTextDialog(AesTableWorker.decode(cs, 30151 << 16 | 0x231c));
		}
	}
	
}
