/*
 * JUnit tests of InventoryScreen2 pages and the messages they send. Each test starts from emptied
 * shared lists and a fresh screen, feeds replies through Server.reply or fills lists directly,
 * loads a page by its type bytes, then checks the built items, the key actions and the messages
 * the local Server records after Controller.flush.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;

public class InventoryTest {
	private InventoryScreen2 screen;

	@Before
	public void setUp() throws Exception {
		// The static lists in Unit2 and Enemy2 outlive each test, so they are emptied before a new
		// screen reads them.
		Device.setUp();
		Unit2.sprites = new ItemStock[0];
		Unit2.frameDelays = null;
		Unit2.messages.removeAllElements();
		Unit2.queuedEntries.removeAllElements();
		Unit2.sharedQueue.removeAllElements();
		Unit2.pendingEntries.removeAllElements();
		Enemy2.itemList.removeAllElements();
		Enemy2.unitList.removeAllElements();
		screen = new InventoryScreen2();
	}

	@AfterClass
	public static void closeConnection() throws Exception {
		// Closing clears connected, which ends the shared Session reader loop once it next checks
		// it.
		Session.getInstance().close();
		Thread.sleep(200);
	}

	/**
	 * Builds a menu-entries reply: command, a false flag, a short count, then two strings per
	 * entry, an empty one and "detail".
	 */
	private static byte[] menuEntries(int count) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(Controller.REPLY_MENU_ENTRIES);
		out.writeBoolean(false);
		out.writeShort(count);
		for (int i = 0; i < 2 * count; i++) {
			out.writeUTF(i % 2 == 0 ? "" : "detail");
		}
		return bytes.toByteArray();
	}

	private static BagEntry entry(int itemId, int count) {
		BagEntry entry = new BagEntry((short) itemId);
		entry.count = count;
		return entry;
	}

	@Test
	public void theBagListsItsEntriesWithTheItemOptionsOnTheLeftKeyAndHoldsAPageOf42() throws Exception {
		// Two bag entries with ids 3 and 4; the int written is 5 minus the id, so 2 and 1.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(Controller.REPLY_BAG_ENTRIES);
		out.writeByte(0);
		out.writeShort(2);
		for (int id = 3; id <= 4; id++) {
			out.writeShort(id);
			out.writeShort(id);
			out.writeInt(5 - id);
			out.writeBoolean(false);
		}
		Unit2.messages.addElement(entry(1, 1));
		Server.reply(bytes.toByteArray());
		// The count 2 is id 3's from the reply, not the 1 of the entry added before it.
		assertEquals(2, ((BagEntry) Unit2.messages.elementAt(0)).count);
		Enemy2.itemList.addElement(new TimedItem(9, (byte) 1, "", 0));
		screen.load(0, false, new byte[] {0, 1, 2, 3, 4, 5, 6, 31});
		// Index 0 is an EntryButton and the last item, index 2, an ItemButton.
		assertEquals(3, screen.items2.size());
		assertTrue(screen.items2.elementAt(0) instanceof EntryButton);
		assertTrue(screen.items2.elementAt(2) instanceof ItemButton);
		assertTrue(screen.leftCommand.action instanceof ItemOptionsAction);
		assertEquals(7, screen.columns);
		assertEquals(5, screen.mode2);
		assertEquals(18, screen.cellWidth);

		for (int i = 0; i < 50; i++) {
			Unit2.messages.addElement(entry(10 + i, 1));
			// At i == 32, 33 entries have been added, so 2 + 33 + 1 timed item = 36 items and
			// mode2 has moved from 5 to 6; after all 50 it is 2 + 50 + 1 = 53.
			if (i == 32) {
				screen.load(0, false, new byte[] {0, 1, 2, 3, 4, 5, 6, 31});
				assertEquals(36, screen.items2.size());
				assertEquals(6, screen.mode2);
			}
		}
		screen.load(0, false, new byte[] {0, 1, 2, 3, 4, 5, 6, 31});
		assertEquals(53, screen.items2.size());
		assertEquals(6, screen.mode2);
	}

	@Test
	public void onPage28ACellMovesIntoTheSlotsOneAtATimeAndBackOntoItsStackAndTheLeftKeySubmitsTheSlots() {
		InventoryScreen2.instance = screen;
		Threshold group = new Threshold();
		group.startId = 6;
		group.limit = 5;
		screen.buffs.addElement(group);
		BagEntry cell = entry(7, 2);
		screen.cells.addElement(cell);
		screen.load(0, false, new byte[] {28});
		assertTrue(screen.centerCommand.action instanceof CellMenuAction);
		assertTrue(screen.leftCommand.action instanceof SlotSubmitAction);

		// Two moves with the false flag carry the cell's count of 2 one at a time into a single
		// equipped slot and empty cells.
		new CollectResourceTask(screen, false, cell).execute();
		new CollectResourceTask(screen, false, cell).execute();
		assertEquals(1, screen.equipped.size());
		BagEntry slot = (BagEntry) screen.equipped.elementAt(0);
		assertEquals(7, slot.itemId);
		assertEquals(2, slot.count);
		assertEquals(0, screen.cells.size());
		assertArrayEquals(new byte[] {0, 2, 0, 0, 0, 0}, InventoryScreen2.layoutOf(screen.equipped)[0]);

		// The true flag moves one back each time: the first makes a cell of 1, the second raises
		// it to 2 and removes the emptied slot.
		new CollectResourceTask(screen, true, slot).execute();
		assertEquals(1, slot.count);
		assertEquals(1, screen.cells.size());
		assertEquals(1, ((BagEntry) screen.cells.elementAt(0)).count);
		new CollectResourceTask(screen, true, slot).execute();
		assertEquals(0, screen.equipped.size());
		assertEquals(2, ((BagEntry) screen.cells.elementAt(0)).count);
	}

	@Test
	public void aCellIsCountedAgainstEachGroupItFallsInOnItsOwn() {
		// Groups start at 2 and at 6, each with limit 5; item 7 is past both starts.
		for (int start = 2; start <= 6; start += 4) {
			Threshold group = new Threshold();
			group.startId = (short) start;
			group.limit = 5;
			screen.buffs.addElement(group);
		}
		screen.equipped.addElement(entry(7, 3));
		BagEntry cell = entry(7, 1);
		screen.cells.addElement(cell);
		screen.load(0, false, new byte[] {28});
		new CollectResourceTask(screen, false, cell).execute();
		// The 3 already equipped plus the moved 1 gives 4, within the limit of 5.
		assertEquals(4, ((BagEntry) screen.equipped.elementAt(0)).count);
	}

	@Test
	public void onPage32TheMiddleKeyPicksTheLeftKeyCombinesAndTheEquippedCountsStartEmpty() {
		screen.equipped.addElement(entry(5, 1));
		screen.load(0, false, new byte[] {32});
		assertTrue(screen.centerCommand.action instanceof ItemMenuCommand);
		assertTrue(screen.leftCommand.action instanceof CombineAction);
		// Loading page 32 empties the equipped list, though an entry was added before.
		assertEquals(0, screen.equipped.size());
	}

	@Test
	public void closingAPageSendsWhatWasChosenAsThePageAsks() throws Exception {
		Server.start();
		// seen is the server's message count before the test, so indices below are relative to it.
		int seen = Server.server.messages.size();
		byte[] pages = {10, 19, 11};
		byte[] requests = {Controller.SEND_UPDATES, Controller.SEND_REMOVALS, Controller.SEND_ADDS};
		InventoryScreen2.stateIndex = 0;
		BagEntry stack = entry(12, 2);
		stack.id = 4;
		// Each page type sends its own request on confirmSelection and clears extras.
		for (int i = 0; i < pages.length; i++) {
			InventoryScreen2.itemTypes = new byte[] {pages[i]};
			screen.extras.addElement(stack);
			screen.confirmSelection();
			assertEquals(0, screen.extras.size());
		}
		// With extras empty this confirm sends nothing before the flush, so seen + 3 is the FLUSH.
		screen.confirmSelection();
		Controller.getInstance().flush();
		assertTrue(Server.server.awaitMessages(seen + 4, 5000));
		for (int i = 0; i < pages.length; i++) {
			assertEquals(requests[i], ((byte[]) Server.server.messages.elementAt(seen + i))[0]);
		}
		assertEquals(Controller.FLUSH, ((byte[]) Server.server.messages.elementAt(seen + 3))[0]);
		Vector tallied = new Vector();
		tallied.addElement(stack);
		// The list message lands at seen + 4 with its own FLUSH after it, hence waiting for seen +
		// 6.
		Controller.getInstance().sendList(1, tallied);
		Controller.getInstance().flush();
		assertTrue(Server.server.awaitMessages(seen + 6, 5000));
		assertArrayEquals(new byte[] {Controller.SEND_LIST, 0, 0, 0, 1, 0, 1, 0, 0, 0, 4, 0, 0, 0, 2}, (byte[]) Server.server.messages.elementAt(seen + 4));
	}

	@Test
	public void aBagEntryGoesOntoThePageWithTheAmountChosenAndGoesBack() {
		BagEntry bag = entry(12, 3);
		bag.id = 5;
		Unit2.queuedEntries.addElement(bag);
		Unit2.queuedEntries.addElement(entry(13, 3));
		// Amount 0 with true changes nothing; 2 moves two onto the page leaving 1; false with
		// amount 0 still restores all 3 and removes the slot.
		screen.applySlot(null, (short) 5, 0, true);
		assertEquals(0, screen.slots.size());
		assertEquals(3, bag.count);
		screen.applySlot(null, (short) 5, 2, true);
		assertEquals(1, bag.count);
		assertEquals(2, ((InventorySlot) screen.slots.elementAt(0)).amount);
		assertEquals(12, ((InventorySlot) screen.slots.elementAt(0)).itemId);
		screen.applySlot(null, (short) 5, 0, false);
		assertEquals(3, bag.count);
		assertEquals(0, screen.slots.size());
	}

	@Test
	public void aUnitPlacedFromTheBagAndTakenBackIsACellOfOneAgain() throws Exception {
		Server.start();
		int seen = Server.server.messages.size();
		InventoryScreen2.itemTypes = new byte[] {25};
		InventoryScreen2.stateIndex = 0;
		BagEntry cell = entry(6, 1);
		cell.id = 5;
		screen.cells.addElement(cell);
		// Action 4 moves the cell into pendingEntries; action 0 brings it back as a cell of 1 that
		// keeps id 5.
		new InventorySlotAction(screen, 4, 0).execute();
		assertEquals(0, screen.cells.size());
		assertEquals(1, Unit2.pendingEntries.size());
		new InventorySlotAction(screen, 0, 0).execute();
		assertEquals(0, Unit2.pendingEntries.size());
		BagEntry back = (BagEntry) screen.cells.elementAt(0);
		assertEquals(5, back.id);
		assertEquals(1, back.count);
		Controller.getInstance().flush();
		assertTrue(Server.server.awaitMessages(seen + 3, 5000));
		// The two moves send SEND_MOVE messages that differ only in the last byte, 0 for the first
		// and 1 for the second.
		assertArrayEquals(new byte[] {Controller.SEND_MOVE, 0, 0, 0, 5, 0, 0, 0, 0}, (byte[]) Server.server.messages.elementAt(seen));
		assertArrayEquals(new byte[] {Controller.SEND_MOVE, 0, 0, 0, 5, 0, 0, 0, 1}, (byte[]) Server.server.messages.elementAt(seen + 1));
	}

	@Test
	public void theEntriesTheServerSendsFillPage24WhoseLeftKeyAsksAboutTheSelectedOne() throws Exception {
		InventoryScreen2.instance = screen;
		screen.slots.addElement(new MenuEntry());
		Server.reply(menuEntries(2));
		screen.load(0, false, new byte[] {24});
		assertEquals(2, screen.items2.size());
		// The detail string, written second for each entry by menuEntries, reaches the slot.
		assertEquals("detail", ((MenuEntry) screen.slots.elementAt(1)).detail);
		assertTrue(screen.leftCommand.action instanceof CheckBagAction);
	}

	@Test
	public void aPage24CellWhoseEntryANewerListDroppedAsksNothing() throws Exception {
		InventoryScreen2.instance = screen;
		Server.reply(menuEntries(2));
		screen.load(0, false, new byte[] {24});
		screen.selectedIndex = 1;
		// The new reply has one entry, so selected index 1 has none behind it; running its cell
		// sends no request before the FLUSH.
		Server.reply(menuEntries(1));
		int seen = Server.server.messages.size();
		((MenuItem) screen.items2.elementAt(1)).action.execute();
		Controller.getInstance().flush();
		assertTrue(Server.server.awaitMessages(seen + 1, 5000));
		assertEquals(Controller.FLUSH, ((byte[]) Server.server.messages.elementAt(seen))[0]);
	}

	@Test
	public void theBagShowsTheCountedKindsOfTheirReplyThatAreHeld() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(Controller.REPLY_BAG_COUNTS);
		// Of the two pairs sent, 5 with 0 and 6 with 3, only one yields a button; the other's
		// second value is 0.
		out.writeShort(2);
		out.writeShort(5);
		out.writeShort(0);
		out.writeShort(6);
		out.writeShort(3);
		Server.reply(bytes.toByteArray());
		screen.load(0, false, new byte[] {0});
		assertEquals(1, screen.items2.size());
		assertTrue(screen.items2.elementAt(0) instanceof CountButton);
	}

	@Test
	public void theKeysSetBeforeTheServersPageAndTheCreditsOptionSendTheirRequests() throws Exception {
		Server.start();
		int seen = Server.server.messages.size();
		// These commands send without an explicit flush; the messages arrive in execution order,
		// with press values 0 then 1.
		new CallbackOne(null).execute();
		new CallbackTwo(null).execute();
		new CreditsOptionCommand(null).execute();
		assertTrue(Server.server.awaitMessages(seen + 3, 5000));
		assertArrayEquals(new byte[] {Controller.PRESS_BUTTON, 0, 0, 0, 0}, (byte[]) Server.server.messages.elementAt(seen));
		assertArrayEquals(new byte[] {Controller.PRESS_BUTTON, 0, 0, 0, 1}, (byte[]) Server.server.messages.elementAt(seen + 1));
		assertArrayEquals(new byte[] {Controller.REFRESH_CREDITS}, (byte[]) Server.server.messages.elementAt(seen + 2));
	}
}
