/*
 * Action that asks the Controller to set an amount keyed by the command item's hitPoints field to
 * a fixed value, then shows the notice.
 */
package unnamed;

public final class IndexConfirmAction implements Action {
    private final ValueEntryCommand command;
    private final int value;

    IndexConfirmAction(ValueEntryCommand command, int value) {
        this.command = command;
        this.value = value;
    }

    public final void execute() {
        Controller.getInstance().setAmount(this.command.item.hitPoints, this.value);
        GameScreen2.showNotice();
    }
}
