package unnamed;

final class ExtendedSlotHandler extends AnimationEffects {

	private final byte slot;

	private final boolean alternate;

	ExtendedSlotHandler(final byte slot, final boolean alternate, final byte tier) {
		this.slot = slot;
		this.alternate = alternate;
		this.setTier(tier);
	}
}
