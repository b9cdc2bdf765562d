/*
 * Sends the item's id and type to ActionSender.sendEvent unless the type-0 rule blocks it. An
 * index of -1 means no selection or target. The InventoryPanel argument is not kept.
 */
package game2;

public final class UseItemAction2 implements Action {

    private final Item2 item;

    UseItemAction2(InventoryPanel panel, Item2 item) {
        this.item = item;
    }

    public final void execute() {
        // type 0 items may not be used while a selection or target is active
        if ((Game.gameScreen.player.selectedIndex > -1
                || Game.gameScreen.player.targetIndex > -1)
                && this.item.type
                == 0) {
            char[] cs = "".toCharArray();
            cs[12] ^= 0x666f;
            Game.showMessage(CharDecoder.decode(cs, 17644 << 16 | 0x67f1));
        } else {
            ActionSender.getInstance()
                        .sendEvent(this.item.id, this.item.type);
        }
    }
}
