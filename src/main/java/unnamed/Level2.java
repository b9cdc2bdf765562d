/*
 * Animation handler whose tier indexes the inherited frameDelays table. When a unit's animation
 * reaches step 9 with a target, it splits the unit's damage across that many floating score
 * sprites.
 */
package unnamed;

final class Level2 extends AnimationEffects {

	private int tier;

	static {
		Static.regClass(41);
		cinitclone();
	}

	public static void cinitclone() {
	}

	Level2(final int tier) {
		this.setTier(tier);
	}

	public final void setTier(final int tier) {
		this.tier = tier;
	}

	public final int getLevel() {
		return frameDelays[this.tier];
	}

	public final void initState(final Enemy2 unit) {
		super.initState(unit);
		if (unit.tileY != 0) {
			updateMagic(unit);
			if (unit.animStep == 9 && unit.target != null) {
				final int count = this.getLevel();
				for (int i = 0; i < count; ++i) {
					final FloatingScore score = new FloatingScore(this, unit.target.posX, unit.target.posY - 100, unit.target);
					// Damage is split with integer division, so 100 over 3 gives 33 each. A damage
					// of exactly 2000000 shows 0.
					score.value = unit.damage != 2000000 ? unit.damage / count : 0;
					Effects.addSprite(score);
				}
			}
			++unit.animStep;
		}
	}

	public static void clears() {
	}
}
