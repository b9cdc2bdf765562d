/*
 * Plain data holder whose constructor ignores its argument. lines starts as a one-element array
 * holding an empty string.
 */
package unnamed;

public final class DataRecord {
    public int x;
    public int y;
    public String name = "";
    public short kind;
    public String[] lines = {""};
    public String note = "";

    public DataRecord(TabbedMenuScreen source) {
    }
}
