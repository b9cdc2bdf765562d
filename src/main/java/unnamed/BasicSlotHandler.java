package unnamed;

final class BasicSlotHandler extends AnimationEffects {

	BasicSlotHandler(final int tier) {
		this.setTier(tier);
	}
}
