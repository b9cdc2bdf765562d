/*
 * Shows a notice, then sends a use request for the item at the dialog owner's current index,
 * passing its code and the constant 2.
 */
package game2;

public final class UseItemCommand implements Action {
    private DialogAction owner;

    UseItemCommand(DialogAction owner) {
        this.owner = owner;
    }

    public final void run() {
        char[] cs = "".toCharArray();
        cs[8] ^= 0x2cb6;
        GameCanvas.showNotice(TextDecoder.decode(cs, 767 << 16 | 0x79), true);
        ActionSender.getInstance().useItem(this.owner.owner.items[this.owner.owner.index].code, 2);
    }
}
