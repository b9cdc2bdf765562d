/*
 * After the base setup, a unit whose tileY is nonzero renders one attack frame and advances its
 * animation step.
 */
package unnamed;

final class ExtendedStartHandler extends AnimationEffects {

	public final void initState(final Enemy2 unit) {
		super.initState(unit);
		if (unit.tileY != 0) {
			this.renderAttack(unit, false, 1, 1);
			++unit.animStep;
		}
	}
}
