/*
 * Pairs a sprite base with an amount.
 */
package unnamed;

public final class LabelEntry {
	public int spriteBase;
	public int amount;
}
