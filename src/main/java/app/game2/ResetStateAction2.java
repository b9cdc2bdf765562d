/*
 * Resets the screen's menu with 0, sets the battle state's status from AesWorker.decryptString and
 * clears the static playing flag, the reverse of SetModeAction's flag change.
 */
package app.game2;

final class ResetStateAction2 implements Action {

	private GameScreen owner;

	ResetStateAction2(GameScreen gameWorld) {
		owner = gameWorld;
	}

	public final void run() {
		owner.menu.reset(0);
		BattleState battleState = BattleState.getInstance();
		char[] chars = "".toCharArray();
		chars[5] ^= 0xced;
		battleState.status = AesWorker.decryptString(chars, 31630 << 16 | 2241);
		BattleState.playing = false;
	}
}
