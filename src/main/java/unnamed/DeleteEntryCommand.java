/*
 * Deletes the list entry at ListScreen2.selectedIndex. It asks Controller to delete the entry by
 * id, removes it from the owner's items and pending vectors, and moves the selection back one. It
 * then recomputes the scroll limit and shows a decoded message.
 */
package unnamed;

public final class DeleteEntryCommand
    implements Action
{

    DeleteEntryCommand(ShopAction shopaction)
    {
        action = shopaction;
    }

    public final void execute()
    {
        ShopAction shopaction;
        // The id must be read before the next lines remove the element at this same index from
        // items and pending, which are kept index-aligned.
        Controller.getInstance().deleteEntry(((Enemy2)(shopaction = action).owner.items.elementAt(ListScreen2.selectedIndex)).id);
        ShopAction shopaction2;
        (shopaction2 = action).owner.items.removeElementAt(ListScreen2.selectedIndex);
        ShopAction shopaction3;
        (shopaction3 = action).owner.pending.removeElementAt(ListScreen2.selectedIndex);
        // Deleting at index 0 would give -1, so the selection is held at 0.
        if(--ListScreen2.selectedIndex<0)ListScreen2.selectedIndex=0;
        ShopAction shopaction4;
        ListScreen2.relayoutItems((shopaction4 = action).owner);
        ShopAction shopaction5;
        ShopAction shopaction6;
        // Example: 5 items of height 40 and a view height of 132 give 200 - 100 = 100. A short
        // list gives a negative value, which the next line raises to 0.
        ListScreen2.maxScroll = (shopaction5 = action).owner.items.size() * ListScreen2.getItemHeight((shopaction6 = action).owner) - (ListScreen2.getViewHeight((shopaction6 = action).owner) - 32);
        if(ListScreen2.maxScroll<0)ListScreen2.maxScroll=0;
        String str0;
        char[] chars = "".toCharArray();
        chars[9] ^= 0x57e9;
        str0=CipherWorker.decodeString(chars, 29372 << 16 | 0x7a41);
        GameScreen2.showText(str0);
    }

    private ShopAction action;
}
