/*
 * Opens the shared game dialog with a decoded title and a SendItemAction bound to the chosen index
 * list and selection. It then makes that dialog the overlay, so BaseScreen stops drawing its HUD
 * layer.
 */
package unnamed;

public final class OpenBuyDialogAction implements Action {
	private final int index;
	private final short[] indices;
	final GameScreen hud;

	OpenBuyDialogAction(GameScreen screen, short[] i, int sel) {
		hud = screen;
		indices = i;
		index = sel;
	}

	public final void execute() {
	
			char[] cs = "".toCharArray();
			cs[3] ^= 0x6885;
			GameScreen2.game.open(LayoutWorker.decodeString(cs, 21166 << 16 | 0x548f), new SendItemAction(this, indices, index), 0, 25, true);
			GameScreen2.overlay = GameScreen2.game;
			
	}
}
