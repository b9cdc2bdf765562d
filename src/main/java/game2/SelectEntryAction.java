/*
 * Looks up the entry at ItemList.e in ItemList.b_9. A layer 1 entry activates the wheel screen
 * with the owner's overlay, heading 90 and hold cleared; any other layer shows a message.
 */
package game2;

/**
 * Opens the wheel screen for the selected entry.
 */
public final class SelectEntryAction implements Action
{
    private ItemList owner;

    SelectEntryAction(ItemList owner)
    {
        this.owner = owner;
    }

    public final void a()
    {
        // An index outside 0..size-1 does nothing.
        if (ItemList.e >= ItemList.b_9.size() || ItemList.e < 0)
        {
            return;
        }
        MenuEntry entry = (MenuEntry)ItemList.b_9.elementAt(ItemList.e);
        if (entry.layer == 1)
        {
            WheelScreen.getInstance().activate();
            WheelScreen.getInstance().overlay = this.owner.a;
            WheelScreen.getInstance().heading = 90;
            WheelScreen.getInstance().hold = false;
            return;
        }
        char[] cs = "".toCharArray();
        cs[12] ^= 0x2343;
        GameCanvas.showMessage(StringCipherWorker.decryptString(cs, 9536 << 16 | 0x796d));
    }
}
