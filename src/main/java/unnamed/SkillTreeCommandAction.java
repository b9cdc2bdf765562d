/*
 * Shows the description of the skill under the grid menu's cursor in a popup.
 */
package unnamed;

import java.util.Vector;

public final class SkillTreeCommandAction implements Action {
	private GridMenu owner;
	private final Vector tree;

	SkillTreeCommandAction(GridMenu owner, Vector tree) {
		this.owner = owner;
		this.tree = tree;
	}

	public final void execute() {
		// A cursor past the end of the tree opens nothing.
		if (this.owner.cursor < this.tree.size()) {
			SkillInfo info = (SkillInfo) this.tree.elementAt(this.owner.cursor);
			// The popup's x is the cursor times the cell width and its y is 0.
			GridMenu.callOpenPopup(this.owner, info.description, this.owner.cursor * this.owner.cellWidth, 0);
		}
	}
}
