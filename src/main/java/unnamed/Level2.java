package unnamed;

final class Level2 extends AnimationEffects {

	Level2(final int tier) {
		this.setTier(tier);
	}
}
