/*
 * Static helpers over the record store, where each named store keeps its data in record 1.
 * readRecord returns null on any failure. writeRecord overwrites record 1, or adds it when the
 * store is empty. The string and byte helpers build on these two. saveGame serialises the player's
 * name and every inventory slot into one record.
 */
package app.game2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import lib.RecordStore;

public final class RecordIO {
	/**
	 * Any exception ends the loop silently, leaving the remaining stores undeleted.
	 */
	public static void clearAll() {
		try {
			String[] names;
			if ((names = RecordStore.cistRecordStores()) != null) {
				for (int i = 0; i < names.length; ++i) {
					RecordStore.celeteRecordStore(names[i]);
				}
			}
		} catch (Exception error) {
		}

	}

	/**
	 * Any failure, a missing store included, gives null, which callers treat as absent.
	 */
	public static byte[] readRecord(String name) {
		try {
			javax.microedition.rms.RecordStore store = RecordStore.cpenRecordStore(name, false);
			byte[] data = store.getRecord(1);
			store.closeRecordStore();
			return data;
		} catch (Exception e) {
			return null;
		}
	}

	public static void writeString(String name, String value) {
		try {
			char[] cs = "".toCharArray();
			cs[4] ^= 0x1351;
			writeRecord(name, value.getBytes(StringCodec.decode(cs, 19060 << 16 | 0x53b5)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opening with true creates the store when missing. Exceptions reach the caller.
	 */
	public static void writeRecord(String name, byte[] data) throws Exception {
		javax.microedition.rms.RecordStore store;
		if ((store = RecordStore.cpenRecordStore(name, true)).getNumRecords() > 0) {
			store.setRecord(1, data, 0, data.length);
		} else {
			store.addRecord(data, 0, data.length);
		}

		store.closeRecordStore();
	}

	public static String readString(String name) {
		byte[] data;
		if ((data = readRecord(name)) == null) {
			return null;
		} else {
			try {
				char[] cs = "".toCharArray();
				cs[1] ^= 0x5345;
				return new String(data, StringCodec.decode(cs, 25255 << 16 | 0x44ee));
			} catch (Exception error) {
				// If decoding with the named encoding fails, the platform default is used.
				return new String(data);
			}
		}
	}

	public static int readByte(String name) {
		byte[] data;
		// Returns -1 when the record is missing. The byte is sign-extended, so a stored 255 also
		// reads as -1.
		return (data = readRecord(name)) == null ? -1 : data[0];
	}

	public static void writeByte(String name, int value) {
		try {
			// Write failures are ignored.
			writeRecord(name, new byte[]{(byte) value});
		} catch (Exception error) {
		}

	}

	public static void saveGame() {
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		DataOutputStream output = new DataOutputStream(byteStream);

		try {
			output.writeUTF(MainCanvas.menuScreen.player.name);

			// Each slot writes its type, then a value byte (the alternate value for type 2), then
			// enabled, then settingsFlag, so settingsFlag repeats once per slot.
			for (int row = 0; row < Inventory.slots.length; ++row) {
				for (int column = 0; column < Inventory.slots[row].length; ++column) {
					SlotState slot = Inventory.slots[row][column];
					output.writeByte(slot.type);
					if (slot.type == 2) {
						output.writeByte(slot.getAltValue());
					} else {
						output.writeByte(slot.getValue());
					}

					output.writeBoolean(slot.enabled);
					output.writeByte(GameScreen.settingsFlag);
				}
			}

			byte[] data = byteStream.toByteArray();
			char[] cs = "".toCharArray();
			cs[8] ^= 0x66f8;
			writeRecord(CharCodec.decode(cs, 8650 << 16 | 0x18db), data);
			output.close();
		} catch (Exception error) {
			error.printStackTrace();
		}

	}
}
