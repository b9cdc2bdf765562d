/*
 * Asks GameScreen2.showAction for a decoded prompt whose confirmation runs ShowOptionsAction. The
 * parent is ignored.
 */
package unnamed;

public final class OpenMenuAction implements Action {
	OpenMenuAction(InventoryScreen2 parent) {
		
	}
	public final void execute() {
			char[] cs = "".toCharArray();
			cs[11] ^= 0x13ea;
			GameScreen2.showAction(LayoutWorker.decodeString(cs, 20736 << 16 | 0x1da6), new ShowOptionsAction(this));
	}
}
