/*
 * Sends the selected inventory item's hitPoints, the item and target vectors and the mode to the
 * Controller. It then sets a decoded hint on the holder's session, clears
 * InventoryScreen.itemsFlag and shows a decoded message.
 */
package unnamed;

import java.util.Vector;

public final class SubmitAction implements Action {

	private final Vector targets;

	private final Vector items;
	private final int mode;
	private ConfirmAction6 holder;

	SubmitAction(ConfirmAction6 session, Vector item, int mode, Vector targets) {
		holder = session;
		items = item;
		this.mode = mode;
		this.targets = targets;
	}
	public final void execute() {

			Controller.getInstance().send(InventoryScreen.selectedItem.hitPoints, items, mode, targets, -1);
			// The hint flag and its text live on the session reached through ConfirmAction6, so
			// other code using that session sees them.
			holder.session.showHint = true;
			char[] cs = "".toCharArray();
			cs[0] ^= 0x4bb;
			holder.session.hintText = LayoutWorker.decodeString(cs, 11570 << 16 | 0x5394);
			InventoryScreen.itemsFlag = false;
			char[] cs1 = "".toCharArray();
			cs1[0] ^= 0x4697;
			GameScreen2.showText(LayoutWorker.decodeString(cs1, 12695 << 16 | 0x7073));
	}
}
