/*
 * Running the action reports a use of the stored item's id and amount through ActionSender, then
 * shows a fixed message on the game canvas.
 */
package game2;

public final class ShowMessageAction implements Action {
    private final int amount;
    private final Item3 item;

    ShowMessageAction(ItemQuantityAction parent, Item3 item, int amount) {
        this.item = item;
        this.amount = amount;
    }

    public final void execute() {
        ActionSender.getInstance().sendItemUse(0, item.id, amount, 0);
        char[] encrypted = "".toCharArray();
        encrypted[0] ^= 0x3372;
        GameCanvas.showMessage(TextDecoder.decode(encrypted, 5047 << 16 | 0x605e));
    }
}
