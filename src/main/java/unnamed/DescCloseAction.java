/*
 * Hides the description box and resets it. It then puts the screen's list command back on the
 * right soft key and its use command on the center key.
 */
package unnamed;

public final class DescCloseAction implements Action {
	private InventoryScreen screen;

	DescCloseAction(InventoryScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		this.screen.descVisible = false;
		this.screen.descBox.reset();
		this.screen.rightCommand = this.screen.listCommand;
		this.screen.centerCommand = this.screen.useCommand;
	}
}
