/*
 * Reads and writes one record of a named RMS record store, opening and closing the store on every
 * call. A RecordStoreException is printed and not rethrown, so readRecord then returns null.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class RecordStoreUtil {
	public static byte[] readRecord(String name, int id)
	{
		byte[] b = null;
		
		try
		{
			RecordStore rs = lib.RecordStore.apenRecordStore(name, false);
			b = rs.getRecord(id);
			rs.closeRecordStore();
		}
		catch (RecordStoreException rse)
		{
			System.out.println(rse);
		}
		
		return b;
	}
	
	public static void writeRecord(String name, int id, byte[] data)
	{
		try
		{
			RecordStore rs = lib.RecordStore.apenRecordStore(name, true);
			
			// Only one placeholder record is added, which covers an id one past the current count.
			// Example: with 2 records and id 3, record 3 is added and then overwritten with data.
			if(rs.getNumRecords() < id)
			{
				rs.addRecord(new byte[1], 0, 1);
			}
			
			rs.setRecord(id, data, 0, data.length);
			rs.closeRecordStore();
		}
		catch (RecordStoreException rse)
		{
			System.out.println(rse);
		}
	}
}
