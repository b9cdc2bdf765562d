package unnamed;

/**
 * While tileY is non-zero, updates the magic animation and advances animStep. On step 9, if a
 * target exists, it adds a RotatingEffect toward that target.
 */
final class CodeStepHandler extends AnimationEffects {

	public final void initState(final Enemy2 unit) {
		super.initState(unit);
		if (unit.tileY != 0) {
			updateMagic(unit);
			if (unit.animStep == 9 && unit.target != null) {
				GameScreen.entityList.addElement(new RotatingEffect(unit, unit.target, 10));
			}
			++unit.animStep;
		}
	}
}
