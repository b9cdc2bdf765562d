/*
 * Drives the per-tick animation phases of Enemy2 units. Each update method maps the unit's
 * animStep to a pose and frameIndex and emits particle or spawn effects at chosen phases. When a
 * method reaches its last phase, it resets tileY, animStep and frameIndex to zero. The static
 * offset tables are built by cinitclone (run from the static initializer) and read by
 * updateAttack, updateMagic and updateBeam; after clears nulls them, cinitclone must run again
 * before those methods are used. renderAttack wraps updateAttack and applies the hit to the target
 * at phase 13.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

public abstract class AnimationEffects {
	/**
	 * Eleven delay values, rising from 3 to 8.
	 */
	public static int[] frameDelays;
	protected static byte[] beamOffsetX;
	protected static byte[] beamOffsetY;
	protected static byte[] magicOffsetX;
	protected static byte[] magicOffsetY;
	private static byte[] dirOffsetX;
	private static byte[] dirOffsetY;
	private static byte[] dirOffsetX2;
	private static byte[] dirOffsetY2;
	private static byte[] sparkOffsetX;
	private static byte[] sparkOffsetY;
	public AnimationEffects() {
		super();
	}
	static {
	    Static.regClass(67);
	    cinitclone();
	}

	// (re)builds the static offset tables
	public static void cinitclone() {
		frameDelays = new int[] {3, 3, 3, 3, 4, 4, 5, 6, 7, 8, 8 };
		beamOffsetX = new byte[0];
		beamOffsetY = new byte[] {-30, -30, -30, -30 };
		magicOffsetX = new byte[0];
		magicOffsetY = new byte[0];
		dirOffsetX = new byte[0];
		dirOffsetY = new byte[0];
		dirOffsetX2 = new byte[0];
		dirOffsetY2 = new byte[0];
		// The spark tables form a ring of eight points, and entries left unassigned stay 0: index
		// 0 is (-30, 0), 2 is (0, 20), 4 is (30, 0) and 6 is (0, -20); updateBeam reads them by
		// phase 0 to 7.
		sparkOffsetX = new byte[8];
		sparkOffsetX[0] = -30;
		sparkOffsetX[1] = -15;
		sparkOffsetX[3] = 15;
		sparkOffsetX[4] = 30;
		sparkOffsetX[5] = 15;
		sparkOffsetX[7] = -15;
		sparkOffsetY = new byte[8];
		sparkOffsetY[1] = 13;
		sparkOffsetY[2] = 20;
		sparkOffsetY[3] = 13;
		sparkOffsetY[5] = -13;
		sparkOffsetY[6] = -20;
		sparkOffsetY[7] = -13;
	}

	/**
	 * The counters are cleared only when the unit has no target, while the pose is set to 4 either
	 * way.
	 */
	public void initState(Enemy2 enemy) {
		if(enemy.target == null) {
			enemy.tileY = 0;
			enemy.animStep = 0;
			enemy.frameIndex = -1;
		}
		enemy.pose = 4;
	}

	public void onBind(Enemy enemy) {}

	public void onEnter(Vector units) {}

	public void onExit(Vector units) {}

	public int getLevel() {
		return 1;
	}

	public void setTier(int tier) {}

	/**
	 * Phases 0-11 give pose 4 frame 4, 12-13 frame 5, 14-15 pose 5 frame 6, 16-19 pose 5 frame 7,
	 * and 20 resets; animStep is never advanced here, only reset.
	 */
	public static void updateAttack(Enemy2 enemy, int mode) {
		int phase = enemy.animStep;
		if(phase == 20) {
			enemy.tileY = 0;
			enemy.animStep = 0;
			enemy.frameIndex = 0;
			return;
		}
		if(phase == 17 || phase == 16 || phase == 18 || phase == 19) {
			enemy.pose = 5;
			enemy.frameIndex = 7;
			return;
		}
		if(phase == 15 || phase == 14) {
			enemy.pose = 5;
			enemy.frameIndex = 6;
			return;
		}
		if(phase == 13 || phase == 12) {
			enemy.pose = 4;
			enemy.frameIndex = 5;
			return;
		}
		enemy.pose = 4;
		enemy.frameIndex = 4;
		// For phases 0-5 the particles sit 20 - phase pixels from the unit (phase 0 gives 20,
		// phase 5 gives 15), so they close in tick by tick; mode 1 reads enemy.target, so it needs
		// a target.
		if(phase < 6) {
			int x = enemy.posX;
			int y = enemy.posY;
			int typeId = 4;
			Effects.addParticle(x - (20 - phase), y - 4, typeId);
			Effects.addParticle(enemy.posX + (20 - phase), enemy.posY - 4, 4);
			Effects.addParticle(enemy.posX, enemy.posY - 4 + (20 - phase), 4);
			if(mode == 1) {
				GameScreen2.menuScreen.cooldown2 = 20;
				Effects.addParticle(enemy.target.posX - (20 - phase), enemy.target.posY - 4, 4);
				Effects.addParticle(enemy.target.posX + (20 - phase), enemy.target.posY - 4, 4);
				Effects.addParticle(enemy.target.posX, enemy.target.posY - 4 - (20 - phase), 4);
				Effects.addParticle(enemy.target.posX, enemy.target.posY - 4 + (20 - phase), 4);
			}
		}
		// Only phases 0, 3, 6 and 9 reach this spawn, because phases 12 and above return earlier.
		if(phase % 3 == 0) {
			int x = enemy.posX + dirOffsetX2[enemy.direction];
			int y2 = enemy.posY;
			int typeId = 11;
			int i = typeId;
			Effects.spawn(x, y2 + dirOffsetY2[enemy.direction], i);
		}
	}

	/**
	 * updateAttack runs first, so the impact below happens on the tick the unit is at phase 13.
	 */
	public final void renderAttack(Enemy2 enemy, boolean shake, int divisor, int mode) {
		updateAttack(enemy, mode);
		if(enemy.animStep == 13) {
			Random random = new Random(System.currentTimeMillis());
			int dx = 0;
			int dy = 0;
			// random jitter along a single axis, chosen by the facing direction
			if(shake) {
				// Java's remainder keeps the sign of nextInt, so the jitter ranges from -19 to 19.
				dx = dy = random.nextInt() % 20;
			}
			if((enemy.direction == 0 || enemy.direction == 1) && shake) {
				dy = 0;
			}
			else {
				dx = 0;
			}
			if(enemy.target != null) {
				// Only level-1 targets get an effect and a callback: icon 0 gives effect 11 and
				// onIdle, icon 2 gives effect 12 and onSpecialHit, and other icons skip both;
				// state 2 is set for any non-null target.
				if(enemy.target.level == 1) {
					if(enemy.iconIndex == 0) {
						Effects.spawn(enemy.target.posX + dx, enemy.target.posY - 10 + dy, 11);
						((Enemy)enemy.target).onIdle();
					}
					else if(enemy.iconIndex == 2) {
						Effects.spawn(enemy.target.posX + dx, enemy.target.posY - 10 + dy, 12);
						((Enemy)enemy.target).onSpecialHit();
					}
				}
				enemy.target.state = 2;
			}
			// Three type-14 particles are placed 10 px left, 10 px right and 10 px higher around a
			// point 25 px above the target, each shifted by the jitter.
			if(mode == 0) {
				Effects.addParticle(enemy.target.posX - 10 + dx, enemy.target.posY - 25 + dy, 14);
				Effects.addParticle(enemy.target.posX + 10 + dx, enemy.target.posY - 25 + dy, 14);
				Effects.addParticle(enemy.target.posX + dx, enemy.target.posY - 25 - 10 + dy, 14);
			}
			// Values 0 and 2000000 show no number; otherwise integer division is used, so damage
			// 250 with divisor 10 shows 25, and divisor must not be zero.
			if(enemy.damage != 0 && enemy.damage != 2000000) {
				GameScreen menuScreen = GameScreen2.menuScreen;
				// the popup prefix is stored scrambled and decoded on use
				char[] text = "".toCharArray();
				text[0] ^= 0x2bf1;
				menuScreen.addPopup(new StringBuffer(LayoutWorker.decodeString(text, 10393 << 16 | 0x60b1)).append(enemy.damage / divisor).toString(), 0, enemy.target.posX, enemy.target.posY - 15, -1, -2);
			}
			// Icon 0 and indexes past the end of the message table show no message popup.
			if(enemy.iconIndex != 0 && enemy.iconIndex < MessageEntry.messages.length) {
				GameScreen2.menuScreen.addPopup(MessageEntry.messages[enemy.iconIndex], 0, enemy.target.posX, enemy.target.posY - 15, 2, -2);
			}
		}
	}

	/**
	 * Phase 15 resets, 13-14 give frame 7, 11-12 frame 6 and 9-10 frame 5; spawns happen at phases
	 * 0 and 5, and particles at phases 0 and 7, placed 30 - phase px out (30, then 23).
	 */
	public static void updateMagic(Enemy2 enemy) {
		int phase = enemy.animStep;
		if(phase == 15) {
			enemy.tileY = 0;
			enemy.animStep = 0;
			enemy.frameIndex = 0;
			return;
		}
		if(phase == 14 || phase == 13) {
			enemy.pose = 5;
			enemy.frameIndex = 7;
			return;
		}
		if(phase == 12 || phase == 11) {
			enemy.pose = 5;
			enemy.frameIndex = 6;
			return;
		}
		if(phase == 10 || phase == 9) {
			enemy.pose = 4;
			enemy.frameIndex = 5;
			return;
		}
		if(phase % 5 == 0) {
			int x = enemy.posX + dirOffsetX[enemy.direction];
			int y2 = enemy.posY;
			int typeId = 16;
			int i = typeId;
			Effects.spawn(x, y2 + dirOffsetY[enemy.direction], i);
		}
		if(phase % 7 == 0) {
			Effects.addParticle(enemy.posX + dirOffsetX[enemy.direction] + 30 - phase, enemy.posY + dirOffsetY[enemy.direction], 17);
			Effects.addParticle(enemy.posX + dirOffsetX[enemy.direction] - 30 + phase, enemy.posY + dirOffsetY[enemy.direction], 17);
			Effects.addParticle(enemy.posX + dirOffsetX[enemy.direction], enemy.posY + dirOffsetY[enemy.direction] + 30 - phase, 17);
			Effects.addParticle(enemy.posX + dirOffsetX[enemy.direction], enemy.posY + dirOffsetY[enemy.direction] - 30 + phase, 17);
		}
		enemy.pose = 4;
		enemy.frameIndex = 4;
	}

	/**
	 * Phase 16 resets, 14-15 give frame 7, 12-13 frame 6 and 10-11 frame 5; phases 0-3 spawn type
	 * 15 and 4-7 add particles on the ring 10 px above the unit (phase 2 gives posX, posY + 10),
	 * while 8-9 emit nothing.
	 */
	public static void updateBeam(Enemy2 enemy) {
		int phase = enemy.animStep;
		if(phase == 16) {
			enemy.tileY = 0;
			enemy.animStep = 0;
			enemy.frameIndex = 0;
			return;
		}
		if(phase >= 14 && phase < 16) {
			enemy.pose = 5;
			enemy.frameIndex = 7;
			return;
		}
		if(phase == 13 || phase == 12) {
			enemy.pose = 5;
			enemy.frameIndex = 6;
			return;
		}
		if(phase == 11 || phase == 10) {
			enemy.pose = 4;
			enemy.frameIndex = 5;
			return;
		}
		if(phase < 4) {
			int x = enemy.posX + sparkOffsetX[phase];
			int y3 = enemy.posY - 10;
			int rel2 = sparkOffsetY[phase];
			int y2 = y3 + rel2;
			int typeId = 15;
			Effects.spawn(x, y2, typeId);
		}
		else if(phase < 8) {
			int x2 = enemy.posX + sparkOffsetX[phase];
			int y5 = enemy.posY - 10;
			int rel4 = sparkOffsetY[phase];
			int y4 = y5 + rel4;
			int typeId2 = 15;
			Effects.addParticle(x2, y4, typeId2);
		}
		enemy.pose = 4;
		enemy.frameIndex = 4;
	}

	/**
	 * Eight-phase cycle with no effects: 0-1 give frame 4, 2-3 frame 5, 4-5 pose 5 frame 6, 6-7
	 * frame 7, and 8 resets.
	 */
	public static void updateHit(Enemy2 enemy) {
		int phase = enemy.animStep;
		if(phase == 8) {
			enemy.tileY = 0;
			enemy.animStep = 0;
			enemy.frameIndex = 0;
			return;
		}
		if(phase >= 6 && phase < 8) {
			enemy.pose = 5;
			enemy.frameIndex = 7;
			return;
		}
		if(phase == 5 || phase == 4) {
			enemy.pose = 5;
			enemy.frameIndex = 6;
			return;
		}
		if(phase == 3 || phase == 2) {
			enemy.pose = 4;
			enemy.frameIndex = 5;
			return;
		}
		enemy.pose = 4;
		enemy.frameIndex = 4;
	}

	/**
	 * Uses the same phase-to-frame mapping as updateHit.
	 */
	public static void updateDeath(Enemy2 enemy) {
		int phase = enemy.animStep;
		if(phase == 8) {
			enemy.tileY = 0;
			enemy.animStep = 0;
			enemy.frameIndex = 0;
			return;
		}
		if(phase == 7 || phase == 6) {
			enemy.pose = 5;
			enemy.frameIndex = 7;
			return;
		}
		if(phase == 5 || phase == 4) {
			enemy.pose = 5;
			enemy.frameIndex = 6;
			return;
		}
		if(phase == 3 || phase == 2) {
			enemy.pose = 4;
			enemy.frameIndex = 5;
			return;
		}
		enemy.pose = 4;
		enemy.frameIndex = 4;
	}

	// releases the static tables
	public static void clears() {
		frameDelays = null;
		beamOffsetX = null;
		beamOffsetY = null;
		magicOffsetX = null;
		magicOffsetY = null;
		dirOffsetX = null;
		dirOffsetY = null;
		dirOffsetX2 = null;
		dirOffsetY2 = null;
		sparkOffsetX = null;
		sparkOffsetY = null;
	}
}
