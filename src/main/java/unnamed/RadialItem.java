/*
 * Plain data for one item in a radial menu: an id and an icon, plus current, target and home
 * coordinates.
 */
package unnamed;

public final class RadialItem {
    public int id;
    public int icon;
    public int x;
    public int y;
    public int targetX;
    public int targetY;
    public int homeX;
    public int homeY;
}
