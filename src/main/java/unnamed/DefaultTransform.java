/*
 * Animation effect subclass that only records the alternate flag given at construction.
 */
package unnamed;

final class DefaultTransform extends AnimationEffects {

	private final boolean alternate;

	DefaultTransform(final boolean alternate) {
		this.alternate = alternate;
	}
}
