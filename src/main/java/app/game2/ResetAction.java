/*
 * Shows the ClearState's saved return screen, then clears its entries, message and return screen.
 * The screen must be read before it is set to null.
 */
package app.game2;

public final class ResetAction implements Action {
	private ClearState owner;

	ResetAction(final ClearState owner) {
		this.owner = owner;
	}

	public final void execute() {
		ClearState.getReturnScreen(this.owner)
				.show();
		this.owner.entries.removeAllElements();
		ClearState.setMessage(this.owner, (String) null);
		ClearState.setReturnScreen(this.owner, (BaseScreen) null);
	}
}
