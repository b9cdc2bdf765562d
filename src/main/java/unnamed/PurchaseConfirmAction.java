package unnamed;

public final class PurchaseConfirmAction implements Action {

    PurchaseConfirmAction(ConfirmPurchaseAction action, BagEntry item, int index, byte quality) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
