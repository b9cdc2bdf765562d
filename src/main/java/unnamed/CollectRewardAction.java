/*
 * Action gated by the player's lastActionTime. Inside the 180000 ms window it only shows a decoded
 * message. Otherwise it runs useSkill with the stored lastActionType and then sets that type back
 * to 0.
 */
package unnamed;

public final class CollectRewardAction implements Action {
	
	CollectRewardAction(final InventoryScreen2 inventoryScreen2) {
	}
	
	@Override
	public final void execute() {
		// allowed at most once every three minutes
		if (System.currentTimeMillis() - GameScreen2.menuScreen.player.lastActionTime < 180000L) {
			final char[] charArray = "".toCharArray();
			charArray[31] ^= 0x3BEF;
			GameScreen2.showText(CipherWorker.decodeString(charArray, 23609 << 16 | 0x75F9));
		}
		else {
			GameScreen2.menuScreen.useSkill(GameScreen2.menuScreen.player.lastActionType);
			GameScreen2.menuScreen.player.lastActionType = 0;
		}
	}
}
