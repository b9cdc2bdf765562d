/*
 * Bounded map that evicts keys in insertion order. put records a key only when it is new, so
 * replacing a value does not refresh its position. Once more than size keys are recorded, the
 * oldest is dropped from both the table and the order list. With size 2, putting a, b and c leaves
 * b and c.
 */
package support.cache;

import java.util.Hashtable;
import java.util.Vector;

public class CacheMap<K, V> {
    private final int size;
    private final Hashtable table = new Hashtable();
    private final Vector keys = new Vector();

    public CacheMap(int size) {
        this.size = size;
    }

    public synchronized Object get(Object key) {
        return table.get(key);
    }

    public synchronized void put(Object key, Object value) {
        if (table.put(key, value) == null) {
            keys.addElement(key);
            if (keys.size() > size) {
                table.remove(keys.elementAt(0));
                keys.removeElementAt(0);
            }
        }
    }
}
