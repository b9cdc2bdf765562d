/*
 * Tests knock-back and idle behaviour of attack and sprite effects on the emulated device.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class CommandsTest {

	@Before
	public void setUp() throws Exception {
		Device.setUp();
	}

	@Test
	public void aNormalHitKnocksAnEnemyBackWhileAMonsterOfSparksKeepsItsState() {
		AttackEffect enemy = new AttackEffect();
		enemy.direction = 3;
		enemy.onIdle();
		// Direction 3 starts the shake at -4. After four ticks the spike timer is back at 0.
		assertEquals(-4, enemy.shakeX);
		for (int i = 0; i < 4; i++) {
			enemy.finishTick();
		}
		assertEquals(0, enemy.lastSpikeTimer);
		AttackEffect right = new AttackEffect();
		right.onIdle();
		// With the default direction, the spike timer follows this sequence one tick at a time.
		int[] offsets = {4, 7, 9, 5, 2, 1, 0};
		for (int i = 0; i < offsets.length; i++) {
			right.finishTick();
			assertEquals(offsets[i], right.lastSpikeTimer);
		}
		SpriteEffect monster = new SpriteEffect();
		monster.onIdle();
		// A sprite effect stays in state 0 after idling.
		assertEquals(0, monster.state);
	}
}
