/*
 * Dismisses the buy confirmation by clearing Game.activeDialog; the BuyItemAction it is given is
 * not kept.
 */
package game2;

public final class CancelBuyAction implements Action {

    CancelBuyAction(BuyItemAction action) {
    }

    public final void execute() { Game.activeDialog = null;
    }
}
