/*
 * Plain holder for a list row's text and its lines.
 */
package unnamed;

public final class ListItem {
    public String text;
    public String[] lines;
}
