/*
 * Static helpers that treat each named record store as holding one record, record 1. A write
 * replaces that record, or adds it when the store is empty. A read returns its bytes, or null on
 * any failure. String and single-byte access is built on these, and saveGameState packs the
 * character name and the level grid into one store.
 */
package game2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import lib.RecordStore;

public final class RecordStoreHelper {
	
	/**
	 * Deletes every listed store. Any exception ends the loop silently, so later stores in the
	 * list are left in place.
	 */
	public final static void deleteAllRecords() {
		try {
			final String[] recordStores;
			if ((recordStores = RecordStore.bistRecordStores()) != null) {
				for (int i = 0; i < recordStores.length; i++) {
					RecordStore.beleteRecordStore(recordStores[i]);
				}
			}
		} catch (Exception ex) {}
	}
	
	/**
	 * Returns null when the store does not exist, since it is opened with create false, or when
	 * record 1 cannot be read.
	 */
	public final static byte[] readRecord(final String name) {
		try {
			final javax.microedition.rms.RecordStore rs = RecordStore.bpenRecordStore(name, false);
			final byte[] byteArray = rs.getRecord(1);
			rs.closeRecordStore();
			return byteArray;
		} catch (Exception _ex) 
		{
		}
		return null;
	}
	
	public final static void writeString(final String name, final String string) {
		try {
			final char[] cs = "".toCharArray();
			cs[4] ^= 0x1351;
			writeRecord(name, string.getBytes(CipherTableWorker.decrypt(cs, 19060 << 16 | 0x53b5)));
		} catch (Exception _ex) 
		{
			_ex.printStackTrace();
		}
	}
	
	/**
	 * Creates the store if needed. Exceptions pass to the caller.
	 */
	public final static void writeRecord(final String name, final byte[] bs) throws Exception {
		final javax.microedition.rms.RecordStore rs = RecordStore.bpenRecordStore(name, true);
		if (rs.getNumRecords() > 0) {
			rs.setRecord(1, bs, 0, bs.length);
		} else {
			rs.addRecord(bs, 0, bs.length);
		}
		rs.closeRecordStore();
	}
	
	/**
	 * Decodes with the charset named by a decoded string, and falls back to the platform default
	 * encoding if that fails.
	 */
	public final static String readString(final String name) {
		final byte[] byteArray;
		if ((byteArray = readRecord(name)) == null) {
			return null;
		}
		try {
			final char[] cs = "".toCharArray();
			cs[1] ^= 0x5345;
			return new String(byteArray, CipherTableWorker.decrypt(cs, 25255 << 16 | 0x44ee));
		} catch (Exception ex) {
			return new String(byteArray);
		}
	}
	
	/**
	 * Returns -1 when there is no record. The byte is sign-extended, so a stored 255 also reads
	 * back as -1.
	 */
	public final static int readFirstByte(final String name) {
		final byte[] byteArray;
		if ((byteArray = readRecord(name)) == null) {
			return -1;
		}
		return byteArray[0];
	}
	
	public final static void writeByte(final String name, final int i) {
		try {
			writeRecord(name , new byte[]{(byte)i});
		} catch (Exception ex) {}
	}
	
	/**
	 * Layout: the name as UTF, then for each cell (x outer, y inner) a type byte, a value byte
	 * (getAltValue for type 2, getValue otherwise), an occupied flag and the current level index
	 * byte.
	 */
	public final static void saveGameState() {
		final ByteArrayOutputStream baStream = new ByteArrayOutputStream();
		final DataOutputStream dos = new DataOutputStream(baStream);
		try {
			dos.writeUTF(GameCanvas.gameScreen.character.name);
			for (int x = 0; x < LevelScreen.grid.length; x++) {
				for (int y = 0; y < LevelScreen.grid[x].length; y++) {
					final GridCell cell = LevelScreen.grid[x][y];
					dos.writeByte(cell.type);
					if (cell.type == 2) dos.writeByte(cell.getAltValue()); else {
						dos.writeByte(cell.getValue());
					}
					dos.writeBoolean(cell.occupied);
					dos.writeByte(Player.levelIndex);
				}
			}
			final char[] cs = "".toCharArray();
			cs[8] ^= 0x66f8;
			writeRecord(CipherWorker.decryptString(cs, 8650 << 16 | 0x18db), baStream.toByteArray());
			dos.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
