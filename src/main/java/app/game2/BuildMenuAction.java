/*
 * Opens a menu for the owning Inventory through MainCanvas.transition, then clears
 * MainCanvas.overlay.
 */
package app.game2;

import java.util.Vector;

public final class BuildMenuAction implements Action {
	final Inventory owner;

	BuildMenuAction(final Inventory owner) {
		this.owner = owner;
	}

	public final void execute() {
		final Vector<MenuEntry> vector = new Vector<MenuEntry>();
		char[] cs = "".toCharArray();
		cs[5] ^= 0x4f7;
		vector.addElement(new MenuEntry(StringDecoder.decryptChars(cs, 14804 << 16 | 0x63e4), new UpdateSlotsAction(this)));
		// Pointer devices get only the UpdateSlotsAction entry; key-only devices also get an
		// AlternateSlotAction entry.
		if (!MainCanvas.pointerSupported) {
			char[] cs1 = "".toCharArray();
			cs1[3] ^= 0x1776;
			vector.addElement(new MenuEntry(StringDecoder.decryptChars(cs1, 409 << 16 | 0x1b2e), new AlternateSlotAction(this)));
		}
		MainCanvas.transition.open(vector, 3);
		MainCanvas.overlay = null;
	}
}
