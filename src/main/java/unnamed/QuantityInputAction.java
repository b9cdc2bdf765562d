/*
 * Handles the quantity dialog's result. It parses the typed number and closes the overlay on every
 * path. It then refuses the input or asks for confirmation through a PurchaseAction holding the
 * selected shop unit and amount.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;
import java.util.Vector;

public final class QuantityInputAction implements Action {
	private OpenQuantityDialogAction parent;
	QuantityInputAction(OpenQuantityDialogAction stateCache) {
		parent = stateCache;
	}

	public final void execute() {
		try {
			// Text that is not a number throws NumberFormatException and ends in the catch, which
			// also clears the overlay.
			int amount = Integer.parseInt(GameScreen2.game.input.getText());
			GameScreen2.clearOverlay();
			// Only negative values are refused here, so 0 goes on to confirmation.
			if(amount < 0) {
				char[] cs = "".toCharArray();
				cs[15] ^= 0x155f;
				GameScreen2.showText(StringDecoder.decode(cs, 21182 << 16 | 0x345));
				return;
			}

			OpenQuantityDialogAction assets = parent; 
			OpenQuantityDialogAction page = parent; 
			// The unit is taken from the item vector of the screen's current tab, at the selected
			// row.
			Unit currentItem = (Unit)((Vector)ShopScreen2.items.elementAt(ShopScreen2.getTabIndex(assets.itemList))).elementAt(page.itemList.selectedIndex);
			
			// Units whose template item 9 passes isLevelOne, or that still have minutes remaining,
			// get a message instead of a confirmation.
			if (Unit.isLevelOne(currentItem.getTemplate().items[9]) || currentItem.remainingMinutes > 0) {
				char[] cs = "".toCharArray();
				cs[9] ^= 0x375f;
				GameScreen2.showText(StringDecoder.decode(cs, 24279 << 16 | 0x4ea2));
				return;
			} else {
				char[] cs = "".toCharArray();
				cs[5] ^= 0x3f5b;
				// The prompt is a decoded prefix, the amount and a decoded suffix. For an amount
				// of 5 it reads prefix, "5", suffix.
				StringBuffer buffer = new StringBuffer(StringDecoder.decode(cs, 7404 << 16 | 0x112a)).append(amount);
				char[] cs1 = "".toCharArray();
				cs1[0] ^= 0x4ad0;
				GameScreen2.showAction(buffer.append(StringDecoder.decode(cs1, 18743 << 16 | 0x70b1)).toString(), new PurchaseAction(this, currentItem, amount));
				
			}
		} catch(Exception ex) {
			GameScreen2.clearOverlay();
			char[] cs = "".toCharArray();
			cs[21] ^= 0xa69;
			GameScreen2.showText(StringDecoder.decode(cs, 2967 << 16 | 0x5102));
		}
	}
}
