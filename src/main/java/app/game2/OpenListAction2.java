/*
 * Opens the game world list with a TextCodec.decode title and a ListSelectAction carrying the
 * stored list id. It then makes the game world the active overlay.
 */
package app.game2;

final class OpenListAction2 implements Action {

	private final int listId;

	OpenListAction2(BattleState battleState, int index) {
		listId = index;
	}

	public final void run() {
		char[] chars = "".toCharArray();
		chars[2] ^= 0x132a;
		MainCanvas.gameWorld.open(TextCodec.decode(chars, 28530 << 16 | 15945), new ListSelectAction(this, listId), 3, 10, true);
		MainCanvas.overlay = MainCanvas.gameWorld;
	}
}
