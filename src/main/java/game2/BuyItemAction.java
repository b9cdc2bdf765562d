/*
 * Handles the buy entry of an item menu by comparing the player's gold with priceOf(1). If gold is
 * lower, it shows a decoded refusal message. Otherwise it offers a choice whose text joins a
 * decoded prefix, the price, a decoded suffix and Config.X. ConfirmBuyAction then deducts the
 * gold, and CancelBuyAction closes the dialog.
 */
package game2;

public final class BuyItemAction implements Action {

    final ItemListMenu menu;

    BuyItemAction(ItemListMenu menu) {
        this.menu = menu;
    }

    public final void execute() {
        // Gold equal to the price is enough; only a smaller balance is refused.
        if (this.menu.owner.player.gold < this.menu.owner.player.priceOf(1)) {
            char[] cs = "".toCharArray();
            cs[4] ^= 0x60bd;
            Game.showMessage(StringDecoder.decode(cs, 18216 << 16 | 0x5fba));
        } else {
            char[] cs = "".toCharArray();
            cs[13] ^= 0x2656;
            StringBuffer buffer = new StringBuffer(StringDecoder.decode(cs, 26350 << 16 | 0x1004))
                        .append(this.menu.owner.player.priceOf(1));
            char[] cs1 = "".toCharArray();
            cs1[0] ^= 0x4213;
            Game.showChoice(
                    buffer
                        .append(StringDecoder.decode(cs1, 12248 << 16 | 0x193b))
                        .append(Config.X)
                        .toString(),
                    new ConfirmBuyAction(this),
                    new CancelBuyAction(this)
            );
        }
    }

}
