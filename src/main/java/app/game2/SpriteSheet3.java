/*
 * Parses a packed byte array into sprite regions, frame groups, an index table and four raw data
 * blocks. drawFrame then draws frame groups from an image, and getImage and getByte serve the
 * blocks by slot. The static imageIndex table, filled by the static initializer, maps each slot to
 * a block. clears() nulls that table, after which slot lookups throw.
 */
package app.game2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet3 {

    private Vector frameGroups;
    private Vector imageList;
    private FrameRect[] regions;
    public byte[] indices;
    private static byte[] imageIndex;

    public static void cinitclone() {

        imageIndex = new byte[]{0, 0, 1, 2, 3, 1, 1, 1, 1};

    }

    public SpriteSheet3(final byte[] data) {

        this.frameGroups = new Vector();
        this.imageList = new Vector();

        try {

            final DataInputStream dataInputStream;
            // Stream layout in read order: a byte region count; five unsigned bytes per region; a
            // short group count, each group having a byte part count and parts of two shorts and a
            // byte; a short index count with one short per index; two skipped bytes; four
            // length-prefixed blocks.
            final byte regionCount = (dataInputStream = new DataInputStream(new ByteArrayInputStream(data))).readByte();

            this.regions = new FrameRect[regionCount];

            for (int i = 0; i < regionCount; ++i) {

                this.regions[i] = new FrameRect(dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte());

            }

            for (short groupCount = dataInputStream.readShort(), j = 0; j < groupCount; ++j) {

                final byte partCount = dataInputStream.readByte();
                final Vector parts = new Vector();

                for (int k = 0; k < partCount; ++k) {

                    parts.addElement(new SpriteEntry(dataInputStream.readShort(), dataInputStream.readShort(), dataInputStream.readByte()));

                }

                this.frameGroups.addElement(new FrameGroup(parts));

            }

            final short indexCount = dataInputStream.readShort();

            this.indices = new byte[indexCount];

            for (int l = 0; l < indexCount; ++l) {

                // Each index is stored as a short but truncated to a byte, so 300 becomes 44.
                this.indices[l] = (byte) dataInputStream.readShort();

            }

            dataInputStream.readByte();
            dataInputStream.readByte();
            final byte firstLength = dataInputStream.readByte();

            final byte[] firstData;

            // Block lengths are signed bytes, so a length above 127 comes out negative, and the
            // allocation throws into the catch block.
            dataInputStream.read(firstData = new byte[firstLength]);

            final ByteBlock firstBlock = new ByteBlock(firstData);

            this.imageList.addElement(firstBlock);

            final byte secondLength = dataInputStream.readByte();

            final byte[] secondData;

            dataInputStream.read(secondData = new byte[secondLength]);

            final ByteBlock secondBlock = new ByteBlock(secondData);

            this.imageList.addElement(secondBlock);

            final byte thirdLength = dataInputStream.readByte();

            final byte[] thirdData;

            dataInputStream.read(thirdData = new byte[thirdLength]);

            final ByteBlock thirdBlock = new ByteBlock(thirdData);

            this.imageList.addElement(thirdBlock);

            final byte fourthLength = dataInputStream.readByte();

            final byte[] fourthData;

            dataInputStream.read(fourthData = new byte[fourthLength]);

            final ByteBlock fourthBlock = new ByteBlock(fourthData);

            this.imageList.addElement(fourthBlock);

        }
        catch (Exception ex) {

            ex.printStackTrace();

        }
    }

    public final ByteBlock getImage(final int slot) {

        final ByteBlock block;

        // Slots go through imageIndex: 0 and 1 give block 0, 2 gives block 1, 3 gives block 2, 4
        // gives block 3, and 5 to 8 give block 1 again.
        return block = (ByteBlock) this.imageList.elementAt(imageIndex[slot]);

    }

    public final int getByte(final int index, final int slot) {

        final ByteBlock block;

        // Indices past the block's end return 0, and bytes come back sign-extended, so 0xFF
        // returns -1.
        if (index < (block = (ByteBlock) this.imageList.elementAt(imageIndex[slot])).data.length) {

            return block.data[index];

        }

        return 0;

    }

    public final void drawFrame(final Graphics g, final int groupIndex, final int x, final int y, final int transform, final Image image) {

        if (image == null) {

            return;

        }

        final FrameGroup group = (FrameGroup) this.frameGroups.elementAt(groupIndex);

        try {

            for (int i = 0; i < group.parts.size(); ++i) {

                final SpriteEntry part = (SpriteEntry) group.parts.elementAt(i);

                // Each part picks a region by index and is drawn at the origin plus its offset,
                // with the transform passed straight to drawRegion and anchor 0.
                final FrameRect region = this.regions[part.regionIndex];

                int offsetX = part.x;

                // mirrored drawing flips the part's horizontal offset
                if (transform == 2) {

                    // For example, a part at x 4 with a region 10 wide is drawn at offset -14.
                    offsetX = -offsetX - region.width;

                }

                g.drawRegion(image, region.x, region.y, region.width, region.height, transform, x + offsetX, y + part.y, 0);

            }

        }
        catch (Exception ex) {

            ex.printStackTrace();

        }
    }

    public static void clears() {

        imageIndex = null;

    }

    static  {

        Static.regClass(51);
        cinitclone();

    }
}
