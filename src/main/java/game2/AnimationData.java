/*
 * Parses a packed animation resource into sprite-sheet rectangles, frames built from positioned
 * parts, a code table and a list of byte blocks. It then draws frames from an image and serves
 * block data. The constructor parses once, and every later call reads the vectors and arrays
 * filled there. A static three-row table, built in the static initializer, maps a logical index to
 * a block position, so block lookups depend on it until clears drops it.
 */
package game2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimationData {
    private Vector frames = new Vector();
    /**
     * Holds length-prefixed byte blocks: eight always, plus four more when the resource has a
     * trailing section.
     */
    private Vector blocks = new Vector();
    private FrameRect[] parts;
    private byte[] codes;
    private short baseWidth;
    private short extentX;
    private String label = "";
    public byte baseLevel = 0;
    /**
     * Each row maps a logical index from 0 to 13 to a position in blocks. Row 1 points at
     * positions 4 to 7 and row 2 at positions 8 to 11.
     */
    private static byte[][] tables;

    public AnimationData(byte[] data, int size) {
        this.parse(data);
    }

    private void parse(byte[] data) {
        ByteArrayInputStream bais = null;
        DataInputStream dis = null;
        this.frames.removeAllElements();
        this.blocks.removeAllElements();

        try {
            bais = new ByteArrayInputStream(data);
            dis = new DataInputStream(bais);
            // The header is a signed byte count of rectangles, each read as five unsigned bytes.
            int rectCount = dis.readByte();
            this.parts = new FrameRect[rectCount];

            for(int i = 0; i < rectCount; ++i) {
                this.parts[i] = new FrameRect(dis.readUnsignedByte(), dis.readUnsignedByte(), dis.readUnsignedByte(), dis.readUnsignedByte(), dis.readUnsignedByte());
            }

            // These running bounds cover frame 0 only: minGroup becomes the largest offsetY plus
            // part height, and maxGroup the largest absolute offsetY.
            int maxGroup = 0;
            int minGroup = -1000000;
            int frameCount = dis.readShort();

            for(int f = 0; f < frameCount; ++f) {
                int entryCount = dis.readByte();
                Vector entries = new Vector();

                for(int e = 0; e < entryCount; ++e) {
                    FrameEntry entry = new FrameEntry(dis.readShort(), dis.readShort(), dis.readByte());
                    entry.flip = dis.readByte();
                    entry.extra = dis.readByte();
                    entries.addElement(entry);
                    if (f == 0) {
                        if (minGroup < entry.offsetY + this.parts[entry.partIndex].height) {
                            minGroup = entry.offsetY + this.parts[entry.partIndex].height;
                        }

                        if (maxGroup < MathUtil.abs(entry.offsetY)) {
                            maxGroup = MathUtil.abs(entry.offsetY);
                        }
                    }
                }

                // Frame 0's lowest edge is kept as baseLevel only when it sits at least 5 above
                // the origin. For entries at offsetY -30 with height 20 and offsetY -25 with
                // height 10, the lowest edge is -10, so baseLevel becomes -10.
                if (f == 0 && minGroup <= -5) {
                    this.baseLevel = (byte)minGroup;
                }

                this.frames.addElement(new FrameList(entries, null));
            }

            // The base width comes from the first rectangle, so the resource needs at least one
            // rectangle.
            this.baseWidth = this.parts[0].width;
            this.extentX = (short)maxGroup;
            int codeCount = dis.readShort();
            this.codes = new byte[codeCount];

            // Each code is stored as a short but kept only as its low byte.
            for(int c = 0; c < codeCount; ++c) {
                this.codes[c] = (byte)dis.readShort();
            }

            // Each block is prefixed by a signed byte length, so one block holds at most 127
            // bytes.
            byte[] tmp = new byte[dis.readByte()];
            dis.read(tmp);
            this.blocks.addElement(new ByteBlock(tmp));
            byte[] block1 = new byte[dis.readByte()];
            dis.read(block1);
            this.blocks.addElement(new ByteBlock(block1));
            byte[] block2 = new byte[dis.readByte()];
            dis.read(block2);
            this.blocks.addElement(new ByteBlock(block2));
            byte[] block3 = new byte[dis.readByte()];
            dis.read(block3);
            this.blocks.addElement(new ByteBlock(block3));
            byte[] block4 = new byte[dis.readByte()];
            dis.read(block4);
            this.blocks.addElement(new ByteBlock(block4));
            byte[] block5 = new byte[dis.readByte()];
            dis.read(block5);
            this.blocks.addElement(new ByteBlock(block5));
            byte[] block6 = new byte[dis.readByte()];
            dis.read(block6);
            this.blocks.addElement(new ByteBlock(block6));
            byte[] block7 = new byte[dis.readByte()];
            dis.read(block7);
            this.blocks.addElement(new ByteBlock(block7));
            byte[] rawFrames;
            // Optional per-frame offsets
            if (dis.available() > 0) {
                // One leading byte of this section is read and discarded before the per-frame
                // offsetX and offsetY byte pairs.
                dis.readByte();

                for(int n = 0; n < frameCount; ++n) {
                    FrameList frame = (FrameList)this.frames.elementAt(n);
                    frame.offsetX = dis.readByte();
                    frame.offsetY = dis.readByte();
                }
            }

            // A second optional section adds blocks 8 to 11, which are the positions that table
            // row 2 refers to.
            if (dis.available() > 0) {
                rawFrames = new byte[dis.readByte()];
                dis.read(rawFrames);
                this.blocks.addElement(new ByteBlock(rawFrames));
                byte[] extra1 = new byte[dis.readByte()];
                dis.read(extra1);
                this.blocks.addElement(new ByteBlock(extra1));
                byte[] extra2 = new byte[dis.readByte()];
                dis.read(extra2);
                this.blocks.addElement(new ByteBlock(extra2));
                byte[] extra3 = new byte[dis.readByte()];
                dis.read(extra3);
                this.blocks.addElement(new ByteBlock(extra3));
            }
        } catch (Exception ex) {
            // A malformed resource keeps whatever was parsed up to that point; the error is
            // printed, not rethrown.
            ex.printStackTrace();
        } finally {
            try {
                dis.close();
            } catch (Exception ignored) {
            }

            try {
                bais.close();
            } catch (Exception ignored) {
            }

        }

    }

    /**
     * Resolves the block through the static table; for example, getBlock(3, 1) reads tables[1][3]
     * = 6 and returns block 6.
     */
    public final ByteBlock getBlock(int index, int table) {
        return (ByteBlock)this.blocks.elementAt(tables[table][index]);
    }

    public final int getBlockValue(int offset, int index, int table) {
        ByteBlock block = (ByteBlock)this.blocks.elementAt(tables[table][index]);
        // An offset past the end of the block reads as 0 instead of failing.
        return offset < block.data.length ? block.data[offset] : 0;
    }

    public final byte[] getOffset(int frame) {
        FrameList fl = (FrameList)this.frames.elementAt(frame);
        // Returns a fresh two-byte array, or zeros when the stored frame entry is null.
        return fl != null ? new byte[]{fl.offsetX, fl.offsetY} : new byte[2];
    }

    /**
     * Draws every part of one frame from the sheet image at (x, y). Flip 2 mirrors the whole
     * frame, and offset shifts only the parts placed far above the origin.
     */
    public final void drawFrame(Graphics g, int frame, int x, int y, int flip, Image img, int offset) {
        if (img != null) {
            FrameList fl = (FrameList)this.frames.elementAt(frame);
            if (fl.entries != null) {
                try {
                    for(int i = 0; i < fl.entries.size(); ++i) {
                        FrameEntry e = (FrameEntry)fl.entries.elementAt(i);
                        FrameRect r = this.parts[e.partIndex];
                        int dx = e.offsetX;
                        int dy = e.offsetY;
                        // Only parts more than 40 above the origin move by offset.
                        if (dy < -40) {
                            dy += offset;
                        }

                        int w = r.width;
                        int h = r.height;
                        short sx = r.x;
                        short sy = r.y;
                        // A source coordinate beyond the image restarts at 0, and sizes are cut at
                        // the image edge, so a smaller sheet draws partial parts instead of
                        // throwing.
                        if (sx > img.getWidth()) {
                            sx = 0;
                        }

                        if (sy > img.getHeight()) {
                            sy = 0;
                        }

                        if (sx + w > img.getWidth()) {
                            w = img.getWidth() - sx;
                        }

                        if (sy + h > img.getHeight()) {
                            h = img.getHeight() - sy;
                        }

                        // Mirroring reflects the part around the origin; dx 5 with width 10
                        // becomes -15.
                        if (flip == 2) {
                            dx = -dx - w;
                        }

                        // A part flagged 1 is mirrored relative to its frame: it uses transform 2
                        // (mirror) normally, and no transform when the whole frame is already
                        // mirrored.
                        if (e.flip == 1) {
                            g.drawRegion(img, sx, sy, w, h, flip == 2 ? 0 : 2, x + dx, y + dy, 0);
                        } else {
                            g.drawRegion(img, sx, sy, w, h, flip, x + dx, y + dy, 0);
                        }
                    }

                } catch (Exception e) {
                    // Any drawing failure is logged with this animation's label and swallowed, so
                    // one bad part does not stop the caller.
                    char[] chars = "".toCharArray();
                    chars[6] = (char)(chars[6] ^ 24665);
                    System.out.println(new StringBuffer(CipherWorker.decryptString(chars, 16337 << 16 | 0x3cc3)).append(this.label).toString());
                    e.printStackTrace();
                }
            }
        }
    }

    public final short getBaseWidth() {
        return this.baseWidth;
    }

    public final short getExtentX() {
        return this.extentX;
    }

    /**
     * Rows 1 and 2 are row 0 shifted by 4 and by 8, so the same index selects the matching block
     * in each group of four.
     */
    public static void cinitclone() {
        byte[][] registers = new byte[3][];
        byte[] registers0 = new byte[14];
        registers0[2] = 1;
        registers0[3] = 2;
        registers0[4] = 3;
        registers0[5] = 1;
        registers0[6] = 1;
        registers0[7] = 1;
        registers0[8] = 1;
        registers0[9] = 1;
        registers0[10] = 1;
        registers0[11] = 1;
        registers0[12] = 1;
        registers0[13] = 1;
        registers[0] = registers0;
        registers[1] = new byte[]{4, 4, 5, 6, 7, 5, 5, 5, 5, 5, 5, 5, 5, 5};
        registers[2] = new byte[]{8, 8, 9, 10, 11, 9, 9, 9, 9, 9, 9, 9, 9, 9};
        tables = registers;
    }

    /**
     * After this call, getBlock and getBlockValue cannot be used until cinitclone rebuilds the
     * tables.
     */
    public static void clears() {
        tables = null;
    }

    static {
        Static.regClass(24);
        cinitclone();
    }
}
