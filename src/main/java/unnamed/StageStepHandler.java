/*
 * Per-step animation hook that, while the unit's tileY is non-zero, updates magic, launches four
 * orbit effects from the unit toward its target at step 9, and advances the step counter.
 */
package unnamed;

final class StageStepHandler extends AnimationEffects {

	public final void initState(final Enemy2 unit) {
		super.initState(unit);
		if (unit.tileY != 0) {
			updateMagic(unit);
			if (unit.animStep == 9 && unit.target != null) {
				// The four effects start 90 degrees apart, at 0, 90, 180 and 270. Only the first
				// gets a true final argument.
				for (int i = 0; i < 4; ++i) {
					GameScreen.entityList.addElement(new OrbitEffect(i * 90, 10, unit, unit.target, 1, 0, 10, unit.posX, unit.posY, i == 0));
				}
			}
			++unit.animStep;
		}
	}
}
