/*
 * Mirrors BuyItemAction using priceOf(0). A balance below that price shows a decoded refusal
 * message. Otherwise a choice appears whose text joins a decoded prefix, the price, a decoded
 * suffix and Config.X, with ConfirmSellAction and CancelSellAction as its outcomes.
 */
package game2;

public final class SellItemAction implements Action {

    final ItemListMenu menu;

    SellItemAction(ItemListMenu menu) {
        this.menu = menu;
    }

    public final void execute() {
        if (this.menu.owner.player.gold < this.menu.owner.player.priceOf(0)) {
            char[] cs = "".toCharArray();
            cs[2] ^= 0x9b;
            Game.showMessage(StringDecoder.decode(cs, 8276 << 16 | 0x271a));
        } else {
            char[] cs = "".toCharArray();
            cs[3] ^= 0x44a4;
            StringBuffer buffer = new StringBuffer(StringDecoder.decode(cs, 9807 << 16 | 0x4d2c))
                        .append(this.menu.owner.player.priceOf(0));
            char[] cs1 = "".toCharArray();
            cs1[0] ^= 0x3a43;
            Game.showChoice(
                    buffer
                        .append(StringDecoder.decode(cs1, 32131 << 16 | 0x21d5))
                        .append(Config.X)
                        .toString(),
                    new ConfirmSellAction(this),
                    new CancelSellAction(this)
            );
        }
    }

}
