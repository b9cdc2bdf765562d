package unnamed;

import java.util.Vector;

/**
 * Item record with item id, entry id, count and an equipped flag. copyInto copies all four fields
 * from one entry to another. findEntry searches Unit2.queuedEntries before Unit2.sharedQueue, so
 * the first list wins when both hold the same itemId. It returns the first match or null.
 */
public final class BagEntry {
    public short itemId;
    public short id;
    public int count;
    public boolean equipped;

    public BagEntry() {
    }

    public BagEntry(short itemId) {
        this.itemId = itemId;
    }

    public static void copyInto(BagEntry from, BagEntry to) {
        to.itemId = from.itemId;
        to.id = from.id;
        to.count = from.count;
        to.equipped = from.equipped;
    }

    public static BagEntry findEntry(short itemId) {
        Vector[] lists = { Unit2.queuedEntries, Unit2.sharedQueue };
        for (int j = 0; j < lists.length; j++) {
            for (int i = 0; i < lists[j].size(); i++) {
                BagEntry entry = (BagEntry) lists[j].elementAt(i);
                if (entry.itemId == itemId) {
                    return entry;
                }
            }
        }
        return null;
    }
}
