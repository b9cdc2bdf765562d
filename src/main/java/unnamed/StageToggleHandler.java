package unnamed;

final class StageToggleHandler extends AnimationEffects {

	private final boolean alternate;

	StageToggleHandler(final boolean alternate) {
		this.alternate = alternate;
	}
}
