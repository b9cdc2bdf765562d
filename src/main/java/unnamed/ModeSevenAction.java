/*
 * Shows the description of the skill under the inventory screen's current selection, placed in
 * that skill's column.
 */
package unnamed;

import java.util.Vector;

public final class ModeSevenAction implements Action {
	private InventoryScreen2 screen;
	/**
	 * Entries are read by the screen's selected index and cast to SkillInfo, so every element must
	 * be one.
	 */
	private final Vector tree;

	ModeSevenAction(InventoryScreen2 screen, Vector tree) {
		this.screen = screen;
		this.tree = tree;
	}

	public final void execute() {
		// An index at or past the end of the tree does nothing, so a selection beyond the known
		// skills is ignored.
		if (this.screen.selectedIndex < this.tree.size()) {
			SkillInfo info = (SkillInfo) this.tree.elementAt(this.screen.selectedIndex);
			// The x offset is the index times the cell width; for example, index 3 with 20-pixel
			// cells gives 60, with y fixed at 0.
			InventoryScreen2.showTextAt(this.screen, info.description, this.screen.selectedIndex * this.screen.cellWidth, 0);
		}
	}
}
