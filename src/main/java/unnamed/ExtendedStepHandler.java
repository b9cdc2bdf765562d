package unnamed;

// a ring of sparks, then coins fall on the target from its four corners
final class ExtendedStepHandler extends AnimationEffects {

	public final void initState(final Enemy2 unit) {
		super.initState(unit);
		if (unit.tileY != 0) {
			updateBeam(unit);
			if (unit.animStep == 9 && unit.target != null) {
				for (int i = 0; i < 4; ++i) {
					Effects.addSprite(new Rocket(unit.target, i, 1, 12));
				}
			}
			++unit.animStep;
		}
	}
}
