package unnamed;

final class ExtendedRankHandler extends AnimationEffects {

	ExtendedRankHandler(final int tier) {
		this.setTier(tier);
	}
}
