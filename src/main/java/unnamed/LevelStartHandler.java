/*
 * While tileY is nonzero, runs the beam update and advances the step. At step 9 with a target, it
 * launches a rocket at the target.
 */
package unnamed;

final class LevelStartHandler extends AnimationEffects {

	public final void initState(final Enemy2 unit) {
		super.initState(unit);
		if (unit.tileY != 0) {
			updateBeam(unit);
			if (unit.animStep == 9 && unit.target != null) {
				Effects.addSprite(new Rocket(unit.target, unit.direction, 0, 12));
			}
			++unit.animStep;
		}
	}
}
