/*
 * Pairs a value with a kind byte and keeps a shared table of five decoded popup texts, built when
 * the class loads. drawMessage shows the text for a kind as a popup at a screen point, and clears
 * drops the table.
 */
package unnamed;

public final class MessageEntry {

    public int value;            // Value associated with this message
    public byte kind;      // Type of message
    public int lastIndex = -1;
    public static String[] messages;

    public MessageEntry(int value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    public MessageEntry() {
    }

    static {
        // Registers with Static and fills messages on first use of the class.
        Static.regClass(96);
        cinitclone();
    }

    public static void cinitclone() {
        String[] texts = new String[5];
        texts[0] = "";
        char[] chars1 = "".toCharArray();
        chars1[2] ^= 0x7125;
        texts[1] = LayoutWorker.decodeString(chars1, 26390 << 16 | 0x6cb);
        char[] chars2 = "".toCharArray();
        chars2[7] ^= 0x5761;
        texts[2] = LayoutWorker.decodeString(chars2, 1722 << 16 | 0x6eb);
        char[] chars3 = "".toCharArray();
        chars3[2] ^= 0x1cf4;
        texts[3] = LayoutWorker.decodeString(chars3, 9517 << 16 | 0x5451);
        char[] chars4 = "".toCharArray();
        chars4[0] ^= 0x38e;
        texts[4] = LayoutWorker.decodeString(chars4, 13759 << 16 | 0x597c);
        messages = texts;
    }

    public static void drawMessage(byte type, int x, int y) {
        // Kinds 0 and below show nothing. Kinds above 4 index past the table, and any call after
        // clears fails on the null table.
        if (type > 0) {
            String msg = MessageEntry.messages[type];
            GameScreen2.menuScreen.addPopup(msg, 0, x, y, 1, -2);
        }
    }

    /**
     * Calling cinitclone again rebuilds the table.
     */
    public static void clears() {
        messages = null;
    }
}
