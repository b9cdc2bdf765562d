package unnamed;

/**
 * Command that reopens its GameState in its current mode with the flag false.
 */
public final class ConfirmAction4 implements Action {

	private GameState state;

	ConfirmAction4(GameState state) {
		this.state = state;
	}

	public final void execute() {
		this.state.open(this.state.mode, false);
	}
}
