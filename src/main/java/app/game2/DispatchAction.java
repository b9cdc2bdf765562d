/*
 * Confirmation action built by QuantityInputAction that sends one server request with the item id
 * and two numbers, clears the message menu list and shows a text dialog.
 */
package app.game2;

public final class DispatchAction implements Action {
    private final Item3 target;

    private final int slot;

    private final int index;

    DispatchAction(QuantityInputAction owner, Item3 target, int slot, int index) {
        this.target = target;
        this.slot = slot;
        this.index = index;
    }

    public final void execute() {
        // Request type 0 carries itemId, then slot and index, which hold the from and to values
        // parsed by QuantityInputAction.
        ServerLink.getInstance().sendRequest(0, this.target.itemId, this.slot, this.index);
        Game.getInstance().messages.menuList.clear();
        char[] cs = "".toCharArray();
        cs[10] ^= 0x5af2;
        MainCanvas.showTextDialog(AesTableWorker.decode(cs, 32425 << 16 | 0x16fb));
    }
}
