/*
 * Adds the target item's code to the menu screen's menu. A party of 12 or more members shows a
 * message instead, and a disabled item does nothing.
 */
package app.game2;

final class PartyAddAction implements Action {

	private final Item3 target;

	PartyAddAction(BattleState battleState, Item3 entry) {
		target = entry;
	}

	public final void run() {
		if (MainCanvas.menuScreen.player.party.size() >= 12) {
			char[] chars = "".toCharArray();
			chars[9] ^= 0x5439;
			String msg = StringCodec.encryptString4(chars, 31473 << 16 | 23247);
			MainCanvas.showTextDialog(msg);
			return;
		}
		if (target.disabled) {
			return;
		}
		MainCanvas.menuScreen.menu.add(target.itemCode, 0, 0);
	}
}
