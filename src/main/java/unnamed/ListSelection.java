/*
 * Result of a list view poll: whether a row was picked, whether the row changed, and the row
 * index.
 */
package unnamed;

public final class ListSelection {

	public boolean picked;

	public boolean changed;

	public int index;
}
