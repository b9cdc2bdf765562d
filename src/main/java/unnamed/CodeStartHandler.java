package unnamed;

/**
 * After base setup, renders an attack with flag true when tileY is non-zero and advances animStep.
 */
final class CodeStartHandler extends AnimationEffects {

	public final void initState(final Enemy2 unit) {
		super.initState(unit);
		if (unit.tileY != 0) {
			this.renderAttack(unit, true, 1, 1);
			++unit.animStep;
		}
	}
}
