/*
 * Tests skill animation, slowing status effects and counter-attacks. Each test starts from freshly
 * reset Effects lists on the emulated device.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class EffectsTest {

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		// Resetting the shared static Effects lists keeps sprites from earlier tests out of
		// lastElement.
		Effects.cinitclone();
	}

	@Test
	public void aCharacterRunsItsActiveSkillEachFrameStrikesItsTargetOnTheNinthAndIsDoneAfterSixteen() {
		Enemy2 user = new Enemy2();
		SpriteEffect monster = new SpriteEffect();
		user.handler = new StateAnimator();
		user.target = monster;
		user.tileY = 1;
		// Each frame is recorded as pose times ten plus the frame index, so 57 means pose 5, frame
		// 7.
		int[] frames = new int[16];
		for (int i = 0; i < 16; i++) {
			user.update();
			frames[i] = user.pose * 10 + user.frameIndex;
			// After the eighth update the monster is still in state 0. The ninth update strikes
			// it: it moves to state 2, targets the user, and sprites of types 11 and 13 are added.
			if (i == 7) {
				assertEquals(0, monster.state);
			} else if (i == 8) {
				assertEquals(2, monster.state);
				assertSame(user, monster.target);
				assertEquals(11, ((Sprite) Effects.sprites.lastElement()).type);
				assertEquals(13, ((Sprite) Effects.list.lastElement()).type);
			} else if (i == 14) {
				// tileY is still 1 after the fifteenth update and becomes 0 after the sixteenth.
				assertEquals(1, user.tileY);
			}
		}
		assertArrayEquals(new int[] {44, 44, 44, 44, 44, 44, 44, 45, 45, 56, 56, 57, 57, 57, 57, 40}, frames);
		assertEquals(0, user.tileY);
	}

	@Test
	public void aSlowingEffectHalvesItsOwnersSpeedAndLeavesItsOwnerWhenItsTimeIsUp() {
		SpriteEffect monster = new SpriteEffect();
		monster.speed = 6;
		// A status of type 5 with 60 ticks left halves speed 6 to 3 and stays attached.
		StatusEffect lasting = new StatusEffect((short) 5, 60, monster);
		monster.effects.addElement(lasting);
		monster.update();
		assertEquals(3, monster.speed);
		assertTrue(monster.effects.contains(lasting));

		SpriteEffect other = new SpriteEffect();
		other.speed = 6;
		// With -1 ticks the status expires on the first update: it is removed and the speed stays
		// at 6.
		StatusEffect over = new StatusEffect((short) 5, -1, other);
		other.effects.addElement(over);
		other.update();
		assertEquals(6, other.speed);
		assertFalse(other.effects.contains(over));
	}

	@Test
	public void aMonsterWithNoAttackOfItsOwnTurnsOnItsTargetAndTakesTheDamageDueToIt() {
		SpriteEffect monster = new SpriteEffect();
		SpriteEffect victim = new SpriteEffect();
		victim.pendingValue = 12;
		Vector targets = new Vector();
		targets.addElement(victim);
		// With no attack of its own, the monster goes to state 3 and targets the victim. It takes
		// the victim's 12 pending points as damage, the victim's value drops to 0, and stateTicks
		// resets to 0.
		monster.stateTicks = 5;
		monster.startAttack(targets, (byte) 0);
		assertEquals(3, monster.state);
		assertSame(victim, monster.target);
		assertEquals(12, monster.damage);
		assertEquals(0, victim.pendingValue);
		assertEquals(0, monster.stateTicks);
	}
}
