/*
 * Sends a removal request for the item to the server, shows a dialog, then drops the entry at the
 * stored position from the battle state's item list.
 */
package app.game2;

public final class RemoveItemAction implements Action {
    private BattleState list;
    private final Item3 item;
    private final int position;

    RemoveItemAction(final BattleState battleState, final Item3 item, final int position) {
        this.list = battleState;
        this.item = item;
        this.position = position;
    }

    public final void run() {
        ServerLink.instance().sendRemove(this.item.id);
        final char[] messageChars = "".toCharArray();
        messageChars[2] ^= 0x12a5;
        MainCanvas.showSimpleDialog(KeyThread.decryptChars(messageChars, 0x5CEC3CC5), true);
        // The stored position must still point at this item. If the list has shifted, another
        // entry is removed, and an index past the end throws.
        this.list.items.removeElementAt(this.position);
    }
}
