package unnamed;

public final class ChargeCancelCommand implements Action {

    ChargeCancelCommand(PurchaseCommand command) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
