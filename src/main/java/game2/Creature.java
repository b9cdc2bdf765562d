/*
 * Creature is a map object that stands on a tile and draws a base sprite, an optional overlay that
 * bobs up and down, and an icon above it. The static initializer registers the class and fills
 * four shared tables: labels and kindIndex are looked up by creature kind, and offsetX and offsetY
 * by the sprite index that kindIndex gives. The constructor uses that sprite index to build the
 * names of the two images it fetches from the ResourceArchive. update advances the overlay frame
 * and the cursor-proximity cooldown that paint and other code read. clears nulls all four tables,
 * so after it runs, constructing or painting a creature ends in a NullPointerException.
 */
package game2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Map creature with a base sprite and an optional animated overlay.
public class Creature extends InputEvent {
    /**
     * One entry per creature kind, 32 in all. getLabel falls back to this table when no
     * per-instance label is set.
     */
    private static String[] labels;   // default label per creature kind
    /**
     * Maps each of the 32 kinds to a sprite index from 0 to 17. Several kinds share a sprite:
     * kinds 11 to 15 all map to 11, and kind 26 maps to 1.
     */
    private static byte[] kindIndex;  // creature kind → sprite index
    /**
     * Indexed by sprite index, never by kind directly, which is why the table has 18 entries
     * against 32 kinds.
     */
    private static byte[] offsetX;    // sprite index → overlay X offset
    private static byte[] offsetY;    // sprite index → overlay Y offset

    static {
        // Registration happens before the tables are filled, so both are done by the time any
        // instance exists.
        Static.regClass(43);
        cinitclone();
    }

    /**
     * Must lie in 0..31, because labels and kindIndex are indexed by it without a bounds check.
     */
    public int kind;           // creature kind (index into the tables above)
    public String label;
    public int serial;
    /**
     * Exposed unchanged through getState.
     */
    public byte state = 0;

    private Image[] images;
    /**
     * Only changes while the cursor is within one tile. It steps 0, -1, -2, then back to 0, so it
     * repeats every three updates.
     */
    private int cooldown = 0;  // counts down while near the cursor
    /**
     * Runs from 0 to 9 and only advances while an overlay image exists. paint divides it by 5,
     * giving a one-pixel bob that holds for five updates each way.
     */
    private int frame = 0;     // overlay animation counter

    /**
     * Public and static so that the tables can be rebuilt after clears has nulled them.
     */
    public static void cinitclone() {
        String[] ss = new String[32];
        char[] cs = "".toCharArray();
        cs[4] ^= 0x897;
        ss[0] = TextCodec.decode(cs, 920 << 16 | 0x265c);
        char[] cs1 = "".toCharArray();
        cs1[13] ^= 0x4309;
        ss[1] = TextCodec.decode(cs1, 1880 << 16 | 0x3a52);
        char[] cs2 = "".toCharArray();
        cs2[3] ^= 0x120e;
        ss[2] = TextCodec.decode(cs2, 24608 << 16 | 0x5aaa);
        char[] cs3 = "".toCharArray();
        cs3[4] ^= 0x3e75;
        ss[3] = TextCodec.decode(cs3, 13008 << 16 | 0x3ad1);
        char[] cs4 = "".toCharArray();
        cs4[4] ^= 0x6134;
        ss[4] = TextCodec.decode(cs4, 19719 << 16 | 0x69fb);
        char[] cs5 = "".toCharArray();
        cs5[10] ^= 0x57f9;
        ss[5] = TextCodec.decode(cs5, 5435 << 16 | 0x7c73);
        char[] cs6 = "".toCharArray();
        cs6[0] ^= 0x5b96;
        ss[6] = TextCodec.decode(cs6, 13912 << 16 | 0x3ae8);
        char[] cs7 = "".toCharArray();
        cs7[0] ^= 0x5079;
        ss[7] = TextCodec.decode(cs7, 25560 << 16 | 0x4f6d);
        char[] cs8 = "".toCharArray();
        cs8[4] ^= 0x5bc7;
        ss[8] = TextCodec.decode(cs8, 27008 << 16 | 0x67ab);
        char[] cs9 = "".toCharArray();
        cs9[2] ^= 0x266b;
        ss[9] = TextCodec.decode(cs9, 25012 << 16 | 0x1e96);
        char[] cs10 = "".toCharArray();
        cs10[0] ^= 0x11a9;
        ss[10] = TextCodec.decode(cs10, 762 << 16 | 0x7439);
        char[] cs11 = "".toCharArray();
        cs11[4] ^= 0x4cba;
        ss[11] = TextCodec.decode(cs11, 13680 << 16 | 0x7829);
        char[] cs12 = "".toCharArray();
        cs12[2] ^= 0xa66;
        ss[12] = TextCodec.decode(cs12, 1392 << 16 | 0x5768);
        char[] cs13 = "".toCharArray();
        cs13[6] ^= 0x415c;
        ss[13] = TextCodec.decode(cs13, 12676 << 16 | 0x1cd);
        char[] cs14 = "".toCharArray();
        cs14[0] ^= 0x4f36;
        ss[14] = TextCodec.decode(cs14, 2152 << 16 | 0x5ab8);
        char[] cs15 = "".toCharArray();
        cs15[2] ^= 0x6592;
        ss[15] = TextCodec.decode(cs15, 12704 << 16 | 0x72c1);
        char[] cs16 = "".toCharArray();
        cs16[8] ^= 0x2840;
        ss[16] = TextCodec.decode(cs16, 6272 << 16 | 0x18d3);
        char[] cs17 = "".toCharArray();
        cs17[5] ^= 0x440a;
        ss[17] = TextCodec.decode(cs17, 19123 << 16 | 0x7291);
        char[] cs18 = "".toCharArray();
        cs18[1] ^= 0x598e;
        ss[18] = TextCodec.decode(cs18, 13584 << 16 | 0x4d20);
        char[] cs19 = "".toCharArray();
        cs19[2] ^= 0x741f;
        ss[19] = TextCodec.decode(cs19, 17482 << 16 | 0x4588);
        char[] cs20 = "".toCharArray();
        cs20[5] ^= 0x3e5c;
        ss[20] = TextCodec.decode(cs20, 22796 << 16 | 0x6926);
        char[] cs21 = "".toCharArray();
        cs21[6] ^= 0x3f11;
        ss[21] = TextCodec.decode(cs21, 6074 << 16 | 0x69a2);
        char[] cs22 = "".toCharArray();
        cs22[9] ^= 0x3da4;
        ss[22] = TextCodec.decode(cs22, 15345 << 16 | 0x5578);
        char[] cs23 = "".toCharArray();
        cs23[0] ^= 0x6eac;
        ss[23] = TextCodec.decode(cs23, 2587 << 16 | 0x5f1b);
        char[] cs24 = "".toCharArray();
        cs24[2] ^= 0x87f;
        ss[24] = TextCodec.decode(cs24, 3231 << 16 | 0x493f);
        char[] cs25 = "".toCharArray();
        cs25[1] ^= 0x1b02;
        ss[25] = TextCodec.decode(cs25, 10524 << 16 | 0x372d);
        char[] cs26 = "".toCharArray();
        cs26[4] ^= 0x7a61;
        ss[26] = TextCodec.decode(cs26, 18217 << 16 | 0xab3);
        char[] cs27 = "".toCharArray();
        cs27[3] ^= 0x6c8b;
        ss[27] = TextCodec.decode(cs27, 20031 << 16 | 0x1b6a);
        char[] cs28 = "".toCharArray();
        cs28[4] ^= 0x77b2;
        ss[28] = TextCodec.decode(cs28, 18701 << 16 | 0x4372);
        char[] cs29 = "".toCharArray();
        cs29[2] ^= 0x3c97;
        ss[29] = TextCodec.decode(cs29, 2431 << 16 | 0x6dda);
        char[] cs30 = "".toCharArray();
        cs30[3] ^= 0x7528;
        ss[30] = TextCodec.decode(cs30, 15800 << 16 | 0x2b92);
        char[] cs31 = "".toCharArray();
        cs31[0] ^= 0x3533;
        ss[31] = TextCodec.decode(cs31, 17475 << 16 | 0x133);
        labels = ss;
        // For example, kind 13 maps to sprite 11, which paint offsets by offsetX[11] = 0 and
        // offsetY[11] = -10.
        kindIndex = new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 11, 11, 11, 11, 12, 12, 12, 12, 12, 14, 13, 15, 16, 17, 1, 3, 2, 6, 9, 13};
        offsetX = new byte[]{0, 0, 2, 0, 1, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        offsetY = new byte[]{-7, -4, -5, -5, -5, -9, -9, -10, -7, 0, -11, -10, -9, -10, 0, -5, -9, -5};
    }

    public Creature() {}

    /**
     * Converts tile coordinates to the pixel centre of that 16-pixel tile, so tile (3, 5) becomes
     * pixel (56, 88). Both image names embed kindIndex[kind], so kinds that share a sprite index
     * load the same files. images[0] is the overlay, which paint and paintIcon treat as possibly
     * null; images[1] is the base.
     */
    public Creature(int tileX, int tileY, int kind, ResourceArchive resources) {
        this.objectType = 2;  // creature object type
        this.posX = (short) ((tileX << 4) + 8);  // tile to pixel, centered
        this.posY = (short) ((tileY << 4) + 8);
        this.width = 30;
        this.height = 40;
        this.kind = kind;
        this.images = new Image[2];
        char[] cs = "".toCharArray();
        cs[1] ^= 0x7d20;
        StringBuffer buffer = new StringBuffer(StringMask.decode(cs, 28077 << 16 | 0x60ff)).append(kindIndex[kind]);
        char[] cs1 = "".toCharArray();
        cs1[0] ^= 0x3d89;
        StringBuffer buffer1 = buffer.append(StringMask.decode(cs1, 26887 << 16 | 0x159));
        char[] cs2 = "".toCharArray();
        cs2[1] ^= 0x3a5e;
        this.images[0] = resources.getImage(buffer1.append(StringMask.decode(cs2, 28029 << 16 | 0xd03)).toString());
        char[] cs3 = "".toCharArray();
        cs3[1] ^= 0x49e3;
        StringBuffer buffer2 = new StringBuffer(StringMask.decode(cs3, 26047 << 16 | 0x4e70)).append(kindIndex[kind]);
        char[] cs4 = "".toCharArray();
        cs4[0] ^= 0x5a61;
        StringBuffer buffer3 = buffer2.append(StringMask.decode(cs4, 15684 << 16 | 0x12f8));
        char[] cs5 = "".toCharArray();
        cs5[0] ^= 0x4289;
        this.images[1] = resources.getImage(buffer3.append(StringMask.decode(cs5, 1885 << 16 | 0x4da3)).toString());
        // Each kind-4 creature takes the next value of the shared TileMap.scrollIndex as its
        // serial. If scrollIndex was 0, the first kind-4 creature built gets serial 1 and the
        // second gets 2.
        if (kind == 4) {  // special numbered creature
            TileMap.scrollIndex++;
            this.serial = TileMap.scrollIndex;
        }
    }

    /**
     * An explicitly assigned label takes priority over the per-kind default.
     */
    public final String getLabel() {
        if (this.label != null) return this.label;
        return labels[this.kind];
    }

    /**
     * Anchor 33 is HCENTER|BOTTOM in MIDP, so posX/posY marks the creature's feet.
     */
    public void paint(Graphics gfx) {
        // Draw base sprite
        gfx.drawImage(this.images[1], this.posX, this.posY, 33);
        // The overlay is placed by the sprite-index offsets plus frame/5. For sprite 11 at posY
        // 88, its bottom sits at 78 for frames 0-4 and at 79 for frames 5-9.
        if (this.images[0] != null) {
            // Draw overlay, bobbing with the frame counter
            gfx.drawImage(this.images[0], this.posX + offsetX[kindIndex[this.kind]], (this.posY + offsetY[kindIndex[this.kind]]) + (this.frame / 5), 33);
        }
        // The icon is drawn only when Player.getObjectIcon returns something other than
        // Assets.noIcon. Its bottom sits width + 5 pixels above posY, which is 35 pixels with the
        // width of 30 set in the constructor.
        Image icon = Player.getObjectIcon(this.kind);
        if (!icon.equals(Assets.noIcon)) {
            gfx.drawImage(icon, this.posX, (this.posY - this.width) - 5, 33);  // icon above the creature
        }
    }

    /**
     * Clips to a 20-by-22 box centred on centerX and draws with anchor 17 (HCENTER|TOP). The
     * overlay is preferred and the base sprite is the fallback. The top edge is 32 - width, which
     * is 2 with the constructor's width.
     */
    public void paintIcon(Graphics gfx, int centerX, int bottomY) {
        gfx.setClip(centerX - 10, 32 - this.width, 20, 22);
        if (this.images[0] != null) {
            gfx.drawImage(this.images[0], centerX, 32 - this.width, 17);
        } else if (this.images[1] != null) {
            gfx.drawImage(this.images[1], centerX, 32 - this.width, 17);
        }
    }

    public void setPosition(short x, short y) {
        this.posX = x;
        this.posY = y;
    }

    /**
     * The superclass update runs first. The attachment is then kept only while this creature is
     * the screen's selected object.
     */
    public void update() {
        super.update();
        if (this.attachment != null && this != GameCanvas.gameScreen.selectedObject) {
            this.attachment = null;  // drop the link unless this is the selected object
        }
        if (this.images[0] != null) {
            this.frame++;
            if (this.frame > 9) this.frame = 0;  // animation cycle
        }
        // Closeness is judged on 16-pixel tile coordinates, both axes within one tile. A creature
        // at posX 56 (tile 3) counts as near a cursor at x 70 (tile 4).
        if (GameCanvas.gameScreen.cursor != null && Trig.abs(this.posX / 16 - GameCanvas.gameScreen.cursor.x / 16) <= 1 && Trig.abs(this.posY / 16 - GameCanvas.gameScreen.cursor.y / 16) <= 1) {
            if (this.cooldown > -2) this.cooldown--;
            else this.cooldown = 0;
        }
    }

    /**
     * Creatures always block, whatever their kind or state.
     */
    public boolean isBlocking() {
        return true;
    }

    public int getState() {
        return this.state;
    }

    public final int getKind() {
        return this.kind;
    }

    /**
     * Releases the shared tables. Any later constructor, paint or getLabel call that falls back to
     * the tables needs cinitclone to run again first.
     */
    public static void clears() {
        labels = null;
        kindIndex = null;
        offsetX = null;
        offsetY = null;
    }
}
