/*
 * Action that opens a popup showing the name of the message at the grid cursor, placed one cell
 * height further down per row.
 */
package unnamed;

public final class ViewOfferAction implements Action {
	private GridMenu owner;

	ViewOfferAction(GridMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		// A cursor past the end of the message list does nothing.
		if (this.owner.cursor < Enemy2.messageList.size()) {
			GridMenu.callOpenPopup(this.owner, ((ItemMessage) Enemy2.messageList.elementAt(this.owner.cursor)).name, 0, this.owner.cursor * this.owner.cellHeight);
		}
	}
}
