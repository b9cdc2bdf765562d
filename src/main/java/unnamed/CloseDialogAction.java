package unnamed;

/**
 * Command that only clears the current overlay.
 */
public final class CloseDialogAction implements Action {

	public final void execute() {
		GameScreen2.clearOverlay();
	}
}
