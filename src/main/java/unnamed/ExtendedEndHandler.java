package unnamed;

final class ExtendedEndHandler extends AnimationEffects {

	ExtendedEndHandler(final int tier) {
		this.setTier(tier);
	}
}
