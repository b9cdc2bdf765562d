/*
 * While tileY is nonzero, runs the magic update and advances the step. At step 9 with a target, it
 * sends a flying reward from the unit to the target.
 */
package unnamed;

final class LevelStepHandler extends AnimationEffects {

	public final void initState(final Enemy2 unit) {
		super.initState(unit);
		if (unit.tileY != 0) {
			updateMagic(unit);
			if (unit.animStep == 9 && unit.target != null) {
				Effects.addSprite(new FlyingReward(unit.posX, unit.posY, unit.target.posX, unit.target.posY, unit.target, 0));
			}
			++unit.animStep;
		}
	}
}
