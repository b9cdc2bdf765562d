package unnamed;

public final class ConfirmHandler implements Action {
    private final ConfirmAction2 confirm;

    ConfirmHandler(ConfirmAction2 confirm) {
        this.confirm = confirm;
    }

    public final void execute() {
        GameScreen2.clearOverlay();
        Controller.getInstance().sendSelect(this.confirm.owner.selectedCell);
        GameScreen2.menuScreen.show();
    }
}
