/*
 * Resets the shared game state, opens it with mode 5 and a false flag, and activates it over the
 * current screen.
 */
package unnamed;

public final class OpenStateAction implements Action {

	public final void execute() {
		GameState state = GameState.getInstance();
		// The reset comes first, so any earlier contents are cleared before the state is opened.
		state.reset();
		state.open((byte) 5, false);
		state.activate(GameScreen2.currentScreen);
	}
}
