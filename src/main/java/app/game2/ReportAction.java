/*
 * Composes a message from decoded text, the item's info name, more decoded text, the item quantity
 * and a closing decoded piece. It hands that message to Game.showLinkDialog together with a
 * Callback wrapping this action.
 */
package app.game2;

public final class ReportAction implements Action {
    final ItemActionMenu menu;
    private final Item3 item;

    ReportAction(ItemActionMenu menu, Item3 item) {
        this.menu = menu;
        this.item = item;
    }

    public final void run() {
        char[] chars = "".toCharArray();
        chars[1] ^= 0xf58;
        // Each piece is appended in order, so the name comes before the quantity in the final
        // text.
        StringBuffer buffer = new StringBuffer(StringCipher.decrypt(chars, 5521 << 16 | 14921)).append(this.item.getInfo().name);
        char[] chars1 = "".toCharArray();
        chars1[1] ^= 0x64f9;
        StringBuffer buffer1 = buffer.append(StringCipher.decrypt(chars1, 28565 << 16 | 8133)).append(this.item.quantity);
        char[] chars2 = "".toCharArray();
        chars2[4] ^= 0x72e6;
        Game.showLinkDialog(buffer1.append(StringCipher.decrypt(chars2, 21273 << 16 | 32239)).toString(), new Callback(this));
    }
}
