package unnamed;

/**
 * Removes the message at the grid cursor by sending a remove-entry request with mode 0, then shows
 * the notice. It does nothing when the cursor is at or past the end of Enemy2.messageList.
 */
public final class CancelOfferAction implements Action {
	private GridMenu owner;

	CancelOfferAction(GridMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		if (this.owner.cursor < Enemy2.messageList.size()) {
			Controller.getInstance().removeEntry(((ItemMessage) Enemy2.messageList.elementAt(this.owner.cursor)).id, (byte) 0);
			GameScreen2.showNotice();
		}
	}
}
