package unnamed;

final class LevelToggleHandler extends AnimationEffects {

	private final boolean alternate;

	LevelToggleHandler(final boolean alternate) {
		this.alternate = alternate;
	}
}
