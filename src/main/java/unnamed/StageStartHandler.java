package unnamed;

// a strike that lands off its line on the target
final class StageStartHandler extends AnimationEffects {

	public final void initState(final Enemy2 unit) {
		super.initState(unit);
		if (unit.tileY != 0) {
			this.renderAttack(unit, true, 1, 0);
			++unit.animStep;
		}
	}
}
