package unnamed;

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
		Effects.cinitclone();
	}

	@Test
	public void aCharacterRunsItsActiveSkillEachFrameStrikesItsTargetOnTheNinthAndIsDoneAfterSixteen() {
		Enemy2 user = new Enemy2();
		SpriteEffect monster = new SpriteEffect();
		user.handler = new StateAnimator();
		user.target = monster;
		user.tileY = 1;
		for (int i = 0; i < 8; i++) {
			user.update();
		}
		assertEquals(4, user.pose);
		assertEquals(5, user.frameIndex);
		assertEquals(0, monster.state);
		user.update();
		assertEquals(2, monster.state);
		assertSame(user, monster.target);
		assertEquals(11, ((Sprite) Effects.sprites.lastElement()).type);
		assertEquals(13, ((Sprite) Effects.list.lastElement()).type);
		user.update();
		assertEquals(5, user.pose);
		assertEquals(6, user.frameIndex);
		for (int i = 0; i < 5; i++) {
			user.update();
		}
		assertEquals(7, user.frameIndex);
		assertEquals(1, user.tileY);
		user.update();
		assertEquals(0, user.tileY);
		assertEquals(0, user.frameIndex);
	}

	@Test
	public void aSlowingEffectHalvesItsOwnersSpeedAndLeavesItsOwnerWhenItsTimeIsUp() {
		SpriteEffect monster = new SpriteEffect();
		monster.speed = 6;
		Effect2 lasting = new Effect2((short) 5, 60, monster);
		monster.effects.addElement(lasting);
		monster.update();
		assertEquals(3, monster.speed);
		assertTrue(monster.effects.contains(lasting));

		SpriteEffect other = new SpriteEffect();
		other.speed = 6;
		Effect2 over = new Effect2((short) 5, -1, other);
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
		monster.startAttack(targets, (byte) 0);
		assertEquals(3, monster.state);
		assertSame(victim, monster.target);
		assertEquals(12, monster.damage);
		assertEquals(0, victim.pendingValue);
	}
}
