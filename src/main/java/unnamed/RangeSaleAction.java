/*
 * Forwards the selection to the shop that the market action holds.
 */
package unnamed;

public final class RangeSaleAction implements Action {
    private final MarketAction market;

    RangeSaleAction(MarketAction market) {
        this.market = market;
    }

    public final void execute() {
        this.market.shop.onSelect();
    }
}
