/*
 * Holds an item id and an amount under a short key set at construction.
 */
package unnamed;

public final class InventorySlot {
    public short key;
    public short itemId;
    public int amount;

    public InventorySlot(short key) {
        this.key = key;
    }
}
