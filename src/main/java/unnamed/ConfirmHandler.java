package unnamed;

/**
 * Clears the overlay, sends a select request with the owning screen's selected cell, then returns
 * to the main menu screen.
 */
public final class ConfirmHandler implements Action {
    private final SmileySelectAction confirm;

    ConfirmHandler(SmileySelectAction confirm) {
        this.confirm = confirm;
    }

    public final void execute() {
        GameScreen2.clearOverlay();
        Controller.getInstance().sendSelect(this.confirm.owner.selectedCell);
        GameScreen2.menuScreen.show();
    }
}
