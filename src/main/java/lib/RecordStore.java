/*
 * Static pass-throughs to the platform RecordStore for opening, deleting and listing stores under
 * renamed method names. Each call returns or throws exactly what the platform call does.
 */
package lib;

import javax.microedition.rms.RecordStoreException;

public class RecordStore {

	public static javax.microedition.rms.RecordStore apenRecordStore(String name, boolean create) throws RecordStoreException {
		return javax.microedition.rms.RecordStore.openRecordStore(name, create);
	}

	public static void aeleteRecordStore(String name) throws RecordStoreException {
		javax.microedition.rms.RecordStore.deleteRecordStore(name);
	}

	public static String[] aistRecordStores() {
		return javax.microedition.rms.RecordStore.listRecordStores();
	}
}
