/*
 * Per-step animation hook that, while the unit's tileY is non-zero, updates magic, shows a fading
 * damage number over the target at step 9, and advances the step counter.
 */
package unnamed;

final class StageStartHandler extends AnimationEffects {

	public final void initState(final Enemy2 unit) {
		super.initState(unit);
		if (unit.tileY != 0) {
			updateMagic(unit);
			// The text is spawned only at step 9 and only when a target exists, and is placed at
			// the target's position.
			if (unit.animStep == 9 && unit.target != null) {
				Effects.addSprite(new FadingText(unit.target.posX, unit.target.posY, unit.damage));
			}
			++unit.animStep;
		}
	}
}
