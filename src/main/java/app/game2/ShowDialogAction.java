/*
 * Opens the input dialog as the active overlay. AmountInputAction receives the entry together with
 * the items array and slot passed in from the Hud.
 */
package app.game2;

public final class ShowDialogAction implements Action {
	final Hud owner;
	private final short[] items;
	private final int slot;
	
	ShowDialogAction(final Hud owner, final short[] items, final int slot) {
		this.owner = owner;
		this.items = items;
		this.slot = slot;
	}
	public final void execute() {
		char[] cs = "".toCharArray();
		cs[3] ^= 0x6885;
		MainCanvas.dialogs.showInput(AesWorker.decryptString(cs, 21166 << 16 | 0x548f), new AmountInputAction(this, this.items, this.slot), 0, 25, true);
		MainCanvas.overlay = MainCanvas.dialogs;
	}
}
