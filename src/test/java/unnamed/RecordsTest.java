/*
 * Feeds hand-built server bytes to the game's readers and checks where each value lands. The
 * player's record goes straight to MessageHandler.readPlayer. Every other test frames a reply with
 * its Controller code and sends it through Server.reply, which lets MessageHandler process it on
 * this thread. Several tests touch static lists and arrays, so they either reset them afterwards
 * or rely on the reply replacing them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class RecordsTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets a fresh, empty buffer.
	 */
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(bytes);

	@BeforeClass
	public static void setUpDevice() throws Exception {
		Device.setUp();
	}

	@Test
	public void thePlayersRecordGivesTheNumbersTheHudTheUpgradesAndTheSkillsRead() throws Exception {
		out.writeUTF("hero");
		out.writeUTF("Hero");
		out.writeUTF("");
		out.writeUTF("");
		out.writeUTF("key");
		out.writeInt(0);
		out.writeByte(2);
		for (int i = 0; i < 2; i++) {
			out.writeInt(0);
		}
		out.writeShort(0);
		out.writeInt(0);
		out.writeInt(35);
		out.writeInt(140);
		out.writeInt(30);
		// Each of these 36 ints holds its own index, so a value read back as 27 or 28 points to
		// the slot it came from.
		for (int i = 0; i < 36; i++) {
			out.writeInt(i);
		}
		for (int i = 0; i < 5; i++) {
			out.writeInt(i == 0 ? 3 : 0);
		}
		for (int i = 0; i < 32; i++) {
			out.writeInt(i == 20 ? 2 : 0);
		}
		out.writeInt(60);
		out.writeInt(70);
		out.writeInt(80);
		out.writeBoolean(false);
		out.writeBoolean(true);
		out.writeBoolean(false);
		out.writeShort(4);
		out.write(new byte[] {0, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0});
		out.writeBoolean(false);
		for (int i = 0; i < 4; i++) {
			out.writeInt(-1);
		}
		out.writeBoolean(true);
		out.writeInt(5);
		out.writeByte(0);
		out.writeUTF("haste");
		out.writeLong(30);
		Unit2 player = new Unit2();
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		MessageHandler.readPlayer(player, in);

		// Nothing left unread shows that readPlayer consumes exactly the bytes written, no more
		// and no fewer.
		assertEquals(0, in.available());
		assertEquals("Hero", player.displayName);
		assertEquals(27, player.offsetY);
		assertEquals(28, player.gold);
		assertEquals(35, player.hp);
		assertEquals(140, player.getMaxHealth());
		// The stored 30 comes back as written, not as 35 of 140, which would be 25.
		assertEquals(30, player.getHpPercent());
		assertEquals(1, player.mana);
		assertEquals(3, player.pageCount);
		assertEquals(2, player.blackout[20]);
		// Upgrade cost 1 is the middle of the three ints 60, 70 and 80.
		assertEquals(70, player.getUpgradeCost(1));
		assertTrue(player.isLoaded());
		assertEquals(4, Enemy2.skillLevels[1]);
		// The skill level lives in a static array, so it is set back to keep later tests
		// unaffected.
		Enemy2.skillLevels[1] = 0;
	}

	@Test
	public void theStocksOfConsumablesReachUnit2Sprites() throws Exception {
		out.writeByte(Controller.REPLY_ITEM_STOCKS);
		out.writeShort(1);
		out.writeUTF("potion");
		out.writeUTF("heals");
		out.writeInt(5);
		out.writeInt(2);
		out.writeBoolean(true);
		out.writeInt(9);
		out.writeLong(1500L);
		Server.reply(bytes.toByteArray());

		assertEquals(1, Unit2.sprites.length);
		assertEquals("heals", Unit2.sprites[0].info);
		// Of the stock of 5 with 2 used, 3 remain.
		assertEquals(3, Unit2.sprites[0].total - Unit2.sprites[0].used);
		assertEquals(1500L, Unit2.sprites[0].cooldown);
	}

	@Test
	public void theItemsReplaceTheListOfItems() throws Exception {
		// The stale item must be gone afterwards, which shows that the reply replaces the list
		// instead of appending to it.
		Enemy2.itemList.addElement(new TimedItem(1, (byte) 0, "old", 0L));
		out.writeByte(Controller.REPLY_ITEMS);
		out.writeShort(1);
		out.writeInt(44);
		out.writeByte(1);
		out.writeUTF("shield");
		out.writeLong(90L);
		out.writeUTF("iron");
		out.writeUTF("+2");
		Server.reply(bytes.toByteArray());

		assertEquals(1, Enemy2.itemList.size());
		TimedItem item = (TimedItem) Enemy2.itemList.elementAt(0);
		assertEquals(44, item.id);
		assertEquals("shield", item.name);
		assertEquals("+2", item.suffix);
		assertEquals(90L, item.durationMinutes);
	}

	@Test
	public void theSkillTreesHoldOneListOfSkillsPerClass() throws Exception {
		out.writeByte(Controller.REPLY_SKILL_TREES);
		out.writeShort(2);
		// The first tree has zero skills and the second has one. The empty tree still takes its
		// slot, so index 1 holds the second tree.
		out.writeShort(0);
		out.writeShort(1);
		out.writeByte(4);
		out.writeUTF("fire");
		out.writeInt(12);
		out.writeUTF("burns");
		out.writeShort(301);
		Server.reply(bytes.toByteArray());

		assertEquals(2, GameScreen.skillTrees.size());
		assertEquals(0, ((Vector) GameScreen.skillTrees.elementAt(0)).size());
		SkillInfo skill = (SkillInfo) ((Vector) GameScreen.skillTrees.elementAt(1)).elementAt(0);
		assertEquals(4, skill.skillId);
		assertEquals(12, skill.requiredLevel);
		assertEquals("burns", skill.description);
		assertEquals(301, skill.spriteId);
	}

	@Test
	public void theLimitsReachTheInventorysBuffs() throws Exception {
		// The extra Threshold added here must not survive the reply.
		InventoryScreen2.getInstance().buffs.addElement(new Threshold());
		out.writeByte(Controller.REPLY_THRESHOLDS);
		out.writeShort(1);
		out.writeShort(20);
		out.writeInt(3);
		Server.reply(bytes.toByteArray());

		Vector buffs = InventoryScreen2.getInstance().buffs;
		assertEquals(1, buffs.size());
		assertEquals(20, ((Threshold) buffs.elementAt(0)).startId);
		assertEquals(3, ((Threshold) buffs.elementAt(0)).limit);
	}

	@Test
	public void anEntryTheServerWithdrawsLeavesTheMessageList() throws Exception {
		Unit2.addEntry(new ItemMessage((short) 5, "five", 0, (byte) 0));
		Unit2.addEntry(new ItemMessage((short) 6, "six", 0, (byte) 0));
		out.writeByte(Controller.REPLY_REMOVE_ENTRY);
		// Only the entry with id 5 is withdrawn; the one with id 6 stays in Enemy2.messageList.
		out.writeShort(5);
		Server.reply(bytes.toByteArray());

		assertEquals(1, Enemy2.messageList.size());
		assertEquals("six", ((ItemMessage) Enemy2.messageList.elementAt(0)).name);
		// Clearing the static list keeps these entries out of later tests.
		Enemy2.messageList.removeAllElements();
	}
}
