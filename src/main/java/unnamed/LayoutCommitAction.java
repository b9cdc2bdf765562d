/*
 * Action that appends every row of a layout to the screen's extras, confirms the selection, then
 * shows the notice.
 */
package unnamed;

public final class LayoutCommitAction implements Action {
	private InventoryScreen2 screen;
	private final byte[][] layout;

	LayoutCommitAction(InventoryScreen2 screen, byte[][] layout) {
		this.screen = screen;
		this.layout = layout;
	}

	public final void execute() {
		// Rows are added in order as the same array objects, and an empty layout still confirms
		// the selection.
		for (int i = 0; i < this.layout.length; ++i) {
			this.screen.extras.addElement(this.layout[i]);
		}
		this.screen.confirmSelection();
		GameScreen2.showNotice();
	}
}
