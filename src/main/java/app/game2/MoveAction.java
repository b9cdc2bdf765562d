/*
 * When the target battle has no hp left and is not finished, this steers the menu toward a target.
 * In every other case it only shows a text dialog.
 */
package app.game2;

final class MoveAction implements Action {

	private GameScreen owner;

	MoveAction(GameScreen gameWorld) {
		owner = gameWorld;
	}

	public final void run() {
		if (((Battle) owner.target).hp <= 0 && !((Battle) owner.target).finished) {
			// A moveTarget of -1 selects the player's position and also records the target's
			// position in GameScreen.lastTarget.
			if (owner.player.moveTarget == -1) {
				owner.menu.select((int) owner.player.position);
				GameScreen.lastTarget = owner.target.position;
			} else {
				owner.menu.move(owner.target.position, 0);
			}
			return;
		}
		char[] chars = "".toCharArray();
		chars[9] ^= 0xed5;
		String msg = TextCodec.decode(chars, 4164 << 16 | 15793);
		MainCanvas.showTextDialog(msg);
	}
}
