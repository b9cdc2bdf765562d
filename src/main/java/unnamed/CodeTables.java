/*
 * Holds static lookup tables: two 5-row string tables built through
 * CipherTableWorker.decryptString, byte tables and a grid of AnimationEffects handlers. The static
 * initializer builds them once, when the class is first used, so any static call here sees them
 * already built. The lookup methods index the tables by a script or class row and then a level or
 * column, and most return 0 when the level is negative. lookupCode first maps a value to a level
 * through Enemy2.levelIndex and then to a column through keys. clears drops every table, and later
 * lookups on those tables then fail.
 */
package unnamed;

import java.util.Hashtable;

public final class CodeTables extends Hashtable {
    static {
        // Static.regClass(75) runs before cinitclone, so it always happens before any table is
        // built.
        Static.regClass(75);
        cinitclone();
    }
    /**
     * Five rows of decrypted strings, indexed [row][column]; the rows hold 9, 9, 11, 9 and 9
     * entries.
     */
    public static String[][] strings;
    /**
     * Read by getCodeByte as levels[script][level]; each signed byte is widened to a short, so
     * stored values above 127 come back negative.
     */
    public static byte[][] levels;
    public static byte[][] emptyBytes;
    public static byte[][] flagBytes;
    /**
     * One row of keys per script; contains and lookupCode scan a row in order, and lookupCode uses
     * the first matching position as a column.
     */
    public static byte[][] keys;
    /**
     * Shaped [1][3][11] and read only by lookupCode, which always uses slice 0, so a key position
     * must be 0 to 2 and a level 0 to 10.
     */
    private static byte[][][] levelTable;
    public static short[][][] shortTable3;
    public static short[][] shortRows;
    public static int[][][] longTable;
    public static short[][][] shortTable2;
    public static short[][] shortRows2;
    /**
     * Built like strings but with row lengths 9, 9, 11, 10 and 9.
     */
    public static String[][] names;
    /**
     * Grid of effect objects read by getHandler as [classIndex][skill]; each slot keeps one
     * instance for the life of the table.
     */
    private static AnimationEffects[][] handlers;

    /**
     * Public, so calling it again rebuilds strings, emptyBytes, flagBytes, levelTable, names and
     * handlers with fresh objects, but not the other tables.
     */
    public static void cinitclone() {
        new CodeTables();
        // Five row slots, each filled below and then stored in strings.
        String[][] table = new String[5][];
        String[] row = new String[9];
        char[] chars = "".toCharArray();
        chars[7] ^= 0x523;
        // The key packs the first constant into the upper 16 bits and the hex constant into the
        // lower 16; for example 61 << 16 | 0x3495 gives 3997696 + 13461 = 4011157. Every hex part
        // is below 0x10000, so the two halves never overlap.
        row[0] = CipherTableWorker.decryptString(chars, 14738 << 16 | 0x5314);
        // chars is replaced before each entry, so the XOR done for one entry never carries into
        // the next.
        chars = "".toCharArray();
        chars[4] ^= 0x5a76;
        row[1] = CipherTableWorker.decryptString(chars, 11728 << 16 | 0x95);
        chars = "".toCharArray();
        chars[5] ^= 0x5b40;
        row[2] = CipherTableWorker.decryptString(chars, 13082 << 16 | 0x2553);
        chars = "".toCharArray();
        chars[11] ^= 0x5b65;
        row[3] = CipherTableWorker.decryptString(chars, 28611 << 16 | 0x5704);
        chars = "".toCharArray();
        chars[0] ^= 0x2c45;
        row[4] = CipherTableWorker.decryptString(chars, 20504 << 16 | 0x210a);
        chars = "".toCharArray();
        chars[7] ^= 0x28cb;
        row[5] = CipherTableWorker.decryptString(chars, 14812 << 16 | 0x279e);
        chars = "".toCharArray();
        chars[3] ^= 0x2259;
        row[6] = CipherTableWorker.decryptString(chars, 709 << 16 | 0x6948);
        chars = "".toCharArray();
        chars[1] ^= 0x1d34;
        row[7] = CipherTableWorker.decryptString(chars, 17594 << 16 | 0x3036);
        chars = "".toCharArray();
        chars[14] ^= 0x615e;
        row[8] = CipherTableWorker.decryptString(chars, 18352 << 16 | 0x62b6);
        // Row 0 is stored before row is pointed at a new array, so later entries cannot overwrite
        // it.
        table[0] = row;
        row = new String[9];
        chars = "".toCharArray();
        chars[10] ^= 0x3595;
        row[0] = CipherTableWorker.decryptString(chars, 5014 << 16 | 0x7ac);
        chars = "".toCharArray();
        chars[3] ^= 0x9f0;
        row[1] = CipherTableWorker.decryptString(chars, 29764 << 16 | 0x29d1);
        chars = "".toCharArray();
        chars[14] ^= 0x1d9c;
        row[2] = CipherTableWorker.decryptString(chars, 28334 << 16 | 0x50c8);
        chars = "".toCharArray();
        chars[0] ^= 0x754f;
        row[3] = CipherTableWorker.decryptString(chars, 8355 << 16 | 0x4bba);
        chars = "".toCharArray();
        chars[12] ^= 0x232e;
        row[4] = CipherTableWorker.decryptString(chars, 30976 << 16 | 0x5631);
        chars = "".toCharArray();
        chars[0] ^= 0x7b85;
        row[5] = CipherTableWorker.decryptString(chars, 22386 << 16 | 0x59d8);
        chars = "".toCharArray();
        chars[4] ^= 0x4f3;
        row[6] = CipherTableWorker.decryptString(chars, 10521 << 16 | 0x7f93);
        chars = "".toCharArray();
        chars[3] ^= 0x27cb;
        row[7] = CipherTableWorker.decryptString(chars, 27561 << 16 | 0x3e50);
        chars = "".toCharArray();
        chars[4] ^= 0x3a9a;
        row[8] = CipherTableWorker.decryptString(chars, 32579 << 16 | 0x1079);
        table[1] = row;
        // This row holds 11 entries rather than 9, so code that walks strings must use each row's
        // own length.
        row = new String[11];
        chars = "".toCharArray();
        chars[3] ^= 0x3939;
        row[0] = CipherTableWorker.decryptString(chars, 15786 << 16 | 0x3c70);
        chars = "".toCharArray();
        chars[6] ^= 0x1a57;
        row[1] = CipherTableWorker.decryptString(chars, 61 << 16 | 0x3495);
        chars = "".toCharArray();
        chars[1] ^= 0x2e1;
        row[2] = CipherTableWorker.decryptString(chars, 22897 << 16 | 0x5861);
        chars = "".toCharArray();
        chars[9] ^= 0x631e;
        row[3] = CipherTableWorker.decryptString(chars, 31483 << 16 | 0x65f4);
        chars = "".toCharArray();
        chars[9] ^= 0x3826;
        row[4] = CipherTableWorker.decryptString(chars, 12327 << 16 | 0x4a58);
        chars = "".toCharArray();
        chars[5] ^= 0x746a;
        row[5] = CipherTableWorker.decryptString(chars, 18325 << 16 | 0x559b);
        chars = "".toCharArray();
        chars[0] ^= 0x4433;
        row[6] = CipherTableWorker.decryptString(chars, 14022 << 16 | 0x5a45);
        chars = "".toCharArray();
        chars[8] ^= 0x49b6;
        row[7] = CipherTableWorker.decryptString(chars, 9736 << 16 | 0x4052);
        chars = "".toCharArray();
        chars[11] ^= 0x5b7f;
        row[8] = CipherTableWorker.decryptString(chars, 11553 << 16 | 0x693b);
        chars = "".toCharArray();
        chars[0] ^= 0x71f9;
        row[9] = CipherTableWorker.decryptString(chars, 30150 << 16 | 0x51de);
        chars = "".toCharArray();
        chars[3] ^= 0x3280;
        row[10] = CipherTableWorker.decryptString(chars, 28603 << 16 | 0x5ec4);
        table[2] = row;
        row = new String[9];
        chars = "".toCharArray();
        chars[8] ^= 0x1c5d;
        row[0] = CipherTableWorker.decryptString(chars, 2341 << 16 | 0x5140);
        chars = "".toCharArray();
        chars[4] ^= 0x64b0;
        row[1] = CipherTableWorker.decryptString(chars, 32470 << 16 | 0x311f);
        chars = "".toCharArray();
        chars[6] ^= 0x908;
        row[2] = CipherTableWorker.decryptString(chars, 22993 << 16 | 0x1e94);
        chars = "".toCharArray();
        chars[9] ^= 0x3db3;
        row[3] = CipherTableWorker.decryptString(chars, 32663 << 16 | 0x60f0);
        chars = "".toCharArray();
        chars[2] ^= 0x7b37;
        row[4] = CipherTableWorker.decryptString(chars, 9392 << 16 | 0xc9);
        chars = "".toCharArray();
        chars[10] ^= 0x506e;
        row[5] = CipherTableWorker.decryptString(chars, 23029 << 16 | 0xeac);
        chars = "".toCharArray();
        chars[3] ^= 0x4f1c;
        row[6] = CipherTableWorker.decryptString(chars, 20015 << 16 | 0x41cb);
        chars = "".toCharArray();
        chars[10] ^= 0x7415;
        row[7] = CipherTableWorker.decryptString(chars, 6632 << 16 | 0x723d);
        chars = "".toCharArray();
        chars[13] ^= 0x5a98;
        row[8] = CipherTableWorker.decryptString(chars, 25943 << 16 | 0xd2c);
        table[3] = row;
        row = new String[9];
        chars = "".toCharArray();
        chars[7] ^= 0x2784;
        row[0] = CipherTableWorker.decryptString(chars, 32707 << 16 | 0x6e57);
        chars = "".toCharArray();
        chars[10] ^= 0x201d;
        row[1] = CipherTableWorker.decryptString(chars, 22697 << 16 | 0x611f);
        chars = "".toCharArray();
        chars[8] ^= 0x4fd1;
        row[2] = CipherTableWorker.decryptString(chars, 24716 << 16 | 0xbfb);
        chars = "".toCharArray();
        chars[11] ^= 0x2d0d;
        row[3] = CipherTableWorker.decryptString(chars, 10490 << 16 | 0x26fa);
        chars = "".toCharArray();
        chars[2] ^= 0x1e73;
        row[4] = CipherTableWorker.decryptString(chars, 4349 << 16 | 0x6f37);
        chars = "".toCharArray();
        chars[2] ^= 0x5ab6;
        row[5] = CipherTableWorker.decryptString(chars, 469 << 16 | 0x65b2);
        chars = "".toCharArray();
        chars[4] ^= 0x3574;
        row[6] = CipherTableWorker.decryptString(chars, 15673 << 16 | 0x37f1);
        chars = "".toCharArray();
        chars[9] ^= 0x782f;
        row[7] = CipherTableWorker.decryptString(chars, 30432 << 16 | 0x72fd);
        chars = "".toCharArray();
        chars[5] ^= 0x325e;
        row[8] = CipherTableWorker.decryptString(chars, 22631 << 16 | 0x5fd1);
        table[4] = row;
        // Publishing the table only after all five rows are filled means strings is never seen
        // with null rows during this build.
        strings = table;
        emptyBytes = new byte[][]{};
        // Five rows; row 2 holds four bytes and each other row holds two. (byte) 255 is stored as
        // -1, since Java bytes are signed.
        flagBytes = new byte[][]{
            new byte[]{(byte) 255, 0},
            new byte[]{0, (byte) 255},
            new byte[]{0, (byte) 255, 1, 0},
            new byte[]{0, (byte) 255},
            new byte[]{0, (byte) 255}
        };
        // The three rows are identical and non-decreasing, so lookupCode returns the same value
        // for a given level whichever key position matched; at level 4 it gives 80.
        levelTable = new byte[][][]{
            new byte[][]{
                new byte[]{0, 64, 64, 80, 80, 96, 96, 102, 118, 124, 124},
                new byte[]{0, 64, 64, 80, 80, 96, 96, 102, 118, 124, 124},
                new byte[]{0, 64, 64, 80, 80, 96, 96, 102, 118, 124, 124}
            }
        };
        // table and row are reused to build names; strings still holds the earlier array, so
        // reassigning these locals does not change it.
        table = new String[5][];
        row = new String[9];
        chars = "".toCharArray();
        chars[1] ^= 0x65e5;
        row[0] = CipherTableWorker.decryptString(chars, 14993 << 16 | 0x7eb);
        chars = "".toCharArray();
        chars[6] ^= 0x3dff;
        row[1] = CipherTableWorker.decryptString(chars, 29568 << 16 | 0x244b);
        chars = "".toCharArray();
        chars[8] ^= 0x6c36;
        row[2] = CipherTableWorker.decryptString(chars, 634 << 16 | 0x3d6c);
        chars = "".toCharArray();
        chars[3] ^= 0x2e0f;
        row[3] = CipherTableWorker.decryptString(chars, 14792 << 16 | 0x27bf);
        chars = "".toCharArray();
        chars[0] ^= 0x3960;
        row[4] = CipherTableWorker.decryptString(chars, 32394 << 16 | 0x7762);
        chars = "".toCharArray();
        chars[14] ^= 0x56ad;
        row[5] = CipherTableWorker.decryptString(chars, 25124 << 16 | 0x3457);
        chars = "".toCharArray();
        chars[7] ^= 0x68cd;
        row[6] = CipherTableWorker.decryptString(chars, 8945 << 16 | 0xfa2);
        chars = "".toCharArray();
        chars[16] ^= 0x3412;
        row[7] = CipherTableWorker.decryptString(chars, 6605 << 16 | 0x456c);
        chars = "".toCharArray();
        chars[6] ^= 0x1790;
        row[8] = CipherTableWorker.decryptString(chars, 15899 << 16 | 0x6b8);
        table[0] = row;
        row = new String[9];
        chars = "".toCharArray();
        chars[0] ^= 0x6e61;
        row[0] = CipherTableWorker.decryptString(chars, 21330 << 16 | 0x246d);
        chars = "".toCharArray();
        chars[7] ^= 0x2fbb;
        row[1] = CipherTableWorker.decryptString(chars, 22708 << 16 | 0x58bd);
        chars = "".toCharArray();
        chars[10] ^= 0x4aed;
        row[2] = CipherTableWorker.decryptString(chars, 20020 << 16 | 0x7b7e);
        chars = "".toCharArray();
        chars[15] ^= 0x2b91;
        row[3] = CipherTableWorker.decryptString(chars, 2840 << 16 | 0x777f);
        chars = "".toCharArray();
        chars[3] ^= 0x7457;
        row[4] = CipherTableWorker.decryptString(chars, 26371 << 16 | 0x202b);
        chars = "".toCharArray();
        chars[7] ^= 0x62e5;
        row[5] = CipherTableWorker.decryptString(chars, 7408 << 16 | 0x61a9);
        chars = "".toCharArray();
        chars[5] ^= 0x3222;
        row[6] = CipherTableWorker.decryptString(chars, 24245 << 16 | 0x5630);
        chars = "".toCharArray();
        chars[9] ^= 0x2c5;
        row[7] = CipherTableWorker.decryptString(chars, 1759 << 16 | 0x5818);
        chars = "".toCharArray();
        chars[14] ^= 0x745f;
        row[8] = CipherTableWorker.decryptString(chars, 5390 << 16 | 0x66d1);
        table[1] = row;
        row = new String[11];
        chars = "".toCharArray();
        chars[1] ^= 0x1866;
        row[0] = CipherTableWorker.decryptString(chars, 27766 << 16 | 0x48be);
        chars = "".toCharArray();
        chars[3] ^= 0x3923;
        row[1] = CipherTableWorker.decryptString(chars, 25667 << 16 | 0x26a5);
        chars = "".toCharArray();
        chars[12] ^= 0x70e5;
        row[2] = CipherTableWorker.decryptString(chars, 14606 << 16 | 0x628c);
        chars = "".toCharArray();
        chars[4] ^= 0x74b0;
        row[3] = CipherTableWorker.decryptString(chars, 2688 << 16 | 0x48b2);
        chars = "".toCharArray();
        chars[9] ^= 0x2a1;
        row[4] = CipherTableWorker.decryptString(chars, 14469 << 16 | 0x6dab);
        chars = "".toCharArray();
        chars[1] ^= 0x3291;
        row[5] = CipherTableWorker.decryptString(chars, 5244 << 16 | 0x43);
        chars = "".toCharArray();
        chars[2] ^= 0x10d;
        row[6] = CipherTableWorker.decryptString(chars, 24238 << 16 | 0x169a);
        chars = "".toCharArray();
        chars[11] ^= 0x1652;
        row[7] = CipherTableWorker.decryptString(chars, 1969 << 16 | 0x12ec);
        chars = "".toCharArray();
        chars[9] ^= 0x2bc4;
        row[8] = CipherTableWorker.decryptString(chars, 22453 << 16 | 0x50a8);
        chars = "".toCharArray();
        chars[11] ^= 0x24ae;
        row[9] = CipherTableWorker.decryptString(chars, 21299 << 16 | 0x3919);
        chars = "".toCharArray();
        chars[0] ^= 0xf66;
        row[10] = CipherTableWorker.decryptString(chars, 23224 << 16 | 0x56c3);
        table[2] = row;
        // Row 3 of names has 10 entries, one more than row 3 of strings, so the two tables do not
        // line up column for column.
        row = new String[10];
        chars = "".toCharArray();
        chars[0] ^= 0x4f25;
        row[0] = CipherTableWorker.decryptString(chars, 2693 << 16 | 0x6042);
        chars = "".toCharArray();
        chars[1] ^= 0x19c;
        row[1] = CipherTableWorker.decryptString(chars, 29402 << 16 | 0x83d);
        chars = "".toCharArray();
        chars[11] ^= 0xd61;
        row[2] = CipherTableWorker.decryptString(chars, 16373 << 16 | 0x18e9);
        chars = "".toCharArray();
        chars[10] ^= 0x2952;
        row[3] = CipherTableWorker.decryptString(chars, 24512 << 16 | 0x1be7);
        chars = "".toCharArray();
        chars[7] ^= 0x2939;
        row[4] = CipherTableWorker.decryptString(chars, 27455 << 16 | 0x485);
        chars = "".toCharArray();
        chars[4] ^= 0x7ff7;
        row[5] = CipherTableWorker.decryptString(chars, 31539 << 16 | 0x6706);
        chars = "".toCharArray();
        chars[3] ^= 0x6a41;
        row[6] = CipherTableWorker.decryptString(chars, 16924 << 16 | 0x37c3);
        chars = "".toCharArray();
        chars[14] ^= 0x14cf;
        row[7] = CipherTableWorker.decryptString(chars, 30882 << 16 | 0x5ac9);
        chars = "".toCharArray();
        chars[14] ^= 0x357e;
        row[8] = CipherTableWorker.decryptString(chars, 10415 << 16 | 0x334);
        chars = "".toCharArray();
        chars[3] ^= 0x716;
        row[9] = CipherTableWorker.decryptString(chars, 11820 << 16 | 0x218a);
        table[3] = row;
        row = new String[9];
        chars = "".toCharArray();
        chars[1] ^= 0x2fd1;
        row[0] = CipherTableWorker.decryptString(chars, 31519 << 16 | 0x768e);
        chars = "".toCharArray();
        chars[9] ^= 0x2122;
        row[1] = CipherTableWorker.decryptString(chars, 32062 << 16 | 0x45b6);
        chars = "".toCharArray();
        chars[13] ^= 0x32b9;
        row[2] = CipherTableWorker.decryptString(chars, 23549 << 16 | 0x62da);
        chars = "".toCharArray();
        chars[7] ^= 0x17a3;
        row[3] = CipherTableWorker.decryptString(chars, 18511 << 16 | 0x6494);
        chars = "".toCharArray();
        chars[11] ^= 0x7a58;
        row[4] = CipherTableWorker.decryptString(chars, 15785 << 16 | 0x1b55);
        chars = "".toCharArray();
        chars[2] ^= 0x349b;
        row[5] = CipherTableWorker.decryptString(chars, 20376 << 16 | 0x6c6d);
        chars = "".toCharArray();
        chars[2] ^= 0x4b4e;
        row[6] = CipherTableWorker.decryptString(chars, 22672 << 16 | 0x370e);
        chars = "".toCharArray();
        chars[17] ^= 0x1db0;
        row[7] = CipherTableWorker.decryptString(chars, 21467 << 16 | 0x34d6);
        chars = "".toCharArray();
        chars[7] ^= 0x5947;
        row[8] = CipherTableWorker.decryptString(chars, 8264 << 16 | 0x695c);
        table[4] = row;
        // names gets the second table, and the method then goes on to handlers.
        names = table;
        // Rows have 9, 9, 11, 9 and 10 slots. Slots 4 and 5 are null in every row, and so are
        // slots 6 and 7 in row 2, so getHandler returns null for those. Index 0 is a StateAnimator
        // in every row except row 4, which has a BubbleAnimator.
        handlers = new AnimationEffects[][]{
            new AnimationEffects[]{
                new StateAnimator(),
                new BasicStartHandler(),
                new BasicStepHandler(),
                new EffectAnimator(0),
                null,
                null,
                new EffectGroup(4),
                new EffectGroup(5),
                new ResultStep()},
            new AnimationEffects[]{
                new StateAnimator(),
                new CodeStartHandler(),
                new CodeStepHandler(),
                new EffectAnimator(0),
                null,
                null,
                new DamageTextEffect(false),
                new DamageTextEffect(true),
                new MessageStep()},
            new AnimationEffects[]{
                new StateAnimator(),
                new LevelStartHandler(),
                new LevelStepHandler(),
                new Level2(0),
                null,
                null,
                null,
                null,
                new UnitStateUpdater(false),
                new UnitStateUpdater(true),
                new ParticleEmitter(0)},
            new AnimationEffects[]{
                new StateAnimator(),
                new StageStartHandler(),
                new StageStepHandler(),
                new EffectAnimator(0),
                null,
                null,
                new ZoneEffectHandler(false),
                new ZoneEffectHandler(true),
                new EffectAnimator(0)},
            new AnimationEffects[]{
                new BubbleAnimator(),
                new ExtendedStartHandler(),
                new ExtendedStepHandler(),
                new EffectAnimator(0),
                null,
                null,
                new EffectGroup(4),
                new EffectGroup(5),
                new EffectAnimator(0),
                new EffectGroup(4)
            }
        };
    }

    /**
     * Reads only slice 0 of shortTable3. A level of -1 or lower gives 0; any other level must be
     * within the row, or the array access throws. The short is widened to int with its sign kept.
     */
    public static int lookupShort(int archetype, int level) {
        return level > -1 ? shortTable3[0][archetype][level] : 0;
    }

    /**
     * Works like lookupShort but on shortTable2, slice 0.
     */
    public static int getAltShortValue(int script, int level) {
        return level > -1 ? shortTable2[0][script][level] : 0;
    }

    /**
     * Each int is widened to long. script is a byte, so only rows 0 to 127 can be reached; a
     * negative script fails the array access.
     */
    public static long lookupLong(byte script, int level) {
        return level > -1 ? longTable[0][script][level] : 0;
    }

    /**
     * script has no effect on the result, so every script gets the same 150.
     */
    public static int getLimit(byte script) {
        short[][] rows = shortRows2;
        // The limit is fixed; the table is read but not consulted.
        return 150;
    }

    /**
     * The -1 guard covers only level; script must still be a valid row of levels.
     */
    public static short getCodeByte(int script, int level) {
        return level > -1 ? levels[script][level] : 0;
    }

    /**
     * Builds a new DefaultTransform(false) on every call; it is not taken from handlers and is not
     * changed by clears.
     */
    public static AnimationEffects newHandler() {
        return new DefaultTransform(false);
    }

    /**
     * Returns true at the first match and false for an empty row. value is compared as an int to a
     * signed byte, so a value outside -128 to 127 never matches.
     */
    public static boolean contains(int script, int value) {
        for (int i = 0; i < keys[script].length; i++) {
            if (value != keys[script][i]) {
                continue;
            }
            return true;
        }
        return false;
    }

    // Returns 1984 when the value has no level or is not among the script's keys.
    public static int lookupCode(int script, int value) {
        // v is a copy of value, so the compare below uses the value as passed in.
        int v = value;
        // value must be a valid index into Enemy2.levelIndex, or the array access throws before
        // any check is made.
        byte level = Enemy2.levelIndex[value];

        // Example: if Enemy2.levelIndex[value] is 4 and value sits at position 1 of keys[script],
        // the scan stops at i = 1 and returns levelTable[0][1][4], which is 80.
        if (level > -1) {
            for (int i = 0; i < keys[script].length; i++) {
                if (v != keys[script][i]) {
                    continue;
                }
                // The matched position i is used as the levelTable row, so a match past position 2
                // throws, because levelTable[0] has only three rows.
                return levelTable[0][i][level];
            }
            return 1984;
        }
        return 1984;
    }

    /**
     * The grid is indexed row by classIndex and column by skill, the reverse of the argument
     * order. Each call returns the same stored instance, so any state it keeps is shared by all
     * callers.
     */
    public static AnimationEffects getHandler(int skill, int classIndex) {
        return handlers[classIndex][skill];
    }

    /**
     * After this call every lookup except getLimit and newHandler throws NullPointerException
     * until cinitclone runs again, and that rebuilds only some of the tables.
     */
    public static void clears() {
        strings = null;
        levels = null;
        names = null;
        keys = null;
        flagBytes = null;
        levelTable = null;
        shortTable3 = null;
        shortRows = null;
        longTable = null;
        shortTable2 = null;
        shortRows2 = null;
        emptyBytes = null;
        handlers = null;
    }
}
