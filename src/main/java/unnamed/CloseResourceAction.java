package unnamed;

/**
 * Command that shows the overlay attached to its GameResource.
 */
public final class CloseResourceAction implements Action {
	private final GameResource screen;

	CloseResourceAction(GameResource screen) {
		this.screen = screen;
	}

	public final void execute() {
		this.screen.overlay.show();
	}
}
