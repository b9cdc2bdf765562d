package unnamed;

final class LevelEndHandler extends AnimationEffects {

	LevelEndHandler(final int tier) {
		this.setTier(tier);
	}
}
