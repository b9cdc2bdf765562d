/*
 * Parses a packed byte array into frame rectangles, frames built from positioned rectangle
 * references, a byte sequence and four raw byte blocks, then draws frames from a shared image.
 * drawFrame looks up each entry's rectangle and draws that region at the entry's offset, mirroring
 * offsets for transform 2. getBitmap and getByteAt map a slot through the static blockIndex table
 * to one of the blocks; clears nulls that table, after which both lookups fail until cinitclone
 * runs again.
 */
package game2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteAtlas {
   private Vector frames;
   private Vector blocks;
   private FrameRect[] rects;
   public byte[] sequence;
   // maps a slot number to the index of its entry in blocks
   private static byte[] blockIndex;

   public SpriteAtlas(byte[] source) {
      this.frames = new Vector();
      this.blocks = new Vector();

      try {
         DataInputStream stream = new DataInputStream(new ByteArrayInputStream(source));
         // Read strictly in order: rect count, five unsigned bytes per rect, a short frame count,
         // then per frame an entry count followed by two shorts and a byte per entry.
         byte rectCount = stream.readByte();

         int i;
         for(this.rects = new FrameRect[rectCount], i = 0; i < rectCount; ++i) {
            this.rects[i] = new FrameRect(stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte());
         }

         short frameCount = stream.readShort();

         for(i = 0; i < frameCount; ++i) {
            byte entryCount = stream.readByte();
            Vector entries = new Vector();

            for(int j = 0; j < entryCount; ++j) {
               entries.addElement(new FrameEntry(stream.readShort(), stream.readShort(), stream.readByte()));
            }

            this.frames.addElement(new FrameList(entries));
         }

         short sequenceLength = stream.readShort();
         this.sequence = new byte[sequenceLength];

         for(i = 0; i < sequenceLength; ++i) {
            // Each sequence value is stored as a short but only its low byte is kept.
            this.sequence[i] = (byte)stream.readShort();
         }

         // two bytes that are skipped
         stream.readByte();
         stream.readByte();

         // Exactly four blocks follow, each prefixed by a length byte.
         for(i = 0; i < 4; ++i) {
            byte[] data = new byte[stream.readByte()];
            stream.read(data);
            this.blocks.addElement(new ByteBlock(data));
         }
      } catch (Exception e) {
         // A parse error is only printed; whatever was read before it stays, so later lookups may
         // find fewer frames or blocks.
         e.printStackTrace();
      }

   }

   public final ByteBlock getBitmap(int slot) {
      return (ByteBlock)this.blocks.elementAt(blockIndex[slot]);
   }

   public final int getByteAt(int index, int slot) {
      ByteBlock block = (ByteBlock)this.blocks.elementAt(blockIndex[slot]);
      // Indexes past the block's end return 0 instead of throwing; stored values come back as
      // signed bytes.
      return index < block.data.length ? block.data[index] : 0;
   }

   public final void drawFrame(Graphics graphics, int frame, int x, int y, int transform, Image image) {
      if (image != null) {
         // The frame lookup sits outside the try, so an unknown frame index throws to the caller.
         FrameList list = (FrameList)this.frames.elementAt(frame);

         try {
            for(int i = 0; i < list.entries.size(); ++i) {
               FrameEntry entry = (FrameEntry)list.entries.elementAt(i);
               FrameRect rect = this.rects[entry.rectIndex];
               int offsetX = entry.offsetX;
               // Transform 2 is Sprite.TRANS_MIRROR; for example, offsetX 4 and width 10 become
               // -14, so the mirrored piece ends 4 px left of x.
               if (transform == 2) {
                  // mirrored frames are offset from the other side
                  offsetX = -offsetX - rect.width;
               }

               // Anchor 0 is treated as TOP|LEFT, so each offset places the region's top-left
               // corner.
               graphics.drawRegion(image, rect.x, rect.y, rect.width, rect.height, transform, x + offsetX, y + entry.offsetY, 0);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   static {
      Static.regClass(51);
      cinitclone();
   }

   public static void cinitclone() {
      // Slots 0 and 1 use block 0, slots 2 to 4 use blocks 1 to 3, and slots 5 to 8 all use block
      // 1; any other slot throws.
      blockIndex = new byte[]{0, 0, 1, 2, 3, 1, 1, 1, 1};
   }

   public static void clears() {
      blockIndex = null;
   }
}
