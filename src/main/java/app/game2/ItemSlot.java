/*
 * Plain data holder for a shop or inventory slot. The constructor ignores its argument, so every
 * field keeps its default.
 */
package app.game2;

public final class ItemSlot {
    public int index;
    public int level;
    public int cost;
    public byte flags = 0;
    public String title = "";
    public String description = "";

    public ItemSlot(GameSource source) {
    }
}
