/*
 * Stores and loads byte payloads through lib.RecordStore, always using record 1. readRecord
 * returns null on any failure, and readString and readFirstByte pass that on as null or -1.
 * saveLayout writes the player's action list and every slot in Unit2.slots into one record.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import lib.RecordStore;

/**
 * Static helpers for record stores that hold a single record.
 */
public final class RecordIO  {

	/**
	 * The first exception ends the loop and is ignored, so stores after a failing one are not
	 * deleted.
	 */
	public static void deleteAllStores()
    {
        try
        {
            String[] stores;
            if ((stores = RecordStore.aistRecordStores()) != null)
            {
                for (int i = 0; i < stores.length; i++)
                {
                    RecordStore.aeleteRecordStore(stores[i]);
                }
            }
        } catch (Exception ignored) {}
    }

        /**
         * Opens the store without creating it, so a missing store or record gives null.
         */
        public static byte[] readRecord(String storeName)
    {
        javax.microedition.rms.RecordStore store;
        try
        {
            byte[] data = (store = RecordStore.apenRecordStore(storeName, false)).getRecord(1);
            store.closeRecordStore();
            return data;
        } catch (Exception e)
        {
            return null;
        }
    }

        public static void writeString(String recordKey, String payload)
    {
        try
        {
            char[] cs = "".toCharArray();
            cs[4] ^= 0x1351;
            writeRecord(recordKey, payload.getBytes(CipherWorker.decodeString(cs, 19060 << 16 | 0x53b5)));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

        /**
         * Opens the store with creation enabled and overwrites record 1 when any record exists.
         * Exceptions reach the caller.
         */
        public static void writeRecord(String storeName, byte[] data) throws Exception
    {
        javax.microedition.rms.RecordStore store;
        if ((store = RecordStore.apenRecordStore(storeName, true)).getNumRecords() > 0)
        {
            store.setRecord(1, data, 0, data.length);
        } else
        {
            store.addRecord(data, 0, data.length);
        }
        store.closeRecordStore();
    }

        /**
         * If decoding with the named encoding fails, the bytes are decoded with the platform
         * default instead.
         */
        public static String readString(String storeName)
    {
        byte[] payload;
        if ((payload = readRecord(storeName)) == null)
        {
            return null;
        }
        try
        {
            char[] cs = "".toCharArray();
            cs[1] ^= 0x5345;
            return new String(payload, CipherWorker.decodeString(cs, 25255 << 16 | 0x44ee));
        } catch (Exception e)
        {
            return new String(payload);
        }
    }

        /**
         * The byte is signed, so a stored 255 also returns -1 and cannot be told apart from a
         * missing store, while 200 returns -56.
         */
        public static int readFirstByte(String storeName)
    {
        byte[] payload;
        if ((payload = readRecord(storeName)) == null)
        {
            return -1;
        }
        return payload[0];
    }

    /**
     * Keeps only the low 8 bits, so 300 is stored as 44. Write errors are ignored.
     */
    public static void writeByte(String storeName, int value)
    {
        try
        {
            writeRecord(storeName, new byte[] {(byte)value});
        } catch (Exception ignored) {}
    }

	/**
	 * For each slot, row by row, it writes a state byte, then the index when the state is 2 or the
	 * kind otherwise, then showTimer, then GameScreen.actionCode. The action code is therefore
	 * repeated once per slot.
	 */
	public static void saveLayout()
    {
        ByteArrayOutputStream buffer =  new ByteArrayOutputStream();
        DataOutputStream writer =  new DataOutputStream(buffer);
        try
        {
            writer.writeUTF(GameScreen2.menuScreen.player.actionList);
            for (int i = 0; i < Unit2.slots.length; i++)
            {
                for (int j = 0; j < Unit2.slots[i].length; j++)
                {
                    SkillIcon icon =  Unit2.slots[i][j];
                    writer.writeByte(icon.state);
                    if (icon.state == 2)
                    {
                        writer.writeByte(icon.getIndex());
                    } else
                    {
                        writer.writeByte(icon.getKind());
                    }
                    writer.writeBoolean(icon.showTimer);
					writer.writeByte(GameScreen.actionCode);
                }
            }
            char[] cs = "".toCharArray();
            cs[8] ^= 0x66f8;
            writeRecord(CipherTableWorker.decryptString(cs, 8650 << 16 | 0x18db), buffer.toByteArray());
            writer.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
