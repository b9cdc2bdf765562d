package unnamed;

final class CodeToggleHandler extends AnimationEffects {

	private final boolean alternate;

	CodeToggleHandler(final boolean alternate) {
		this.alternate = alternate;
	}
}
