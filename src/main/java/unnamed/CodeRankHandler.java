package unnamed;

final class CodeRankHandler extends AnimationEffects {

	CodeRankHandler(final int tier) {
		this.setTier(tier);
	}
}
