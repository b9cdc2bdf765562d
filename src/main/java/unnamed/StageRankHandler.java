package unnamed;

final class StageRankHandler extends AnimationEffects {

	StageRankHandler(final int tier) {
		this.setTier(tier);
	}
}
