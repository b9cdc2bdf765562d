/*
 * Loads and holds the game's shared assets: text tables, label arrays, images, frame grids, map
 * tiles, per-channel sprite sheets and random sources, all in static fields. The static
 * initializer calls cinitclone, which fills the fields in a fixed order: text first, then several
 * ResourceArchive groups (each one opened, read by name and released), then direct resource loads
 * and empty caches. Lazy loaders (loadImages, loadIcons, loadItemImage, loadTile, loadMap,
 * getOverlayImage) use the same open, load, release order and skip work once their target is set.
 * Lookup helpers search the Vectors and caches, note the first missing tile, icon or item index in
 * gameState, and fall back to GameStore sprites. The drawing helpers build framed panels from
 * borderImages and colorTable, and clears nulls the fields so memory can be freed.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import ixtatec.microedition.ui.InputCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Every member is static. Touching any member first runs the static initializer, which does the
 * whole asset load. That load casts GameScreen2.instance6 to InputCanvas and reads
 * GameScreen2.width, so those must be set before this class is first used.
 */
public final class GameAssets {
    public static String primaryText;
    public static String secondaryText;
    public static String tertiaryText;
    /**
     * Element 0 is read as a UnitStats[] by computeStats and findUnit. The Vector starts empty, so
     * both methods throw until some code adds that array.
     */
    public static Vector unitTypes;
    /**
     * Holds ItemDefinition objects that findEntry searches by their range value. Starts empty, so
     * lookups return null until it is filled.
     */
    public static Vector entries;
    /**
     * A second ItemDefinition list, searched by findSecondaryEntry in the same way as entries.
     */
    public static Vector entryList;
    /**
     * Indexed by GameConfig.currentIndex in currentPlayer. It is not allocated here, so it must be
     * assigned before a non-negative index is used.
     */
    public static Unit2[] players;
    /**
     * Built by cinitclone with 32 rows of one or three strings. pickText returns a random member
     * of a row.
     */
    private static String[][] textTable;
    /**
     * Seeded from the clock in cinitclone and used only by pickText, so text picks vary between
     * runs.
     */
    private static Random random;
    public static String[] keyNames;
    public static Image[] bannerImages;
    public static Image logoImage;
    public static Image backgroundImage;
    public static Image panelImage;
    public static Image panelEdgeImage;
    public static Image panelCornerImage;
    public static Image buttonImage;
    public static Image frameImage;
    public static Image frameOverlayImage;
    public static Image frameBaseImage;
    /**
     * 66 slots read by getIconImage and filled by loadIcons, which is the only writer shown. Slots
     * it does not fill stay null, so getIconImage falls back to GameStore for them.
     */
    private static Image[] iconImages;
    public static Image titleImage;
    public static Image hudImage;
    public static Image cursorImage;
    public static Image selectImage;
    public static Image tileImage;
    public static Image[] markerImages;
    /**
     * 18 slots. loadItemImage writes only indexes 7 to 14. getItemImage never reads the last slot
     * (17).
     */
    private static Image[] itemImages;
    public static Image[] arrowImages;
    public static Image gridImage;
    public static Image dialogImage;
    public static Image[] slotImages;
    /**
     * Three images loaded with the suffixes 0, 1 and 2. The panel painters use index 2 as the
     * repeated background tile and index 0 as the corner piece, which they mirror or rotate for
     * the other corners; drawTiledPanel also centres index 1 on the top edge.
     */
    public static Image[] borderImages;
    public static Image shadowImage;
    public static Image topBarImage;
    public static Image[] tabImages;
    public static Image highlightImage;
    /**
     * Frame grids of 14 by 15, 12 by 13, 10 by 10 and 10 by 10. spriteB is only built by loadIcons
     * or getSprite(32), so it stays null until one of them succeeds.
     */
    public static FrameGrid spriteA;
    public static FrameGrid spriteB;
    public static FrameGrid spriteC;
    public static FrameGrid spriteD;
    public static Image backdropImage;
    private static Image overlayImage;
    public static Image iconImage;
    private static Image stripeImage;
    public static Image checkImage;
    public static Image pointerImage;
    /**
     * Set by cinitclone: 30 on a screen with pointer events and 20 otherwise. It changes along
     * with the button image chosen.
     */
    public static int buttonHeight;
    /**
     * 5 areas by 3 variants of map data, filled on demand by loadMap and wiped by clearTileCache.
     */
    public static TileData[][] tileGrid;
    /**
     * Per-index percentage bonuses read by computeStats. It starts as an empty array, so any
     * computeStats call that reaches the bonus throws until a real array is assigned.
     */
    public static byte[] rawBytes;
    /**
     * Pending-load record. getOrCreateTile writes layer, row and col; getItemImage writes
     * itemIndex; getIconImage writes imageIndex. Each is written only while it reads -1, so only
     * the first missing entry is kept until something resets it to -1.
     */
    public static LoadTrace gameState;
    /**
     * 115 SpriteSheet slots indexed by the channel number given to dispatchEvent. resetTiles frees
     * their images.
     */
    public static SpriteSheet[] eventHandlers;


    /**
     * Five Hashtables, one for each channel number from 0 to 4, mapping a decimal id string to an
     * EquipLayerSheet. getChannel is the only reader and writer shown.
     */
    public static Vector channelMaps;


    /**
     * Sheet drawn by drawChannel for channel 1. initChannels fetches it as id 54.
     */
    private static EquipLayerSheet channelA;


    /**
     * Sheet drawn for channel 0. initChannels fetches it as id 54.
     */
    private static EquipLayerSheet channelB;


    /**
     * Sheet drawn for channel 2. initChannels fetches it as id 27.
     */
    private static EquipLayerSheet channelC;


    /**
     * EntityImage placeholders keyed by the decimal id string. getEntity adds entries and resetAll
     * empties the table.
     */
    private static Hashtable entityCache;

    public static Channel[] channelArray;


    /**
     * The drawing helpers use entries 0 to 2 for their three nested border rectangles. It starts
     * as an empty array, so those helpers throw until it is replaced with at least three colours.
     */
    public static int[] colorTable;


    /**
     * Length in pixels of the moving highlight in drawProgressBar. cinitclone sets it to 6.
     */
    private static int stripeOffset;


    /**
     * Counter that drawProgressBar advances on each call and wraps back to 0 after 3.
     */
    private static int stripeFrame;


    public static String defaultText;


    /**
     * Unseeded Random shared by randomRange, randomInt, randomBelow, pickEither and randomNonZero.
     * It is separate from the clock-seeded random used by pickText.
     */
    private static Random randomSource;


    public static short[][] shortGrid;


    public static String[][] stringGrid;


    /**
     * Read by getStrings as [group][index]. It is not filled here.
     */
    public static String[][][] stringCube;


    /**
     * Read by getShorts as [group][index]. It is not filled here.
     */
    public static short[][][] shortCube;


    public static String[] labelList;


    public static byte[] byteData;


    /**
     * 17 labels filled by cinitclone.
     */
    public static String[] menuLabels;


    /**
     * Six labels filled by cinitclone; the last one is the empty string.
     */
    public static String[] helpLabels;

    public static String[] elementNames;




    /**
     * A single shared AssetLoader instance. clears does not null it because the field is final.
     */
    public static final Runnable loader = new AssetLoader();

    static {
        // Registers the class with Static under 94, then builds every field. cinitclone and clears
        // are both public, so the same setup can be run again after a clear.
        Static.regClass(94);
        cinitclone();
    }

    /**
     * Fills all static state in a fixed order: the strings and text table, then the random source
     * and image arrays, then archive groups. Each group is opened, read and released before the
     * next one opens, because ResourceArchive works through one shared instance. After the groups
     * come the direct Image.createImage loads, the caches and the label arrays. A failed image
     * load is caught only inside the two try blocks; elsewhere it stops the initializer.
     */
    public static void cinitclone() {
        char[] chars;
        String[] row;
        primaryText = "";
        secondaryText = "";
        tertiaryText = "";
        unitTypes = new Vector();
        entries = new Vector();
        entryList = new Vector();
        // 32 rows in all. Rows with three strings give pickText a choice, rows with one string
        // always give that string, and row 8 holds only an empty string.
        String[][] table = new String[32][];
        row = new String[1];
        chars = "".toCharArray();
        chars[7] ^= 0x5aab;
        // Each text and resource name comes from LayoutWorker.decodeString with a char array and
        // an int key. The key packs two 16-bit halves; here 28578 << 16 is 1,872,887,808, and
        // OR-ing in 0x75ed (30189) gives 1,872,917,997.
        row[0] = LayoutWorker.decodeString(chars, 28578 << 16 | 0x75ed);
        table[0] = row;
        row = new String[3];
        chars = "".toCharArray();
        chars[36] ^= 0x571c;
        row[0] = LayoutWorker.decodeString(chars, 7295 << 16 | 0x1c43);
        chars = "".toCharArray();
        chars[31] ^= 0x2bd8;
        row[1] = LayoutWorker.decodeString(chars, 8777 << 16 | 0x134c);
        chars = "".toCharArray();
        chars[4] ^= 0x54ac;
        row[2] = LayoutWorker.decodeString(chars, 24915 << 16 | 0x5cd);
        table[1] = row;
        row = new String[3];
        chars = "".toCharArray();
        chars[18] ^= 0x852;
        row[0] = LayoutWorker.decodeString(chars, 16026 << 16 | 0x1e29);
        chars = "".toCharArray();
        chars[2] ^= 0x64c7;
        row[1] = LayoutWorker.decodeString(chars, 24811 << 16 | 0x4733);
        chars = "".toCharArray();
        chars[7] ^= 0x1fc4;
        row[2] = LayoutWorker.decodeString(chars, 3091 << 16 | 0x6e2c);
        table[2] = row;
        row = new String[3];
        chars = "".toCharArray();
        chars[20] ^= 0x26d7;
        row[0] = LayoutWorker.decodeString(chars, 201 << 16 | 0x7593);
        chars = "".toCharArray();
        chars[37] ^= 0x501;
        row[1] = LayoutWorker.decodeString(chars, 32368 << 16 | 0x5bb2);
        chars = "".toCharArray();
        chars[17] ^= 0x532;
        row[2] = LayoutWorker.decodeString(chars, 31134 << 16 | 0x9f6);
        table[3] = row;
        row = new String[1];
        chars = "".toCharArray();
        chars[8] ^= 0x6f4d;
        row[0] = LayoutWorker.decodeString(chars, 29756 << 16 | 0xc49);
        table[4] = row;
        row = new String[3];
        chars = "".toCharArray();
        chars[26] ^= 0x6e15;
        row[0] = LayoutWorker.decodeString(chars, 15895 << 16 | 0x3ae0);
        chars = "".toCharArray();
        chars[5] ^= 0x5d18;
        row[1] = LayoutWorker.decodeString(chars, 19860 << 16 | 0x220f);
        chars = "".toCharArray();
        chars[53] ^= 0x41f8;
        row[2] = LayoutWorker.decodeString(chars, 6000 << 16 | 0x1df2);
        table[5] = row;
        row = new String[3];
        chars = "".toCharArray();
        chars[13] ^= 0x6ea8;
        row[0] = LayoutWorker.decodeString(chars, 4155 << 16 | 0x16f0);
        chars = "".toCharArray();
        chars[8] ^= 0x5651;
        row[1] = LayoutWorker.decodeString(chars, 17500 << 16 | 0x2669);
        chars = "".toCharArray();
        chars[30] ^= 0xb49;
        row[2] = LayoutWorker.decodeString(chars, 27036 << 16 | 0x53f2);
        table[6] = row;
        row = new String[3];
        chars = "".toCharArray();
        chars[14] ^= 0x3816;
        row[0] = LayoutWorker.decodeString(chars, 514 << 16 | 0x5688);
        chars = "".toCharArray();
        chars[16] ^= 0x2c6;
        row[1] = LayoutWorker.decodeString(chars, 31428 << 16 | 0x2e83);
        chars = "".toCharArray();
        chars[2] ^= 0x34b0;
        row[2] = LayoutWorker.decodeString(chars, 2515 << 16 | 0x2f3e);
        table[7] = row;
        table[8] = new String[]{""};
        row = new String[3];
        chars = "".toCharArray();
        chars[20] ^= 0x5b1f;
        row[0] = LayoutWorker.decodeString(chars, 14910 << 16 | 0x1a00);
        chars = "".toCharArray();
        chars[11] ^= 0x776d;
        row[1] = LayoutWorker.decodeString(chars, 10887 << 16 | 0x632e);
        chars = "".toCharArray();
        chars[5] ^= 0x4401;
        row[2] = LayoutWorker.decodeString(chars, 16389 << 16 | 0x66ee);
        table[9] = row;
        row = new String[1];
        chars = "".toCharArray();
        chars[10] ^= 0x2bef;
        row[0] = LayoutWorker.decodeString(chars, 15013 << 16 | 0x7036);
        table[10] = row;
        row = new String[1];
        chars = "".toCharArray();
        chars[18] ^= 0x7eb0;
        row[0] = LayoutWorker.decodeString(chars, 19869 << 16 | 0x6666);
        table[11] = row;
        row = new String[1];
        chars = "".toCharArray();
        chars[4] ^= 0x442c;
        row[0] = LayoutWorker.decodeString(chars, 32238 << 16 | 0x7cff);
        table[12] = row;
        row = new String[1];
        chars = "".toCharArray();
        chars[7] ^= 0x67be;
        row[0] = LayoutWorker.decodeString(chars, 24303 << 16 | 0x881);
        table[13] = row;
        row = new String[1];
        chars = "".toCharArray();
        chars[12] ^= 0x6892;
        row[0] = LayoutWorker.decodeString(chars, 10426 << 16 | 0x2dbe);
        table[14] = row;
        row = new String[1];
        chars = "".toCharArray();
        chars[11] ^= 0x4be6;
        row[0] = LayoutWorker.decodeString(chars, 26020 << 16 | 0x25f8);
        table[15] = row;
        row = new String[1];
        chars = "".toCharArray();
        chars[11] ^= 0x462;
        row[0] = LayoutWorker.decodeString(chars, 30779 << 16 | 0x5959);
        table[16] = row;
        row = new String[1];
        chars = "".toCharArray();
        chars[4] ^= 0x43c;
        row[0] = LayoutWorker.decodeString(chars, 32356 << 16 | 0x2975);
        table[17] = row;
        row = new String[1];
        chars = "".toCharArray();
        chars[1] ^= 0x3e68;
        row[0] = LayoutWorker.decodeString(chars, 30459 << 16 | 0x6978);
        table[18] = row;
        row = new String[1];
        chars = "".toCharArray();
        chars[16] ^= 0x4db4;
        row[0] = LayoutWorker.decodeString(chars, 8599 << 16 | 0x5a72);
        table[19] = row;
        row = new String[1];
        chars = "".toCharArray();
        chars[21] ^= 0xbad;
        row[0] = LayoutWorker.decodeString(chars, 12319 << 16 | 0x5b60);
        table[20] = row;
        row = new String[3];
        chars = "".toCharArray();
        chars[16] ^= 0x6927;
        row[0] = LayoutWorker.decodeString(chars, 25227 << 16 | 0x5d86);
        chars = "".toCharArray();
        chars[14] ^= 0x6d31;
        row[1] = LayoutWorker.decodeString(chars, 6267 << 16 | 0x3559);
        chars = "".toCharArray();
        chars[32] ^= 0x247a;
        row[2] = LayoutWorker.decodeString(chars, 18410 << 16 | 0x5ef8);
        table[21] = row;
        row = new String[3];
        chars = "".toCharArray();
        chars[20] ^= 0x53b6;
        row[0] = LayoutWorker.decodeString(chars, 4522 << 16 | 0x4935);
        chars = "".toCharArray();
        chars[2] ^= 0x7d16;
        row[1] = LayoutWorker.decodeString(chars, 10041 << 16 | 0x2f6f);
        chars = "".toCharArray();
        chars[32] ^= 0x563a;
        row[2] = LayoutWorker.decodeString(chars, 31359 << 16 | 0x3db7);
        table[22] = row;
        row = new String[1];
        chars = "".toCharArray();
        chars[30] ^= 0x61df;
        row[0] = LayoutWorker.decodeString(chars, 23540 << 16 | 0x59e7);
        table[23] = row;
        row = new String[1];
        chars = "".toCharArray();
        chars[3] ^= 0xa96;
        row[0] = LayoutWorker.decodeString(chars, 21141 << 16 | 0xfd4);
        table[24] = row;
        row = new String[1];
        chars = "".toCharArray();
        chars[0] ^= 0x520d;
        row[0] = LayoutWorker.decodeString(chars, 489 << 16 | 0x1121);
        table[25] = row;
        row = new String[3];
        chars = "".toCharArray();
        chars[32] ^= 0x40f6;
        row[0] = LayoutWorker.decodeString(chars, 17190 << 16 | 0x6b87);
        chars = "".toCharArray();
        chars[17] ^= 0x7f73;
        row[1] = LayoutWorker.decodeString(chars, 4284 << 16 | 0x37c4);
        chars = "".toCharArray();
        chars[2] ^= 0x2807;
        row[2] = LayoutWorker.decodeString(chars, 16284 << 16 | 0x2973);
        table[26] = row;
        row = new String[3];
        chars = "".toCharArray();
        chars[21] ^= 0x7b1b;
        row[0] = LayoutWorker.decodeString(chars, 21268 << 16 | 0x48ff);
        chars = "".toCharArray();
        chars[42] ^= 0x7876;
        row[1] = LayoutWorker.decodeString(chars, 7814 << 16 | 0x52be);
        chars = "".toCharArray();
        chars[68] ^= 0x627b;
        row[2] = LayoutWorker.decodeString(chars, 24287 << 16 | 0x30e2);
        table[27] = row;
        row = new String[3];
        chars = "".toCharArray();
        chars[37] ^= 0x2d2d;
        row[0] = LayoutWorker.decodeString(chars, 15990 << 16 | 0x5a0a);
        chars = "".toCharArray();
        chars[0] ^= 0x4f8c;
        row[1] = LayoutWorker.decodeString(chars, 6152 << 16 | 0x498e);
        chars = "".toCharArray();
        chars[12] ^= 0xaff;
        row[2] = LayoutWorker.decodeString(chars, 31307 << 16 | 0x5738);
        table[28] = row;
        row = new String[3];
        chars = "".toCharArray();
        chars[13] ^= 0x4079;
        row[0] = LayoutWorker.decodeString(chars, 32195 << 16 | 0x6ff6);
        chars = "".toCharArray();
        chars[9] ^= 0x5fc1;
        row[1] = LayoutWorker.decodeString(chars, 18593 << 16 | 0x26ba);
        chars = "".toCharArray();
        chars[10] ^= 0x2459;
        row[2] = LayoutWorker.decodeString(chars, 10915 << 16 | 0x264f);
        table[29] = row;
        row = new String[3];
        chars = "".toCharArray();
        chars[13] ^= 0x1efc;
        row[0] = LayoutWorker.decodeString(chars, 3606 << 16 | 0x542f);
        chars = "".toCharArray();
        chars[12] ^= 0x37b3;
        row[1] = LayoutWorker.decodeString(chars, 16483 << 16 | 0x4e80);
        chars = "".toCharArray();
        chars[25] ^= 0x5b45;
        row[2] = LayoutWorker.decodeString(chars, 19874 << 16 | 0x57ba);
        table[30] = row;
        row = new String[3];
        chars = "".toCharArray();
        chars[3] ^= 0xfd5;
        row[0] = LayoutWorker.decodeString(chars, 24636 << 16 | 0x4c8c);
        chars = "".toCharArray();
        chars[24] ^= 0x395c;
        row[1] = LayoutWorker.decodeString(chars, 11380 << 16 | 0x1ef2);
        chars = "".toCharArray();
        chars[21] ^= 0x6f41;
        row[2] = LayoutWorker.decodeString(chars, 4032 << 16 | 0x39ff);
        table[31] = row;
        textTable = table;
        String[] discarded = new String[9];
        chars = "".toCharArray();
        chars[1] ^= 0x50c7;
        discarded[0] = LayoutWorker.decodeString(chars, 14935 << 16 | 0x76ca);
        chars = "".toCharArray();
        chars[7] ^= 0x53c3;
        discarded[1] = LayoutWorker.decodeString(chars, 14445 << 16 | 0x238);
        chars = "".toCharArray();
        chars[2] ^= 0x7e00;
        discarded[2] = LayoutWorker.decodeString(chars, 8425 << 16 | 0x717a);
        chars = "".toCharArray();
        chars[4] ^= 0x46da;
        discarded[3] = LayoutWorker.decodeString(chars, 3738 << 16 | 0x68b0);
        chars = "".toCharArray();
        chars[2] ^= 0x191a;
        discarded[4] = LayoutWorker.decodeString(chars, 25524 << 16 | 0x3b7);
        chars = "".toCharArray();
        chars[4] ^= 0x110f;
        discarded[5] = LayoutWorker.decodeString(chars, 10295 << 16 | 0x3fe6);
        discarded[6] = "";
        chars = "".toCharArray();
        chars[0] ^= 0x53e;
        discarded[7] = LayoutWorker.decodeString(chars, 8174 << 16 | 0x69df);
        chars = "".toCharArray();
        chars[4] ^= 0x3036;
        discarded[8] = LayoutWorker.decodeString(chars, 22537 << 16 | 0x5917);
        discarded = new String[3];
        chars = "".toCharArray();
        chars[4] ^= 0x136a;
        discarded[0] = LayoutWorker.decodeString(chars, 15999 << 16 | 0x372e);
        chars = "".toCharArray();
        chars[6] ^= 0x6772;
        discarded[1] = LayoutWorker.decodeString(chars, 28543 << 16 | 0x7baa);
        chars = "".toCharArray();
        chars[7] ^= 0x2560;
        discarded[2] = LayoutWorker.decodeString(chars, 31897 << 16 | 0x2d05);
        // Seeding from the current time makes pickText give different picks in each run, unlike
        // randomSource, which uses Random's default seed.
        random = new Random(System.currentTimeMillis());
        row = new String[3];
        chars = "".toCharArray();
        chars[2] ^= 0x5f83;
        row[0] = LayoutWorker.decodeString(chars, 16121 << 16 | 0x1e5e);
        chars = "".toCharArray();
        chars[2] ^= 0x196e;
        row[1] = LayoutWorker.decodeString(chars, 3066 << 16 | 0x77ba);
        chars = "".toCharArray();
        chars[1] ^= 0x193e;
        row[2] = LayoutWorker.decodeString(chars, 1808 << 16 | 0x3394);
        keyNames = row;
        // The array sizes match the highest indexes written later. loadIcons writes up to 65 into
        // the 66 icon slots, loadItemImage writes up to 14 of 18, and the marker and tab loads
        // write 3 and 2 entries.
        iconImages = new Image[66];
        markerImages = new Image[3];
        itemImages = new Image[18];
        tabImages = new Image[2];


        chars = "".toCharArray();
        chars[1] ^= 0x5379;
        // First archive group. Most of the shared interface images, the AnimatedLabel spinner, the
        // border set and the buttons come from this one open archive, and Configs.init also runs
        // before it is released.
        ResourceArchive.open(LayoutWorker.decodeString(chars, 20078 << 16 | 0x3072));
        chars = "".toCharArray();
        chars[1] ^= 0xc35;
        // The loaded image is cut into a 10 by 10 FrameGrid.
        spriteD = new FrameGrid(ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 25572 << 16 | 0x42B3)), 10, 10);
        chars = "".toCharArray();
        chars[0] ^= 0x661b;
        iconImage = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 8318 << 16 | 0x7B87));
        chars = "".toCharArray();
        chars[1] ^= 0x135d;
        highlightImage = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 27986 << 16 | 0x544C));
        chars = "".toCharArray();
        chars[4] ^= 0x66b1;
        gridImage = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 28123 << 16 | 0x4E99));
        chars = "".toCharArray();
        chars[2] ^= 0x3b14;
        shadowImage = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 17433 << 16 | 0x39DF));
        chars = "".toCharArray();
        chars[1] ^= 0x53f1;
        // stripeImage must be loaded before buildTopBar runs two steps below, because buildTopBar
        // reads its height and draws it.
        stripeImage = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 22009 << 16 | 0x65C1));
        chars = "".toCharArray();
        chars[2] ^= 0x25e5;
        // Shares its frame sprite with AnimatedLabel through a static field, cut into an 11 by 9
        // grid.
        AnimatedLabel.spinner = FrameGrid.loadFrameSprite(LayoutWorker.decodeString(chars, 9960 << 16 | 0x2E3E), 11, 9);
        // Draws the top bar now, so it is sized to GameScreen2.width as it stands at load time. A
        // later change of width needs another call.
        buildTopBar();
        borderImages = new Image[3];
        // The three border images use one base name plus the digit 0, 1 or 2. drawFrame and the
        // panel painters index them in that order.
        for (int i = 0; i < 3; i++) {
            chars = "".toCharArray();
            chars[0] ^= 0x23c0;
            borderImages[i] = ResourceArchive.loadImage(new StringBuffer(LayoutWorker.decodeString(chars, 27614 << 16 | 0x1E36)).append(i).toString());
        }
        // Screens with pointer events get a different button image and a 30-pixel button height;
        // other screens get a 20-pixel height. This needs GameScreen2.instance6 to be an
        // InputCanvas already.
        if (((InputCanvas) GameScreen2.instance6).hasPointerEvents()) {
            chars = "".toCharArray();
            chars[2] ^= 0x5ae6;
            buttonImage = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 25931 << 16 | 0x9C0));
            buttonHeight = 30;
        } else {
            chars = "".toCharArray();
            chars[1] ^= 0x668e;
            buttonImage = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 28773 << 16 | 0x16E9));
            buttonHeight = 20;
        }
        chars = "".toCharArray();
        chars[2] ^= 0x2700;
        checkImage = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 27390 << 16 | 0x57CA));
        chars = "".toCharArray();
        chars[2] ^= 0x4c89;
        cursorImage = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 20362 << 16 | 0x2C03));
        chars = "".toCharArray();
        chars[0] ^= 0x7b09;
        selectImage = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 23768 << 16 | 0x2288));
        chars = "".toCharArray();
        chars[3] ^= 0x49c2;
        ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 27618 << 16 | 0x11D9));
        chars = "".toCharArray();
        chars[3] ^= 0x771e;
        logoImage = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 4059 << 16 | 0x60B4));
        chars = "".toCharArray();
        chars[3] ^= 0x7159;
        hudImage = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 19170 << 16 | 0x629F));
        arrowImages = new Image[2];
        // The two arrow images use one base name with the suffix 0 or 1.
        for (int i = 0; i < arrowImages.length; i++) {
            chars = "".toCharArray();
            chars[1] ^= 0x7cdc;
            arrowImages[i] = ResourceArchive.loadImage(new StringBuffer(LayoutWorker.decodeString(chars, 16099 << 16 | 0x2F81)).append(i).toString());
        }
        chars = "".toCharArray();
        chars[0] ^= 0x247f;
        // These images are stored in TextLayout's static fields rather than here.
        TextLayout.backImage = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 3259 << 16 | 0xBA3));
        chars = "".toCharArray();
        chars[0] ^= 0x593f;
        TextLayout.iconImage = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 27922 << 16 | 0x1DD9));
        // Runs while the first archive is still open, before releaseInstance.
        SkillIcon.loadSprite();
        chars = "".toCharArray();
        chars[3] ^= 0x50cc;
        // Cut into a 14 by 15 frame grid.
        spriteA = new FrameGrid(ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 2976 << 16 | 0xC6)), 14, 15);
        chars = "".toCharArray();
        chars[4] ^= 0x480;
        spriteC = new FrameGrid(ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 30939 << 16 | 0x6A92)), 10, 10);
        // Configs.init is called while the first archive is still open. Its fonts are used later
        // by drawListPanel.
        Configs.init();
        // Releasing here is required before the next open, since each group is read through the
        // shared instance.
        ResourceArchive.releaseInstance();


        chars = "".toCharArray();
        chars[1] ^= 0x8ed;
        // Second group: only the title image. loadData can later replace it from bytes in memory.
        ResourceArchive.open(LayoutWorker.decodeString(chars, 4611 << 16 | 0x5314));
        chars = "".toCharArray();
        chars[0] ^= 0x1190;
        titleImage = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 28800 << 16 | 0x11E9));
        ResourceArchive.releaseInstance();


        chars = "".toCharArray();
        chars[4] ^= 0x44a2;
        // Third group: the three marker images, at fixed indexes 0 to 2.
        ResourceArchive.open(LayoutWorker.decodeString(chars, 10390 << 16 | 0x7B62));
        chars = "".toCharArray();
        chars[0] ^= 0x6aef;
        markerImages[0] = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 10850 << 16 | 0x4639));
        chars = "".toCharArray();
        chars[1] ^= 0x2407;
        markerImages[1] = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 12333 << 16 | 0x74A0));
        chars = "".toCharArray();
        chars[1] ^= 0x1bde;
        markerImages[2] = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 8903 << 16 | 0x1EC1));
        ResourceArchive.releaseInstance();


        chars = "".toCharArray();
        chars[1] ^= 0x36ea;
        // Fourth group: only the pointer image.
        ResourceArchive.open(LayoutWorker.decodeString(chars, 4773 << 16 | 0x318A));
        chars = "".toCharArray();
        chars[1] ^= 0x53c7;
        pointerImage = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 4416 << 16 | 0x1865));
        ResourceArchive.releaseInstance();


        chars = "".toCharArray();
        chars[0] ^= 0x61dc;
        // Fifth group: the two tab images.
        ResourceArchive.open(LayoutWorker.decodeString(chars, 4698 << 16 | 0x4D51));
        chars = "".toCharArray();
        chars[0] ^= 0x4a0;
        tabImages[0] = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 32441 << 16 | 0x7EA9));
        chars = "".toCharArray();
        chars[1] ^= 0x7425;
        tabImages[1] = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 25154 << 16 | 0x432D));
        ResourceArchive.releaseInstance();
        // These images are loaded by resource path rather than from an archive. frameBaseImage and
        // frameImage are loaded only when null, so values set earlier are kept. If one load
        // throws, the loads after it in this block are skipped.
        try {
            if (frameBaseImage == null) {
                chars = "".toCharArray();
                chars[4] ^= 0x759f;
                frameBaseImage = Image.createImage(LayoutWorker.decodeString(chars, 26349 << 16 | 0x7B4C));
            }
            if (frameImage == null) {
                chars = "".toCharArray();
                chars[12] ^= 0x674d;
                frameImage = Image.createImage(LayoutWorker.decodeString(chars, 5142 << 16 | 0x4F0B));
            }
            chars = "".toCharArray();
            chars[4] ^= 0x15d5;
            frameOverlayImage = Image.createImage(LayoutWorker.decodeString(chars, 11428 << 16 | 0x76DD));
        } catch (Exception e) {
            chars = "".toCharArray();
            chars[7] ^= 0x5795;
            new StringBuffer(LayoutWorker.decodeString(chars, 2613 << 16 | 0x3C37)).append(e.toString()).toString();
        }
        // Tile, frame border, banner and the two GameScreen icons. If any load throws, the rest of
        // this block is skipped without notice. GameScreen.icons is allocated inside the block, so
        // an early failure leaves it as it was.
        try {
            chars = "".toCharArray();
            chars[13] ^= 0x6660;
            tileImage = Image.createImage(LayoutWorker.decodeString(chars, 14318 << 16 | 0x733C));
            chars = "".toCharArray();
            chars[8] ^= 0x67b4;
            GameScreen.frameBorderImage = Image.createImage(LayoutWorker.decodeString(chars, 6510 << 16 | 0x3AA9));
            chars = "".toCharArray();
            chars[5] ^= 0x2fc6;
            GameScreen.bannerImage = Image.createImage(LayoutWorker.decodeString(chars, 3699 << 16 | 0x2010));
            GameScreen.icons = new Image[2];
            chars = "".toCharArray();
            chars[5] ^= 0x5c08;
            GameScreen.icons[0] = Image.createImage(LayoutWorker.decodeString(chars, 15798 << 16 | 0x3F0E));
            chars = "".toCharArray();
            chars[6] ^= 0x3564;
            GameScreen.icons[1] = Image.createImage(LayoutWorker.decodeString(chars, 2028 << 16 | 0xF46));
        } catch (Exception e) {
        }
        // The 5 by 3 size matches the area and variant indexes that loadMap and clearTileCache
        // use.
        tileGrid = new TileData[5][3];
        rawBytes = new byte[0];
        gameState = new LoadTrace();
        new Hashtable();
        // 115 slots, so dispatchEvent accepts channel numbers from 0 to 114.
        eventHandlers = new SpriteSheet[115];

        // One table for each channel number from 0 to 4. getChannel throws for any other channel
        // number.
        channelMaps = new Vector();
        channelMaps.addElement(new Hashtable());
        channelMaps.addElement(new Hashtable());
        channelMaps.addElement(new Hashtable());
        channelMaps.addElement(new Hashtable());
        channelMaps.addElement(new Hashtable());


        entityCache = new Hashtable();


        // Sized from Enemy2.channelCount, so that value must be set before this class is first
        // used.
        channelArray = new Channel[Enemy2.channelCount];


        colorTable = new int[0];


        // drawProgressBar's highlight segment is 6 pixels long unless it is cut short at a corner.
        stripeOffset = 6;


        chars = "".toCharArray();
        chars[1] ^= 0x2837;
        defaultText = LayoutWorker.decodeString(chars, 8452 << 16 | 0x7C62);


        randomSource = new Random();


        // 17 menu labels, filled one by one.
        row = new String[17];
        chars = "".toCharArray();
        chars[9] ^= 0x46b6;
        row[0] = LayoutWorker.decodeString(chars, 641 << 16 | 0x2328);
        chars = "".toCharArray();
        chars[7] ^= 0x3295;
        row[1] = LayoutWorker.decodeString(chars, 3048 << 16 | 0x7c0a);
        chars = "".toCharArray();
        chars[1] ^= 0x2dc9;
        row[2] = LayoutWorker.decodeString(chars, 13174 << 16 | 0x4da9);
        chars = "".toCharArray();
        chars[1] ^= 0x7174;
        row[3] = LayoutWorker.decodeString(chars, 21795 << 16 | 0x60ea);
        chars = "".toCharArray();
        chars[0] ^= 0x2623;
        row[4] = LayoutWorker.decodeString(chars, 23614 << 16 | 0x338f);
        chars = "".toCharArray();
        chars[2] ^= 0x55f0;
        row[5] = LayoutWorker.decodeString(chars, 9598 << 16 | 0x2a36);
        chars = "".toCharArray();
        chars[5] ^= 0x6504;
        row[6] = LayoutWorker.decodeString(chars, 29507 << 16 | 0x2003);
        chars = "".toCharArray();
        chars[3] ^= 0x51c8;
        row[7] = LayoutWorker.decodeString(chars, 2055 << 16 | 0x5140);
        chars = "".toCharArray();
        chars[4] ^= 0x6f1c;
        row[8] = LayoutWorker.decodeString(chars, 9041 << 16 | 0x669);
        chars = "".toCharArray();
        chars[3] ^= 0x7a50;
        row[9] = LayoutWorker.decodeString(chars, 8411 << 16 | 0x251c);
        chars = "".toCharArray();
        chars[6] ^= 0x19da;
        row[10] = LayoutWorker.decodeString(chars, 5750 << 16 | 0x79bc);
        chars = "".toCharArray();
        chars[3] ^= 0x3cab;
        row[11] = LayoutWorker.decodeString(chars, 18410 << 16 | 0x3669);
        chars = "".toCharArray();
        chars[0] ^= 0x2fb3;
        row[12] = LayoutWorker.decodeString(chars, 27617 << 16 | 0x44af);
        chars = "".toCharArray();
        chars[0] ^= 0x9b3;
        row[13] = LayoutWorker.decodeString(chars, 21138 << 16 | 0x8b8);
        chars = "".toCharArray();
        chars[11] ^= 0x3509;
        row[14] = LayoutWorker.decodeString(chars, 806 << 16 | 0x7be8);
        chars = "".toCharArray();
        chars[3] ^= 0x276d;
        row[15] = LayoutWorker.decodeString(chars, 22554 << 16 | 0x42d4);
        chars = "".toCharArray();
        chars[3] ^= 0xd72;
        row[16] = LayoutWorker.decodeString(chars, 12299 << 16 | 0x1476);
        menuLabels = row;


        // Six help labels; the last one is set directly to the empty string.
        row = new String[6];
        chars = "".toCharArray();
        chars[4] ^= 0x54a6;
        row[0] = LayoutWorker.decodeString(chars, 27312 << 16 | 0x300a);
        chars = "".toCharArray();
        chars[0] ^= 0x1944;
        row[1] = LayoutWorker.decodeString(chars, 3028 << 16 | 0x4813);
        chars = "".toCharArray();
        chars[5] ^= 0x220d;
        row[2] = LayoutWorker.decodeString(chars, 6556 << 16 | 0x20d4);
        chars = "".toCharArray();
        chars[5] ^= 0x5597;
        row[3] = LayoutWorker.decodeString(chars, 7724 << 16 | 0x4b63);
        chars = "".toCharArray();
        chars[0] ^= 0x632e;
        row[4] = LayoutWorker.decodeString(chars, 18529 << 16 | 0x6b70);
        row[5] = "";
        helpLabels = row;
    }


    /**
     * Returns a random string from row i of textTable. The try block catches an out-of-range row,
     * a null table or an empty row, and the method then returns "". For a three-string row the
     * index drawn is 0, 1 or 2.
     */
    public static String pickText(int i) {
        String s = "";
        try {
            s = textTable[i][GameScreen2.abs(random.nextInt(textTable[i].length))];
        } catch (Exception e) {
        }
        return s;
    }


    /**
     * Repeats stripeImage every 2 pixels across a new image that is as wide as the screen and as
     * tall as the stripe. For a 240-pixel screen that is 121 draws, at x = 0, 2, … 240; the last
     * one falls off the edge.
     */
    public static void buildTopBar() {
        int width = GameScreen2.width / 2 + 1;
        topBarImage = Image.createImage(GameScreen2.width, stripeImage.getHeight());
        Graphics graphics = topBarImage.getGraphics();
        for (int i = 0; i < width; i++) {
            graphics.drawImage(stripeImage, i << 1, 0, 0);
        }
    }


    /**
     * Replaces titleImage with one read from an in-memory archive. It uses the same open, load,
     * release order as the named archives, but builds the name with
     * CipherTableWorker.decryptString.
     */
    public static void loadData(byte[] data) {
        ResourceArchive.openBytes(data);
        char[] chars = "".toCharArray();
        chars[2] ^= 0x7633;
        titleImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(chars, 17868 << 16 | 0x6D22));
        ResourceArchive.releaseInstance();
    }


    /**
     * Loads the panel, frame, banner, dialog and slot images from one archive. The whole body runs
     * only while panelImage is null, so resetting another of these fields alone does not cause a
     * reload. GameScreen.iconImage and GameScreen.background are loaded only if still null, and an
     * existing slotImages array is reused.
     */
    public static void loadImages() {
        if (panelImage == null) {
            char[] chars = "".toCharArray();
            chars[4] ^= 0x17aa;
            ResourceArchive.open(LayoutWorker.decodeString(chars, 10917 << 16 | 0x634F));
            chars = "".toCharArray();
            chars[1] ^= 0x3069;
            panelImage = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 6201 << 16 | 0x3C6C));
            chars = "".toCharArray();
            chars[4] ^= 0x545a;
            panelEdgeImage = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 18212 << 16 | 0x7683));
            chars = "".toCharArray();
            chars[3] ^= 0x4d3f;
            panelCornerImage = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 12184 << 16 | 0x7F03));

            GameScreen.frameImages = new Image[2];
            for (int i = 0; i < 2; i++) {
                chars = "".toCharArray();
                chars[1] ^= 0x5aea;
                // The two frame images take the suffixes 1 and 2 (i + 1), while banners and slots
                // use 0 and 1.
                GameScreen.frameImages[i] = ResourceArchive.loadImage(new StringBuffer(LayoutWorker.decodeString(chars, 27356 << 16 | 0x382A)).append(i + 1).toString());
            }
            if (GameScreen.iconImage == null) {
                chars = "".toCharArray();
                chars[3] ^= 0x5bbe;
                GameScreen.iconImage = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 1790 << 16 | 0x3B1E));
            }
            if (GameScreen.background == null) {
                chars = "".toCharArray();
                chars[0] ^= 0x322e;
                GameScreen.background = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 28219 << 16 | 0x292E));
            }
            chars = "".toCharArray();
            chars[2] ^= 0x7c9e;
            BattleUnit.sprite = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 24205 << 16 | 0x7EFE));
            chars = "".toCharArray();
            chars[1] ^= 0x332c;
            Enemy2.spriteImage = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 1925 << 16 | 0x4C41));
            chars = "".toCharArray();
            chars[2] ^= 0xefd;
            Enemy2.altSpriteImage = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 30981 << 16 | 0x68DF));
            bannerImages = new Image[2];
            for (int i = 0; i < 2; i++) {
                chars = "".toCharArray();
                chars[2] ^= 0x3c3a;
                bannerImages[i] = ResourceArchive.loadImage(new StringBuffer(LayoutWorker.decodeString(chars, 24271 << 16 | 0x4917)).append(i).toString());
            }
            chars = "".toCharArray();
            chars[3] ^= 0x2985;
            dialogImage = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 16981 << 16 | 0x6CBD));
            if (slotImages == null) {
                slotImages = new Image[2];
            }
            for (int i = 0; i < 2; i++) {
                chars = "".toCharArray();
                chars[0] ^= 0x3655;
                slotImages[i] = ResourceArchive.loadImage(new StringBuffer(LayoutWorker.decodeString(chars, 24089 << 16 | 0x6F9)).append(i).toString());
            }
            ResourceArchive.releaseInstance();
        }
    }


    /**
     * Linear search of entries for the first ItemDefinition whose range equals the argument;
     * returns null if none matches. The cast requires every element to be an ItemDefinition.
     */
    public static ItemDefinition findEntry(short range) {
        for (int i = 0; i < entries.size(); i++) {
            ItemDefinition entry;
            if ((entry = (ItemDefinition) entries.elementAt(i)).range == range) {
                return entry;
            }
        }
        return null;
    }


    /**
     * Returns a value from min up to but not including max; randomRange(5, 8) gives 5, 6 or 7.
     * Random.nextInt throws IllegalArgumentException when max is not greater than min.
     */
    public static int randomRange(int min, int max) {
        return min + randomSource.nextInt(max - min);
    }


    /**
     * The arguments are both horizontal spans first, then both vertical spans. Edges count as
     * inclusive, so boxes that only touch overlap: spans 0 to 10 and 10 to 20 pass because 10 <=
     * 10.
     */
    public static boolean rectOverlaps(int left1, int right1, int left2, int right2, int top1, int bottom1, int top2, int bottom2) {
        if ((left1 <= right2) && (right1 >= left2) && (top1 <= bottom2) && (bottom1 >= top2)) {
            return true;
        }
        return false;
    }


    /**
     * Builds ten stats from the UnitStats at unitIndex in unitTypes element 0. Stats 0 and 4 to 9
     * are copied. Stats 1 to 3 gain rawBytes[bonusIndex] percent, with integer division, unless
     * Unit.isAdvanced(unitId) is true. With a value of 200 and a bonus of 15 the result is 200 +
     * 3000/100 = 230; a value of 7 gains only 1.
     */
    public static int[] computeStats(int bonusIndex, int unitIndex, int unitId) {
        int[] stats = new int[10];
        UnitStats unit = ((UnitStats[]) unitTypes.elementAt(0))[unitIndex];
        stats[0] = unit.items[0];
        for (int i = 1; i < 4; i++) {
            // The sum is cast to short before it is stored, so totals above 32767 wrap to negative
            // values.
            stats[i] = ((short) (unit.items[i] + (Unit.isAdvanced(unitId) ? 0 : unit.items[i] * rawBytes[bonusIndex] / 100)));
        }
        for (int i = 4; i < 10; i++) {
            stats[i] = unit.items[i];
        }
        return stats;
    }


    /**
     * Returns the first non-null UnitStats in unitTypes element 0 whose rank matches, or null.
     * Null slots are skipped, so the array may be sparse.
     */
    public static UnitStats findUnit(int rank) {
        UnitStats[] units = (UnitStats[]) unitTypes.elementAt(0);
        for (int i = 0; i < units.length; i++) {
            if ((units[i] != null) && (units[i].rank == rank)) {
                return units[i];
            }
        }
        return null;
    }


    /**
     * Same search as findEntry, but over entryList.
     */
    public static ItemDefinition findSecondaryEntry(short range) {
        for (int i = 0; i < entryList.size(); i++) {
            ItemDefinition entry;
            if ((entry = (ItemDefinition) entryList.elementAt(i)).range == range) {
                return entry;
            }
        }
        return null;
    }


    /**
     * A negative GameConfig.currentIndex means no current player and gives null. Any other value
     * indexes players directly, so it must be within bounds.
     */
    public static Unit2 currentPlayer() {
        if (GameConfig.currentIndex >= 0) {
            return players[GameConfig.currentIndex];
        }
        return null;
    }


    /**
     * Joins two byte arrays and builds one image from the result. loadTile uses this to put a
     * per-key image body in front of a trailer shared by the archive.
     */
    public static Image concatImage(byte[] head, byte[] tail) {
        byte[] combined = new byte[head.length + tail.length];
        System.arraycopy(head, 0, combined, 0, head.length);
        System.arraycopy(tail, 0, combined, head.length, tail.length);
        return Image.createImage(combined, 0, combined.length);
    }


    /**
     * Nulls every FrameData in Enemy2.tileCache and every TileData in tileGrid, so loadTile and
     * loadMap rebuild them on the next request. The tileGrid loop is fixed at 5 by 3 to match its
     * allocation.
     */
    public static void clearTileCache() {
        for (int i = 0; i < Enemy2.tileCache.length; i++) {
            for (int j = 0; j < Enemy2.tileCache[i].length; j++) {
                for (int k = 0; k < Enemy2.tileCache[i][j].length; k++) {
                    Enemy2.tileCache[i][j][k] = null;
                }
            }
        }
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 3; j++) {
                tileGrid[i][j] = null;
            }
        }
    }


    /**
     * Does not load anything: it returns the cached tile, which may be null. When the tile is
     * missing and gameState has no pending tile (layer and row both -1), it records the three
     * coordinates so they can be loaded later. Later misses are ignored until layer and row are
     * reset.
     */
    public static FrameData getOrCreateTile(int row, int column, int key) {
        if (Enemy2.tileCache[row][column][key] == null &&
                gameState.layer == -1 && gameState.row == -1) {
            gameState.layer = row;
            gameState.row = column;
            gameState.col = key;
        }
        return Enemy2.tileCache[row][column][key];
    }


    /**
     * Returns the item image from its slot, otherwise the GameStore sprite with id index + 10000
     * (index 3 gives 10003), otherwise null. The first missing slot is recorded in
     * gameState.itemIndex. Only indexes below length - 1 use the array, so index 17 goes straight
     * to GameStore.
     */
    public static Image getItemImage(int index) {
        Image image = null;
        CacheEntry sprite = null;
        if ((index < itemImages.length - 1) &&
                (itemImages[index] == null) &&
                (itemImages[index] == null) &&
                (gameState.itemIndex == -1)) {
            gameState.itemIndex = index;
        }
        if ((index < itemImages.length - 1) && ((image = itemImages[index]) != null)) {
            return image;
        }
        if (((sprite = GameStore.getSprite((short) (index + 10000))) != null) &&
                (sprite.image != null)) {
            return sprite.image;
        }
        return null;
    }


    /**
     * Same pattern as getItemImage, but the bound is <= length - 1, so all 66 icon slots are used.
     * On a miss it falls back to getSprite, which uses sprite ids from 9000 up.
     */
    public static Image getIconImage(int index) {
        Image image = null;
        if ((index <= iconImages.length - 1) &&
                (iconImages[index] == null) &&
                (gameState.imageIndex == -1)) {
            gameState.imageIndex = index;
        }
        if ((index <= iconImages.length - 1) && ((image = iconImages[index]) != null)) {
            return image;
        }
        return getSprite(index);
    }


    /**
     * Opens one archive, then loads only item indexes 7 to 14, each through Image.createImage by
     * its own path. Any other index just opens and releases the archive. A failure is caught, the
     * slot stays null and getItemImage keeps falling back.
     */
    public static void loadItemImage(int index) {
        char[] chars = "".toCharArray();
        chars[1] ^= 0x695f;
        ResourceArchive.open(LayoutWorker.decodeString(chars, 21438 << 16 | 0x6865));
        try {
            if (index == 7) {
                chars = "".toCharArray();
                chars[7] ^= 0x601a;
                itemImages[index] = Image.createImage(LayoutWorker.decodeString(chars, 29160 << 16 | 0x33BC));
            } else if (index == 8) {
                chars = "".toCharArray();
                chars[1] ^= 0x26ba;
                itemImages[index] = Image.createImage(LayoutWorker.decodeString(chars, 31955 << 16 | 0x32F4));
            } else if (index == 9) {
                chars = "".toCharArray();
                chars[9] ^= 0x5771;
                itemImages[index] = Image.createImage(LayoutWorker.decodeString(chars, 24511 << 16 | 0x3960));
            } else if (index == 10) {
                chars = "".toCharArray();
                chars[7] ^= 0x4c5a;
                itemImages[10] = Image.createImage(LayoutWorker.decodeString(chars, 19884 << 16 | 0x7DCF));
            } else if (index == 11) {
                chars = "".toCharArray();
                chars[6] ^= 0x545b;
                itemImages[11] = Image.createImage(LayoutWorker.decodeString(chars, 16663 << 16 | 0x271));
            } else if (index == 12) {
                chars = "".toCharArray();
                chars[7] ^= 0x1ddb;
                itemImages[12] = Image.createImage(LayoutWorker.decodeString(chars, 18187 << 16 | 0x3D30));
            } else if (index == 13) {
                chars = "".toCharArray();
                chars[0] ^= 0x3bd8;
                itemImages[index] = Image.createImage(LayoutWorker.decodeString(chars, 12416 << 16 | 0x64C0));
            } else if (index == 14) {
                chars = "".toCharArray();
                chars[11] ^= 0x8bb;
                itemImages[index] = Image.createImage(LayoutWorker.decodeString(chars, 20120 << 16 | 0x5F03));
            }
        } catch (Exception e) {
        }
        ResourceArchive.releaseInstance();
    }


    /**
     * Draws the slice of icon image index that starts at x 0, srcY, with no transform, at x, y
     * using anchor. If the icon is missing, or drawRegion throws (for example because the slice is
     * outside the image), nothing is drawn.
     */
    public static void drawImageRegion(Graphics graphics, int index, int frame, int srcY, int width, int height, int x, int y, int anchor) {
        try {
            Image image = null;
            if ((image = getIconImage(index)) == null) {
                return;
            }
            graphics.drawRegion(image, 0, srcY, width, height, 0, x, y, anchor);
        } catch (Exception e) {
        }
    }


    /**
     * Returns the GameStore sprite image with id i + 9000, or null. For i equal to 32 it also
     * rebuilds spriteB as a 12 by 13 grid, which matches what loadIcons makes from icon 32.
     */
    public static Image getSprite(int i) {
        CacheEntry sprite = null;
        if (((sprite = GameStore.getSprite((short) (i + 9000))) != null) &&
                (sprite.image != null)) {
            if (i == 32) {
                spriteB = new FrameGrid(sprite.image, 12, 13);
            }
            return sprite.image;
        }
        return null;
    }


    /**
     * Loads the named icon for index, using a base name plus the index number, except for indexes
     * 25 to 33, which come only from the batch below. The batch runs while iconImages[26] is null
     * and fills slots 25–33, 41–55 and 63–65 in one pass. A failed single icon is swallowed, but a
     * batch failure ends the method with the archive left open.
     */
    public static void loadIcons(int index) throws IOException {
        char[] chars = "".toCharArray();
        chars[4] ^= 0x63e6;
        ResourceArchive.open(LayoutWorker.decodeString(chars, 11102 << 16 | 0x5509));
        if ((index < 25) || (index > 33)) {
            try {
                chars = "".toCharArray();
                chars[0] ^= 0x9ac;
                iconImages[index] = ResourceArchive.loadImage(new StringBuffer(LayoutWorker.decodeString(chars, 19419 << 16 | 0x3CAE)).append(index).toString());
            } catch (Exception e) {
            }
        }
        if (iconImages[26] == null) {
            chars = "".toCharArray();
            chars[2] ^= 0x63a7;
            iconImages[25] = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 21169 << 16 | 0x3CE9));
            chars = "".toCharArray();
            chars[0] ^= 0x1d67;
            iconImages[26] = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 26044 << 16 | 0x6B31));
            // Slot 27 is an immutable copy of slot 25, not a separate resource.
            iconImages[27] = Image.createImage(iconImages[25]);
            chars = "".toCharArray();
            chars[1] ^= 0x2678;
            iconImages[28] = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 17369 << 16 | 0x7231));
            chars = "".toCharArray();
            chars[1] ^= 0x46c0;
            iconImages[29] = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 21744 << 16 | 0x2438));
            chars = "".toCharArray();
            chars[1] ^= 0x973;
            iconImages[30] = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 25032 << 16 | 0x3ADD));
            chars = "".toCharArray();
            chars[0] ^= 0x31fd;
            iconImages[31] = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 14897 << 16 | 0x1B4E));
            chars = "".toCharArray();
            chars[1] ^= 0x3513;
            iconImages[32] = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 1197 << 16 | 0x2021));
            chars = "".toCharArray();
            chars[1] ^= 0x7c60;
            iconImages[33] = ResourceArchive.loadImage(LayoutWorker.decodeString(chars, 27657 << 16 | 0x39B4));
            chars = "".toCharArray();
            chars[2] ^= 0x3068;
            iconImages[41] = Image.createImage(LayoutWorker.decodeString(chars, 16052 << 16 | 0x2A04));
            chars = "".toCharArray();
            chars[2] ^= 0x74ce;
            iconImages[42] = Image.createImage(LayoutWorker.decodeString(chars, 6491 << 16 | 0x5D8));
            chars = "".toCharArray();
            chars[8] ^= 0x28eb;
            iconImages[43] = Image.createImage(LayoutWorker.decodeString(chars, 7077 << 16 | 0x3C04));
            chars = "".toCharArray();
            chars[7] ^= 0x2862;
            iconImages[44] = Image.createImage(LayoutWorker.decodeString(chars, 29811 << 16 | 0x3D65));
            chars = "".toCharArray();
            chars[12] ^= 0x1466;
            iconImages[45] = Image.createImage(LayoutWorker.decodeString(chars, 3416 << 16 | 0x2C8A));
            chars = "".toCharArray();
            chars[5] ^= 0x5e1f;
            iconImages[46] = Image.createImage(LayoutWorker.decodeString(chars, 20125 << 16 | 0x1A76));
            chars = "".toCharArray();
            chars[0] ^= 0x4a54;
            iconImages[47] = Image.createImage(LayoutWorker.decodeString(chars, 20348 << 16 | 0x211));
            chars = "".toCharArray();
            chars[10] ^= 0x5ec2;
            iconImages[48] = Image.createImage(LayoutWorker.decodeString(chars, 31718 << 16 | 0x1AAC));
            chars = "".toCharArray();
            chars[8] ^= 0x6f60;
            iconImages[49] = Image.createImage(LayoutWorker.decodeString(chars, 17516 << 16 | 0x459A));
            chars = "".toCharArray();
            chars[6] ^= 0x4562;
            iconImages[50] = Image.createImage(LayoutWorker.decodeString(chars, 15070 << 16 | 0x7A89));
            chars = "".toCharArray();
            chars[0] ^= 0x4a81;
            iconImages[51] = Image.createImage(LayoutWorker.decodeString(chars, 9353 << 16 | 0x1475));
            chars = "".toCharArray();
            chars[8] ^= 0x1367;
            iconImages[52] = Image.createImage(LayoutWorker.decodeString(chars, 18276 << 16 | 0xD79));
            chars = "".toCharArray();
            chars[7] ^= 0x792c;
            iconImages[53] = Image.createImage(LayoutWorker.decodeString(chars, 16937 << 16 | 0x1B21));
            chars = "".toCharArray();
            chars[1] ^= 0x1a75;
            iconImages[54] = Image.createImage(LayoutWorker.decodeString(chars, 21580 << 16 | 0x13E5));
            chars = "".toCharArray();
            chars[8] ^= 0x71f6;
            iconImages[55] = Image.createImage(LayoutWorker.decodeString(chars, 7094 << 16 | 0x5325));
            chars = "".toCharArray();
            chars[2] ^= 0x5450;
            iconImages[63] = Image.createImage(LayoutWorker.decodeString(chars, 1530 << 16 | 0x651D));
            chars = "".toCharArray();
            chars[11] ^= 0x2c14;
            iconImages[64] = Image.createImage(LayoutWorker.decodeString(chars, 32395 << 16 | 0xF20));
            chars = "".toCharArray();
            chars[5] ^= 0x2026;
            iconImages[65] = Image.createImage(LayoutWorker.decodeString(chars, 23882 << 16 | 0x536C));
            // spriteB is rebuilt from the icon just loaded into slot 32, with the same 12 by 13
            // grid that getSprite uses.
            spriteB = new FrameGrid(iconImages[32], 12, 13);
        }
        ResourceArchive.releaseInstance();
    }


    /**
     * The archive path is a prefix, then folders[row], then a separator, then the column number,
     * so row must be 0 to 4. A FrameData is stored before the bytes are read. If the read fails,
     * the cache holds a FrameData with a null image, and getOrCreateTile will not record that tile
     * as missing again.
     */
    public static void loadTile(int row, int column, int key) {
        final String[] folders = new String[5];
        char[] chars = "".toCharArray();
        chars[3] ^= 0x4d4e;
        folders[0] = CipherWorker.decodeString(chars, 8823 << 16 | 0x7164);
        chars = "".toCharArray();
        chars[4] ^= 0xfe9;
        folders[1] = CipherWorker.decodeString(chars, 28480 << 16 | 0x50E5);
        chars = "".toCharArray();
        chars[4] ^= 0x49bc;
        folders[2] = CipherWorker.decodeString(chars, 17956 << 16 | 0x2678);
        chars = "".toCharArray();
        chars[2] ^= 0x1259;
        folders[3] = CipherWorker.decodeString(chars, 6329 << 16 | 0x44DE);
        chars = "".toCharArray();
        chars[0] ^= 0x84f;
        folders[4] = CipherWorker.decodeString(chars, 4940 << 16 | 0x7A44);
        chars = "".toCharArray();
        chars[1] ^= 0x3a82;
        StringBuffer path = new StringBuffer(CipherWorker.decodeString(chars, 23354 << 16 | 0x5818)).append(folders[row]);
        chars = "".toCharArray();
        chars[0] ^= 0xee4;
        ResourceArchive.open(path.append(CipherWorker.decodeString(chars, 32325 << 16 | 0x309A)).append(column).toString());
        Enemy2.tileCache[row][column][key] = new FrameData();
        try {
            chars = "".toCharArray();
            chars[1] ^= 0x4ec;
            // The image body file is named by the key plus a suffix. The trailer file has one
            // fixed name and is joined after the body.
            byte[] imageBytes = ResourceArchive.instance.getBytes(new StringBuffer(String.valueOf(key)).append(CipherWorker.decodeString(chars, 3821 << 16 | 0x2669)).toString());
            chars = "".toCharArray();
            chars[0] ^= 0x676d;
            byte[] trailerBytes = ResourceArchive.instance.getBytes(CipherWorker.decodeString(chars, 32403 << 16 | 0x5DC1));
            Enemy2.tileCache[row][column][key].image = concatImage(imageBytes, trailerBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ResourceArchive.releaseInstance();
    }


    public static TileData loadMap(int area, int variant) {
        try {
            tileGrid[area][variant] = new TileData();
            // Loads into tileGrid[area][variant] but reads the files for the remapped variant j.
            // For example loadMap(2, 1) reads variant 0's files and stores them in slot [2][1];
            // loadMap(0, 2) reads variant 1's.
            int i = area;
            int j = variant;
            // Several areas share map variants.
            if (i == 4) {
                j = 0;
            } else  if (i == 3) {
                j = 0;
            } else  if ((i == 2) && (j == 1)) {
                j = 0;
            }else  if (((i == 0) || (i == 1)) && (j == 2)) {
                j = 1;
            }
            char[] chars = "".toCharArray();
            chars[4] ^= 0x3db1;
            StringBuffer path = new StringBuffer(CipherTableWorker.decryptString(chars, 14475 << 16 | 0x792B)).append(area);
            chars = "".toCharArray();
            chars[2] ^= 0x7364;
            // The archive path is a prefix, then the area number, then a suffix.
            ResourceArchive archive = new ResourceArchive(path.append(CipherTableWorker.decryptString(chars, 29742 << 16 | 0x4F80)).toString(), null);
            chars = "".toCharArray();
            chars[1] ^= 0x5d45;
            tileGrid[area][variant].image = archive.getImage(new StringBuffer().append(j).append(CipherTableWorker.decryptString(chars, 2678 << 16 | 0x1BF2)).toString());
            chars = "".toCharArray();
            chars[1] ^= 0x3150;
            InputStream stream;
            // The layout file holds 4 by 8 cells of six values each. Types, variants and both
            // flags use InputStream.read, which gives 0 to 255, or -1 at end of stream. The
            // offsets use readByte, so they are signed from -128 to 127. If the stream is missing,
            // the arrays keep their default values.
            if ((stream = archive.getStream(new StringBuffer(String.valueOf(j)).append(CipherTableWorker.decryptString(chars, 31119 << 16 | 0x676)).toString())) != null) {
                for (int k = 0; k < 4; k++) {
                    for (int m = 0; m < 8; m++) {
                        tileGrid[area][variant].types[k][m] = stream.read();
                        tileGrid[area][variant].variants[k][m] = stream.read();
                        tileGrid[area][variant].xOffsets[k][m] = readByte(stream);
                        tileGrid[area][variant].yOffsets[k][m] = readByte(stream);
                        tileGrid[area][variant].flagsA[k][m] = stream.read();
                        tileGrid[area][variant].flagsB[k][m] = stream.read();
                    }
                }
            }
            ResourceArchive.releaseInstance();
        } catch (IOException e) {
            // Only IOException clears the slot. Other exceptions, such as an area or variant
            // outside 5 by 3, leave the method.
            tileGrid[area][variant] = null;
        }
        return tileGrid[area][variant];
    }


    /**
     * The next getOverlayImage call reloads the image from its archive.
     */
    public static void clearOverlayImage() {
        overlayImage = null;
    }


    /**
     * Replaces the sheet in slot channel, so channel must be 0 to 114. data must hold at least 12
     * bytes: bytes 0 to 8 go to setParams with an empty name, then group, subIndex and mode.
     * notifyServer is called last, after every field is set.
     */
    public static void dispatchEvent(int channel, byte[] data) {
        SpriteSheet sheet = eventHandlers[channel] = new SpriteSheet();
        char[] chars = "".toCharArray();
        chars[0] ^= 0x7009;
        new StringBuffer(CipherWorker.decodeString(chars, 25436 << 16 | 0x764D)).append(channel).toString();
        sheet.setParams(channel, "", data[0], data[1], data[2], data[3], data[4], data[5], data[6], data[7], data[8]);
        sheet.group = data[9];
        sheet.subIndex = data[10];
        sheet.mode = data[11];
        sheet.notifyServer();
    }


    /**
     * Drops the image and frames of each stored sheet but keeps the sheet objects and their
     * parameters, so the slots stay filled. Does nothing while eventHandlers is null.
     */
    public static void resetTiles() {
        if (eventHandlers != null) {
            for (int i = 0; i < eventHandlers.length; i++) {
                if (eventHandlers[i] != null) {
                    eventHandlers[i].image = null;
                    eventHandlers[i].frames = null;
                }
            }
        }
    }


    /**
     * Adds emptying the entity cache to resetTiles. entityCache must not be null, which is the
     * case after clears.
     */
    public static void resetAll() {
        resetTiles();
        entityCache.clear();
    }


    /**
     * Looks up the sheet for id in the table of this channel, using the decimal string as key. A
     * miss creates the sheet, stamps flags with the current second, asks Controller for its image
     * if it has none, and stores the sheet. Every call updates frameIndex to the current second.
     */
    public static EquipLayerSheet getChannel(int channel, int id) {
        EquipLayerSheet sheet = null;
        Hashtable table = null;
        table = (Hashtable) channelMaps.elementAt(channel);
        if ((sheet = (EquipLayerSheet) table.get(new StringBuffer(String.valueOf(id)).toString())) == null) {
            sheet = new EquipLayerSheet(channel, id);
            sheet.flags = ((int) (System.currentTimeMillis() / 1000L));
            if (sheet.image == null) {
                Controller.getInstance().request(-1, channel, id);
            }
            table.put(new StringBuffer(String.valueOf(id)).toString(), sheet);
        }
        // Re-request a missing image every 15 seconds.
        if ((sheet.image == null) && (System.currentTimeMillis() / 1000L - sheet.flags == 15L)) {
            // The test above is an exact match against 15, so a retry happens only when a call
            // lands in that second. The stamp is then moved forward, starting the next 15-second
            // wait.
            Controller.getInstance().request(-1, channel, id);
            sheet.flags = ((int) (System.currentTimeMillis() / 1000L));
        }
        sheet.frameIndex = ((int) (System.currentTimeMillis() / 1000L));
        return sheet;
    }


    /**
     * Channel 1 draws channelA, channel 0 draws channelB and channel 2 draws channelC. Nothing is
     * drawn for other channels or before initChannels has set the sheet.
     */
    public static void drawChannel(Graphics graphics, int frame, int x, int y, int channel) {
        if ((channel == 1) && (channelA != null)) {
            channelA.drawFrame(graphics, frame, channel, x, y);
        }
        if ((channel == 0) && (channelB != null)) {
            channelB.drawFrame(graphics, frame, channel, x, y);
        }
        if ((channel == 2) && (channelC != null)) {
            channelC.drawFrame(graphics, frame, channel, x, y);
        }
    }


    /**
     * Fetches id 54 for channels 1 and 0 and id 27 for channel 2, filling only fields that are
     * still null, so repeated calls keep the sheets already held.
     */
    public static void initChannels() {
        if (channelA == null) {
            channelA = getChannel(1, 54);
        }
        if (channelB == null) {
            channelB = getChannel(0, 54);
        }
        if (channelC == null) {
            channelC = getChannel(2, 27);
        }
    }


    /**
     * Returns the cached EntityImage, or creates and stores a placeholder with flags set to the id
     * cut to a short. Because it always returns an object, the callers below get 0 until the image
     * arrives.
     */
    public static EntityImage getEntity(int id) {
        EntityImage data = (EntityImage) entityCache.get(new StringBuffer().append(id).toString());
        if (data == null) {
            data = new EntityImage();
            data.flags = ((short) id);
            entityCache.put(new StringBuffer().append(id).toString(), data);
        }
        return data;
    }


    /**
     * Height of the entity's image, or 0 while its image is null.
     */
    public static int getEntityHeight(int index) {
        EntityImage data;
        if ((data = getEntity(index)) != null) {
            if (data.image != null) {
                return data.image.getHeight();
            }
            return 0;
        }
        return 0;
    }


    /**
     * Width of the entity's image, or 0 while its image is null.
     */
    public static int getEntityWidth(int index) {
        EntityImage data;
        if ((data = getEntity(index)) != null) {
            if (data.image != null) {
                return data.image.getWidth();
            }
            return 0;
        }
        return 0;
    }


    /**
     * Returns the entity's rows field, which is 0 for a placeholder unless EntityImage sets
     * another default.
     */
    public static int getEntityValue(int id) {
        EntityImage data;
        if ((data = getEntity(id)) != null) {
            return data.rows;
        }
        return 0;
    }


    /**
     * Reads one byte as a signed value, so 0xFF gives -1, whereas InputStream.read would give 255.
     * At end of stream or on an IOException the buffer is left as it was and 0 is returned.
     */
    public static int readByte(InputStream stream) {
        byte[] buf = new byte[1];
        try {
            stream.read(buf, 0, buf.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buf[0];
    }


    /**
     * Runs only while backgroundImage is null. level picks a set of resources: above 200, below
     * 110, or 110 to 200 (so 110 and 200 both use the middle set). The first and middle sets fall
     * back to a RecordIO record named by GameScreen2.strings[1] or [0] if the direct load fails.
     * Each set then loads a data stream and backdropImage.
     */
    public static final void loadBackdrop(int level) {
        if (backgroundImage == null) {
            try {
                byte[] bytes = null;
                InputStream stream = null;
                char[] chars;
                if (level > 200) {
                    try {
                        chars = "".toCharArray();
                        chars[2] ^= 0x2b05;
                        backgroundImage = Image.createImage(CipherWorker.decodeString(chars, 6456 << 16 | 0xC31));
                    } catch (Exception e) {
                        backgroundImage = Image.createImage(bytes = RecordIO.readRecord(GameScreen2.strings[1]), 0, bytes.length);
                    }
                    chars = "".toCharArray();
                    chars[4] ^= 0x49c9;
                    stream = "".getClass().getResourceAsStream(CipherWorker.decodeString(chars, 15143 << 16 | 0x4FF4));
                    chars = "".toCharArray();
                    chars[12] ^= 0x3319;
                    backdropImage = Image.createImage(CipherWorker.decodeString(chars, 26765 << 16 | 0x3D39));
                } else if (level < 110) {
                    chars = "".toCharArray();
                    chars[1] ^= 0xc0d;
                    backgroundImage = Image.createImage(CipherWorker.decodeString(chars, 7608 << 16 | 0x4659));
                    chars = "".toCharArray();
                    chars[2] ^= 0x74f9;
                    stream = "".getClass().getResourceAsStream(CipherWorker.decodeString(chars, 24073 << 16 | 0x8A4));
                    chars = "".toCharArray();
                    chars[4] ^= 0x2e1e;
                    backdropImage = Image.createImage(CipherWorker.decodeString(chars, 28066 << 16 | 0x639F));
                } else {
                    try {
                        chars = "".toCharArray();
                        chars[4] ^= 0xdd5;
                        backgroundImage = Image.createImage(CipherWorker.decodeString(chars, 31122 << 16 | 0x4DA3));
                    } catch (Exception e) {
                        backgroundImage = Image.createImage(bytes = RecordIO.readRecord(GameScreen2.strings[0]), 0, bytes.length);
                    }
                    chars = "".toCharArray();
                    chars[4] ^= 0x6ac3;
                    stream = "".getClass().getResourceAsStream(CipherWorker.decodeString(chars, 7518 << 16 | 0x7B7A));
                    chars = "".toCharArray();
                    chars[9] ^= 0x75c2;
                    backdropImage = Image.createImage(CipherWorker.decodeString(chars, 471 << 16 | 0x4CCF));
                }
                // Copies the stream into GameConfig.resourceData as ints, sized by available().
                // resourceData is nulled first, so if the stream is missing or the copy fails it
                // is left null, not holding old data.
                try {
                    GameConfig.resourceData = null;
                    GameConfig.resourceData = new int[stream.available()];
                    for (int i = 0; i < GameConfig.resourceData.length; i++) {
                        GameConfig.resourceData[i] = stream.read();
                    }
                } catch (Exception e) {
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * The origin is moved to (x - 10, y + 14). borderImages[2] is tiled in two columns, 70 pixels
     * apart, with rows 46 pixels apart; the options screen uses a shorter bottom row. The three
     * border rectangles are then drawn with colorTable, and the corner piece is mirrored or
     * rotated for each corner.
     */
    public static void drawFrame(Graphics graphics, int x, int y) {
        int i = x - 10;
        int j = y + 14;
        graphics.drawImage(borderImages[2], i + 15, j, 20);
        graphics.drawImage(borderImages[2], i + 85, j, 20);
        graphics.drawImage(borderImages[2], i + 15, j + 46, 20);
        graphics.drawImage(borderImages[2], i + 85, j + 46, 20);
        if (GameScreen2.currentScreen == OptionsScreen.getInstance()) {
            graphics.drawImage(borderImages[2], i + 15, j + 92 - 10, 20);
            graphics.drawImage(borderImages[2], i + 85, j + 92 - 10, 20);
        } else {
            graphics.drawImage(borderImages[2], i + 15, j + 92, 20);
            graphics.drawImage(borderImages[2], i + 85, j + 92, 20);
            graphics.drawImage(borderImages[2], i + 15, j + 92 + 5, 20);
            graphics.drawImage(borderImages[2], i + 85, j + 92 + 5, 20);
        }
        int k;
        k = i + 12;
        int m;
        m = y + 11;
        int n = 144;
        if (GameScreen2.currentScreen == OptionsScreen.getInstance()) {
            n = 129;
        }
        // Each pass moves in by 1 pixel and shrinks by 2. With n = 144 the heights are 149, 147
        // and 145, and the widths are 144, 142 and 140.
        for (int i1 = 0; i1 < 3; i1++) {
            graphics.setColor(colorTable[i1]);
            graphics.drawRect(k + i1, m + i1, 144 - (i1 << 1), n - (i1 << 1) + 5);
        }
        graphics.drawImage(borderImages[0], i + 10, y + 9, 20);
        // Transform 2 mirrors the corner for the top right, 6 rotates it 270 degrees for the
        // bottom left and 3 rotates it 180 degrees for the bottom right. Anchors 24, 36 and 40 are
        // TOP|RIGHT, BOTTOM|LEFT and BOTTOM|RIGHT.
        graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 2, i + 144 + 15, y + 9, 24);
        if (GameScreen2.currentScreen == OptionsScreen.getInstance()) {
            graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 6, i + 10, y + 144 + 4, 36);
            graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 3, i + 144 + 15, y + 144 + 4, 40);
        } else {
            graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 6, i + 10, y + 144 + 19, 36);
            graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 3, i + 144 + 15, y + 144 + 19, 40);
        }
    }


    public static void drawBackground(Graphics graphics, int x, int y) {
        graphics.drawImage(panelImage, x, y, 0);
    }

    /**
     * Fills the rectangle with RGB 0x008885, then outlines it with 0xB5B6B6. Graphics.drawRect
     * covers width + 1 by height + 1, so the outline reaches one pixel beyond the fill on the
     * right and bottom.
     */
    public static void drawPanel(Graphics graphics, int x, int y, int width, int height) {
        int fillColor = 34949;
        graphics.setColor(fillColor);
        graphics.fillRect(x, y, width, height);
        int borderColor = 11908790;
        graphics.setColor(borderColor);
        graphics.drawRect(x, y, width, height);
    }


    /**
     * Tiles borderImages[2] in 70 by 47 steps under a clip, so a 150 by 100 panel draws 3 by 3
     * tiles and the clip trims the overhang. The clip is then reset to the whole screen rather
     * than to the caller's clip. The three rectangles, four corners and the badge centred on the
     * top edge (anchor 3 is HCENTER|VCENTER) follow.
     */
    public static void drawTiledPanel(Graphics graphics, int x, int y, int width, int height) {
        int i = width / 70 + 1;
        int j = height / 47 + 1;
        graphics.setClip(x, y, width, height);
        for (int k = 0; k < i; k++) {
            for (int m = 0; m < j; m++) {
                graphics.drawImage(borderImages[2], x + k * 70, y + m * 47, 0);
            }
        }
        graphics.setClip(0, 0, GameScreen2.width, GameScreen2.height);
        for (int k = 0; k < 3; k++) {
            graphics.setColor(colorTable[k]);
            graphics.drawRect(x + k, y + k, width - (k << 1), height - (k << 1));
        }
        graphics.drawImage(borderImages[0], x - 2, y - 2, 0);
        graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 2, x + width - 15, y - 2, 0);
        graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 6, x - 2, y + height - 15, 0);
        graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 3, x + width - 15, y + height - 15 - 1, 0);
        graphics.drawImage(borderImages[1], x + width / 2, y - 4, 3);
    }


    public static void drawProgressBar(Graphics graphics, int x, int y, int width, int height, int position, int borderColor, int barColor) {
        graphics.setColor(borderColor);
        graphics.drawRect(x, y, width, height);
        graphics.setColor(barColor);
        // The highlight runs clockwise along the border: top, right, bottom, left.
        if (position < width) {
            // With width 100 and height 40, position 120 falls on the right edge at offset 20 and
            // draws a 1 by 6 line at (x + 100, y + 20). Position 150 falls on the bottom at offset
            // 10 and starts 6 pixels left of x + 90. Position 250 falls on the left edge at offset
            // 10 and draws from y + 24.
            int length = stripeOffset;
            if (position + length >= width) {
                length = width - position;
            }
            graphics.fillRect(x + position, y, length, 1);
        } else if (position < width + height) {
            int length = stripeOffset;
            if (position - width + length >= height) {
                length = height - (position - width);
            }
            graphics.fillRect(x + width, y + (position - width), 1, length);
        } else if (position < (width << 1) + height) {
            int length = stripeOffset;
            if (position - width - height + length >= width) {
                length = width - (position - width - height);
            }
            graphics.fillRect(x + (width - (position - width - height)) - length, y + height, length, 1);
        } else if (position < (width * height << 1)) {
            int length = stripeOffset;
            if (position - (width << 1) - height + length >= height) {
                length = height - (position - (width << 1) - height);
            }
            graphics.fillRect(x, y + (height - (position - (width << 1) - height)) - length, 1, length);
        }
        // The counter is advanced here on every call, whichever edge was drawn.
        stripeFrame += 1;
        if (stripeFrame >= 4) {
            stripeFrame = 0;
        }
    }


    /**
     * Draws one row of tiles across the top, then fills from y + 25 with RGB 0x043A34. The fill is
     * as tall as the whole panel, but the clip still in place cuts it at the bottom. The divider
     * at y + 25 is drawn on each colour pass, so it ends in colorTable[2]. Corners are placed 2
     * pixels outside every edge.
     */
    public static void drawHeaderPanel(Graphics graphics, int x, int y, int width, int height) {
        int i = width / 70 + 1;
        graphics.setClip(x, y, width, height);
        for (int j = 0; j < i; j++) {
            graphics.drawImage(borderImages[2], x + j * 70, y, 0);
        }
        graphics.setColor(277044);
        graphics.fillRect(x, y + 25, width, height);
        graphics.setClip(0, 0, GameScreen2.width, GameScreen2.height);
        for (int j = 0; j < 3; j++) {
            graphics.setColor(colorTable[j]);
            graphics.drawRect(x + j, y + j, width - (j << 1) - 1, height - (j << 1) - 1);
            graphics.fillRect(x + 3, y + 25, width - 6, 1);
        }
        graphics.drawImage(borderImages[0], x - 2, y - 2, 0);
        graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 2, x + width + 2, y - 2, 24);
        graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 6, x - 2, y + height + 2, 36);
        graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 3, x + width + 2, y + height + 2, 40);
    }


    /**
     * Same frame as drawHeaderPanel, plus a title centred at y + 8 in Configs.fonts[0] and a
     * second divider at y + 25 + listHeight + padding. When doubleLine is true, a third line is
     * drawn 27 pixels above that one. The dividers use colorTable[2], which is the last colour set
     * by the loop.
     */
    public static void drawListPanel(Graphics graphics, int x, int y, int width, int height, int listHeight, String title, boolean doubleLine, int padding) {
        int i = width / 70 + 1;
        graphics.setClip(x, y, width, height);
        for (int j = 0; j < i; j++) {
            graphics.drawImage(borderImages[2], x + j * 70, y, 0);
        }
        graphics.setColor(277044);
        graphics.fillRect(x, y + 25, width, height);
        graphics.setClip(0, 0, GameScreen2.width, GameScreen2.height);
        for (int j = 0; j < 3; j++) {
            graphics.setColor(colorTable[j]);
            graphics.drawRect(x + j, y + j, width - (j << 1) - 1, height - (j << 1) - 1);
        }
        graphics.fillRect(x + 3, y + 25, width - 6, 1);
        if (!doubleLine) {
            graphics.fillRect(x + 3, y + 25 + listHeight + padding, width - 6, 1);
        } else {
            graphics.fillRect(x + 3, y + 25 + listHeight + padding, width - 6, 1);
            graphics.fillRect(x + 3, y + listHeight + padding - 2, width - 6, 1);
        }
        Configs.fonts[0].drawString(graphics, title, x + width / 2, y + 8, 2);
        graphics.drawImage(borderImages[0], x - 2, y - 2, 0);
        graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 2, x + width + 2, y - 2, 24);
        graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 6, x - 2, y + height + 2, 36);
        graphics.drawRegion(borderImages[0], 0, 0, 18, 19, 3, x + width + 2, y + height + 2, 40);
    }


    /**
     * Draws the GameStore sprite with id + 5500 at x, y using the caller's anchor.
     */
    public static void drawGlyphA(Graphics graphics, int id, int x, int y, int anchor) {
        GameStore.drawSpriteAt(graphics, (short) (id + 5500), x, y, anchor);
    }


    /**
     * Draws sprite id + 6500 centred on x, y (anchor 3 is HCENTER|VCENTER).
     */
    public static void drawSideA(Graphics graphics, int id, int x, int y) {
        GameStore.drawSpriteAt(graphics, (short) (id + 6500), x, y, 3);
    }


    /**
     * Draws exactly the same sprite and anchor as drawSideA.
     */
    public static void drawSideB(Graphics graphics, int id, int x, int y) {
        GameStore.drawSpriteAt(graphics, (short) (id + 6500), x, y, 3);
    }


    /**
     * Decodes the whole array as one image. Image.createImage throws IllegalArgumentException if
     * the bytes are not a supported format.
     */
    public static Image createImageFromBytes(byte[] data) {
        return Image.createImage(data, 0, data.length);
    }


    /**
     * Returns a value from 0 up to but not including bound; bound must be positive.
     */
    public static int randomInt(int bound) {
        return randomSource.nextInt(bound);
    }


    /**
     * Returns either argument with equal chance, using one random bit from randomSource.
     */
    public static int pickEither(int first, int second) {
        if (randomSource.nextInt(2) == 0) {
            return first;
        }
        return second;
    }


    /**
     * Returns the string array at [group][index] in stringCube. An out-of-range index or a null
     * cube prints a stack trace and gives null.
     */
    public static String[] getStrings(int group, int index) {
        try {
            return stringCube[group][index];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Same lookup over shortCube, but failures give null without printing anything.
     */
    public static short[] getShorts(int group, int index) {
        try {
            return shortCube[group][index];
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Loads the image from its archive on first use and caches it. clearOverlayImage makes the
     * next call reload it.
     */
    public static Image getOverlayImage() {
        if (overlayImage == null) {
            char[] chars = "".toCharArray();
            chars[4] ^= 0x3310;
            ResourceArchive.open(CipherTableWorker.decryptString(chars, 32154 << 16 | 0x22BC));
            chars = "".toCharArray();
            chars[4] ^= 0x5871;
            overlayImage = ResourceArchive.loadImage(CipherTableWorker.decryptString(chars, 27473 << 16 | 0x3908));
            ResourceArchive.releaseInstance();
        }
        return overlayImage;
    }


    /**
     * Copies the pixels and turns each exact 0xFFFF00DD (opaque) into 0x00FFFFFF. Since the copy
     * is built with processAlpha true, that value is fully transparent. Pixels that are only close
     * to the key colour are left as they are.
     */
    public static Image recolorImage(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getRGB(pixels, 0, width, 0, 0, width, height);
        for (int k = 0; k < pixels.length; k++) {
            if (pixels[k] == -65315) {
                pixels[k] = 16777215;
            }
        }
        return Image.createRGBImage(pixels, width, height, true);
    }


    public static int randomBelow(int bound) {
        return randomSource.nextInt(bound);
    }


    // Integer square root of the squared distance, by Newton's method.
    public static int approxDistance(int x1, int y1, int x2, int y2) {
        // Example: (0,0) to (3,4) gives 25, with a first guess of 13. The next steps are 6, then
        // 5, and the loop stops when two guesses differ by 1 or less, returning 5. Coordinate
        // differences above 46340 can overflow the sum; a sum of 0 or below returns 0.
        int dx = x1 - x2;
        int dy = y1 - y2;
        int squared;
        if ((squared = dx * dx + dy * dy) <= 0) {
            return 0;
        }
        int root = (squared + 1) / 2;
        int previous = 0;
        do {
            previous = root;
            root = root / 2 + squared / (root * 2);
        } while (Math.abs(previous - root) > 1);
        return root;
    }


    /**
     * The argument is overwritten at once, so it has no effect on the result. nextInt can be
     * negative, so value % 3 is one of -2, -1, 1 or 2, and the loop repeats until it is not 0.
     */
    public static int randomNonZero(int value) {
        int i = 0;
        while (i == 0) {
            value = randomSource.nextInt();
            i = value % 3;
        }
        return i;
    }


    /**
     * The arguments come as both x values, then both y values, unlike rectOverlaps and
     * approxDistance.
     */
    public static int manhattanDistance(int x1, int x2, int y1, int y2) {
        return Math.abs(x1 - x2) + Math.abs(y1 - y2);
    }


    /**
     * Nulls the reference fields and sets the int fields to 0 so the assets can be garbage
     * collected. Afterwards most methods here throw NullPointerException until cinitclone runs
     * again. loader is final and is left as it is.
     */
    public static void clears() {
        elementNames = null;
        primaryText = null;
        secondaryText = null;
        tertiaryText = null;
        unitTypes = null;
        entries = null;
        entryList = null;
        players = null;
        textTable = (String[][]) null;
        random = null;
        keyNames = null;
        bannerImages = (Image[]) null;
        logoImage = null;
        backgroundImage = null;
        panelImage = null;
        panelEdgeImage = null;
        panelCornerImage = null;
        buttonImage = null;
        frameImage = null;
        frameOverlayImage = null;
        frameBaseImage = null;
        iconImages = (Image[]) null;
        titleImage = null;
        hudImage = null;
        cursorImage = null;
        selectImage = null;
        tileImage = null;
        markerImages = (Image[]) null;
        itemImages = (Image[]) null;
        arrowImages = (Image[]) null;
        gridImage = null;
        dialogImage = null;
        slotImages = (Image[]) null;
        borderImages = (Image[]) null;
        shadowImage = null;
        topBarImage = null;
        tabImages = (Image[]) null;
        highlightImage = null;
        spriteA = null;
        spriteB = null;
        spriteC = null;
        spriteD = null;
        backdropImage = null;
        overlayImage = null;
        iconImage = null;
        stripeImage = null;
        checkImage = null;
        pointerImage = null;
        buttonHeight = 0;
        tileGrid = (TileData[][]) null;
        rawBytes = null;
        gameState = null;
        eventHandlers = (SpriteSheet[]) null;
        channelMaps = null;
        channelA = null;
        channelB = null;
        channelC = null;
        entityCache = null;
        channelArray = (Channel[]) null;
        colorTable = null;
        stripeOffset = 0;
        stripeFrame = 0;
        defaultText = null;
        randomSource = null;
        shortGrid = (short[][]) null;
        stringGrid = (String[][]) null;
        stringCube = (String[][][]) null;
        shortCube = (short[][][]) null;
        labelList = null;
        byteData = null;
        menuLabels = null;
        helpLabels = null;
    }
}
