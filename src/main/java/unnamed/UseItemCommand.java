/*
 * Sends a use request for the item to Controller, or shows a decoded message when the check below
 * blocks it. The inventory argument is ignored.
 */
package unnamed;

public final class UseItemCommand
    implements Action
{

    UseItemCommand(InventoryScreen2 inventoryscreen2, TimedItem item2)
    {
        item = item2;
    }

    public final void execute()
    {
        // Kind 0 items pass only when both the player's activeIndex and queuedIndex are -1 or
        // lower. Any other kind always goes to Controller.
        if(GameScreen2.menuScreen.player.activeIndex <= -1 && GameScreen2.menuScreen.player.queuedIndex <= -1 || item.kind != 0)
        {
            Controller.getInstance().useItem(item.id, item.kind);
        } else
        {
            String str;
            char[] chars = "".toCharArray();
            chars[12] ^= 0x666f;
            str = LayoutWorker.decodeString(chars, 17644 << 16 | 0x67f1);
            GameScreen2.showText(str);
        }
    }

    private final TimedItem item;
}
