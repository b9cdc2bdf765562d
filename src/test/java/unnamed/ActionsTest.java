package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class ActionsTest {

	@Before
	public void setUp() throws Exception {
		Device.setUp();
	}

	@Test
	public void addingFromTheBagMovesOneItemAtATimeOntoOneStack() {
		InventoryScreen2 screen = new InventoryScreen2();
		InventoryScreen2.alignment = 10;
		BagEntry potions = new BagEntry((short) 3);
		potions.id = 30;
		potions.count = 2;
		screen.cells.addElement(potions);
		StackAddAction add = new StackAddAction(screen, potions);
		add.execute();
		assertEquals(1, potions.count);
		assertTrue(screen.cells.contains(potions));
		assertEquals(1, screen.equipped.size());
		add.execute();
		assertFalse(screen.cells.contains(potions));
		assertEquals(1, screen.equipped.size());
		BagEntry stack = (BagEntry) screen.equipped.elementAt(0);
		assertEquals(3, stack.itemId);
		assertEquals(30, stack.id);
		assertEquals(2, stack.count);
	}
}
