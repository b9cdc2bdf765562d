package unnamed;

// what a touch on a list did: picked an entry, or moved the choice to another one
public final class ListSelection {

	public boolean picked;

	public boolean changed;

	public int index;
}
