/*
 * Plain record of an item message: a short id, a name, an int detail and a byte kind.
 */
package unnamed;

public final class ItemMessage {
    public short id;
    public String name;
    public int detail;
    public byte kind;

    public ItemMessage(short id, String name, int detail, byte kind) {
        this.id = id;
        this.name = name;
        this.detail = detail;
        this.kind = kind;
    }
}
