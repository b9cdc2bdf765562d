/*
 * Item record holding identity, equipment slot, level, durability, cost and stat values, plus
 * class-wide tables. Class initialisation fills a 20-entry names table with strings from
 * TextCrypt.decrypt and creates an empty cache Hashtable. clears drops both, and cinitclone must
 * run again before either is read.
 */
package game2;

import java.util.Hashtable;
import java.util.Vector;

public final class ItemData2 {

    public int id;
    public byte kind;
    public byte slot;
    /**
     * A new item starts at level 0 with durability 0; cost and the named stats also start at 0 by
     * Java defaults.
     */
    public byte level = 0;
    public short durability = 0;
    public short cost;
    public short attack, defense, magic, agility, luck, weight;
    public String name;
    public static Hashtable cache;
    /**
     * Ten stat slots per item, all 0 until set.
     */
    public short stats[] = new short[10];

    static {
        Static.regClass(92);
        cinitclone();
    }

    public static void cinitclone() {
        // Each entry comes from its own block: a fresh char array with one element XOR-adjusted,
        // passed to TextCrypt.decrypt with a 32-bit key built from a high and a low 16-bit half.
        String[] texts = new String[20];
        char[] chars = "".toCharArray();
        chars[1] ^= 0x1b0f;
        texts[0] = TextCrypt.decrypt(chars, 6157 << 16 | 0x61dc);
        chars = "".toCharArray();
        chars[1] ^= 0x4837;
        texts[1] = TextCrypt.decrypt(chars, 12120 << 16 | 0x20eb);
        chars = "".toCharArray();
        chars[0] ^= 0x5f60;
        texts[2] = TextCrypt.decrypt(chars, 8796 << 16 | 0x894);
        chars = "".toCharArray();
        chars[0] ^= 0x7288;
        texts[3] = TextCrypt.decrypt(chars, 8226 << 16 | 0xe6d);
        chars = "".toCharArray();
        chars[0] ^= 0x2e9e;
        texts[4] = TextCrypt.decrypt(chars, 3055 << 16 | 0xe24);
        chars = "".toCharArray();
        chars[1] ^= 0xe4f;
        texts[5] = TextCrypt.decrypt(chars, 19933 << 16 | 0x805);
        chars = "".toCharArray();
        chars[0] ^= 0x7209;
        texts[6] = TextCrypt.decrypt(chars, 18390 << 16 | 0x677f);
        chars = "".toCharArray();
        chars[0] ^= 0x1162;
        texts[7] = TextCrypt.decrypt(chars, 28426 << 16 | 0x6a21);
        chars = "".toCharArray();
        chars[3] ^= 0x2b04;
        texts[8] = TextCrypt.decrypt(chars, 32224 << 16 | 0x6f72);
        chars = "".toCharArray();
        chars[8] ^= 0x5de7;
        texts[9] = TextCrypt.decrypt(chars, 765 << 16 | 0x3a35);
        chars = "".toCharArray();
        chars[2] ^= 0x289;
        texts[10] = TextCrypt.decrypt(chars, 16461 << 16 | 0x5e4e);
        chars = "".toCharArray();
        chars[7] ^= 0x77e0;
        texts[11] = TextCrypt.decrypt(chars, 18781 << 16 | 0x62fe);
        chars = "".toCharArray();
        chars[4] ^= 0x2c44;
        texts[12] = TextCrypt.decrypt(chars, 31406 << 16 | 0x1751);
        chars = "".toCharArray();
        chars[1] ^= 0xf64;
        texts[13] = TextCrypt.decrypt(chars, 5185 << 16 | 0xcfc);
        chars = "".toCharArray();
        chars[1] ^= 0x2b53;
        texts[14] = TextCrypt.decrypt(chars, 17568 << 16 | 0x1780);
        chars = "".toCharArray();
        chars[6] ^= 0x22b;
        texts[15] = TextCrypt.decrypt(chars, 26580 << 16 | 0xb7f);
        chars = "".toCharArray();
        chars[2] ^= 0x363;
        texts[16] = TextCrypt.decrypt(chars, 17965 << 16 | 0x643c);
        chars = "".toCharArray();
        chars[5] ^= 0x22a8;
        texts[17] = TextCrypt.decrypt(chars, 28698 << 16 | 0x72c);
        chars = "".toCharArray();
        chars[3] ^= 0x3741;
        texts[18] = TextCrypt.decrypt(chars, 3603 << 16 | 0x52bc);
        chars = "".toCharArray();
        chars[7] ^= 0x5fa7;
        texts[19] = TextCrypt.decrypt(chars, 21132 << 16 | 0x1e77);
        // names is assigned only after all 20 entries are filled, so it never refers to a partly
        // built table.
        names = texts;
        // A new empty cache replaces any previous one, so entries do not survive a re-run of
        // cinitclone.
        cache = new Hashtable();
    }

    public ItemData2() {
        new Vector();
    }

    /**
     * Drops both tables; names and cache stay null until cinitclone runs again.
     */
    public static void clears() {
        names = null;
        cache = null;
    }
    public static String[] names;
}
