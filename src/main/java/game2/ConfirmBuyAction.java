/*
 * Completes a purchase after BuyItemAction's balance check: it subtracts priceOf(1) from the
 * player's gold, calls update(0) on the inventory, then returns to the start dialog.
 */
package game2;

public final class ConfirmBuyAction implements Action {

    private BuyItemAction action;

    ConfirmBuyAction(BuyItemAction action) {
        this.action = action;
    }

    public final void execute() {
        this.action.menu.owner.player.gold -=
            (long) this.action.menu.owner.player.priceOf(1);

        this.action.menu.owner.inventory.update(0);
        Game.showStartDialog();
    }

}
