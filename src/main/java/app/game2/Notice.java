/*
 * Pairs a number with a kind per instance, with slot starting at -1, and keeps a static table of
 * five texts built at class load for showing notices through Game.menuScreen.
 */
package app.game2;

public final class Notice {
    public int value;
    public byte kind;
    public int slot = -1;
    public static String[] texts;

    static {
        Static.regClass(96);
        cinitclone();
    }

    public static void cinitclone() {
        String[] strings = new String[5];
        // Entry 0 stays empty, and show never displays it.
        strings[0] = "";
        char[] chars = "".toCharArray();
        chars[2] ^= 0x7125;
        strings[1] = CharCipher.decryptChars(chars, 26390 << 16 | 0x6cb);
        chars = "".toCharArray();
        chars[7] ^= 0x5761;
        strings[2] = CharCipher.decryptChars(chars, 1722 << 16 | 0x6eb);
        chars = "".toCharArray();
        chars[2] ^= 0x1cf4;
        strings[3] = CharCipher.decryptChars(chars, 9517 << 16 | 0x5451);
        chars = "".toCharArray();
        chars[0] ^= 0x38e;
        strings[4] = CharCipher.decryptChars(chars, 13759 << 16 | 0x597c);
        texts = strings;
    }

    public static void show(byte level, int px, int py) {
        // Level 0 or below shows nothing, levels 1 to 4 pick a text, and a higher level indexes
        // past the table.
        if (level > 0) {
            Game.menuScreen.showText(texts[level], 0, px, py, 1, -2);
        }
    }

    public static void clears() {
        // Once cleared, show with a positive level has no table until cinitclone runs again.
        texts = null;
    }

    public Notice(int n, byte d) {
        this.value = n;
        this.kind = d;
    }

    public Notice() {
    }
}
