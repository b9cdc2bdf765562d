/*
 * Holds the mutable state of one owned unit (template id, level, index fields into label tables,
 * modifiers, timers, counts) and turns it into display text and a sprite. The static initializer
 * registers the class and calls cinitclone, which fills every shared lookup table; clears later
 * nulls them, and cinitclone must run again before any text method indexes them. describe,
 * getSummary, getTooltip and getDescriptionLines each look up the unit's UnitStats through
 * GameAssets.findUnit, append labels chosen by the unit's index fields, and wrap extra lines with
 * joinWith. The static filters scan Enemy2.activeUnits and return new Vectors holding the matching
 * Unit objects, while draw renders the template sprite and advances a per-instance animation
 * frame.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Every field is public and read or written directly by other screens; the static tables are
 * shared by all instances, so one cinitclone or clears call affects every unit at once.
 */
public final class Unit {
    /**
     * Thirteen rows indexed by template.hp in describe: rows use columns 0 and 1, except row 8,
     * which has four entries so that hp 8 can use columns 2 and 3 when variant is not 1.
     */
    private static String[][] labelTable;
    /**
     * Five rows of one label each, indexed by weaponIndex when describe builds its extra template
     * lines.
     */
    private static String[][] weaponLabels;
    /**
     * Five rows indexed by template.hp minus 14, so they cover exactly the hp range 14 to 18 that
     * isAdvanced accepts; hp 16, for example, reads row 2.
     */
    private static String[][] classLabels;
    public byte[] equipment = new byte[10];
    public byte[] abilities = new byte[15];
    public byte[] statBonuses = new byte[3];
    /**
     * Appended by describe in lower case and by getTooltip in upper case, and only when it is not
     * equal to the empty string.
     */
    public String suffix = "";
    /**
     * Compared by isDefault and appended as its own line in describe's expiry block; the
     * constructor leaves it null, so it must be set before either runs.
     */
    public String label;
    /**
     * Checked with equals in describe's expiry block, so it must be non-null whenever expiryTime
     * is positive.
     */
    public String title;
    /**
     * The constructor sets 3; describe and getDescriptionLines produce text only for 3, and
     * getSummary has a second branch for 4 combined with inMarket.
     */
    public byte type;
    public byte state;
    public byte activeFlag;
    public short hitPoints;
    /**
     * getSummary reads this from units in the inventory extras list that share this unit's
     * typeIndex and shows it as the pending amount.
     */
    public short buildTime;
    public short ammo;
    /**
     * Used only in the type-4 market branch, as a shared index into Unit2.sprites,
     * GameAssets.channelArray and the player's blackout array.
     */
    public byte typeIndex;
    public byte tier;
    /**
     * -1 means no entry; otherwise it indexes both the five upgradeNames and the five weaponLabels
     * rows.
     */
    public byte weaponIndex;
    /**
     * When it equals 1, describe passes true to each modifier's getLevel; getTooltip passes false
     * whatever its value.
     */
    public byte formation;
    /**
     * -1 means no entry; otherwise it indexes rangeNames, describe adds its extra template lines
     * only for values 1 to 4, and getUnitsOfKindAndClass selects value 1.
     */
    public byte moveIndex;
    /**
     * Indexes the three-entry tierNames table in every text method; the constructor starts it at
     * 2, the last valid index.
     */
    public byte sizeIndex;
    /**
     * Key passed to GameAssets.findUnit by every method that needs the template; getSummary treats
     * ids 264 to 267 as a separate layout.
     */
    public short templateId;
    /**
     * Added to the template's exp in the time values, and values above 12 make draw add a coloured
     * ring using frameColors[level - 13], so levels 13 to 15 map to the three colours.
     */
    public short level;
    public short[] cooldowns;
    public short unitCount;
    public short progress;
    /**
     * Non-zero marks a timed unit: the minute count as of startTime, from which describe subtracts
     * whole elapsed minutes; the idle and selectable filters require it to be zero.
     */
    public int remainingMinutes;
    /**
     * Millisecond timestamp in the System.currentTimeMillis base, paired with remainingMinutes.
     */
    public long startTime;
    /**
     * -1 means no value; describe shows it when template.speed is not -1, getSummary and
     * getTooltip when it is not -1 itself.
     */
    public short ownerId;
    /**
     * When true, describe shows cost as a formatted time and ignores its showValue argument.
     */
    public boolean showDetails;
    public boolean inMarket;
    /**
     * getDescriptionLines shows the raw number, while describe and getTooltip pass it through
     * GameScreen2.formatTime; getTooltip shows it only when positive.
     */
    public int cost;
    /**
     * Value 1 adds an extra label in describe; getIdleUnits accepts only value 0.
     */
    public int advancedMode;
    /**
     * -1 means none; otherwise it indexes GameAssets.elementNames, OptionsScreen.items, levelNames
     * and the local labels in getSummary, and is handed to each modifier's getLabel.
     */
    public byte elementIndex;
    /**
     * Ten stat labels, one per column of allowedFlags and per entry of the array from
     * GameAssets.computeStats.
     */
    private static String[] modifierNames;
    public short[] bonusTable;
    public boolean dirty;
    public short[] costTable;
    /**
     * Holds TextCode objects; each becomes one wrapped line built from its label, value text, an
     * optional mark when isValid is true, and its level as the joinWith prefix.
     */
    public Vector modifiers;
    public int minValue;
    public int maxValue;
    public byte rank;
    public byte group;
    /**
     * Used as the joinWith prefix for the unit's name line and as the match key in getUnitsByKind
     * and related filters.
     */
    public byte kind;
    /**
     * Only consulted for templates with hp 8, where value 1 selects labelTable columns 0 and 1
     * instead of 2 and 3.
     */
    public byte variant;
    /**
     * Twenty rows indexed by template.hp and ten columns indexed by stat; getSummary prints only
     * the columns set to true, so hp 13, whose row sets only column 0, lists a single stat.
     */
    private static boolean[][] allowedFlags;
    private static String[] levelNames;
    /**
     * Six entries indexed by moveIndex; index 0 holds a literal empty string.
     */
    private static String[] rangeNames;
    private static String[] upgradeNames;
    private static String[] tierNames;
    /**
     * Switches how getSummary splits stats[1]: cinitclone sets 2 and clears sets 0, so the same
     * unit can show different numbers depending on which ran last.
     */
    public static byte mode;
    /**
     * Starts at GameAssets.randomInt(68); draw adds 3 per frame and resets it to 0 once it passes
     * 68, giving each instance its own phase.
     */
    private int animFrame = GameAssets.randomInt(68);
    public int count;
    /**
     * Absolute millisecond time; any positive value turns on describe's expiry block, which counts
     * down against the current clock.
     */
    public long expiryTime;
    public String note;
    /**
     * Three colours used by draw for levels 13, 14 and 15 in that order.
     */
    private static int[] frameColors;

    static {
        Static.regClass(74);
        cinitclone();
    }

    /**
     * Rebuilds every static table from scratch, replacing any earlier arrays; each label is
     * produced by LayoutWorker.decodeString from a char array and an int key whose upper 16 bits
     * are the left number and lower 16 bits the hex value. It also resets mode to 2 and recreates
     * frameColors, so it is the way to restore state after clears.
     */
    public static void cinitclone() {
        char[] chars;
        // labelTable rows 0 to 7 and 9 to 12 hold two labels each; row 8 holds four, matching
        // describe's use of columns 2 and 3 for hp 8.
        String[][] table = new String[13][];
        String[] row = new String[2];
        chars = "".toCharArray();
        chars[1] ^= 0x1f34;
        row[0] = LayoutWorker.decodeString(chars, 18953 << 16 | 0x42d4);
        chars = "".toCharArray();
        chars[2] ^= 0x4eac;
        row[1] = LayoutWorker.decodeString(chars, 4191 << 16 | 0x798f);
        table[0] = row;
        row = new String[2];
        chars = "".toCharArray();
        chars[2] ^= 0x22bd;
        row[0] = LayoutWorker.decodeString(chars, 7792 << 16 | 0x2180);
        chars = "".toCharArray();
        chars[1] ^= 0x796d;
        row[1] = LayoutWorker.decodeString(chars, 17282 << 16 | 0x7f7a);
        table[1] = row;
        row = new String[2];
        chars = "".toCharArray();
        chars[1] ^= 0x6960;
        row[0] = LayoutWorker.decodeString(chars, 16856 << 16 | 0x2321);
        chars = "".toCharArray();
        chars[8] ^= 0x38d6;
        row[1] = LayoutWorker.decodeString(chars, 28494 << 16 | 0x25fd);
        table[2] = row;
        row = new String[2];
        chars = "".toCharArray();
        chars[0] ^= 0xfd6;
        row[0] = LayoutWorker.decodeString(chars, 21894 << 16 | 0x6af9);
        chars = "".toCharArray();
        chars[1] ^= 0x512e;
        row[1] = LayoutWorker.decodeString(chars, 29624 << 16 | 0x22ca);
        table[3] = row;
        row = new String[2];
        chars = "".toCharArray();
        chars[0] ^= 0x3a3a;
        row[0] = LayoutWorker.decodeString(chars, 17695 << 16 | 0x73f6);
        chars = "".toCharArray();
        chars[1] ^= 0x56bc;
        row[1] = LayoutWorker.decodeString(chars, 2490 << 16 | 0x5527);
        table[4] = row;
        row = new String[2];
        chars = "".toCharArray();
        chars[0] ^= 0x96;
        row[0] = LayoutWorker.decodeString(chars, 7395 << 16 | 0x2445);
        chars = "".toCharArray();
        chars[3] ^= 0x42d1;
        row[1] = LayoutWorker.decodeString(chars, 15153 << 16 | 0x6c7a);
        table[5] = row;
        row = new String[2];
        chars = "".toCharArray();
        chars[1] ^= 0x183;
        row[0] = LayoutWorker.decodeString(chars, 1917 << 16 | 0x7a63);
        chars = "".toCharArray();
        chars[8] ^= 0xc4a;
        row[1] = LayoutWorker.decodeString(chars, 20284 << 16 | 0x37b);
        table[6] = row;
        row = new String[2];
        chars = "".toCharArray();
        chars[1] ^= 0x6bd4;
        row[0] = LayoutWorker.decodeString(chars, 31741 << 16 | 0x5ff5);
        chars = "".toCharArray();
        chars[6] ^= 0x749f;
        row[1] = LayoutWorker.decodeString(chars, 7350 << 16 | 0x1f7f);
        table[7] = row;
        row = new String[4];
        chars = "".toCharArray();
        chars[0] ^= 0x4e39;
        row[0] = LayoutWorker.decodeString(chars, 11887 << 16 | 0x171);
        chars = "".toCharArray();
        chars[5] ^= 0x274c;
        row[1] = LayoutWorker.decodeString(chars, 18238 << 16 | 0x2819);
        chars = "".toCharArray();
        chars[0] ^= 0x209f;
        row[2] = LayoutWorker.decodeString(chars, 18162 << 16 | 0x1654);
        chars = "".toCharArray();
        chars[1] ^= 0x74a4;
        row[3] = LayoutWorker.decodeString(chars, 25116 << 16 | 0x869);
        table[8] = row;
        row = new String[2];
        chars = "".toCharArray();
        chars[8] ^= 0x6820;
        row[0] = LayoutWorker.decodeString(chars, 29715 << 16 | 0x5158);
        chars = "".toCharArray();
        chars[3] ^= 0x31c2;
        row[1] = LayoutWorker.decodeString(chars, 26493 << 16 | 0x57fd);
        table[9] = row;
        row = new String[2];
        chars = "".toCharArray();
        chars[0] ^= 0x2cf6;
        row[0] = LayoutWorker.decodeString(chars, 32526 << 16 | 0x3028);
        chars = "".toCharArray();
        chars[5] ^= 0x4f48;
        row[1] = LayoutWorker.decodeString(chars, 20803 << 16 | 0x4fcf);
        table[10] = row;
        row = new String[2];
        chars = "".toCharArray();
        chars[1] ^= 0x3267;
        row[0] = LayoutWorker.decodeString(chars, 9737 << 16 | 0x668d);
        chars = "".toCharArray();
        chars[3] ^= 0x466d;
        row[1] = LayoutWorker.decodeString(chars, 2187 << 16 | 0x2dea);
        table[11] = row;
        row = new String[2];
        chars = "".toCharArray();
        chars[3] ^= 0x23e;
        row[0] = LayoutWorker.decodeString(chars, 29642 << 16 | 0x3c0b);
        chars = "".toCharArray();
        chars[3] ^= 0x6b74;
        row[1] = LayoutWorker.decodeString(chars, 17245 << 16 | 0x2cd5);
        table[12] = row;
        labelTable = table;
        // weaponLabels: five single-label rows, one per possible weaponIndex.
        table = new String[5][];
        row = new String[1];
        chars = "".toCharArray();
        chars[0] ^= 0x7d5b;
        row[0] = LayoutWorker.decodeString(chars, 26175 << 16 | 0x7342);
        table[0] = row;
        row = new String[1];
        chars = "".toCharArray();
        chars[3] ^= 0x52b3;
        row[0] = LayoutWorker.decodeString(chars, 10210 << 16 | 0x5ae4);
        table[1] = row;
        row = new String[1];
        chars = "".toCharArray();
        chars[2] ^= 0x2b31;
        row[0] = LayoutWorker.decodeString(chars, 5833 << 16 | 0x3ece);
        table[2] = row;
        row = new String[1];
        chars = "".toCharArray();
        chars[0] ^= 0x2756;
        row[0] = LayoutWorker.decodeString(chars, 29205 << 16 | 0x25d7);
        table[3] = row;
        row = new String[1];
        chars = "".toCharArray();
        chars[0] ^= 0x50f4;
        row[0] = LayoutWorker.decodeString(chars, 20652 << 16 | 0x6d00);
        table[4] = row;
        weaponLabels = table;
        // classLabels: five single-label rows, one per hp value from 14 to 18.
        table = new String[5][];
        row = new String[1];
        chars = "".toCharArray();
        chars[1] ^= 0x257a;
        row[0] = LayoutWorker.decodeString(chars, 29543 << 16 | 0x7d5d);
        table[0] = row;
        row = new String[1];
        chars = "".toCharArray();
        chars[5] ^= 0xcc3;
        row[0] = LayoutWorker.decodeString(chars, 31313 << 16 | 0x9f);
        table[1] = row;
        row = new String[1];
        chars = "".toCharArray();
        chars[1] ^= 0x6906;
        row[0] = LayoutWorker.decodeString(chars, 16093 << 16 | 0x2e5a);
        table[2] = row;
        row = new String[1];
        chars = "".toCharArray();
        chars[0] ^= 0x504d;
        row[0] = LayoutWorker.decodeString(chars, 26211 << 16 | 0x493);
        table[3] = row;
        row = new String[1];
        chars = "".toCharArray();
        chars[1] ^= 0x10c8;
        row[0] = LayoutWorker.decodeString(chars, 1683 << 16 | 0x4d43);
        table[4] = row;
        classLabels = table;
        // modifierNames: ten labels, one for each column that allowedFlags can enable.
        String[] names = new String[10];
        chars = "".toCharArray();
        chars[6] ^= 0x24b5;
        names[0] = LayoutWorker.decodeString(chars, 828 << 16 | 0x76d6);
        chars = "".toCharArray();
        chars[2] ^= 0x31ef;
        names[1] = LayoutWorker.decodeString(chars, 4110 << 16 | 0x568e);
        chars = "".toCharArray();
        chars[2] ^= 0x488a;
        names[2] = LayoutWorker.decodeString(chars, 2061 << 16 | 0x7cf5);
        chars = "".toCharArray();
        chars[2] ^= 0x55ed;
        names[3] = LayoutWorker.decodeString(chars, 22681 << 16 | 0x7058);
        chars = "".toCharArray();
        chars[5] ^= 0x7bed;
        names[4] = LayoutWorker.decodeString(chars, 25781 << 16 | 0x29d9);
        chars = "".toCharArray();
        chars[5] ^= 0x28e9;
        names[5] = LayoutWorker.decodeString(chars, 11394 << 16 | 0x4d57);
        chars = "".toCharArray();
        chars[1] ^= 0x1861;
        names[6] = LayoutWorker.decodeString(chars, 10565 << 16 | 0x7ea5);
        chars = "".toCharArray();
        chars[0] ^= 0x26c0;
        names[7] = LayoutWorker.decodeString(chars, 12244 << 16 | 0x3458);
        chars = "".toCharArray();
        chars[5] ^= 0x20d;
        names[8] = LayoutWorker.decodeString(chars, 11306 << 16 | 0x4047);
        chars = "".toCharArray();
        chars[1] ^= 0x126f;
        names[9] = LayoutWorker.decodeString(chars, 18978 << 16 | 0x4a9f);
        modifierNames = names;
        // Rows 0 to 2 enable columns 1, 2, 3 and 6; rows 3 to 7 enable 0, 3 and 4; the later rows
        // enable smaller sets, down to column 0 alone for row 13.
        boolean[][] flags = new boolean[20][];
        boolean[] flagRow = new boolean[10];
        flagRow[1] = true;
        flagRow[2] = true;
        flagRow[3] = true;
        flagRow[6] = true;
        flags[0] = flagRow;
        flagRow = new boolean[10];
        flagRow[1] = true;
        flagRow[2] = true;
        flagRow[3] = true;
        flagRow[6] = true;
        flags[1] = flagRow;
        flagRow = new boolean[10];
        flagRow[1] = true;
        flagRow[2] = true;
        flagRow[3] = true;
        flagRow[6] = true;
        flags[2] = flagRow;
        flagRow = new boolean[10];
        flagRow[0] = true;
        flagRow[3] = true;
        flagRow[4] = true;
        flags[3] = flagRow;
        flagRow = new boolean[10];
        flagRow[0] = true;
        flagRow[3] = true;
        flagRow[4] = true;
        flags[4] = flagRow;
        flagRow = new boolean[10];
        flagRow[0] = true;
        flagRow[3] = true;
        flagRow[4] = true;
        flags[5] = flagRow;
        flagRow = new boolean[10];
        flagRow[0] = true;
        flagRow[3] = true;
        flagRow[4] = true;
        flags[6] = flagRow;
        flagRow = new boolean[10];
        flagRow[0] = true;
        flagRow[3] = true;
        flagRow[4] = true;
        flags[7] = flagRow;
        flagRow = new boolean[10];
        flagRow[0] = true;
        flagRow[3] = true;
        flags[8] = flagRow;
        flagRow = new boolean[10];
        flagRow[0] = true;
        flagRow[4] = true;
        flags[9] = flagRow;
        flagRow = new boolean[10];
        flagRow[1] = true;
        flagRow[2] = true;
        flagRow[6] = true;
        flags[10] = flagRow;
        flagRow = new boolean[10];
        flagRow[1] = true;
        flagRow[3] = true;
        flagRow[4] = true;
        flagRow[6] = true;
        flags[11] = flagRow;
        flagRow = new boolean[10];
        flagRow[3] = true;
        flagRow[4] = true;
        flagRow[5] = true;
        flags[12] = flagRow;
        flagRow = new boolean[10];
        flagRow[0] = true;
        flags[13] = flagRow;
        flagRow = new boolean[10];
        flagRow[1] = true;
        flagRow[6] = true;
        flags[14] = flagRow;
        flagRow = new boolean[10];
        flagRow[0] = true;
        flagRow[3] = true;
        flags[15] = flagRow;
        flagRow = new boolean[10];
        flagRow[1] = true;
        flagRow[6] = true;
        flags[16] = flagRow;
        flagRow = new boolean[10];
        flagRow[0] = true;
        flagRow[4] = true;
        flags[17] = flagRow;
        flagRow = new boolean[10];
        flagRow[1] = true;
        flagRow[6] = true;
        flags[18] = flagRow;
        flagRow = new boolean[10];
        flagRow[1] = true;
        flagRow[6] = true;
        flags[19] = flagRow;
        allowedFlags = flags;
        // levelNames: five decoded labels followed by a literal empty string at index 5.
        names = new String[6];
        chars = "".toCharArray();
        chars[3] ^= 0x17f4;
        names[0] = LayoutWorker.decodeString(chars, 31379 << 16 | 0x7301);
        chars = "".toCharArray();
        chars[8] ^= 0x60ff;
        names[1] = LayoutWorker.decodeString(chars, 4449 << 16 | 0x4d7e);
        chars = "".toCharArray();
        chars[5] ^= 0x4453;
        names[2] = LayoutWorker.decodeString(chars, 9411 << 16 | 0x2ca4);
        chars = "".toCharArray();
        chars[3] ^= 0x4295;
        names[3] = LayoutWorker.decodeString(chars, 1140 << 16 | 0x32f9);
        chars = "".toCharArray();
        chars[7] ^= 0x6aae;
        names[4] = LayoutWorker.decodeString(chars, 23274 << 16 | 0x244);
        names[5] = "";
        levelNames = names;
        // this set is built but then replaced by the next one
        names = new String[7];
        chars = "".toCharArray();
        chars[9] ^= 0x427e;
        names[0] = LayoutWorker.decodeString(chars, 24287 << 16 | 0x4efb);
        chars = "".toCharArray();
        chars[8] ^= 0x301a;
        names[1] = LayoutWorker.decodeString(chars, 2251 << 16 | 0x220a);
        chars = "".toCharArray();
        chars[8] ^= 0x34d9;
        names[2] = LayoutWorker.decodeString(chars, 16934 << 16 | 0x46e0);
        chars = "".toCharArray();
        chars[5] ^= 0x7c58;
        names[3] = LayoutWorker.decodeString(chars, 7086 << 16 | 0x2336);
        chars = "".toCharArray();
        chars[0] ^= 0x1cc2;
        names[4] = LayoutWorker.decodeString(chars, 22481 << 16 | 0x6eec);
        chars = "".toCharArray();
        chars[6] ^= 0x8c3;
        names[5] = LayoutWorker.decodeString(chars, 16750 << 16 | 0x4235);
        chars = "".toCharArray();
        chars[5] ^= 0x77f6;
        names[6] = LayoutWorker.decodeString(chars, 29573 << 16 | 0x234c);
        // This six-entry array is the one kept as rangeNames.
        names = new String[6];
        names[0] = "";
        chars = "".toCharArray();
        chars[6] ^= 0x5010;
        names[1] = LayoutWorker.decodeString(chars, 11614 << 16 | 0x241a);
        chars = "".toCharArray();
        chars[7] ^= 0x1bcc;
        names[2] = LayoutWorker.decodeString(chars, 28015 << 16 | 0x30ac);
        chars = "".toCharArray();
        chars[6] ^= 0x1e24;
        names[3] = LayoutWorker.decodeString(chars, 29082 << 16 | 0x2bed);
        chars = "".toCharArray();
        chars[5] ^= 0x7720;
        names[4] = LayoutWorker.decodeString(chars, 5615 << 16 | 0x5cb6);
        chars = "".toCharArray();
        chars[1] ^= 0x5e2d;
        names[5] = LayoutWorker.decodeString(chars, 4736 << 16 | 0x5664);
        rangeNames = names;
        // upgradeNames: five labels indexed by weaponIndex.
        names = new String[5];
        chars = "".toCharArray();
        chars[6] ^= 0x7aef;
        names[0] = LayoutWorker.decodeString(chars, 14907 << 16 | 0x4078);
        chars = "".toCharArray();
        chars[0] ^= 0x3b69;
        names[1] = LayoutWorker.decodeString(chars, 3141 << 16 | 0x7bdf);
        chars = "".toCharArray();
        chars[0] ^= 0x1556;
        names[2] = LayoutWorker.decodeString(chars, 15860 << 16 | 0x1acc);
        chars = "".toCharArray();
        chars[0] ^= 0x72fd;
        names[3] = LayoutWorker.decodeString(chars, 5209 << 16 | 0x7fd5);
        chars = "".toCharArray();
        chars[4] ^= 0x6aed;
        names[4] = LayoutWorker.decodeString(chars, 30848 << 16 | 0x41c3);
        upgradeNames = names;
        // tierNames: three entries indexed by sizeIndex, the last a literal empty string.
        names = new String[3];
        chars = "".toCharArray();
        chars[0] ^= 0x5cbc;
        names[0] = LayoutWorker.decodeString(chars, 5369 << 16 | 0x619d);
        chars = "".toCharArray();
        chars[3] ^= 0x6b22;
        names[1] = LayoutWorker.decodeString(chars, 19939 << 16 | 0x1bc6);
        names[2] = "";
        tierNames = names;
        mode = 2;
        frameColors = new int[] {7667443, 3334656, 16705024};
    }

    /**
     * Returns true for exactly 1 and false for every other value, including 0 and negatives;
     * callers apply it to template.items[9] to pick describe's short form and to exclude units
     * from some filters.
     */
    public static boolean isLevelOne(int n) {
        if (n == 1) {
            return true;
        }
        return false;
    }

    /**
     * Uses String.equals on label, so label must be non-null; the comparison target is read from
     * the current menu screen's player on every call.
     */
    public final boolean isDefault() {
        return this.label.equals(GameScreen2.menuScreen.player.actionList);
    }

    /**
     * Index fields that mean "none" start at -1 (weaponIndex, moveIndex, ownerId, elementIndex),
     * while sizeIndex starts at 2 and type at 3, the only type every text method handles.
     */
    public Unit() {
        this.type = 3;
        this.state = 0;
        this.weaponIndex = -1;
        this.formation = 0;
        this.moveIndex = -1;
        this.sizeIndex = 2;
        this.cooldowns = new short[10];
        this.note = "";
        this.ownerId = -1;
        this.showDetails = false;
        this.inMarket = false;
        this.cost = 0;
        this.advancedMode = 0;
        this.elementIndex = -1;
        this.bonusTable = (short[]) null;
        this.dirty = false;
        this.modifiers = new Vector();
    }

    /**
     * Accepts the inclusive range 14 to 18; for example 14 and 18 return true, 13 and 19 return
     * false.
     */
    public static boolean isAdvanced(int n) {
        if (n < 14 || n > 18) {
            return false;
        }
        return true;
    }

    /**
     * True for any value below 13, including negatives, so 13 and every value from 14 up are not
     * basic.
     */
    private static boolean isBasic(int n) {
        if (n < 13) {
            return true;
        }
        return false;
    }

    public final UnitStats getTemplate() {
        return GameAssets.findUnit(this.templateId);
    }

    /**
     * Returns three lines that stay empty unless type is 3: the first joins kind, the template
     * label and a level suffix, the second wraps the raw cost, and the third wraps count, each
     * between two decoded pieces.
     */
    public final String[] getDescriptionLines() {
        String[] lines = new String[] {"", "", ""};
        if (this.type == 3) {
            char[] chars;
            UnitStats template = GameAssets.findUnit(this.templateId);
            String text = "";
            if (this.level > 0) {
                chars = "".toCharArray();
                chars[0] ^= 0x550a;
                text = new StringBuffer(String.valueOf(text)).append(LayoutWorker.decodeString(chars, 28991 << 16 | 0x6d5c)).append(this.level).toString();
            }
            chars = "".toCharArray();
            chars[0] ^= 0x5af0;
            text = new StringBuffer(String.valueOf(text)).append(LayoutWorker.decodeString(chars, 23720 << 16 | 0x434)).append(tierNames[this.sizeIndex]).toString();
            String levelSuffix;
            if (this.level > 0) {
                chars = "".toCharArray();
                chars[1] ^= 0x1f51;
                levelSuffix = new StringBuffer(LayoutWorker.decodeString(chars, 6775 << 16 | 0x7df0)).append(this.level).toString();
            } else {
                levelSuffix = "";
            }
            // String.valueOf on the byte kind gives its decimal digits, so kind 2 with level 4
            // yields "2", then the label, then the decoded prefix and "4"; a level of 0 adds no
            // suffix.
            lines[0] = new StringBuffer(String.valueOf(this.kind)).append(template.label).append(levelSuffix).toString();
            chars = "".toCharArray();
            chars[0] ^= 0x7c7a;
            StringBuffer buffer = new StringBuffer(LayoutWorker.decodeString(chars, 31619 << 16 | 0x11a9)).append(this.cost);
            chars = "".toCharArray();
            chars[0] ^= 0x60df;
            lines[1] = buffer.append(LayoutWorker.decodeString(chars, 9018 << 16 | 0x6b4d)).toString();
            chars = "".toCharArray();
            chars[0] ^= 0x1ed4;
            buffer = new StringBuffer(LayoutWorker.decodeString(chars, 24533 << 16 | 0x2bf3)).append(this.count);
            chars = "".toCharArray();
            chars[0] ^= 0x13d8;
            lines[2] = buffer.append(LayoutWorker.decodeString(chars, 21818 << 16 | 0x2e7f)).toString();
        }
        return lines;
    }

    /**
     * Builds the full description for a type-3 unit and returns "" for any other type. Templates
     * whose items[9] is not 1 get the long form with name line, flags, value, modifiers and
     * template lines; the others get the label, suffix and modifiers only. Both forms then share
     * the timed and expiry blocks.
     */
    public final String describe(boolean showValue) {
        String result = "";
        char[] chars;
        if (this.type == 3) {
            String text = "";
            UnitStats template = GameAssets.findUnit(this.templateId);
            // Long form: the name line collects the level, tier, range and upgrade labels before
            // being wrapped once with kind as the prefix.
            if (!isLevelOne(template.items[9])) {
                if (this.level > 0) {
                    chars = "".toCharArray();
                    chars[1] ^= 0x125f;
                    text = new StringBuffer(String.valueOf(text)).append(LayoutWorker.decodeString(chars, 4544 << 16 | 0x7034)).append(this.level).toString();
                }
                chars = "".toCharArray();
                chars[0] ^= 0x44ee;
                text = new StringBuffer(String.valueOf(text)).append(LayoutWorker.decodeString(chars, 27630 << 16 | 0x5959)).append(tierNames[this.sizeIndex]).toString();
                if (this.moveIndex > -1) {
                    chars = "".toCharArray();
                    chars[0] ^= 0x2392;
                    text = new StringBuffer(String.valueOf(text)).append(LayoutWorker.decodeString(chars, 25503 << 16 | 0x28b5)).append(rangeNames[this.moveIndex]).toString();
                }
                if (this.weaponIndex > -1) {
                    chars = "".toCharArray();
                    chars[0] ^= 0x54b9;
                    text = new StringBuffer(String.valueOf(text)).append(LayoutWorker.decodeString(chars, 8728 << 16 | 0x23d9)).append(upgradeNames[this.weaponIndex]).toString();
                }
                text = joinWith(new StringBuffer(String.valueOf(template.label)).append(text).toString(), new StringBuffer().append(this.kind).toString());
                if (!this.suffix.equals("")) {
                    chars = "".toCharArray();
                    chars[1] ^= 0x122e;
                    StringBuffer buffer = new StringBuffer(String.valueOf(text)).append(LayoutWorker.decodeString(chars, 1883 << 16 | 0x38cc)).append(this.suffix.toLowerCase());
                    chars = "".toCharArray();
                    chars[0] ^= 0x5e79;
                    String ending;
                    // The trailing decoded piece is left off when the suffix already contains the
                    // decoded search text, so it is not written twice.
                    if (this.suffix.indexOf(LayoutWorker.decodeString(chars, 6654 << 16 | 0x5e25)) > -1) {
                        ending = "";
                    } else {
                        chars = "".toCharArray();
                        chars[2] ^= 0x665f;
                        ending = LayoutWorker.decodeString(chars, 29288 << 16 | 0x637);
                    }
                    text = buffer.append(ending).toString();
                }
                if (this.advancedMode == 1) {
                    chars = "".toCharArray();
                    chars[5] ^= 0x2e5e;
                    text = new StringBuffer(String.valueOf(text)).append(LayoutWorker.decodeString(chars, 12732 << 16 | 0x4d35)).toString();
                }
                // Only templates with hp below 3 get the levelNames label, so hp 0, 1 and 2 are
                // the cases that reach this lookup.
                if (template.hp < 3 && template.hp != 13 && !isAdvanced(template.hp)) {
                    chars = "".toCharArray();
                    chars[0] ^= 0x327a;
                    text = new StringBuffer(String.valueOf(text)).append(LayoutWorker.decodeString(chars, 9064 << 16 | 0x69fd)).append(levelNames[this.elementIndex]).toString();
                }
                // The element name is skipped for hp 13, hp 19 and the advanced range 14 to 18, as
                // well as when elementIndex is -1.
                if (this.elementIndex != -1 && template.hp != 13 && template.hp != 19 && !isAdvanced(template.hp)) {
                    chars = "".toCharArray();
                    chars[0] ^= 0x2c54;
                    text = new StringBuffer(String.valueOf(text)).append(LayoutWorker.decodeString(chars, 19260 << 16 | 0x69e5)).append(GameAssets.elementNames[this.elementIndex]).toString();
                }
                // showDetails wins over the showValue argument; with both false no value line is
                // added.
                if (this.showDetails) {
                    chars = "".toCharArray();
                    chars[2] ^= 0x7e39;
                    StringBuffer buffer = new StringBuffer(String.valueOf(text)).append(LayoutWorker.decodeString(chars, 14844 << 16 | 0x6033)).append(GameScreen2.formatTime(this.cost));
                    chars = "".toCharArray();
                    chars[0] ^= 0x6630;
                    text = buffer.append(LayoutWorker.decodeString(chars, 1042 << 16 | 0xba5)).toString();
                } else if (showValue) {
                    chars = "".toCharArray();
                    chars[8] ^= 0x3ea0;
                    // Integer arithmetic: a template exp of 5000 and level 2 give 5000 / 5 + 2 *
                    // 1000 = 3000 before formatting, and an exp of 7 contributes only 1.
                    StringBuffer buffer = new StringBuffer(String.valueOf(text)).append(LayoutWorker.decodeString(chars, 7338 << 16 | 0x7fb9)).append(GameScreen2.formatTime(template.exp / 5 + this.level * 1000));
                    chars = "".toCharArray();
                    chars[0] ^= 0x5616;
                    text = buffer.append(LayoutWorker.decodeString(chars, 17589 << 16 | 0x43a)).toString();
                }
                if (template.speed != -1) {
                    chars = "".toCharArray();
                    chars[3] ^= 0x2c7e;
                    text = new StringBuffer(String.valueOf(text)).append(LayoutWorker.decodeString(chars, 17544 << 16 | 0x1d5c)).append(this.ownerId).toString();
                }
                chars = "".toCharArray();
                chars[3] ^= 0x4d44;
                result = new StringBuffer(String.valueOf(text)).append(LayoutWorker.decodeString(chars, 10365 << 16 | 0xb8f)).append(this.unitCount).toString();
                // Each modifier adds its own wrapped line; the level argument depends on
                // formation, unlike getTooltip which always passes false.
                for (byte b = 0; b < this.modifiers.size(); b++) {
                    TextCode code = (TextCode) this.modifiers.elementAt(b);
                    StringBuffer buffer = new StringBuffer(String.valueOf(code.getLabel(this.elementIndex))).append(code.getValueText());
                    String mark;
                    if (code.isValid()) {
                        chars = "".toCharArray();
                        chars[0] ^= 0x64cb;
                        mark = LayoutWorker.decodeString(chars, 2179 << 16 | 0x2d4f);
                    } else {
                        mark = "";
                    }
                    String line = buffer.append(mark).toString();
                    result = new StringBuffer(String.valueOf(result)).append(joinWith(line, new StringBuffer(String.valueOf(code.getLevel(this.formation == 1))).toString())).toString();
                }
                // Any exception thrown by the table lookups below, such as one from a weaponIndex
                // of -1, is caught and ignored, so result keeps everything appended before the
                // failing lookup.
                try {
                    if (this.moveIndex > 0 && this.moveIndex < 5 && template.hp != 13 && template.hp < 13) {
                        // hp 8 has two layouts: variant 1 reuses labelTable columns 0 and 1, other
                        // variants read columns 2 and 3, the only row that has them.
                        if (template.hp != 8) {
                            chars = "".toCharArray();
                            chars[1] ^= 0x2718;
                            StringBuffer buffer = new StringBuffer(LayoutWorker.decodeString(chars, 30432 << 16 | 0x32f4)).append(labelTable[template.hp][0]);
                            chars = "".toCharArray();
                            chars[4] ^= 0x7c00;
                            buffer.append(LayoutWorker.decodeString(chars, 28394 << 16 | 0x576e)).append(labelTable[template.hp][1]);
                            chars = "".toCharArray();
                            chars[1] ^= 0x4ccc;
                            buffer.append(LayoutWorker.decodeString(chars, 32085 << 16 | 0x6359)).append(weaponLabels[this.weaponIndex][0]);
                            chars = "".toCharArray();
                            chars[5] ^= 0x62a3;
                            String line = buffer.append(LayoutWorker.decodeString(chars, 24631 << 16 | 0x3c3c)).toString();
                            chars = "".toCharArray();
                            chars[0] ^= 0x2997;
                            result = new StringBuffer(String.valueOf(result)).append(joinWith(line, LayoutWorker.decodeString(chars, 28493 << 16 | 0x5c53))).toString();
                        } else if (this.variant == 1) {
                            chars = "".toCharArray();
                            chars[11] ^= 0x115;
                            StringBuffer buffer = new StringBuffer(LayoutWorker.decodeString(chars, 19363 << 16 | 0xa75)).append(labelTable[template.hp][0]);
                            chars = "".toCharArray();
                            chars[4] ^= 0x1ae2;
                            buffer.append(LayoutWorker.decodeString(chars, 3202 << 16 | 0x50cf)).append(labelTable[template.hp][1]);
                            chars = "".toCharArray();
                            chars[3] ^= 0x180b;
                            buffer.append(LayoutWorker.decodeString(chars, 11599 << 16 | 0x7a89)).append(weaponLabels[this.weaponIndex][0]);
                            chars = "".toCharArray();
                            chars[11] ^= 0x7add;
                            String line = buffer.append(LayoutWorker.decodeString(chars, 21477 << 16 | 0x7ebc)).toString();
                            chars = "".toCharArray();
                            chars[0] ^= 0x3469;
                            result = new StringBuffer(String.valueOf(result)).append(joinWith(line, LayoutWorker.decodeString(chars, 11802 << 16 | 0x5502))).toString();
                        } else {
                            chars = "".toCharArray();
                            chars[12] ^= 0x1f5e;
                            StringBuffer buffer = new StringBuffer(LayoutWorker.decodeString(chars, 27575 << 16 | 0x7246)).append(labelTable[template.hp][2]);
                            chars = "".toCharArray();
                            chars[1] ^= 0x2488;
                            buffer.append(LayoutWorker.decodeString(chars, 1609 << 16 | 0x15be)).append(labelTable[template.hp][3]);
                            chars = "".toCharArray();
                            chars[2] ^= 0x5248;
                            buffer.append(LayoutWorker.decodeString(chars, 9413 << 16 | 0x259b)).append(weaponLabels[this.weaponIndex][0]);
                            chars = "".toCharArray();
                            chars[5] ^= 0x2915;
                            String line = buffer.append(LayoutWorker.decodeString(chars, 1673 << 16 | 0x20af)).toString();
                            chars = "".toCharArray();
                            chars[0] ^= 0x33ea;
                            result = new StringBuffer(String.valueOf(result)).append(joinWith(line, LayoutWorker.decodeString(chars, 1281 << 16 | 0x1111))).toString();
                        }
                    }
                    // For hp 14 to 18 the class label comes from classLabels[hp - 14]; both this
                    // block and the one above require moveIndex between 1 and 4.
                    if (this.moveIndex > 0 && this.moveIndex < 5 && isAdvanced(template.hp)) {
                        chars = "".toCharArray();
                        chars[0] ^= 0x3a13;
                        StringBuffer buffer = new StringBuffer(LayoutWorker.decodeString(chars, 26014 << 16 | 0x337c)).append(classLabels[template.hp - 14][0]);
                        chars = "".toCharArray();
                        chars[3] ^= 0x863;
                        buffer.append(LayoutWorker.decodeString(chars, 24306 << 16 | 0x42ee)).append(weaponLabels[this.weaponIndex][0]);
                        chars = "".toCharArray();
                        chars[6] ^= 0x10eb;
                        String line = buffer.append(LayoutWorker.decodeString(chars, 7958 << 16 | 0x5eef)).toString();
                        chars = "".toCharArray();
                        chars[0] ^= 0x17cc;
                        result = new StringBuffer(String.valueOf(result)).append(joinWith(line, LayoutWorker.decodeString(chars, 11265 << 16 | 0x2b61))).toString();
                    }
                } catch (Exception ignored) {
                }
            } else {
                // Short form for templates whose items[9] is 1: the label, the optional suffix and
                // the modifier lines, with no flags or value.
                result = new StringBuffer(String.valueOf(result)).append(template.label).toString();
                if (!this.suffix.equals("")) {
                    chars = "".toCharArray();
                    chars[0] ^= 0x70f9;
                    StringBuffer buffer = new StringBuffer(String.valueOf(result)).append(LayoutWorker.decodeString(chars, 1112 << 16 | 0x693e)).append(this.suffix.toLowerCase());
                    chars = "".toCharArray();
                    chars[0] ^= 0x20ff;
                    String ending;
                    if (this.suffix.indexOf(LayoutWorker.decodeString(chars, 26885 << 16 | 0x3f6c)) > -1) {
                        ending = "";
                    } else {
                        chars = "".toCharArray();
                        chars[2] ^= 0x7243;
                        ending = LayoutWorker.decodeString(chars, 3015 << 16 | 0x4a25);
                    }
                    result = buffer.append(ending).toString();
                }
                for (byte b = 0; b < this.modifiers.size(); b++) {
                    TextCode code = (TextCode) this.modifiers.elementAt(b);
                    StringBuffer buffer = new StringBuffer(String.valueOf(code.getLabel(this.elementIndex))).append(code.getValueText());
                    String mark;
                    if (code.isValid()) {
                        chars = "".toCharArray();
                        chars[0] ^= 0x78c4;
                        mark = LayoutWorker.decodeString(chars, 11203 << 16 | 0x9a2);
                    } else {
                        mark = "";
                    }
                    String line = buffer.append(mark).toString();
                    result = new StringBuffer(String.valueOf(result)).append(joinWith(line, new StringBuffer(String.valueOf(code.getLevel(this.formation == 1))).toString())).toString();
                }
            }
            if (this.remainingMinutes != 0) {
                // Whole elapsed minutes are subtracted: 90 minutes started 30 minutes ago leaves
                // 60; a negative result is raised to 1 so an overdue timer still reads one minute.
                long remaining = this.remainingMinutes - (System.currentTimeMillis() - this.startTime) / 60000L;
                if (remaining < 0L) {
                    remaining = 1L;
                }
                chars = "".toCharArray();
                chars[10] ^= 0x6b4a;
                StringBuffer buffer = new StringBuffer(LayoutWorker.decodeString(chars, 31799 << 16 | 0x24d2));
                String hoursText;
                // 60 minutes shows only the hours part as 1 and drops the zero minutes; 45 shows
                // only minutes; a total of 0 would show neither part.
                if (remaining / 60L > 0L) {
                    chars = "".toCharArray();
                    chars[0] ^= 0x6dfb;
                    hoursText = new StringBuffer(String.valueOf(remaining / 60L)).append(LayoutWorker.decodeString(chars, 10597 << 16 | 0x2f3a)).toString();
                } else {
                    hoursText = "";
                }
                buffer.append(hoursText);
                String minutesText;
                if (remaining % 60L > 0L) {
                    chars = "".toCharArray();
                    chars[0] ^= 0x6e82;
                    minutesText = new StringBuffer(String.valueOf(remaining % 60L)).append(LayoutWorker.decodeString(chars, 21455 << 16 | 0x2437)).toString();
                } else {
                    minutesText = "";
                }
                String line = buffer.append(minutesText).toString();
                chars = "".toCharArray();
                chars[0] ^= 0x2345;
                result = new StringBuffer(String.valueOf(result)).append(joinWith(line, LayoutWorker.decodeString(chars, 8857 << 16 | 0x3410))).toString();
            }
            // The expiry block appends label, note, count, title and a countdown, each as its own
            // joinWith line; an empty title uses a decoded fallback.
            if (this.expiryTime > 0L) {
                chars = "".toCharArray();
                chars[0] ^= 0x119;
                result = new StringBuffer(String.valueOf(result)).append(joinWith(this.label, LayoutWorker.decodeString(chars, 32310 << 16 | 0x3d7))).toString();
                chars = "".toCharArray();
                chars[0] ^= 0x6ca3;
                result = new StringBuffer(String.valueOf(result)).append(joinWith(this.note, LayoutWorker.decodeString(chars, 3898 << 16 | 0x52c1))).toString();
                chars = "".toCharArray();
                chars[1] ^= 0x5e61;
                StringBuffer buffer = new StringBuffer(LayoutWorker.decodeString(chars, 23198 << 16 | 0x7f6f)).append(this.count);
                chars = "".toCharArray();
                chars[1] ^= 0x273d;
                String line = buffer.append(LayoutWorker.decodeString(chars, 24850 << 16 | 0x34df)).toString();
                chars = "".toCharArray();
                chars[0] ^= 0x4a38;
                result = new StringBuffer(String.valueOf(result)).append(joinWith(line, LayoutWorker.decodeString(chars, 916 << 16 | 0x107c))).toString();
                String titleText;
                if (this.title.equals("")) {
                    chars = "".toCharArray();
                    chars[2] ^= 0x4800;
                    titleText = LayoutWorker.decodeString(chars, 20276 << 16 | 0x554c);
                } else {
                    chars = "".toCharArray();
                    chars[0] ^= 0x7bfe;
                    titleText = new StringBuffer(String.valueOf(this.title)).append(LayoutWorker.decodeString(chars, 16520 << 16 | 0x3fd1)).toString();
                }
                chars = "".toCharArray();
                chars[0] ^= 0x6a54;
                result = new StringBuffer(String.valueOf(result)).append(joinWith(titleText, LayoutWorker.decodeString(chars, 23074 << 16 | 0xd12))).toString();
                // Time left picks the format: zero or less shows a fixed text, under one minute
                // shows seconds (45000 ms gives 45), otherwise whole minutes (125000 ms gives 2).
                long left = this.expiryTime - System.currentTimeMillis();
                String timeText;
                if (left <= 0L) {
                    chars = "".toCharArray();
                    chars[2] ^= 0x3918;
                    timeText = LayoutWorker.decodeString(chars, 24049 << 16 | 0x1221);
                } else if (left > 0L && left / 60000L == 0L) {
                    if (left > 0L) {
                        chars = "".toCharArray();
                        chars[7] ^= 0x48ea;
                        StringBuffer timeBuffer = new StringBuffer(LayoutWorker.decodeString(chars, 13440 << 16 | 0x603b)).append(left / 1000L);
                        chars = "".toCharArray();
                        chars[1] ^= 0x1d91;
                        timeText = timeBuffer.append(LayoutWorker.decodeString(chars, 15249 << 16 | 0x43bc)).toString();
                    } else {
                        timeText = "";
                    }
                } else if (left > 0L) {
                    chars = "".toCharArray();
                    chars[7] ^= 0x6c47;
                    StringBuffer timeBuffer = new StringBuffer(LayoutWorker.decodeString(chars, 6066 << 16 | 0x4ee8)).append(left / 60000L);
                    chars = "".toCharArray();
                    chars[2] ^= 0x50c;
                    timeText = timeBuffer.append(LayoutWorker.decodeString(chars, 7657 << 16 | 0x43ad)).toString();
                } else {
                    timeText = "";
                }
                chars = "".toCharArray();
                chars[0] ^= 0x291c;
                result = new StringBuffer(String.valueOf(result)).append(joinWith(timeText, LayoutWorker.decodeString(chars, 31028 << 16 | 0x7ce))).toString();
            }
        }
        return result;
    }

    // splits the text at '_' and puts the marker and the prefix before every piece
    public static String joinWith(String text, String prefix) {
        String result = "";
        // Builds from an empty string, so a text that wraps to no pieces returns ""; the marker
        // here comes from CipherTableWorker.decryptString, not LayoutWorker.
        String[] parts = Configs.font.wrapText(text, 95);
        for (int index = 0; index < parts.length; index++) {
            char[] chars = "".toCharArray();
            chars[0] ^= 0xfb1;
            result = new StringBuffer(String.valueOf(result)).append(CipherTableWorker.decryptString(chars, 27853 << 16 | 0x5d3b)).append(prefix).append(parts[index]).toString();
        }
        return result;
    }

    /**
     * Returns a summary for a type-3 unit, or for a type-4 unit in the market; any other
     * combination returns "". Any exception in either branch is caught and the text built up to
     * that point is returned instead of propagating.
     */
    public final String getSummary() {
        String result = "";
        char[] chars;

        try {
            // Five local labels indexed by elementIndex, rebuilt on every call rather than kept in
            // a static table.
            String[] elementLabels = new String[5];
            chars = "".toCharArray();
            chars[2] ^= 0x59f9;
            elementLabels[0] = LayoutWorker.decodeString(chars, 23612 << 16 | 0x66b2);
            chars = "".toCharArray();
            chars[2] ^= 0x6caf;
            elementLabels[1] = LayoutWorker.decodeString(chars, 30688 << 16 | 0x298a);
            chars = "".toCharArray();
            chars[7] ^= 0x847;
            elementLabels[2] = LayoutWorker.decodeString(chars, 27465 << 16 | 0x17f2);
            chars = "".toCharArray();
            chars[0] ^= 0x28fa;
            elementLabels[3] = LayoutWorker.decodeString(chars, 23599 << 16 | 0x160f);
            chars = "".toCharArray();
            chars[4] ^= 0x2d71;
            elementLabels[4] = LayoutWorker.decodeString(chars, 29377 << 16 | 0x5a5c);
            if (this.type == 3) {
                String levelText = "";
                UnitStats template = GameAssets.findUnit(this.templateId);
                // Template ids 264 to 267 skip the stat layout and instead list the first four
                // entries of template.items.
                if (this.templateId < 264 || this.templateId > 267) {
                    if (this.level > 0) {
                        chars = "".toCharArray();
                        chars[0] ^= 0xc9a;
                        levelText = new StringBuffer(String.valueOf(levelText)).append(LayoutWorker.decodeString(chars, 2996 << 16 | 0x7f41)).append(this.level).toString();
                    }
                    chars = "".toCharArray();
                    chars[0] ^= 0x73c4;
                    result = new StringBuffer(String.valueOf(result)).append(LayoutWorker.decodeString(chars, 1446 << 16 | 0x41f7)).append(template.label).toString();
                    chars = "".toCharArray();
                    chars[0] ^= 0x53f7;
                    result = new StringBuffer(String.valueOf(result)).append(LayoutWorker.decodeString(chars, 32506 << 16 | 0x217)).append(levelText).toString();
                    // The elementLabels line needs a rank outside 79 to 137 and an hp in the
                    // advanced range 14 to 18.
                    if ((template.rank < 79 || template.rank > 137) && template.hp != 13 && isAdvanced(template.hp)) {
                        chars = "".toCharArray();
                        chars[0] ^= 0x5f00;
                        result = new StringBuffer(String.valueOf(result)).append(LayoutWorker.decodeString(chars, 979 << 16 | 0x62e6)).append(elementLabels[this.elementIndex]).toString();
                    }
                    // Ranks 114 to 137 inclusive add the element name from
                    // GameAssets.elementNames.
                    if (template.rank > 113 && template.rank <= 137 && template.hp != 13) {
                        chars = "".toCharArray();
                        chars[0] ^= 0x6e8f;
                        result = new StringBuffer(String.valueOf(result)).append(LayoutWorker.decodeString(chars, 6779 << 16 | 0x755)).append(GameAssets.elementNames[this.elementIndex]).toString();
                    }
                    // The level weight differs by template: level 0 templates add 1000 per unit
                    // level (exp 600, level 3 gives 3600), others add the level directly (600 + 3
                    // = 603).
                    if (template.level == 0) {
                        chars = "".toCharArray();
                        chars[4] ^= 0x6ef;
                        StringBuffer buffer = new StringBuffer(String.valueOf(result)).append(LayoutWorker.decodeString(chars, 2157 << 16 | 0x73a0)).append(GameScreen2.formatTime(template.exp + this.level * 1000));
                        chars = "".toCharArray();
                        chars[0] ^= 0x1a45;
                        buffer.append(LayoutWorker.decodeString(chars, 27087 << 16 | 0x3ea1));
                        chars = "".toCharArray();
                        chars[1] ^= 0x69e4;
                        result = buffer.append(LayoutWorker.decodeString(chars, 22321 << 16 | 0x40ec)).toString();
                    } else {
                        chars = "".toCharArray();
                        chars[2] ^= 0x1915;
                        StringBuffer buffer = new StringBuffer(String.valueOf(result)).append(LayoutWorker.decodeString(chars, 14689 << 16 | 0x6d11)).append(GameScreen2.formatTime(template.exp + this.level));
                        chars = "".toCharArray();
                        chars[0] ^= 0x34e1;
                        result = buffer.append(LayoutWorker.decodeString(chars, 15803 << 16 | 0x7a4e)).toString();
                    }
                    if (this.ownerId != -1) {
                        chars = "".toCharArray();
                        chars[11] ^= 0x6a3c;
                        result = new StringBuffer(String.valueOf(result)).append(LayoutWorker.decodeString(chars, 15537 << 16 | 0x2143)).append(this.ownerId).toString();
                    }
                    chars = "".toCharArray();
                    chars[4] ^= 0x3f90;
                    result = new StringBuffer(String.valueOf(result)).append(LayoutWorker.decodeString(chars, 25627 << 16 | 0x27d9)).append(this.unitCount).toString();
                    // The option name is read from OptionsScreen.items using the currently
                    // selected group index, so the same unit can show a different name after that
                    // selection changes.
                    if (template.mode != -1 && template.hp != 13) {
                        chars = "".toCharArray();
                        chars[10] ^= 0x6160;
                        result = new StringBuffer(String.valueOf(result)).append(LayoutWorker.decodeString(chars, 17489 << 16 | 0x1da8)).append(OptionsScreen.items[this.elementIndex][OptionsScreen.groupIndex].name).toString();
                    }
                    // The returned array is indexed by the same columns as modifierNames and
                    // allowedFlags.
                    int[] stats = GameAssets.computeStats(this.tier, this.templateId, template.hp);
                    // For hp 0, 1, 10, 11 and 14 to 18, column 6 is derived from column 1: with
                    // stats[1] = 250, mode 0 gives stats[6] = 250 and stats[1] = 25, any other
                    // mode gives stats[6] = 25 and leaves stats[1] at 250.
                    if (template.hp < 2 || template.hp == 10 || template.hp == 11 || isAdvanced(template.hp)) {
                        if (mode == 0) {
                            stats[6] = stats[1];
                            stats[1] /= 10;
                        } else {
                            stats[6] = stats[1] / 10;
                        }
                    }

                    // allowedFlags has rows only for hp 0 to 19, so the template's hp must lie in
                    // that range for this loop to run.
                    for (int n = 0; n < 10; n++) {
                        if (allowedFlags[template.hp][n]) {
                            chars = "".toCharArray();
                            chars[0] ^= 0x4be8;
                            StringBuffer buffer = new StringBuffer(String.valueOf(result)).append(LayoutWorker.decodeString(chars, 30630 << 16 | 0xe4c)).append(modifierNames[n]);
                            chars = "".toCharArray();
                            chars[1] ^= 0x4798;
                            result = buffer.append(LayoutWorker.decodeString(chars, 30486 << 16 | 0x5af9)).append(stats[n]).toString();
                        }
                    }
                } else {
                    // The special-id layout shows template.items[0] to items[3], each between
                    // decoded pieces, instead of the level, time and stat lines.
                    result = new StringBuffer(String.valueOf(result)).append(template.label).toString();
                    chars = "".toCharArray();
                    chars[12] ^= 0x5994;
                    StringBuffer buffer = new StringBuffer(String.valueOf(result)).append(LayoutWorker.decodeString(chars, 27892 << 16 | 0x2445)).append(template.items[0]);
                    chars = "".toCharArray();
                    chars[0] ^= 0x1651;
                    result = buffer.append(LayoutWorker.decodeString(chars, 791 << 16 | 0x17c)).toString();
                    chars = "".toCharArray();
                    chars[10] ^= 0x70a6;
                    buffer = new StringBuffer(String.valueOf(result)).append(LayoutWorker.decodeString(chars, 27645 << 16 | 0x40de)).append(template.items[1]);
                    chars = "".toCharArray();
                    chars[0] ^= 0x1064;
                    result = buffer.append(LayoutWorker.decodeString(chars, 6639 << 16 | 0x6526)).toString();
                    chars = "".toCharArray();
                    chars[6] ^= 0x47c1;
                    result = new StringBuffer(String.valueOf(result)).append(LayoutWorker.decodeString(chars, 18832 << 16 | 0x2540)).append(template.items[2]).toString();
                    chars = "".toCharArray();
                    chars[9] ^= 0x50f1;
                    result = new StringBuffer(String.valueOf(result)).append(LayoutWorker.decodeString(chars, 4956 << 16 | 0x6a9a)).append(template.items[3]).toString();
                }
                // Runs for both layouts above, adding a wrapped line with the template's own level
                // when it is positive.
                if (template.level > 0) {
                    chars = "".toCharArray();
                    chars[10] ^= 0x48;
                    StringBuffer buffer = new StringBuffer(LayoutWorker.decodeString(chars, 9863 << 16 | 0x6776)).append(template.level);
                    chars = "".toCharArray();
                    chars[1] ^= 0x2bdd;
                    String line = buffer.append(LayoutWorker.decodeString(chars, 25901 << 16 | 0x17a5)).toString();
                    chars = "".toCharArray();
                    chars[0] ^= 0x1710;
                    result = new StringBuffer(String.valueOf(result)).append(joinWith(line, LayoutWorker.decodeString(chars, 9593 << 16 | 0x1d3b))).toString();
                }
            }

            // The market branch starts result afresh from the sprite name and returns early, so
            // nothing from the type-3 section is kept.
            if (this.type == 4 && this.inMarket) {
                result = new StringBuffer().append(Unit2.sprites[this.typeIndex].name).toString();
                chars = "".toCharArray();
                chars[5] ^= 0x6114;
                StringBuffer buffer = new StringBuffer(String.valueOf(result)).append(LayoutWorker.decodeString(chars, 13067 << 16 | 0x1bb3)).append(GameScreen2.formatTime(GameAssets.channelArray[this.typeIndex].time));
                chars = "".toCharArray();
                chars[0] ^= 0x5f7d;
                result = buffer.append(LayoutWorker.decodeString(chars, 3521 << 16 | 0x4b85)).toString();
                // Status values of 80 or more show the status and the sprite info, 0 and -1 each
                // add their own fixed text, and values from 1 to 79 or below -1 add nothing.
                if (GameAssets.channelArray[this.typeIndex].status >= 80) {
                    chars = "".toCharArray();
                    chars[1] ^= 0x6934;
                    buffer = new StringBuffer(String.valueOf(result)).append(LayoutWorker.decodeString(chars, 19031 << 16 | 0x3859)).append(GameAssets.channelArray[this.typeIndex].status);
                    chars = "".toCharArray();
                    chars[0] ^= 0x5a24;
                    result = buffer.append(LayoutWorker.decodeString(chars, 23628 << 16 | 0x311)).append(Unit2.sprites[this.typeIndex].info).toString();
                } else if (GameAssets.channelArray[this.typeIndex].status == 0) {
                    chars = "".toCharArray();
                    chars[19] ^= 0x6a6d;
                    result = new StringBuffer(String.valueOf(result)).append(LayoutWorker.decodeString(chars, 23060 << 16 | 0xb06)).toString();
                } else if (GameAssets.channelArray[this.typeIndex].status == -1) {
                    chars = "".toCharArray();
                    chars[27] ^= 0x369e;
                    result = new StringBuffer(String.valueOf(result)).append(LayoutWorker.decodeString(chars, 30396 << 16 | 0x1b7)).toString();
                }

                int available = GameScreen2.menuScreen.player.blackout[this.typeIndex];
                short pending = 0;

                // The loop keeps overwriting pending, so when several extras share this typeIndex
                // the last one's buildTime is shown, not a sum: build times 5 then 3 give 3.
                for (int index = 0; index < InventoryScreen2.getInstance().extras.size(); index++) {
                    Unit unit = (Unit) InventoryScreen2.getInstance().extras.elementAt(index);
                    if (unit.typeIndex == this.typeIndex) {
                        pending = unit.buildTime;
                    }
                }

                // Without a pending amount only the available count appears; otherwise both are
                // shown.
                if (pending == 0) {
                    chars = "".toCharArray();
                    chars[5] ^= 0x75ac;
                    buffer = new StringBuffer(String.valueOf(result)).append(LayoutWorker.decodeString(chars, 7279 << 16 | 0x68ff)).append(available);
                    chars = "".toCharArray();
                    chars[1] ^= 0x53c;
                    result = buffer.append(LayoutWorker.decodeString(chars, 1544 << 16 | 0x46f9)).toString();
                } else {
                    chars = "".toCharArray();
                    chars[7] ^= 0x376;
                    buffer = new StringBuffer(String.valueOf(result)).append(LayoutWorker.decodeString(chars, 1389 << 16 | 0x6fa2)).append(available);
                    chars = "".toCharArray();
                    chars[0] ^= 0x7b93;
                    buffer.append(LayoutWorker.decodeString(chars, 10008 << 16 | 0x501c)).append(pending);
                    chars = "".toCharArray();
                    chars[4] ^= 0x58c1;
                    result = buffer.append(LayoutWorker.decodeString(chars, 5869 << 16 | 0x11b9)).toString();
                }

                // The notice is added once the two together reach 999, for example 990 available
                // plus 9 pending.
                if (available + pending >= 999) {
                    chars = "".toCharArray();
                    chars[7] ^= 0x6c5;
                    result = new StringBuffer(String.valueOf(result)).append(LayoutWorker.decodeString(chars, 1470 << 16 | 0x20db)).toString();
                }

                return result;
            }
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * Builds a tooltip without checking type or items[9], so every unit gets the long-form name
     * line; the suffix is upper-cased and modifier levels use getLevel(false).
     */
    public final String getTooltip() {
        String text = "";
        char[] chars;
        UnitStats template = GameAssets.findUnit(this.templateId);
        if (this.level > 0) {
            chars = "".toCharArray();
            chars[1] ^= 0xd34;
            text = new StringBuffer(String.valueOf(text)).append(LayoutWorker.decodeString(chars, 16488 << 16 | 0x656)).append(this.level).toString();
        }
        chars = "".toCharArray();
        chars[0] ^= 0x14bd;
        text = new StringBuffer(String.valueOf(text)).append(LayoutWorker.decodeString(chars, 24797 << 16 | 0x6b37)).append(tierNames[this.sizeIndex]).toString();
        if (this.moveIndex > -1) {
            chars = "".toCharArray();
            chars[0] ^= 0x152e;
            text = new StringBuffer(String.valueOf(text)).append(LayoutWorker.decodeString(chars, 30657 << 16 | 0x71d2)).append(rangeNames[this.moveIndex]).toString();
        }
        if (this.weaponIndex > -1) {
            chars = "".toCharArray();
            chars[0] ^= 0x43ec;
            text = new StringBuffer(String.valueOf(text)).append(LayoutWorker.decodeString(chars, 30451 << 16 | 0x7864)).append(upgradeNames[this.weaponIndex]).toString();
        }
        text = joinWith(new StringBuffer(String.valueOf(template.label)).append(text).toString(), new StringBuffer().append(this.kind).toString());
        if (!this.suffix.equals("")) {
            chars = "".toCharArray();
            chars[0] ^= 0x36f6;
            StringBuffer buffer = new StringBuffer(String.valueOf(text)).append(LayoutWorker.decodeString(chars, 14962 << 16 | 0x77d8)).append(this.suffix.toUpperCase());
            chars = "".toCharArray();
            chars[2] ^= 0x6df;
            text = buffer.append(LayoutWorker.decodeString(chars, 6094 << 16 | 0x4d16)).toString();
        }
        if (this.ownerId != -1) {
            chars = "".toCharArray();
            chars[3] ^= 0x73c8;
            text = new StringBuffer(String.valueOf(text)).append(LayoutWorker.decodeString(chars, 4483 << 16 | 0x37f2)).append(this.ownerId).toString();
        }
        chars = "".toCharArray();
        chars[8] ^= 0x28b;
        text = new StringBuffer(String.valueOf(text)).append(LayoutWorker.decodeString(chars, 23148 << 16 | 0x7bb9)).append(this.unitCount).toString();
        // Unlike getSummary, the option name here is guarded only by elementIndex being other than
        // -1.
        if (this.elementIndex != -1) {
            chars = "".toCharArray();
            chars[5] ^= 0x1e7b;
            text = new StringBuffer(String.valueOf(text)).append(LayoutWorker.decodeString(chars, 6980 << 16 | 0x5724)).append(OptionsScreen.items[this.elementIndex][OptionsScreen.groupIndex].name).toString();
        }

        for (byte b = 0; b < this.modifiers.size(); b++) {
            TextCode code = (TextCode) this.modifiers.elementAt(b);
            StringBuffer buffer = new StringBuffer(String.valueOf(code.getLabel(this.elementIndex))).append(code.getValueText());
            String mark;
            if (code.isValid()) {
                chars = "".toCharArray();
                chars[0] ^= 0x2343;
                mark = LayoutWorker.decodeString(chars, 4441 << 16 | 0x4286);
            } else {
                mark = "";
            }
            String line = buffer.append(mark).toString();
            text = new StringBuffer(String.valueOf(text)).append(joinWith(line, new StringBuffer(String.valueOf(code.getLevel(false))).toString())).toString();
        }
        // Only a positive cost adds the formatted time line.
        if (this.cost > 0) {
            chars = "".toCharArray();
            chars[4] ^= 0x7f89;
            text = new StringBuffer(String.valueOf(text)).append(LayoutWorker.decodeString(chars, 30891 << 16 | 0x4e7e)).append(GameScreen2.formatTime(this.cost)).toString();
            // built but never used
            chars = "".toCharArray();
            chars[8] ^= 0x5524;
            new StringBuffer(String.valueOf(this.cost)).append(LayoutWorker.decodeString(chars, 1757 << 16 | 0x6f0f)).append(GameScreen2.formatTime(this.cost)).toString();
        }
        return text;
    }

    /**
     * Returns a fresh Vector with the same Unit objects, in Enemy2.activeUnits order, whose kind
     * equals n; an empty source gives an empty Vector.
     */
    public static Vector getUnitsByKind(int n) {
        Vector vector = new Vector();

        for (int index = 0; index < Enemy2.activeUnits.size(); index++) {
            Unit unit = (Unit) Enemy2.activeUnits.elementAt(index);
            if (unit.kind == n) {
                vector.addElement(unit);
            }
        }

        return vector;
    }

    /**
     * Keeps units whose kind differs from i and whose template hp is below 13.
     */
    public static Vector getOtherUnits(int i) {
        Vector vector = new Vector();

        for (int n = 0; n < Enemy2.activeUnits.size(); n++) {
            Unit unit = (Unit) Enemy2.activeUnits.elementAt(n);
            if (unit.kind != i && isBasic(GameAssets.findUnit(unit.templateId).hp)) {
                vector.addElement(unit);
            }
        }

        return vector;
    }

    /**
     * A unit must match the kind, have moveIndex 1 and a template hp from 14 to 18.
     */
    public static Vector getUnitsOfKindAndClass(int n, int classIndex) {
        Vector vector = new Vector();

        for (int index = 0; index < Enemy2.activeUnits.size(); index++) {
            Unit unit = (Unit) Enemy2.activeUnits.elementAt(index);
            if (unit.kind == n && unit.moveIndex == 1 && isAdvanced(GameAssets.findUnit(unit.templateId).hp)) {
                vector.addElement(unit);
            }
        }

        return vector;
    }

    /**
     * Excludes templates whose items[9] is 1, units with advancedMode other than 0 and units with
     * a running timer.
     */
    public static Vector getIdleUnits() {
        Vector vector = new Vector();

        for (int index = 0; index < Enemy2.activeUnits.size(); index++) {
            Unit unit = (Unit) Enemy2.activeUnits.elementAt(index);
            UnitStats template = GameAssets.findUnit(unit.templateId);
            if (!isLevelOne(template.items[9]) && unit.advancedMode == 0 && unit.remainingMinutes == 0) {
                vector.addElement(unit);
            }
        }

        return vector;
    }

    /**
     * Needs a basic template and no timer; units of kind 0 additionally need state 1, while other
     * kinds pass regardless of state.
     */
    public static Vector getSelectableUnits() {
        Vector vector = new Vector();

        for (int index = 0; index < Enemy2.activeUnits.size(); index++) {
            Unit unit = (Unit) Enemy2.activeUnits.elementAt(index);
            UnitStats template = GameAssets.findUnit(unit.templateId);
            if (isBasic(template.hp) && unit.remainingMinutes == 0 && (unit.state == 1 || unit.kind != 0)) {
                vector.addElement(unit);
            }
        }

        return vector;
    }

    /**
     * Keeps every unit whose template items[9] is not 1, with no other condition.
     */
    public static Vector getUnitsNotHidden() {
        Vector vector = new Vector();

        for (int index = 0; index < Enemy2.activeUnits.size(); index++) {
            Unit unit = (Unit) Enemy2.activeUnits.elementAt(index);
            UnitStats template = GameAssets.findUnit(unit.templateId);
            if (!isLevelOne(template.items[9])) {
                vector.addElement(unit);
            }
        }

        return vector;
    }

    /**
     * The sprite comes from the template's range field; the ring is drawn 9 pixels up and left of
     * the point in a 17 by 17 box, using the current animFrame before it advances.
     */
    public final void draw(Graphics graphics, int x, int y) {
        GameStore.drawSprite(graphics, GameAssets.findUnit(this.templateId).range, x, y);
        if (this.level > 12) {
            GameAssets.drawProgressBar(graphics, x - 9, y - 9, 17, 17, this.animFrame, frameColors[this.level - 13], 16516369);
            // Steps of 3 wrap once past 68: a frame of 66 becomes 69 and is reset to 0, so the
            // next ring draws at 0.
            this.animFrame += 3;
            if (this.animFrame > 68) {
                this.animFrame = 0;
            }
        }
    }

    /**
     * Nulls every static table and sets mode to 0 rather than cinitclone's 2; text methods that
     * index these tables fail until cinitclone runs again, and getSummary's stat split follows
     * mode 0 meanwhile.
     */
    public static void clears() {
        labelTable = null;
        weaponLabels = null;
        classLabels = null;
        modifierNames = null;
        allowedFlags = null;
        levelNames = null;
        rangeNames = null;
        upgradeNames = null;
        tierNames = null;
        mode = 0;
        frameColors = null;
    }
}
