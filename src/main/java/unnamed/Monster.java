/*
 * Defines a map monster whose kind index picks a display name, a sprite group and per-group
 * drawing offsets from static tables that are built once when the class loads. The constructor
 * turns tile coordinates into pixels and loads a body image and an overlay image whose paths
 * depend on the kind's sprite group. update advances a ten-step animation counter that draw uses
 * to bob the overlay, and runs a short countdown while the shared menu cursor is near. clears
 * releases the static tables, so describe, draw and the constructor need initTables to have run
 * again before they are used.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Monster extends GameObject {

    /**
     * Index into names and kinds, expected in 0..31.
     */
    public int kind;
    /**
     * Set only for kind 4, from the incremented GameConfig.lastSerial, so those monsters get
     * increasing numbers in creation order.
     */
    public int serial;
    /**
     * Slot 1 is drawn as the base image and slot 0 as an overlay; draw and drawAt both check slot
     * 0 for null.
     */
    private Image[] images;
    /**
     * When non-null, describe returns this instead of the table name.
     */
    public String label2;
    /**
     * Returned by getLevel in place of the inherited level field.
     */
    public byte level2 = 0;

    /**
     * One display string per kind index, filled by initTables.
     */
    private static String[] names;
    /**
     * Maps each kind index to a sprite group 0..17, which selects the image paths and the
     * offsetX/offsetY2 entries.
     */
    private static byte[] kinds;

    /**
     * Runs a three-step cycle while the cursor is close: 0, -1, -2, then back to 0.
     */
    private int cooldown = 0;
    /**
     * Cycles 0..9 when an overlay image exists, giving a one-pixel bob in draw.
     */
    private int frame = 0;
    /**
     * Horizontal overlay shift per sprite group; unset entries are 0.
     */
    private static byte[] offsetX;
    /**
     * Vertical overlay lift per sprite group, mostly negative so the overlay sits above the anchor
     * point; unset entries are 0.
     */
    private static byte[] offsetY2;

    static {
        Static.regClass(43);
        initTables();
    }

    /**
     * Also callable after clears to rebuild the tables. Each of the 32 names comes from
     * CipherWorker.decodeString with its own key, so name order must match the kind indices.
     */
    public static void initTables() {
        String[] nameTable = new String[32];
        char[] chars = "".toCharArray();
        chars[4] ^= 0x897;
        nameTable[0] = CipherWorker.decodeString(chars, 920 << 16 | 0x265c);
        chars = "".toCharArray();
        chars[13] ^= 0x4309;
        nameTable[1] = CipherWorker.decodeString(chars, 1880 << 16 | 0x3a52);
        chars = "".toCharArray();
        chars[3] ^= 0x120e;
        nameTable[2] = CipherWorker.decodeString(chars, 24608 << 16 | 0x5aaa);
        chars = "".toCharArray();
        chars[4] ^= 0x3e75;
        nameTable[3] = CipherWorker.decodeString(chars, 13008 << 16 | 0x3ad1);
        chars = "".toCharArray();
        chars[4] ^= 0x6134;
        nameTable[4] = CipherWorker.decodeString(chars, 19719 << 16 | 0x69fb);
        chars = "".toCharArray();
        chars[10] ^= 0x57f9;
        nameTable[5] = CipherWorker.decodeString(chars, 5435 << 16 | 0x7c73);
        chars = "".toCharArray();
        chars[0] ^= 0x5b96;
        nameTable[6] = CipherWorker.decodeString(chars, 13912 << 16 | 0x3ae8);
        chars = "".toCharArray();
        chars[0] ^= 0x5079;
        nameTable[7] = CipherWorker.decodeString(chars, 25560 << 16 | 0x4f6d);
        chars = "".toCharArray();
        chars[4] ^= 0x5bc7;
        nameTable[8] = CipherWorker.decodeString(chars, 27008 << 16 | 0x67ab);
        chars = "".toCharArray();
        chars[2] ^= 0x266b;
        nameTable[9] = CipherWorker.decodeString(chars, 25012 << 16 | 0x1e96);
        chars = "".toCharArray();
        chars[0] ^= 0x11a9;
        nameTable[10] = CipherWorker.decodeString(chars, 762 << 16 | 0x7439);
        chars = "".toCharArray();
        chars[4] ^= 0x4cba;
        nameTable[11] = CipherWorker.decodeString(chars, 13680 << 16 | 0x7829);
        chars = "".toCharArray();
        chars[2] ^= 0xa66;
        nameTable[12] = CipherWorker.decodeString(chars, 1392 << 16 | 0x5768);
        chars = "".toCharArray();
        chars[6] ^= 0x415c;
        nameTable[13] = CipherWorker.decodeString(chars, 12676 << 16 | 0x1cd);
        chars = "".toCharArray();
        chars[0] ^= 0x4f36;
        nameTable[14] = CipherWorker.decodeString(chars, 2152 << 16 | 0x5ab8);
        chars = "".toCharArray();
        chars[2] ^= 0x6592;
        nameTable[15] = CipherWorker.decodeString(chars, 12704 << 16 | 0x72c1);
        chars = "".toCharArray();
        chars[8] ^= 0x2840;
        nameTable[16] = CipherWorker.decodeString(chars, 6272 << 16 | 0x18d3);
        chars = "".toCharArray();
        chars[5] ^= 0x440a;
        nameTable[17] = CipherWorker.decodeString(chars, 19123 << 16 | 0x7291);
        chars = "".toCharArray();
        chars[1] ^= 0x598e;
        nameTable[18] = CipherWorker.decodeString(chars, 13584 << 16 | 0x4d20);
        chars = "".toCharArray();
        chars[2] ^= 0x741f;
        nameTable[19] = CipherWorker.decodeString(chars, 17482 << 16 | 0x4588);
        chars = "".toCharArray();
        chars[5] ^= 0x3e5c;
        nameTable[20] = CipherWorker.decodeString(chars, 22796 << 16 | 0x6926);
        chars = "".toCharArray();
        chars[6] ^= 0x3f11;
        nameTable[21] = CipherWorker.decodeString(chars, 6074 << 16 | 0x69a2);
        chars = "".toCharArray();
        chars[9] ^= 0x3da4;
        nameTable[22] = CipherWorker.decodeString(chars, 15345 << 16 | 0x5578);
        chars = "".toCharArray();
        chars[0] ^= 0x6eac;
        nameTable[23] = CipherWorker.decodeString(chars, 2587 << 16 | 0x5f1b);
        chars = "".toCharArray();
        chars[2] ^= 0x87f;
        nameTable[24] = CipherWorker.decodeString(chars, 3231 << 16 | 0x493f);
        chars = "".toCharArray();
        chars[1] ^= 0x1b02;
        nameTable[25] = CipherWorker.decodeString(chars, 10524 << 16 | 0x372d);
        chars = "".toCharArray();
        chars[4] ^= 0x7a61;
        nameTable[26] = CipherWorker.decodeString(chars, 18217 << 16 | 0xab3);
        chars = "".toCharArray();
        chars[3] ^= 0x6c8b;
        nameTable[27] = CipherWorker.decodeString(chars, 20031 << 16 | 0x1b6a);
        chars = "".toCharArray();
        chars[4] ^= 0x77b2;
        nameTable[28] = CipherWorker.decodeString(chars, 18701 << 16 | 0x4372);
        chars = "".toCharArray();
        chars[2] ^= 0x3c97;
        nameTable[29] = CipherWorker.decodeString(chars, 2431 << 16 | 0x6dda);
        chars = "".toCharArray();
        chars[3] ^= 0x7528;
        nameTable[30] = CipherWorker.decodeString(chars, 15800 << 16 | 0x2b92);
        chars = "".toCharArray();
        chars[0] ^= 0x3533;
        nameTable[31] = CipherWorker.decodeString(chars, 17475 << 16 | 0x133);
        names = nameTable;
        // Several kinds share a group, for example kinds 11 to 15 all use group 11 and kinds 26 to
        // 31 reuse groups of earlier kinds, so they share images and offsets.
        byte[] kindTable = new byte[32];
        kindTable[1] = 1;
        kindTable[2] = 2;
        kindTable[3] = 3;
        kindTable[4] = 4;
        kindTable[5] = 5;
        kindTable[6] = 6;
        kindTable[7] = 7;
        kindTable[8] = 8;
        kindTable[9] = 9;
        kindTable[10] = 10;
        kindTable[11] = 11;
        kindTable[12] = 11;
        kindTable[13] = 11;
        kindTable[14] = 11;
        kindTable[15] = 11;
        kindTable[16] = 12;
        kindTable[17] = 12;
        kindTable[18] = 12;
        kindTable[19] = 12;
        kindTable[20] = 12;
        kindTable[21] = 14;
        kindTable[22] = 13;
        kindTable[23] = 15;
        kindTable[24] = 16;
        kindTable[25] = 17;
        kindTable[26] = 1;
        kindTable[27] = 3;
        kindTable[28] = 2;
        kindTable[29] = 6;
        kindTable[30] = 9;
        kindTable[31] = 13;
        kinds = kindTable;
        // Both offset tables have 18 entries, one per sprite group 0..17.
        byte[] xTable = new byte[18];
        xTable[2] = 2;
        xTable[4] = 1;
        xTable[7] = 2;
        offsetX = xTable;
        byte[] yTable = new byte[18];
        yTable[0] = -7;
        yTable[1] = -4;
        yTable[2] = -5;
        yTable[3] = -5;
        yTable[4] = -5;
        yTable[5] = -9;
        yTable[6] = -9;
        yTable[7] = -10;
        yTable[8] = -7;
        yTable[10] = -11;
        yTable[11] = -10;
        yTable[12] = -9;
        yTable[13] = -10;
        yTable[15] = -5;
        yTable[16] = -9;
        yTable[17] = -5;
        offsetY2 = yTable;
    }

    public Monster() {}

    /**
     * Example: tile (3, 5) gives posX 3*16+8 = 56 and posY 5*16+8 = 88.
     */
    public Monster(int tileX, int tileY, int kind, ResourceArchive archive) {
        super();
        level = 2;
        // tile coordinates to the pixel centre of the tile
        posX = (short)((tileX << 4) + 8);
        posY = (short)((tileY << 4) + 8);
        offsetY = 30;
        hitWidth = 40;
        this.kind = kind;
        images = new Image[2];
        char[] chars = "".toCharArray();
        chars[1] ^= 0x7d20;
        // Both image paths are built from fixed text pieces around the sprite group number
        // kinds[kind], so kinds sharing a group load the same files.
        StringBuffer path = new StringBuffer(LayoutWorker.decodeString(chars, 28077 << 16 | 0x60ff)).append(kinds[kind]);
        chars = "".toCharArray();
        chars[0] ^= 0x3d89;
        path.append(LayoutWorker.decodeString(chars, 26887 << 16 | 0x159));
        chars = "".toCharArray();
        chars[1] ^= 0x3a5e;
        images[0] = archive.getImage(path.append(LayoutWorker.decodeString(chars, 28029 << 16 | 0xd03)).toString());
        chars = "".toCharArray();
        chars[1] ^= 0x49e3;
        path = new StringBuffer(LayoutWorker.decodeString(chars, 26047 << 16 | 0x4e70)).append(kinds[kind]);
        chars = "".toCharArray();
        chars[0] ^= 0x5a61;
        path.append(LayoutWorker.decodeString(chars, 15684 << 16 | 0x12f8));
        chars = "".toCharArray();
        chars[0] ^= 0x4289;
        images[1] = archive.getImage(path.append(LayoutWorker.decodeString(chars, 1885 << 16 | 0x4da3)).toString());
        // Only kind 4 takes a serial; the shared counter is incremented before it is copied.
        if (kind == 4) {
            GameConfig.lastSerial++;
            serial = GameConfig.lastSerial;
        }
    }

    /**
     * Prefers the label2 override, otherwise looks the name up by kind.
     */
    public final String describe() {
        if (label2 != null) {
            return label2;
        }
        return names[kind];
    }

    /**
     * Anchor 33 is Graphics.BOTTOM|HCENTER, so posX/posY mark the bottom centre of each image.
     */
    public void draw(Graphics graphics) {
        graphics.drawImage(images[1], posX, posY, 33);

        if (images[0] != null) {
            // Example: kind 12 maps to group 11, so the overlay is drawn at posX+0 and posY-10,
            // plus 0 for frames 0..4 and 1 for frames 5..9.
            graphics.drawImage(images[0], posX + offsetX[kinds[kind]], posY + offsetY2[kinds[kind]] + frame / 5, 33);
        }

        Image image;

        // The icon is drawn above the monster unless iconFor returns the shared panel image.
        if (!(image = GameScreen.iconFor(kind)).equals(GameAssets.panelImage)) {
            graphics.drawImage(image, posX, posY - offsetY - 5, 33);
        }
    }

    /**
     * Draws a 20 by 22 clipped preview centred on x with anchor 17 (TOP|HCENTER), using the
     * overlay if present and otherwise the base image; the clip is left set for the caller.
     */
    public void drawAt(Graphics g, int x, int y) {
        g.setClip(x - 10, 32 - offsetY, 20, 22);

        if (images[0] != null) {
            g.drawImage(images[0], x, 32 - offsetY, 17);
        } else if (images[1] != null) {
            g.drawImage(images[1], x, 32 - offsetY, 17);
        }
    }

    public void moveTo(short x, short y) {
        posX = x;
        posY = y;
    }

    public void update() {
        super.update();

        // A speech bubble is kept only while this monster is the menu screen's current target.
        if (bubble != null && this != GameScreen2.menuScreen.target) {
            bubble = null;
        }

        if (images[0] != null) {
            ++frame;

            // Wraps after 9 so frame / 5 in draw stays 0 or 1.
            if (frame > 9) {
                frame = 0;
            }
        }

        // cursor within one tile of this monster
        if (GameScreen2.menuScreen.cursor != null && TrigUtil.abs(posX / 16 - GameScreen2.menuScreen.cursor.x / 16) <= 1 && TrigUtil.abs(posY / 16 - GameScreen2.menuScreen.cursor.y / 16) <= 1) {
            // Returns early on the first two close updates and resets on the third.
            if (cooldown > -2) {
                --cooldown;
                return;
            }

            cooldown = 0;
        }
    }

    public boolean canMove() {
        return true;
    }

    public int getLevel() {
        return level2;
    }

    /**
     * Returns the kind index itself.
     */
    public final int getMaxHp() {
        return kind;
    }

    /**
     * Drops the static tables; any later lookup by kind needs initTables to be called first.
     */
    public static void clears() {
        names = null;
        kinds = null;
        offsetX = null;
        offsetY2 = null;
    }
}
