/*
 * Keeps one static table of five strings, decoded once when the class loads, and draws an entry of
 * it on GameCanvas.gameScreen by its id; instances only carry an index, a kind and a group that
 * starts at -1.
 */
package game2;

public final class Images {
    public int index;
    public byte kind;
    public int group = -1;
    public static String[] texts;

    static {
        Static.regClass(96);
        cinitclone();
    }

    public static void cinitclone() {
        String[] row0 = new String[5];
        row0[0] = "";
        char[] chars = "".toCharArray();
        chars[2] ^= 0x7125;
        row0[1] = CipherWorker.decryptString(chars, 26390 << 16 | 0x6cb);
        chars = "".toCharArray();
        chars[7] ^= 0x5761;
        row0[2] = CipherWorker.decryptString(chars, 1722 << 16 | 0x6eb);
        chars = "".toCharArray();
        chars[2] ^= 0x1cf4;
        row0[3] = CipherWorker.decryptString(chars, 9517 << 16 | 0x5451);
        chars = "".toCharArray();
        chars[0] ^= 0x38e;
        row0[4] = CipherWorker.decryptString(chars, 13759 << 16 | 0x597c);
        texts = row0;
    }

    public Images(int index, byte kind) {
        this.index = index;
        this.kind = kind;
    }

    public Images() {
    }

    public static void showText(byte textId, int x, int y) {
        // Id 0 and negative ids draw nothing, so only entries 1 to 4 of the five-slot table can
        // appear.
        if(textId > 0) {
            GameCanvas.gameScreen.showText(texts[textId], 0, x, y, 1, -2);
        }

    }

    /**
     * After this, showText cannot be used until cinitclone fills texts again.
     */
    public static void clears() {
        texts = null;
    }
}
