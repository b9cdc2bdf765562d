/*
 * JUnit tests of per-object effects and animation: speech bubbles, effect replacement,
 * reply-driven frame animations, jump, direction sectors, strikes, flying rewards and countdown
 * markers. Each test resets the device and the shared Effects lists, then drives objects tick by
 * tick through update.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class WorldTest {

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		Effects.cinitclone();
	}

	@Test
	public void speechBubbleFollowsItsObjectForTheFramesItIsGivenThenGoes() {
		FrameSprite talker = new FrameSprite(0);
		talker.posX = 50;
		talker.posY = 60;
		talker.offsetY = 5;
		// Given 8 frames, the bubble follows the talker's new position through 7 updates and is
		// gone after the 8th.
		GameScreen.setFloatingText(talker, "hello", 8);
		talker.posX = 70;
		talker.posY = 80;
		for (int i = 0; i < 7; i++) {
			talker.update();
		}
		assertEquals(70, talker.bubble.originX);
		assertEquals(65, talker.bubble.originY);
		talker.update();
		assertNull(talker.bubble);
	}

	@Test
	public void anEffectReplacesTheEffectOfTheSameIdOnItsObject() {
		FrameSprite target = new FrameSprite(0);
		LoopingIcon poison = new LoopingIcon(0, 0, 4);
		LoopingIcon stun = new LoopingIcon(0, 0, 5);
		LoopingIcon newPoison = new LoopingIcon(0, 0, 4);
		target.addEffect(poison);
		target.addEffect(stun);
		// Adding id 4 again removes the first poison and appends the new one, so stun moves to the
		// front.
		target.addEffect(newPoison);
		assertEquals(2, target.children.size());
		assertSame(stun, target.children.elementAt(0));
		assertSame(newPoison, target.children.elementAt(1));
	}

	@Test
	public void anAnimationOnAMonsterPlaysItsFramesRoundOnceDueAndIsThenTakenOff() throws Exception {
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(reply);
		out.writeByte(Controller.REPLY_ANIMATION_FRAMES);
		// Two animation blocks follow, each length-prefixed, built by frames with 4 and 3 frames.
		out.writeByte(2);
		out.writeInt(frames(4).length);
		out.write(frames(4));
		out.writeInt(frames(3).length);
		out.write(frames(3));
		Server.reply(reply.toByteArray());
		SpriteEffect monster = new SpriteEffect();
		long now = System.currentTimeMillis();
		// Same frame id, one due now and one a minute later; the first is removed on the third
		// update, the second stays.
		monster.onHit(1, 0, 0, now);
		monster.onHit(1, 0, 0, now + 60000);
		FrameSprite hit = (FrameSprite) monster.backEffects.elementAt(0);
		FrameSprite lasting = (FrameSprite) monster.backEffects.elementAt(1);
		monster.update();
		monster.update();
		assertTrue(monster.backEffects.contains(hit));
		monster.update();
		assertFalse(monster.backEffects.contains(hit));
		assertTrue(monster.backEffects.contains(lasting));
	}

	@Test
	public void aMonsterThrownUpLandsAfterItsJump() {
		SpriteEffect monster = new SpriteEffect();
		monster.onSpecialHit();
		// From jumpOffset -1 and velocity -6, finishTick reaches -22 on the sixth tick and climbs
		// back to -1 on the thirteenth; the fourteenth would give 6, clamped to 0.
		for (int i = 0; i < 13; i++) {
			monster.update();
		}
		assertEquals(-1, monster.jumpOffset);
		monster.update();
		assertEquals(0, monster.jumpOffset);
	}

	@Test
	public void aDirectionFallsInTheSectorOfItsAngleAndNorthWrapsRound() {
		// Each expected index is the angle over 22.5 rounded to nearest: 20 gives 0.89, so 1; 350
		// gives 15.56, so 16, which wraps to 0.
		assertEquals(0, AnimatedEffect.indexOf(10));
		assertEquals(1, AnimatedEffect.indexOf(20));
		assertEquals(4, AnimatedEffect.indexOf(90));
		assertEquals(8, AnimatedEffect.indexOf(180));
		assertEquals(12, AnimatedEffect.indexOf(270));
		assertEquals(0, AnimatedEffect.indexOf(350));
	}

	@Test
	public void aStrikePlaysItsFramesHitsItsTargetAtTheFourthStepAndEnds() {
		Enemy2 attacker = new Enemy2();
		AttackEffect target = new AttackEffect();
		attacker.target = target;
		attacker.tileY = 1;
		attacker.handler = new ResultStep();
		// Each frame is held for two updates, the pose turns from 4 to 5 halfway, and the target's
		// state is 2 from the fourth update on.
		int[] frames = {4, 4, 5, 5, 6, 6, 7, 7};
		int[] poses = {4, 4, 4, 4, 5, 5, 5, 5};
		for (int i = 0; i < 8; i++) {
			attacker.update();
			assertEquals(frames[i], attacker.frameIndex);
			assertEquals(poses[i], attacker.pose);
			assertEquals(i < 3 ? 0 : 2, target.state);
		}
		assertEquals(4, target.shakeX);
		attacker.update();
		assertEquals(0, attacker.tileY);
		assertEquals(0, attacker.frameIndex);
	}

	@Test
	public void aRewardRisesThenFliesToItsTargetAndLandsThere() {
		FlyingReward coin = new FlyingReward(0, 100, 100, 0, null, 0);
		int ticks = 0;
		while (!coin.finished && ticks < 100) {
			coin.update();
			ticks++;
		}
		assertTrue(coin.finished);
		// The coin lands after 21 updates at y 40; the landing goes to Effects.list and the spark
		// to Effects.sprites.
		assertEquals(21, ticks);
		assertEquals(40, coin.y);
		Sprite landing = (Sprite) Effects.list.lastElement();
		assertEquals(100, landing.x);
		assertEquals(0, landing.y);
		assertEquals(53, landing.type);
		Sprite spark = (Sprite) Effects.sprites.lastElement();
		assertEquals(40, spark.y);
		assertEquals(54, spark.type);
	}

	@Test
	public void anAttackWhoseTargetsAreNotHereStrikesNothing() {
		SpriteEffect monster = new SpriteEffect();
		// An empty target list returns before any direction or state change, so state stays 0.
		monster.attack(new Vector(), (byte) 0);
		assertEquals(0, monster.state);
	}

	@Test
	public void aCountdownSetUpAgainElsewhereTakesItsMarkerAlong() {
		CountdownObject flag = new CountdownObject(1, -1, 10, 20, "", 0, 60, true, (byte) 0, (byte) 0);
		flag.marker = new Marker(3, 26, 36, 0);
		flag.setup(1, 4, 100, 200, "", 0, 60, true, (byte) 5, (byte) 0);
		assertEquals(116, flag.marker.x);
		assertEquals(221, flag.marker.y);
		// The icon 4 is the second argument passed to setup.
		assertEquals(4, flag.marker.iconId);
	}

	static byte[] frames(int count) {
		// The length is 16 bytes plus two per frame, and the count is stored in one byte, so it
		// must fit in a byte.
		byte[] data = new byte[1 + 5 + 2 + 2 + count * 2 + 2 + 4];
		data[0] = 1;
		data[3] = 1;
		data[4] = 1;
		data[9] = (byte) count;
		return data;
	}
}
