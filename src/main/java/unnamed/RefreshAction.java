/*
 * Re-runs the owner GridMenu's header options through GridMenu.callShowHeaderOptions.
 */
package unnamed;

public final class RefreshAction implements Action {
	private GridMenu owner;

	RefreshAction(GridMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		GridMenu.callShowHeaderOptions(this.owner);
	}
}
