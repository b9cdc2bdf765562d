package unnamed;

/**
 * Sends a set-amount request with the command unit's hitPoints value as the index and the captured
 * amount, then shows the notice.
 */
public final class ConfirmAmountCommand implements Action {
    private final IndexInputCommand command;
    private final int amount;

    ConfirmAmountCommand(IndexInputCommand command, int amount) {
        this.command = command;
        this.amount = amount;
    }

    public final void execute() {
        Controller.getInstance().setAmount(this.command.unit.hitPoints, this.amount);
        GameScreen2.showNotice();
    }
}
