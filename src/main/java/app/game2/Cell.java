/*
 * Wraps an item type id and a count, and reads display data for that type from the ItemDef held in
 * ItemRecord.cache under the id's decimal string, e.g. id 7 under "7". Each accessor other than
 * getTypeId repeats that lookup, so an id with no cached definition gets a null def and throws
 * NullPointerException on the field access.
 */
package app.game2;

public final class Cell {
    private short typeId;
    private short amount;

    public Cell(short id, short n) {
        this.typeId = id;
        this.amount = n;
    }

    public final byte getKind(boolean b) {
        ItemDef defn = (ItemDef) ItemRecord.cache.get(new StringBuffer().append(this.typeId).toString());
        byte kind = defn.kind;
        // Kind 1 is reported as 2 when the flag is set; any other kind passes through unchanged.
        if (kind == 1 && b) {
            kind = 2;
        }
        return kind;
    }

    public final String describe(int i) {
        String name = ((ItemDef) ItemRecord.cache.get(new StringBuffer().append(this.typeId).toString())).label;
        // Ids 43 to 57 take their name from the Labels.labelTable row chosen by i instead of the
        // definition label; id 45 reads column 2 of that row.
        if (this.typeId >= 43 && this.typeId <= 57) {
            name = Labels.labelTable[i][this.typeId - 43];
        }
        StringBuffer __sb = new StringBuffer();
        __sb = __sb.append(name);
        char[] chars = "".toCharArray();
        chars[0] ^= 0x5519;
        return __sb.append(CharCipher.decryptChars(chars, 31922 << 16 | 0x701b)).toString();
    }

    public final boolean isEnabled() {
        byte category = ((ItemDef) ItemRecord.cache.get(new StringBuffer().append(this.typeId).toString())).category;
        if (category == 1 || category == 2) {
            return true;
        }
        return false;
    }

    public final String amountText() {
        // Ids 33 and 34 show the amount times 1000, so 5 becomes "5000"; other ids show the amount
        // as is.
        String text = new StringBuffer().append(this.typeId != 33 && this.typeId != 34 ? (int) this.amount : this.amount * 1000).toString();

        int category = ((ItemDef) ItemRecord.cache.get(new StringBuffer().append(this.typeId).toString())).category;

        // Category 2 replaces that text with a tenths form: amount 25 gives 2, a decoded
        // separator, then 5. The thousand scaling above is dropped here even for ids 33 and 34.
        if (category == 2) {
            String textDuration = "";
            StringBuffer __sb = new StringBuffer();
            __sb = __sb.append(this.amount / 10);
            char[] chars = "".toCharArray();
            chars[0] ^= 0x7773;
            textDuration = __sb.append(StringDecoder.decode(chars, 11073 << 16 | 0x4635)).toString();
            text = new StringBuffer().append(textDuration).append(this.amount % 10).toString();
        }
        return text;
    }

    public final short getTypeId() {
        return this.typeId;
    }
}
