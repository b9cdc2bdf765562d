/*
 * Menu action that flips the expanded flag of a game state on each call.
 */
package unnamed;

public final class SwitchAction implements Action {

	private GameState state;

	SwitchAction(GameState state) {
		this.state = state;
	}

	public final void execute() {
		this.state.expanded = !this.state.expanded;
	}
}
