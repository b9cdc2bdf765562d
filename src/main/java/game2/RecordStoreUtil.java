/*
 * Reads and writes single records of an MIDP record store, opening it through
 * lib.RecordStore.bpenRecordStore each time. Any RecordStoreException is printed and not rethrown,
 * so readRecord then returns null and callers of writeRecord see no error.
 */
package game2;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class RecordStoreUtil {

    public static byte[] readRecord(String storeName,
                                    int recordId) {

        byte[] data = null;

        try {
            RecordStore rs =
                    lib.RecordStore.bpenRecordStore(
                            storeName,
                            false);

            data = rs.getRecord(recordId);

            rs.closeRecordStore();

        } catch (RecordStoreException e) {
            System.out.println(e);
        }

        return data;
    }

    public static void writeRecord(String storeName,
                                   int recordId,
                                   byte[] data) {

        try {
            RecordStore rs =
                    lib.RecordStore.bpenRecordStore(
                            storeName,
                            true);

            // Record ids start at 1, and only one 1-byte placeholder is added, so this covers
            // recordId up to one past the current count. For example, an empty store with recordId
            // 1 gets record 1 added, and setRecord then overwrites it.
            if (rs.getNumRecords() < recordId) {
                rs.addRecord(new byte[1], 0, 1);
            }

            rs.setRecord(recordId, data, 0, data.length);

            rs.closeRecordStore();

        } catch (RecordStoreException e) {
            System.out.println(e);
        }
    }
}
