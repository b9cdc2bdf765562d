package unnamed;

final class BasicRankHandler extends AnimationEffects {

	BasicRankHandler(final int tier) {
		this.setTier(tier);
	}
}
