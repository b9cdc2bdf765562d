/*
 * Asks Controller to remove the bag entry by id with type 1, shows a decoded prompt, and removes
 * the element at the stored index from the inventory's items2. The index is fixed at construction,
 * so it must still point at this entry.
 */
package unnamed;

public final class RemoveSharedStackCommand
    implements Action
{

    RemoveSharedStackCommand(InventoryScreen2 inventoryscreen2, BagEntry bagentry, int i)
    {
        inventory = inventoryscreen2;
        entry = bagentry;
        index = i;
    }

    public final void execute()
    {
        Controller.getInstance().removeEntry(entry.id, (byte)1);
        String str;
        char[] chars = "".toCharArray();
        chars[1] ^= 0x7f10;
        GameScreen2.showPrompt(str = CipherTableWorker.decryptString(chars, 6252 << 16 | 0x213f), true);
        inventory.items2.removeElementAt(index);
    }

    private InventoryScreen2 inventory;
    private final BagEntry entry;
    private final int index;
}
