/*
 * Parses a packed binary sprite description into clip rectangles, frames of positioned rectangle
 * entries, a frame index table and a list of byte blocks. It then draws frames by copying those
 * rectangles from a caller-supplied image. The constructor loads everything once. getBlock and
 * getValue find blocks through the static layoutTable, and getOffset returns the per-frame
 * offsets. drawFrame clamps each source rectangle to the image and handles mirroring.
 */
package app.game2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet {
    private Vector frames = new Vector();
    private Vector blocks = new Vector();
    /**
     * Indexed by FrameEntry.rectIndex when measuring and drawing.
     */
    private FrameRect[] rects;
    private byte[] frameIndices;
    private short firstWidth;
    /**
     * Despite its name, this holds the largest absolute y offset among the entries of frame 0.
     */
    private short maxRight;
    /**
     * Stays empty here and is used only in drawFrame's error message.
     */
    private String name = "";
    /**
     * The lowest bottom edge of frame 0 when that edge is at -5 or above the origin; otherwise it
     * stays 0.
     */
    public byte baseLevel = 0;
    /**
     * Maps a row and column to a block number. Row r covers blocks 4r to 4r+3: columns 0 and 1
     * give 4r, 3 gives 4r+2, 4 gives 4r+3, and 2 and 5 to 13 give 4r+1. Row 2 therefore needs the
     * four optional blocks.
     */
    private static byte[][] layoutTable;

    static {
        // Registers class id 24, then fills layoutTable. After clears(), block lookups fail until
        // cinitclone runs again.
        Static.regClass(24);
        cinitclone();
    }

    public static void cinitclone() {
        layoutTable = new byte[][]{new byte[]{0, 0, 1, 2, 3, 1, 1, 1, 1, 1, 1, 1, 1, 1}, new byte[]{4, 4, 5, 6, 7, 5, 5, 5, 5, 5, 5, 5, 5, 5}, new byte[]{8, 8, 9, 10, 11, 9, 9, 9, 9, 9, 9, 9, 9, 9}};
    }

    public SpriteSheet(byte[] data, int index) {
        // The sheet is fully parsed here; the index argument plays no part in loading.
        this.load(data);
    }

    private void load(byte[] data) {
        DataInputStream stream = null;
        ByteArrayInputStream byteStream = null;
        // Emptying both vectors first means that a reload never keeps frames or blocks from
        // earlier data.
        this.frames.removeAllElements();
        this.blocks.removeAllElements();

        try {
            byteStream = new ByteArrayInputStream(data);
            stream = new DataInputStream(byteStream);
            // Counts read as signed bytes, so a rectangle count or an entry count can be at most
            // 127.
            byte rectCount = stream.readByte();
            this.rects = new FrameRect[rectCount];

            for (int rectIndex = 0; rectIndex < rectCount; ++rectIndex) {
                // Each rectangle takes five unsigned bytes, so each value lies between 0 and 255.
                this.rects[rectIndex] = new FrameRect(stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte());
            }

            int maxAbsY = 0;
            // Starts far below any real edge, so the first entry of frame 0 always replaces it.
            int lowest = -1000000;
            short frameCount = stream.readShort();

            for (int frameIndex = 0; frameIndex < frameCount; ++frameIndex) {
                byte entryCount = stream.readByte();
                Vector entries = new Vector();

                for (int entryIndex = 0; entryIndex < entryCount; ++entryIndex) {
                    // Each entry takes seven bytes: two shorts, the rectangle byte, then the flip
                    // and flags bytes.
                    FrameEntry entry = new FrameEntry(stream.readShort(), stream.readShort(), stream.readByte());
                    entry.flip = stream.readByte();
                    entry.flags = stream.readByte();
                    entries.addElement(entry);
                    // Only frame 0 is measured. For example, entries at y -30 with height 20 and y
                    // -12 with height 4 give bottoms -10 and -8, so baseLevel is -8 and maxRight
                    // is 30.
                    if (frameIndex == 0) {
                        if (lowest < entry.y + this.rects[entry.rectIndex].height) {
                            lowest = entry.y + this.rects[entry.rectIndex].height;
                        }

                        if (maxAbsY < Trig.abs(entry.y)) {
                            maxAbsY = Trig.abs(entry.y);
                        }
                    }
                }

                // A bottom of -3 or lower down leaves baseLevel at 0. If frame 0 has no entries,
                // lowest keeps its start value and the byte cast yields -64.
                if (frameIndex == 0 && lowest <= -5) {
                    this.baseLevel = (byte)lowest;
                }

                this.frames.addElement(new Frame(entries, (byte[])null));
            }

            // The first rectangle's width is stored, so at least one rectangle must have been
            // read.
            this.firstWidth = this.rects[0].width;
            this.maxRight = (short)maxAbsY;
            short indexCount = stream.readShort();
            this.frameIndices = new byte[indexCount];

            for (int index = 0; index < indexCount; ++index) {
                // Narrowing keeps only the low 8 bits, so a stored 300 becomes 44.
                this.frameIndices[index] = (byte)stream.readShort();
            }

            // Eight mandatory blocks follow, each a length byte and then that many bytes. read can
            // fill fewer bytes than requested if the data ends early.
            byte length = stream.readByte();
            byte[] bytes = new byte[length];
            stream.read(bytes);
            ByteBlock block = new ByteBlock(bytes);
            this.blocks.addElement(block);
            length = stream.readByte();
            bytes = new byte[length];
            stream.read(bytes);
            block = new ByteBlock(bytes);
            this.blocks.addElement(block);
            length = stream.readByte();
            bytes = new byte[length];
            stream.read(bytes);
            block = new ByteBlock(bytes);
            this.blocks.addElement(block);
            length = stream.readByte();
            bytes = new byte[length];
            stream.read(bytes);
            block = new ByteBlock(bytes);
            this.blocks.addElement(block);
            length = stream.readByte();
            bytes = new byte[length];
            stream.read(bytes);
            block = new ByteBlock(bytes);
            this.blocks.addElement(block);
            length = stream.readByte();
            bytes = new byte[length];
            stream.read(bytes);
            block = new ByteBlock(bytes);
            this.blocks.addElement(block);
            length = stream.readByte();
            bytes = new byte[length];
            stream.read(bytes);
            block = new ByteBlock(bytes);
            this.blocks.addElement(block);
            length = stream.readByte();
            bytes = new byte[length];
            stream.read(bytes);
            block = new ByteBlock(bytes);
            this.blocks.addElement(block);

            // optional per-frame offsets
            if (stream.available() > 0) {
                // A leading byte is read and discarded. Then each frame gets offsetX and offsetY
                // as signed bytes, two per frame in frame order.
                stream.readByte();

                for (int index = 0; index < frameCount; ++index) {
                    Frame frame;
                    (frame = (Frame)this.frames.elementAt(index)).offsetX = stream.readByte();
                    frame.offsetY = stream.readByte();
                }
            }

            // optional four further blocks
            if (stream.available() > 0) {
                // These become blocks 8 to 11, which layoutTable row 2 points at.
                length = stream.readByte();
                bytes = new byte[length];
                stream.read(bytes);
                block = new ByteBlock(bytes);
                this.blocks.addElement(block);
                length = stream.readByte();
                bytes = new byte[length];
                stream.read(bytes);
                block = new ByteBlock(bytes);
                this.blocks.addElement(block);
                length = stream.readByte();
                bytes = new byte[length];
                stream.read(bytes);
                block = new ByteBlock(bytes);
                this.blocks.addElement(block);
                length = stream.readByte();
                bytes = new byte[length];
                stream.read(bytes);
                block = new ByteBlock(bytes);
                this.blocks.addElement(block);
            }
        } catch (Exception e) {
            // Any parse error is printed and swallowed, leaving the fields holding whatever had
            // been read up to that point.
            e.printStackTrace();
        } finally {
            try {
                // The empty handlers also absorb the exception from a stream that was never
                // created.
                stream.close();
            } catch (Exception e) {
            }

            try {
                byteStream.close();
            } catch (Exception e) {
            }

        }

    }

    /**
     * For example, getBlock(3, 1) looks up layoutTable[1][3], which is 7, and returns block 7.
     */
    public final ByteBlock getBlock(int index, int row) {
        return (ByteBlock)this.blocks.elementAt(layoutTable[row][index]);
    }

    public final int getValue(int offset, int index, int row) {
        ByteBlock block = (ByteBlock)this.blocks.elementAt(layoutTable[row][index]);
        // Returns the signed byte at that offset, or 0 past the end of the block. For example,
        // getValue(2, 0, 0) reads byte 2 of block 0.
        return offset < block.data.length ? block.data[offset] : 0;
    }

    public final byte[] getOffset(int index) {
        Frame frame;
        // Returns a fresh two-byte array, with zeros when the stored frame is null; an index past
        // the last frame throws.
        return (frame = (Frame)this.frames.elementAt(index)) != null ? new byte[]{frame.offsetX, frame.offsetY} : new byte[2];
    }

    /**
     * Nothing is drawn without an image or for a frame with no entry list. Each entry is placed
     * relative to the point x, y.
     */
    public final void drawFrame(Graphics graphics, int frameIndex, int x, int y, int transform, Image image, int yShift) {
        if (image != null) {
            Frame frame = (Frame)this.frames.elementAt(frameIndex);
            if (frame.entries == null) {
                return;
            }

            try {
                for (int index = 0; index < frame.entries.size(); ++index) {
                    FrameEntry entry = (FrameEntry)frame.entries.elementAt(index);
                    FrameRect rect = this.rects[entry.rectIndex];
                    int offsetX = entry.x;
                    int offsetY = entry.y;
                    // Only entries placed more than 40 pixels above the anchor are moved by
                    // yShift.
                    if (offsetY < -40) {
                        offsetY += yShift;
                    }

                    int width = rect.width;
                    int height = rect.height;
                    short srcX = rect.x;
                    short srcY = rect.y;
                    // A source origin beyond the image falls back to 0. Width and height are then
                    // trimmed to fit: on a 64-pixel-wide image, x 50 with width 20 becomes width
                    // 14.
                    if (srcX > image.getWidth()) {
                        srcX = 0;
                    }

                    if (srcY > image.getHeight()) {
                        srcY = 0;
                    }

                    if (srcX + width > image.getWidth()) {
                        width = image.getWidth() - srcX;
                    }

                    if (srcY + height > image.getHeight()) {
                        height = image.getHeight() - srcY;
                    }

                    // Transform 2 mirrors the frame, so the entry's x is mirrored about the
                    // anchor. For example, x 5 with width 14 becomes -19.
                    if (transform == 2) {
                        offsetX = -offsetX - width;
                    }

                    // a flipped entry inverts the mirroring of the whole frame
                    if (entry.flip == 1) {
                        // For a flipped entry, transform 2 becomes 0 and any other transform
                        // becomes 2.
                        graphics.drawRegion(image, srcX, srcY, width, height, transform == 2 ? 0 : 2, x + offsetX, y + offsetY, 0);
                    } else {
                        graphics.drawRegion(image, srcX, srcY, width, height, transform, x + offsetX, y + offsetY, 0);
                    }
                }
            } catch (Exception e) {
                // An error prints the sheet name and the stack trace, and skips the remaining
                // entries of this frame.
                PrintStream out = System.out;
                char[] chars = "".toCharArray();
                chars[6] ^= 24665;
                out.println((new StringBuffer(CharCipher.decryptChars(chars, 1070677187))).append(this.name).toString());
                e.printStackTrace();
            }

        }
    }

    public final short getFirstWidth() {
        return this.firstWidth;
    }

    public final short getMaxRight() {
        return this.maxRight;
    }

    public static void clears() {
        // Once this is null, getBlock and getValue fail until cinitclone refills the table.
        layoutTable = null;
    }
}
