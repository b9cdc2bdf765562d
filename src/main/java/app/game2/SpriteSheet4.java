/*
 * Parses a packed binary sprite description into source rectangles, per-frame part lists, a lookup
 * array and eight raw byte blocks, then draws frames by copying each part's rectangle out of a
 * sheet image. A parse error is only printed, so later fields can stay null or short. The static
 * tables map a (table, index) pair to one of the eight blocks for getBlock and getValue.
 */
package app.game2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet4 {
    private Vector frames = new Vector();
    private Vector blocks = new Vector();
    /**
     * Source rectangles, indexed by each FrameEntry's region.
     */
    private FrameRect[] regions;
    private byte[] lookup;
    private String label = "";
    private static byte[][] tables;

    public SpriteSheet4(byte[] data) {
        this.load(data);
    }

    private void load(byte[] data) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            // The count byte is signed, so a value above 127 is negative and the array allocation
            // throws, ending the parse.
            byte sprites = in.readByte();
            this.regions = new FrameRect[sprites];
            for (int i = 0; i < sprites; i++) {
                this.regions[i] = new FrameRect(in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte(),
                        in.readUnsignedByte(), in.readUnsignedByte());
            }
            short frameCount = in.readShort();
            for (int i = 0; i < frameCount; i++) {
                byte numSprites = in.readByte();
                Vector low = new Vector();
                Vector high = new Vector();
                for (int j = 0; j < numSprites; j++) {
                    FrameEntry fr = new FrameEntry(in.readShort(), in.readShort(), in.readByte());
                    fr.flip = in.readByte();
                    fr.layer = in.readByte();
                    // Layer 0 goes to the low list; any other value goes to the high list.
                    if (fr.layer == 0) {
                        low.addElement(fr);
                    } else {
                        high.addElement(fr);
                    }
                }
                this.frames.addElement(new Frame(low, high));
            }
            short lookupSize = in.readShort();
            this.lookup = new byte[lookupSize];
            for (int i = 0; i < lookupSize; i++) {
                // Each entry is read as 16 bits but only the low byte is kept, e.g. 0x0105 becomes
                // 5.
                this.lookup[i] = (byte) in.readShort();
            }
            // Eight blocks follow in fixed order, each a signed length byte and then its bytes;
            // their positions 0 to 7 are what tables refers to.
            byte size = in.readByte();
            byte[] blockData;
            blockData = new byte[size];
            in.read(blockData);
            ByteBlock b0 = new ByteBlock(blockData);
            this.blocks.addElement(b0);
            size = in.readByte();
            blockData = new byte[size];
            in.read(blockData);
            b0 = new ByteBlock(blockData);
            this.blocks.addElement(b0);
            size = in.readByte();
            blockData = new byte[size];
            in.read(blockData);
            b0 = new ByteBlock(blockData);
            this.blocks.addElement(b0);
            size = in.readByte();
            blockData = new byte[size];
            in.read(blockData);
            b0 = new ByteBlock(blockData);
            this.blocks.addElement(b0);
            size = in.readByte();
            blockData = new byte[size];
            in.read(blockData);
            b0 = new ByteBlock(blockData);
            this.blocks.addElement(b0);
            size = in.readByte();
            blockData = new byte[size];
            in.read(blockData);
            b0 = new ByteBlock(blockData);
            this.blocks.addElement(b0);
            size = in.readByte();
            blockData = new byte[size];
            in.read(blockData);
            b0 = new ByteBlock(blockData);
            this.blocks.addElement(b0);
            size = in.readByte();
            blockData = new byte[size];
            in.read(blockData);
            b0 = new ByteBlock(blockData);
            this.blocks.addElement(b0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getBlock(3, 1) reads tables[1][3] = 6 and returns the seventh block.
     */
    public final ByteBlock getBlock(int index, int table) {
        return (ByteBlock) this.blocks.elementAt(tables[table][index]);
    }

    /**
     * Returns the signed byte at offset in the mapped block, or 0 when offset is past its end.
     */
    public final int getValue(int offset, int index, int table) {

        ByteBlock b = (ByteBlock) this.blocks.elementAt(tables[table][index]);
        if (offset < b.data.length) {
            return b.data[offset];

        }
        return 0;
    }

    public final void drawFrame(Graphics g, int frame, int x, int y, int mirror, Image sheet) {
        // A null sheet draws nothing.
        if (sheet == null) {
            return;
        }
        Frame f = (Frame) this.frames.elementAt(frame);
        try {
            // High-layer parts are queued before low-layer ones, so the low layer is drawn last
            // and ends up on top.
            Vector all = new Vector();
            int i;
            for (i = 0; i < f.highLayer.size(); i++) {
                all.addElement(f.highLayer.elementAt(i));
            }

            for (i = 0; i < f.lowLayer.size(); i++) {
                all.addElement(f.lowLayer.elementAt(i));
            }

            for (i = 0; i < all.size(); i++) {
                FrameEntry fe = (FrameEntry) all.elementAt(i);

                FrameRect c = this.regions[fe.region];
                int dx = fe.x;
                int width = c.width;
                int height = c.height;
                short srcX = c.x;
                short srcY = c.y;
                // A rectangle starting past the sheet edge restarts at 0, and size is clipped to
                // the sheet: width 100, x 90, width 20 gives width 10.
                if (srcX > sheet.getWidth()) {
                    srcX = 0;
                }

                if (srcY > sheet.getHeight()) {
                    srcY = 0;
                }

                if (srcX + width > sheet.getWidth()) {
                    width = sheet.getWidth() - srcX;
                }

                if (srcY + height > sheet.getHeight()) {
                    height = sheet.getHeight() - srcY;
                }

                // Mirror 2 reflects the offset around the anchor: dx 5 with width 10 becomes -15.
                if (mirror == 2) {
                    dx = -dx - width;
                }

                // A part with flip 1 uses transform 2 normally and 0 in a mirrored frame, so the
                // two flips cancel; other parts use mirror directly.
                g.drawRegion(sheet, srcX, srcY, width, height, fe.flip == 1 ? (mirror == 2 ? 0 : 2) : mirror,
                        x + dx,
                        y + fe.y, 0);

            }
        } catch (Exception e) {
            // A bad region index or draw failure is printed with the label and stops the frame.
            char[] cs = "".toCharArray();
            cs[6] ^= 0x16b3;
            System.out.println(new StringBuffer(CharDecoder.decode(cs, 13147 << 16 | 0x5d6)).append(this.label).toString());
            e.printStackTrace();
        }
    }

    static {
        Static.regClass(98);
        cinitclone();
    }

    /**
     * Row 1 equals row 0 plus 4; indexes 5 to 12 all share block 1 or 5.
     */
    public static void cinitclone() {
        tables = new byte[][] {
            new byte[] {
                0, 0, 1, 2, 3, 1, 1, 1, 1, 1, 1, 1, 1
            },
            new byte[] {
                4, 4, 5, 6, 7, 5, 5, 5, 5, 5, 5, 5, 5
            }
        };
    }

    /**
     * Until cinitclone runs again, getBlock and getValue throw NullPointerException.
     */
    public static void clears() {
        tables = null;
    }
}
