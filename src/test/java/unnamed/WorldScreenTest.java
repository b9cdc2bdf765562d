package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.Before;
import org.junit.Test;

public class WorldScreenTest {
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(bytes);

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		GameConfig.cinitclone();
	}

	private static void map(int[][] blocked) {
		GameConfig.width = 5;
		GameConfig.height = 5;
		GameConfig.tileFlags = new int[25];
		for (int i = 0; i < blocked.length; i++) {
			// Flags run row by row, so tile x,y is at index y*5+x; for example, tile 3,2 is index
			// 13.
			GameConfig.tileFlags[blocked[i][1] * 5 + blocked[i][0]] = 2;
		}
	}

	@Test
	public void aStepIntoAWallGoesRoundItsCornerWhereTheWayIsOpen() {
		map(new int[][] {{3, 2}, {3, 1}});
		Unit2 player = new Unit2();
		player.posX = 40;
		player.posY = 40;
		// From tile 2,2 a step right meets the wall at 3,2. With 3,1 closed, the step turns down
		// to tile 2,3, which is y 56.
		assertTrue(player.sidestep(16, 0));
		assertEquals(40, player.targetX);
		assertEquals(56, player.targetY);

		map(new int[][] {{3, 2}, {2, 1}});
		// Closing the side tile 2,1 instead also rules out going up, so the step turns down again.
		assertTrue(player.sidestep(16, 0));
		assertEquals(56, player.targetY);

		map(new int[][] {{2, 3}, {1, 2}});
		assertTrue(player.sidestep(0, 16));
		assertEquals(56, player.targetX);
		assertEquals(40, player.targetY);

		map(new int[][] {{3, 2}, {3, 1}, {2, 3}});
		// Both ways are shut, up by 3,1 and down by 2,3, so no sidestep is taken.
		assertFalse(player.sidestep(16, 0));
	}

	@Test
	public void aTappedTileIsReachedTheShortestWayRoundAWallAndAClosedOneNot() {
		map(new int[][] {{2, 0}, {2, 1}, {2, 2}, {2, 3}});
		GameScreen.pathGrid = new byte[5][5];
		short[] path = GameScreen.findPath(0, 0, 4, 0);
		// The wall in column 2 leaves only row 4 open. The way runs 4 steps down, 4 across and 4
		// up, giving 12 steps with the start not counted.
		assertEquals(12, path.length);
		// Steps are packed as x<<8|y and stored goal first, so the loop walks them backwards from
		// the start at 0,0.
		assertEquals(4 << 8 | 0, path[0]);
		int x = 0;
		int y = 0;
		for (int i = path.length - 1; i >= 0; i--) {
			int nextX = path[i] >> 8;
			int nextY = path[i] & 255;
			assertEquals(1, Math.abs(nextX - x) + Math.abs(nextY - y));
			assertFalse(GameConfig.isBlockedAt(nextX << 4, nextY << 4, 0));
			x = nextX;
			y = nextY;
		}

		map(new int[][] {{3, 0}, {4, 1}});
		// Walls at 3,0 and 4,1 close off the goal at 4,0, and x 5 lies off the map; both cases
		// give null.
		assertNull(GameScreen.findPath(0, 0, 4, 0));
		assertNull(GameScreen.findPath(0, 0, 5, 0));

		map(new int[0][]);
		GameConfig.tileFlags[2] = 2000000000 + 2;
		// A flag of 2000000002 on tile 2,0 does not block, so the straight 4-step path is found.
		assertEquals(4, GameScreen.findPath(0, 0, 4, 0).length);
	}

	@Test
	public void theWorldMapsChoiceGoesRoundTheLevelList() {
		WorldMapScene.cinitclone();
		WorldMapScene.levelNames = new String[] {"north", "south", "east"};
		WorldMapScene scene = new WorldMapScene();
		scene.select(1);
		assertEquals(1, WorldMapScene.selected);
		scene.select(-1);
		scene.select(-1);
		// The choice wraps both ways: from 1 back to 0, then to 2, the last of three, and forward
		// from 2 to 0.
		assertEquals(2, WorldMapScene.selected);
		scene.select(1);
		assertEquals(0, WorldMapScene.selected);
		WorldMapScene.levelNames = null;
		WorldMapScene.cinitclone();
	}

	@Test
	public void aQuestFromTheServerTakesItsPlaceWithItsLinesAndGoals() throws Exception {
		out.writeByte(Controller.REPLY_QUEST);
		out.writeByte(1);
		out.writeShort(7);
		out.writeByte(DialogScript.TYPE_COLLECT);
		out.writeByte(DialogScript.PHASE_INTRO);
		out.writeByte(2);
		out.writeShort(12);
		out.writeShort(13);
		out.writeShort(0);
		out.writeUTF("herbs");
		out.writeUTF("by the river");
		out.writeUTF("");
		out.writeByte(2);
		out.writeUTF("-bring me herbs");
		out.writeUTF("-will you?");
		out.writeByte(1);
		out.writeUTF("-thank you");
		out.writeByte(1);
		out.writeShort(5);
		out.writeShort(1);
		out.writeShort(3);
		Server.reply(bytes.toByteArray());

		DialogScript quest = GameScreen.panelB;
		assertEquals(7, quest.itemId);
		assertEquals(DialogScript.PHASE_INTRO, quest.phase);
		assertEquals(2, quest.channel);
		// Each goal arrives as target, progress and maximum, here 5, 1 and 3.
		assertArrayEquals(new short[] {1}, quest.progress);
		assertEquals(12, quest.expectedA);
		assertEquals(13, quest.expectedB);
		assertEquals("herbs", quest.label);
		assertEquals("by the river", quest.hintText);
		assertEquals(2, quest.linesA.size());
		assertEquals("-thank you", quest.linesB.elementAt(0));
		assertArrayEquals(new short[] {5}, quest.targets);
		assertArrayEquals(new short[] {3}, quest.maxima);
		GameScreen.panelB = null;
	}

	@Test
	public void talkingToTheQuestGiverWhileItsQuestRunsShowsItsHintOverHim() {
		DialogScript quest = new DialogScript(7);
		quest.hintText = "by the river";
		FrameSprite player = new FrameSprite(0);
		FrameSprite giver = new FrameSprite(0);
		giver.posX = 50;
		giver.posY = 60;
		quest.begin(player, giver, DialogScript.PHASE_RESPONSE);
		assertNull(player.bubble);
		assertEquals("by the river", giver.bubble.lines[0]);
		assertEquals(50, giver.bubble.originX);
		// The hint bubble sits over the giver, with its origin 10 above his y of 60.
		assertEquals(50, giver.bubble.originY);
	}

	@Test
	public void theRecordsTheServerSendsAreKeptWithTheirKindPlaceAndLines() throws Exception {
		out.writeByte(Controller.REPLY_RECORDS);
		out.writeByte(2);
		for (int kind = 0; kind < 2; kind++) {
			out.writeShort(kind);
			out.writeShort(10 + kind);
			out.writeShort(20 + kind);
			out.writeUTF("record " + kind);
			out.writeUTF("note " + kind);
			out.writeByte(2);
			out.writeUTF("line a");
			out.writeUTF("line b");
		}
		Server.reply(bytes.toByteArray());
		// Sending the same reply twice still leaves 2 records, so each reply replaces the list.
		Server.reply(bytes.toByteArray());

		assertEquals(2, TabbedMenuScreen.records.size());
		DataRecord second = (DataRecord) TabbedMenuScreen.records.elementAt(1);
		assertEquals(1, second.kind);
		assertEquals(11, second.x);
		assertEquals(21, second.y);
		assertEquals("record 1", second.name);
		assertEquals("note 1", second.note);
		assertArrayEquals(new String[] {"line a", "line b"}, second.lines);
	}
}
