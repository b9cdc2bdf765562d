/*
 * Checks the record-store helpers against the device's record stores. A second save replaces the
 * first, a missing store reads as null or -1, and deleting all stores forgets earlier writes.
 * setUp wipes every store, so each test starts with none.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;

public class RecordIOTest {

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		// Wiping the stores keeps one test's saved records out of another test's record counts.
		RecordIO.deleteAllStores();
	}

	@Test
	public void savedRecordLoadsBackAndASecondSaveReplacesIt() throws Exception {
		RecordIO.writeRecord("save", new byte[] {1, 2, 3});
		RecordIO.writeRecord("save", new byte[] {4});
		assertArrayEquals(new byte[] {4}, RecordIO.readRecord("save"));
		// One record after two saves shows that the second write overwrote the first rather than
		// adding to it.
		assertEquals(1, javax.microedition.rms.RecordStore.openRecordStore("save", false).getNumRecords());
	}

	@Test
	public void missingStoreReadsAsNothing() throws Exception {
		assertNull(RecordIO.readRecord("none"));
		assertEquals(-1, RecordIO.readFirstByte("none"));
		assertNull(RecordStoreUtil.readRecord("none", 1));
	}

	@Test
	public void optionByteIsKeptAndDeleteAllStoresForgetsIt() {
		// Storing 0 checks that a saved zero reads back apart from the -1 that a missing store
		// gives.
		RecordIO.writeByte("option", 0);
		assertEquals(0, RecordIO.readFirstByte("option"));
		RecordIO.deleteAllStores();
		assertEquals(-1, RecordIO.readFirstByte("option"));
	}

	@Test
	public void numberedRecordIsCreatedThenOverwritten() throws Exception {
		RecordStoreUtil.writeRecord("text", 1, new byte[] {9, 9});
		RecordStoreUtil.writeRecord("text", 1, new byte[] {7});
		assertArrayEquals(new byte[] {7}, RecordStoreUtil.readRecord("text", 1));
		assertEquals(1, javax.microedition.rms.RecordStore.openRecordStore("text", false).getNumRecords());
	}
}
