/*
 * Sets an amount on the controller from the confirmed unit, using its hitPoints and cost fields,
 * and shows a notice.
 */
package unnamed;

public final class SendUnitAction implements Action {
    private final ConfirmSendAction action;

    SendUnitAction(ConfirmSendAction action) {
        this.action = action;
    }

    public final void execute() {
        Controller.getInstance().setAmount(this.action.unit.hitPoints, this.action.unit.cost);
        GameScreen2.showNotice();
    }
}
