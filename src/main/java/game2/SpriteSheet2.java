/*
 * Holds a sprite image plus tables that cut it into frames: four rows of frame rectangles, with as
 * many columns as the sprite type needs, and an x/y offset for each row and each of six frames.
 * The constructor sizes the tables from the type and fills them from a packed resource, and
 * loadFromBytes refills them from a byte array. drawTile and drawFrame turn a frame number into a
 * rectangle column through the static frameTable, clip that rectangle to the image and draw it.
 * drawAt draws the single source rectangle read from the header. frameTable is null after clears
 * until cinitclone runs again.
 */
package game2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/* Sprite sheet: one image with per-row frame regions and per-row, per-frame draw offsets,
   loaded from a resource or from a byte array. Without an image a placeholder is drawn. */
public final class SpriteSheet2 {
    /**
     * Selects the frameTable row and the column count; a negative type makes drawTile draw
     * nothing.
     */
    private int type;
    private int index;
    public int state = 0;
    // Frame regions in the image, per row
    private int[][] regionX;
    private int[][] regionY;
    private int[][] regionW;
    private int[][] regionH;
    // Draw offsets per row and frame
    private int[][] offsetX;
    private int[][] offsetY;
    public Image image;
    private int anchorX;
    private int anchorY;
    /**
     * Source rectangle and anchor come from the first six header values; only drawAt uses them.
     */
    private int srcX;
    private int srcY;
    private int srcW;
    private int srcH;
    public int count;

    // Maps a frame to its region column, per type
    private static byte[][] frameTable;

    /**
     * Reads a short length and that many image bytes, then a short length and the table block. The
     * block starts with the six header values, followed by frame rectangles as unsigned bytes and
     * offsets through Assets.readValue. A spriteIndex below 4 selects the interleaved layout that
     * loadFromArchive reads; any other value selects the layout of loadFromResource.
     */
    public final void loadFromBytes(byte[] imageData, int spriteIndex) {
        ByteArrayInputStream offsetStream = null;
        DataInputStream offsetIn = null;
        ByteArrayInputStream regionStream = null;
        DataInputStream regionIn = null;
        try {
            offsetStream = new ByteArrayInputStream(imageData);
            offsetIn = new DataInputStream(offsetStream);
            // Lengths are signed 16-bit values, so a block over 32767 bytes reads as negative, the
            // allocation throws and the outer catch abandons the load.
            int imageLen = offsetIn.readShort();
            byte[] pngData = new byte[imageLen];
            offsetIn.read(pngData, 0, pngData.length);
            // The image is replaced before the tables are parsed, so a later failure leaves the
            // new image paired with the earlier tables.
            this.image = Image.createImage(pngData, 0, pngData.length);
            int regionLen = offsetIn.readShort();
            byte[] regionData = new byte[regionLen];
            offsetIn.read(regionData, 0, regionData.length);
            regionStream = new ByteArrayInputStream(regionData);
            regionIn = new DataInputStream(regionStream);
            this.srcX = Assets.readValue(regionIn);
            this.srcY = Assets.readValue(regionIn);
            this.srcW = Assets.readValue(regionIn);
            this.srcH = Assets.readValue(regionIn);
            this.anchorX = Assets.readValue(regionIn);
            this.anchorY = Assets.readValue(regionIn);
            try {
                if (spriteIndex < 4) {
                    for (int r = 0; r < 4; ++r) {
                        // Reads row by row: the row's rectangles, then its six offset pairs.
                        for (int c = 0; c < this.regionX[r].length; ++c) {
                            // read() returns -1 at the end of the data instead of throwing, so a
                            // short rectangle table fills with -1.
                            this.regionX[r][c] = regionIn.read();
                            this.regionY[r][c] = regionIn.read();
                            this.regionW[r][c] = regionIn.read();
                            this.regionH[r][c] = regionIn.read();
                        }
                        for (int c = 0; c < 6; ++c) {
                            this.offsetX[r][c] = Assets.readValue(regionIn);
                            this.offsetY[r][c] = Assets.readValue(regionIn);
                        }
                    }
                } else {
                    // Only rows 0 to 2 get rectangles here; row 3 keeps its earlier values, while
                    // all four offset rows are read.
                    for (int r = 0; r < 3; ++r) {
                        for (int c = 0; c < this.regionX[r].length; ++c) {
                            this.regionX[r][c] = regionIn.read();
                            this.regionY[r][c] = regionIn.read();
                            this.regionW[r][c] = regionIn.read();
                            this.regionH[r][c] = regionIn.read();
                        }
                    }
                    for (int r = 0; r < 4; ++r) {
                        for (int c = 0; c < 6; ++c) {
                            this.offsetX[r][c] = Assets.readValue(regionIn);
                            this.offsetY[r][c] = Assets.readValue(regionIn);
                        }
                    }
                }
            } catch (Exception e) {
                // A short table leaves the remaining entries as they were
            }
        } catch (Exception e) {
            return;
        } finally {
            // Each close has its own try, so a stream left null by an early failure does not stop
            // the others from closing.
            try { offsetStream.close(); } catch (Exception e) {}
            try { regionStream.close(); } catch (Exception e) {}
            try { regionIn.close(); } catch (Exception e) {}
            try { offsetIn.close(); } catch (Exception e) {}
        }
    }

    private void loadFromResource(int category, int index) {
        DataInputStream ds = null;
        ByteArrayInputStream resStream = null;
        DataInputStream resInput = null;
        try {
            // The resource name is the category's entry in ResourceArchive.strings followed by the
            // decimal index; for example, index 12 appends "12".
            ds = new DataInputStream("".getClass().getResourceAsStream(new StringBuffer(String.valueOf(ResourceArchive.strings[category])).append(index).toString()));
            int dataLen = ds.readShort();
            byte[] atlasData = new byte[dataLen];
            ds.read(atlasData, 0, atlasData.length);
            this.image = Image.createImage(atlasData, 0, atlasData.length);
            int resDataLen = ds.readShort();
            byte[] resData = new byte[resDataLen];
            ds.read(resData, 0, resData.length);
            resStream = new ByteArrayInputStream(resData);
            resInput = new DataInputStream(resStream);
            this.srcX = Assets.readValue(resInput);
            this.srcY = Assets.readValue(resInput);
            this.srcW = Assets.readValue(resInput);
            this.srcH = Assets.readValue(resInput);
            this.anchorX = Assets.readValue(resInput);
            this.anchorY = Assets.readValue(resInput);
            // This method has no inner try, so a failure in the tables drops to the outer catch
            // with the image already set and the tables partly filled.
            for (int r = 0; r < 3; ++r) {
                for (int c = 0; c < this.regionX[r].length; ++c) {
                    this.regionX[r][c] = resInput.read();
                    this.regionY[r][c] = resInput.read();
                    this.regionW[r][c] = resInput.read();
                    this.regionH[r][c] = resInput.read();
                }
            }
            for (int r = 0; r < 4; ++r) {
                for (int c = 0; c < 6; ++c) {
                    this.offsetX[r][c] = Assets.readValue(resInput);
                    this.offsetY[r][c] = Assets.readValue(resInput);
                }
            }
            resInput.close();
        } catch (Exception e) {
            return;
        } finally {
            try { resStream.close(); } catch (Exception e) {}
            try { resInput.close(); } catch (Exception e) {}
            try { ds.close(); } catch (Exception e) {}
        }
    }

    /**
     * Used for types 0 to 3. Reads the interleaved layout that loadFromBytes reads with a
     * spriteIndex below 4, from a resource named the same way as in loadFromResource.
     */
    private void loadFromArchive(int type, int index) {
        DataInputStream ds = null;
        ByteArrayInputStream regionStream = null;
        DataInputStream regionIn = null;
        try {
            ds = new DataInputStream("".getClass().getResourceAsStream(new StringBuffer(String.valueOf(ResourceArchive.strings[type])).append(index).toString()));
            int dataLen = ds.readShort();
            byte[] rawData = new byte[dataLen];
            ds.read(rawData, 0, rawData.length);
            this.image = Image.createImage(rawData, 0, rawData.length);
            int regionLen = ds.readShort();
            byte[] bounds = new byte[regionLen];
            ds.read(bounds, 0, bounds.length);
            regionStream = new ByteArrayInputStream(bounds);
            regionIn = new DataInputStream(regionStream);
            this.srcX = Assets.readValue(regionIn);
            this.srcY = Assets.readValue(regionIn);
            this.srcW = Assets.readValue(regionIn);
            this.srcH = Assets.readValue(regionIn);
            this.anchorX = Assets.readValue(regionIn);
            this.anchorY = Assets.readValue(regionIn);
            // A failure inside the tables is swallowed here, so rows read so far stay filled and
            // the rest keep their previous values.
            try {
                for (int r = 0; r < 4; ++r) {
                    for (int c = 0; c < this.regionX[r].length; ++c) {
                        this.regionX[r][c] = regionIn.read();
                        this.regionY[r][c] = regionIn.read();
                        this.regionW[r][c] = regionIn.read();
                        this.regionH[r][c] = regionIn.read();
                    }
                    for (int c = 0; c < 6; ++c) {
                        this.offsetX[r][c] = Assets.readValue(regionIn);
                        this.offsetY[r][c] = Assets.readValue(regionIn);
                    }
                }
            } catch (Exception e) {
            }
        } catch (Exception e) {
            return;
        } finally {
            try { regionStream.close(); } catch (Exception e) {}
            try { regionIn.close(); } catch (Exception e) {}
            try { ds.close(); } catch (Exception e) {}
        }
    }

    /**
     * Types below 4 load with per-row offsets, the others with three region rows first.
     */
    public SpriteSheet2(int type, int index) {
        int[][] defaults = new int[2][];
        int[] first = new int[3];
        first[0] = 1;
        first[1] = 1;
        defaults[0] = first;
        int[] second = new int[3];
        second[0] = 1;
        second[1] = 1;
        defaults[1] = second;
        int[][] empty = {};
        this.type = type;
        this.index = index;
        // Offsets are indexed by the raw frame, so each row has six entries whatever the type.
        this.offsetX = new int[4][6];
        this.offsetY = new int[4][6];
        int start = 0;
        int cols;
        // Column counts match frameTable: types 0 and 1 map six frames onto five columns, types 2
        // and 3 use one column, and the rest use two.
        switch (type) {
        case 0:
        case 1:
            cols = 5;
            break;
        case 2:
        case 3:
            cols = 1;
            break;
        default:
            cols = 2;
            break;
        }
        this.regionX = new int[4][cols];
        this.regionY = new int[4][cols];
        this.regionW = new int[4][cols];
        this.regionH = new int[4][cols];
        // Types 4 and above read only three rectangle rows, so row 3 stays at the zeros Java gives
        // a new array.
        if (type < 4) {
            loadFromArchive(type, index);
        } else {
            loadFromResource(type, index);
        }
    }

    /**
     * Draws a frame of a row with its offset; variants above 2 draw row 2 mirrored.
     */
    public final void drawTile(Graphics g, int x, int y, int variant, int frame) {
        if (this.type < 0)
            return;
        // Variants 0 to 2 pick their own row; any larger variant reuses row 2 with transform 2,
        // the MIDP horizontal mirror.
        int stance = variant;
        int xFlip = 0;
        if (variant > 2) {
            stance = 2;
            xFlip = 2;
        }
        if (this.image != null) {
            int drawX;
            int drawY;
            // The rectangle column comes from frameTable, while the offsets below use the raw
            // frame; for type 4, frame 3 uses column 1 but offset entry 3.
            int width = this.regionW[stance][frameTable[this.type][frame]];
            int height = this.regionH[stance][frameTable[this.type][frame]];
            int regionX = this.regionX[stance][frameTable[this.type][frame]];
            int regionY = this.regionY[stance][frameTable[this.type][frame]];
            // A rectangle starting past the image edge is moved to 0, and an overlong one is cut:
            // with image width 100, regionX 90 and width 20, the width becomes 10.
            if (regionX > this.image.getWidth())
                regionX = 0;
            if (regionY > this.image.getHeight())
                regionY = 0;
            if (regionX + width > this.image.getWidth())
                width = this.image.getWidth() - regionX;
            if (regionY + height > this.image.getHeight())
                height = this.image.getHeight() - regionY;
            if (variant > 2) {
                // Mirroring reflects the sprite around x: offset 5 and width 30 give drawX -35,
                // covering x-35 to x-5 instead of x+5 to x+35.
                drawX = -this.offsetX[stance][frame] - width;
                drawY = this.offsetY[stance][frame];
            } else {
                drawX = this.offsetX[stance][frame];
                drawY = this.offsetY[stance][frame];
            }
            // MIDP treats anchor 0 as top-left.
            g.drawRegion(this.image, regionX, regionY, width, height, xFlip, x + drawX, y + drawY, 0);
        } else {
            Assets.drawPlaceholder(g, x, variant, frame, this.type);
        }
        System.currentTimeMillis();
    }

    /**
     * stance is used directly as the row, must be 0 to 3, and is never mirrored. An out-of-range
     * stance or frame is caught below and reported with the sheet index.
     */
    public final void drawFrame(Graphics g, short x, short y, int stance, int frame) {
        try {
            if (this.image == null)
                return;
            int width = this.regionW[stance][frameTable[this.type][frame]];
            int height = this.regionH[stance][frameTable[this.type][frame]];
            int regionX = this.regionX[stance][frameTable[this.type][frame]];
            int regionY = this.regionY[stance][frameTable[this.type][frame]];
            // Same region as drawTile, centred on (x, y) without the row offsets
            if (regionX > this.image.getWidth())
                regionX = 0;
            if (regionY > this.image.getHeight())
                regionY = 0;
            if (regionX + width > this.image.getWidth())
                width = this.image.getWidth() - regionX;
            if (regionY + height > this.image.getHeight())
                height = this.image.getHeight() - regionY;
            // Anchor 3 is horizontal plus vertical centre.
            g.drawRegion(this.image, regionX, regionY, width, height, 0, x, y, 3);
        } catch (Exception e) {
            char[] cs = "".toCharArray();
            cs[7] ^= 0x69b6;
            System.out.println(new StringBuffer(StringDecoder.decode(cs, 27494 << 16 | 0x3872)).append(this.index).toString());
        }
    }

    /**
     * Draws the header's source rectangle with its top-left at (x + anchorX, y + anchorY); errors
     * from drawRegion, such as a rectangle outside the image, are ignored.
     */
    public final void drawAt(Graphics g, short x, short y) {
        try {
            if (this.image == null)
                return;
            g.drawRegion(this.image, this.srcX, this.srcY, this.srcW, this.srcH, 0, x + this.anchorX, y + this.anchorY, 0);
        } catch (Exception e) {
        }
    }

    /**
     * drawTile and drawFrame index frameTable, so cinitclone must run before either is used again.
     */
    public static void clears() {
        frameTable = null;
    }

    static {
        // Registers under 26 and builds frameTable when the class loads.
        Static.regClass(26);
        cinitclone();
    }

    public static void cinitclone() {
        frameTable = new byte[][] {
            {0,0,1,2,3,4},{0,0,1,2,3,4},{0,0,0,0,0,0},{0,0,0,0,0,0},{0,1,0,1,0,1}
        };
        int[] order = new int[3];
        order[1] = 2;
        order[2] = 1;
    }
}
