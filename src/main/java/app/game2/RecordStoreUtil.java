/*
 * Static helpers that read or write one record by index in a named record store. The store is
 * opened and closed around each call, and any store error is printed.
 */
package app.game2;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class RecordStoreUtil {
    public static byte[] readRecord(String recordName, int index) {
        byte[] data = null;
        try {
            RecordStore store = lib.RecordStore.cpenRecordStore(recordName, false);
            data = store.getRecord(index);
            store.closeRecordStore();
        }
        catch (RecordStoreException e) {
            System.out.println(e);
        }
        // Stays null if a RecordStoreException was caught.
        return data;
    }

    public static void writeRecord(String recordName, int index, byte[] data) {
        try {
            RecordStore store = lib.RecordStore.cpenRecordStore(recordName, true);
            // Only one padding record is added, so the set that follows succeeds only when the
            // index is at most one past the current count.
            if (store.getNumRecords() < index) {
                // Pad with dummy record
                store.addRecord(new byte[1], 0, 1);
            }
            store.setRecord(index, data, 0, data.length);
            store.closeRecordStore();
        }
        catch (RecordStoreException e) {
            System.out.println(e);
        }
    }
}
