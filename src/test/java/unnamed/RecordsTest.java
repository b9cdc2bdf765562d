package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

// The records the server sends, from the reply to the list or field that the game reads them from.
public class RecordsTest {
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(bytes);

	// the player's record goes to GameScreen2.menuScreen.player, which a test can't build: its reader is tested
	@Test
	public void thePlayersRecordGivesTheNumbersTheHudAndTheUpgradesRead() throws Exception {
		out.writeUTF("hero");
		out.writeUTF("Hero");
		out.writeUTF("");
		out.writeUTF("");
		out.writeByte(7);
		out.writeInt(0);
		out.writeByte(2);
		for (int i = 0; i < 5; i++) {
			out.writeInt(0);
		}
		out.writeInt(35);
		out.writeInt(140);
		out.writeInt(25);
		for (int i = 0; i < 40; i++) {
			out.writeInt(i == 39 ? 3 : 0);
		}
		out.writeInt(60);
		out.writeInt(70);
		out.writeInt(80);
		out.writeBoolean(false);
		out.writeBoolean(true);
		out.writeBoolean(false);
		Unit2 player = new Unit2();
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		MessageHandler.readPlayer(player, in);

		assertEquals(0, in.available());
		assertEquals(140, player.getMaxHealth());
		assertEquals(25, player.getHpPercent());
		assertEquals(3, player.capacityLevel);
		assertEquals(70, player.getUpgradeCost(1));
		assertTrue(player.isLoaded());
	}
}
