/*
 * Closes the grid menu's popup and passes the stored options to the shared transition, with mode
 * 2.
 */
package unnamed;

import java.util.Vector;

public final class OptionChoiceAction implements Action {
	private GridMenu owner;
	private final Vector options;

	OptionChoiceAction(GridMenu owner, Vector options) {
		this.owner = owner;
		this.options = options;
	}

	public final void execute() {
		// The popup is closed first, so the transition starts with no popup on top.
		this.owner.closePopup();
		GameScreen2.transition.setItems(this.options, 2);
	}
}
