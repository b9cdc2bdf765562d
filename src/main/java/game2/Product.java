/*
 * Pairs an item id with an amount and answers questions from the ItemDef held in ItemData2.cache
 * under the id's decimal string.
 */
package game2;

public final class Product {
    private short itemId;
    private short amount;

    public Product(short itemId, short amount) {
        this.itemId = itemId;
        this.amount = amount;
    }

    public final byte resolveKind(boolean flag) {
        ItemDef itemDef = (ItemDef) ItemData2.cache.get(new StringBuffer(String.valueOf(this.itemId)).toString());
        byte kind = itemDef.kind;
        // Kind 1 is reported as 2 when flag is set; other kinds pass through.
        if(kind == 1 && flag) {
            kind = 2;
        }
        return kind;
    }

    public final String describe(int i) {
        String name = ((ItemDef) ItemData2.cache.get(new StringBuffer(String.valueOf(itemId)).toString())).label;
        // The 15 ids 43 to 57 take their name from row i of Tables.names, id 43 at column 0,
        // instead of the item label.
        if (itemId >= 43 && itemId <= 57) {
            name = Tables.names[i][(itemId - 43)];
        }
        StringBuffer buffer = new StringBuffer(String.valueOf(name));
        char[] chars = "".toCharArray();
        chars[0] ^= 0x5519;
        return buffer.append(CipherWorker.decryptString(chars, 31922 << 16 | 0x701b)).toString();
    }

    public final boolean isUsable() {
        byte type = ((ItemDef) ItemData2.cache.get(new StringBuffer(String.valueOf(this.itemId)).toString())).type;
        boolean usable = (type == 1 || type == 2);
        return usable;
    }

    public final String formatValue() {
        // Ids 33 and 34 show amount times 1000; type 2 items instead show tenths, amount 25 giving
        // 2, a decoded separator, then 5.
        String value = new StringBuffer(String.valueOf((this.itemId == 33 || this.itemId == 34) ? (this.amount * 1000) : this.amount)).toString();
        if (((ItemDef) ItemData2.cache.get(new StringBuffer(String.valueOf(this.itemId)).toString())).type == 2) {
            StringBuffer buffer = new StringBuffer(String.valueOf(this.amount / 10));
            char[] chars = "".toCharArray();
            chars[0] ^= 0x7773;
            value = buffer.append(CipherTableWorker.decrypt(chars, 11073 << 16 | 0x4635)).append(this.amount % 10).toString();
        }
        return value;
    }

    public final short getItemId() {
        return itemId;
    }
}
