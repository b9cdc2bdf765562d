/*
 * Sends a player command for the current player, then clears the overlay.
 */
package unnamed;

public final class PlayerCommandAction implements Action {
	private GameScreen screen;
	private final int mode;
	private final String name;

	PlayerCommandAction(GameScreen screen, int mode, String name) {
		this.screen = screen;
		this.mode = mode;
		this.name = name;
	}

	public final void execute() {
		// mode is cast to byte, so values above 127 wrap to negative numbers.
		this.screen.dispatcher.sendPlayerCommand(this.screen.player.score, (byte) this.mode, this.name, 0);
		// The overlay is set to null directly rather than through clearOverlay.
		GameScreen2.overlay = null;
	}
}
