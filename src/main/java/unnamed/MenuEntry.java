/*
 * Plain holder of a menu entry's title and detail text.
 */
package unnamed;

public final class MenuEntry {
	public String title;
	public String detail;
}
