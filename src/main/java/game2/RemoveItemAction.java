/*
 * Removes the entry at GameState3.selectedIndex from a ShopAction's owner. It sends the actor's id
 * via sendRemove and drops that index from the actors and rows vectors. It then steps the
 * selection back, recomputes scrolling and shows a decoded message.
 */
package game2;

public final class RemoveItemAction implements Action {

    private ShopAction list;

    RemoveItemAction(ShopAction list) {
        this.list = list;
    }

    public final void execute() {
        // The id is read before removal because removeElementAt shifts later actors down.
        ActionSender.getInstance().sendRemove(
                ((ActorState) this.list.owner.actors.elementAt(GameState3.selectedIndex)).id
        );

        this.list.owner.actors.removeElementAt(GameState3.selectedIndex);

        this.list.owner.rows.removeElementAt(GameState3.selectedIndex);

        // Selection moves to the previous entry and is clamped at 0, so removing index 0 leaves it
        // at 0.
        if (--GameState3.selectedIndex < 0) {
            GameState3.selectedIndex = 0;
        }

        GameState3.updateScroll(this.list.owner);
        // Total content height minus (panel height - 32): for example, 5 actors of height 20 in a
        // panel of height 100 give 100 - 68 = 32. A negative result becomes 0.
        GameState3.scrollOffset = (this.list.owner.actors.size()
                *GameState3.itemHeight(this.list.owner))
                -(GameState3.panelHeight(this.list.owner) - 32);
        if (GameState3.scrollOffset < 0) {
            GameState3.scrollOffset = 0;
        }

        char[] cs = "".toCharArray();
        cs[9] ^= 0x57e9;
        Game.showMessage(TextDecoder.decode(cs, 29372 << 16 | 0x7a41));
    }

}
