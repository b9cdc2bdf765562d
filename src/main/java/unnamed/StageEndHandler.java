package unnamed;

final class StageEndHandler extends AnimationEffects {

	StageEndHandler(final int tier) {
		this.setTier(tier);
	}
}
