/*
 * Loads a sprite animation from bytes in a shared static cache and steps through its frames. Each
 * constructor looks up the animation id in the cache. When an entry is found, parseData fills the
 * source regions, the frame sets, the playback index list and three byte tables. Each frame set is
 * split into layer-0 entries and entries on other layers. update moves through the index list in a
 * mode chosen from endTime. The draw methods copy the pieces of one frame set out of the image
 * SpriteCache returns for the id. cinitclone must create the cache before any constructor runs.
 */
package game2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SpriteAnimation {
   /**
    * One FrameList per frame set in the data, in file order; the draw methods index it by set
    * number.
    */
   public Vector frameSets;
   /**
    * Source rectangles in the sprite image; each FrameEntry's regionIndex points into this array.
    */
   private FrameRect[] regions;
   /**
    * Four slots, each holding a one-byte placeholder at first; parseData replaces slots 0, 1 and
    * 3, and slot 2 keeps its placeholder.
    */
   private byte[][] frameData;
   /**
    * Playback order: each value is a frame set number, read from the data as a short and cut down
    * to a byte.
    */
   private byte[] frameIndices;
   /**
    * Frame set shown by drawCurrent, drawSecondary and the At variants; it stays 0 until update
    * first changes it.
    */
   private byte frame;
   /**
    * Position in frameIndices. update increments it before reading, so the first call moves
    * straight to entry 1.
    */
   private byte index;
   /**
    * update sets this when a play-once run wraps or a mode 2 run passes endTime; nothing here sets
    * it back to false.
    */
   public boolean finished;
   /**
    * Pause in seconds before a mode 3 animation restarts; 0 or less restarts at once.
    */
   private byte delay;
   public int id;
   public long duration;
   public boolean looping;
   /**
    * Playback mode. 1 plays once (endTime 0), 2 cycles until endTime, and 3 cycles with an
    * optional delay (endTime -1). The single-argument constructor leaves 0, which update handles
    * like 1.
    */
   private byte mode;
   /**
    * Maps the animation id, written as a decimal string, to a FrameEntry whose data bytes feed
    * parseData; for example, id 17 is stored under "17".
    */
   public static Hashtable cache;
   public byte type;
   /**
    * Time of the last delayed restart in mode 3. Because it starts at 0, the first delayed restart
    * happens without waiting.
    */
   private long lastTime;
   /**
    * Time in milliseconds, compared with System.currentTimeMillis, after which a mode 2 animation
    * reports finished.
    */
   public long endTime;

   static {
      // Runs once when the class loads; cinitclone then gives the cache its first empty table.
      Static.regClass(46);
      cinitclone();
   }

   /**
    * Replaces the cache with a new empty table and discards any entries. It must be called again
    * after clears, because every constructor calls cache.get.
    */
   public static void cinitclone() {
      cache = new Hashtable();
   }

   /**
    * Sets the mode from endTime, records looping and type, and parses cached data when there is
    * any. Without a cache entry, regions and the index list stay null: draws find no frame sets
    * and draw nothing, and update fails quietly.
    */
   public SpriteAnimation(int animationId, long endTime, boolean unusedFlag, boolean looping, boolean unusedFlag2, int unusedValue, byte type) {
      super();
      this.frameSets = new Vector();
      this.frameData = new byte[][]{new byte[1], new byte[1], new byte[1], new byte[1]};
      this.id = 0;
      this.mode = 0;
      this.endTime = endTime;
      // The id is kept as a short value, so ids above 32767 wrap; for example, 40000 becomes
      // -25536.
      this.id = (short)animationId;
      this.type = type;
      // endTime picks the mode: -1 gives 3, 0 gives 1, and any other value, negative ones
      // included, gives 2.
      if (endTime == -1L) {
         this.mode = 3;
      } else if (endTime == 0L) {
         this.mode = 1;
      } else {
         this.mode = 2;
      }

      this.looping = looping;
      FrameEntry entry;
      // The lookup uses the id before narrowing, so its key can differ from the stored id once
      // that id has wrapped.
      if ((entry = (FrameEntry)cache.get(new StringBuffer(String.valueOf(animationId)).toString())) != null) {
         this.parseData(entry.data);
      }
   }

   /**
    * Same as the full constructor, except looping and type keep their defaults, false and 0.
    */
   public SpriteAnimation(int animationId, long endTime) {
      super();
      this.frameSets = new Vector();
      this.frameData = new byte[][]{new byte[1], new byte[1], new byte[1], new byte[1]};
      this.id = 0;
      this.mode = 0;
      this.endTime = endTime;
      this.id = (short)animationId;
      if (endTime == -1L) {
         this.mode = 3;
      } else if (endTime == 0L) {
         this.mode = 1;
      } else {
         this.mode = 2;
      }

      FrameEntry entry;
      if ((entry = (FrameEntry)cache.get(new StringBuffer(String.valueOf(animationId)).toString())) != null) {
         this.parseData(entry.data);
      }
   }

   /**
    * Only mode 3 in update reads this value.
    */
   public final void setDelay(byte delay) {
      this.delay = delay;
   }

   /**
    * Leaves mode 0 and endTime 0 and keeps the id as a full int; the draw methods still narrow it
    * to a short for SpriteCache.
    */
   public SpriteAnimation(int animationId) {
      super();
      this.frameSets = new Vector();
      this.frameData = new byte[][]{new byte[1], new byte[1], new byte[1], new byte[1]};
      this.id = 0;
      this.mode = 0;
      this.id = animationId;
      FrameEntry entry;
      if ((entry = (FrameEntry)cache.get(new StringBuffer(String.valueOf(animationId)).toString())) != null) {
         this.parseData(entry.data);
      }
   }

   /**
    * Reads the layout in this order. First a region count, then five unsigned bytes per region.
    * Next a short set count, then for each set an entry count, and for each entry two shorts, a
    * byte, a flip byte and a layer byte. Then an unsigned index count with one short per index,
    * one skipped byte, and three byte tables, each preceded by its length.
    */
   private void parseData(byte[] bytes) {
      try {
         DataInputStream stream;
         // Counts read with readByte are signed, so a stored 200 reads as -56. A negative region
         // count makes the array allocation throw; a negative entry count or table length just
         // skips its loop.
         byte regionCount = (stream = new DataInputStream(new ByteArrayInputStream(bytes))).readByte();
         this.regions = new FrameRect[regionCount];

         for(int i = 0; i < regionCount; ++i) {
            this.regions[i] = new FrameRect(
               stream.readUnsignedByte(),
               stream.readUnsignedByte(),
               stream.readUnsignedByte(),
               stream.readUnsignedByte(),
               stream.readUnsignedByte()
            );
         }

         short setCount = stream.readShort();

         for(int set = 0; set < setCount; ++set) {
            byte entryCount = stream.readByte();
            Vector firstLayer = new Vector();
            Vector secondLayer = new Vector();

            for(int i = 0; i < entryCount; ++i) {
               FrameEntry entry;
               (entry = new FrameEntry(stream.readShort(), stream.readShort(), stream.readByte())).flip = stream.readByte();
               entry.layer = stream.readByte();
               // Layer 0 goes to the list that drawFrame, drawCurrent and drawCurrentAt use; every
               // other layer value goes to the list the Secondary methods use.
               if (entry.layer == 0) {
                  firstLayer.addElement(entry);
               } else {
                  secondLayer.addElement(entry);
               }
            }

            this.frameSets.addElement(new FrameList(firstLayer, secondLayer));
         }

         // Unlike the other counts, this one is read unsigned, so it allows up to 255 indices.
         short indexCount = (short)stream.readUnsignedByte();
         this.frameIndices = new byte[indexCount];

         for(int i = 0; i < indexCount; ++i) {
            // Only the low byte of each short is kept; for example, 0x0103 becomes set 3.
            this.frameIndices[i] = (byte)stream.readShort();
         }

         // This byte is read only to move the stream forward; its value is not kept.
         stream.readByte();
         byte length = stream.readByte();
         this.frameData[0] = new byte[length];

         for(int i = 0; i < length; ++i) {
            this.frameData[0][i] = stream.readByte();
         }

         length = stream.readByte();
         this.frameData[1] = new byte[length];

         for(int i = 0; i < length; ++i) {
            this.frameData[1][i] = stream.readByte();
         }

         length = stream.readByte();
         // The third table goes into slot 3, so slot 2 keeps its one-byte placeholder.
         this.frameData[3] = new byte[length];

         for(int i = 0; i < length; ++i) {
            this.frameData[3][i] = stream.readByte();
         }
      } catch (Exception e) {
         // A read past the end or a bad count stops parsing here. Whatever was filled before it
         // stays, and the constructor still completes.
         e.printStackTrace();
      }
   }

   /**
    * Draws the layer-0 pieces of frame set setIndex at offsets from (x, y), mirrored when
    * direction is 2 or 6. A setIndex at or beyond the set count draws nothing. A negative setIndex
    * throws from elementAt, which sits outside the try.
    */
   public final void drawFrame(Graphics graphics, int x, int y, int setIndex, int direction) {
      if (setIndex < this.frameSets.size()) {
         FrameList list = (FrameList)this.frameSets.elementAt(setIndex);

         try {
            Vector entries = list.first;

            for(int i = 0; i < entries.size(); ++i) {
               FrameEntry entry = (FrameEntry)entries.elementAt(i);
               // A regionIndex outside regions throws, and the catch below ends the whole loop, so
               // the rest of this frame's pieces are skipped.
               FrameRect rect = this.regions[entry.regionIndex];
               ImageEntry sprite;
               // When no image is loaded for this id, only this piece is skipped.
               if ((sprite = SpriteCache.getSprite((short)this.id)) != null && sprite.image != null) {
                  int offsetX = entry.x;
                  int width = rect.width;
                  int height = rect.height;
                  short srcX = rect.x;
                  short srcY = rect.y;
                  int imageWidth = sprite.image.getWidth();
                  int imageHeight = sprite.image.getHeight();
                  // Keeps the source rectangle inside the image. A start past the edge falls back
                  // to 0, and an overrun is trimmed: with an image 64 wide, x 50 and width 20, 14
                  // pixels are drawn.
                  if (srcX > imageWidth) {
                     srcX = 0;
                  }

                  if (srcY > imageHeight) {
                     srcY = 0;
                  }

                  if (srcX + width > imageWidth) {
                     width = imageWidth - srcX;
                  }

                  if (srcY + height > imageHeight) {
                     height = imageHeight - srcY;
                  }

                  // Transform 2 is Sprite.TRANS_MIRROR, so a flip value of 1 mirrors the piece
                  // horizontally; other values draw it as stored.
                  int transform = entry.flip == 1 ? 2 : 0;
                  // directions 2 and 6 draw the frame mirrored
                  if (direction == 2 || direction == 6) {
                     transform = transform == 2 ? 0 : 2;
                     // Mirroring also reflects the piece's position about x. An offset of 5 with
                     // width 10 becomes -15, so a piece that spanned 5 to 15 pixels right of x now
                     // spans 15 to 5 pixels left of it.
                     offsetX = -(offsetX + width);
                  }

                  // Anchor 0 puts the top-left corner of the region at the computed point.
                  graphics.drawRegion(sprite.image, srcX, srcY, width, height, transform, x + offsetX, y + entry.y, 0);
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Draws the current frame's layer-0 pieces at their raw offsets from the Graphics origin, with
    * the same clamping as drawFrame and no direction mirroring.
    */
   public final void drawCurrent(Graphics graphics) {
      if (this.frame < this.frameSets.size()) {
         FrameList list = (FrameList)this.frameSets.elementAt(this.frame);

         try {
            Vector entries = list.first;

            for(int i = 0; i < entries.size(); ++i) {
               FrameEntry entry = (FrameEntry)entries.elementAt(i);
               FrameRect rect = this.regions[entry.regionIndex];
               ImageEntry sprite;
               if ((sprite = SpriteCache.getSprite((short)this.id)) != null && sprite.image != null) {
                  short offsetX = entry.x;
                  int width = rect.width;
                  int height = rect.height;
                  short srcX = rect.x;
                  short srcY = rect.y;
                  int imageWidth = sprite.image.getWidth();
                  int imageHeight = sprite.image.getHeight();
                  if (srcX > imageWidth) {
                     srcX = 0;
                  }

                  if (srcY > imageHeight) {
                     srcY = 0;
                  }

                  if (srcX + width > imageWidth) {
                     width = imageWidth - srcX;
                  }

                  if (srcY + height > imageHeight) {
                     height = imageHeight - srcY;
                  }

                  int transform = entry.flip == 1 ? 2 : 0;
                  graphics.drawRegion(
                     sprite.image, srcX, srcY, width, height, transform, offsetX + 0, 0 + entry.y, 0
                  );
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Same as drawCurrent, but draws the pieces whose layer is not 0.
    */
   public final void drawSecondary(Graphics graphics) {
      if (this.frame < this.frameSets.size()) {
         FrameList list = (FrameList)this.frameSets.elementAt(this.frame);

         try {
            Vector entries = list.second;

            for(int i = 0; i < entries.size(); ++i) {
               FrameEntry entry = (FrameEntry)entries.elementAt(i);
               FrameRect rect = this.regions[entry.regionIndex];
               ImageEntry sprite;
               if ((sprite = SpriteCache.getSprite((short)this.id)) != null && sprite.image != null) {
                  short offsetX = entry.x;
                  int width = rect.width;
                  int height = rect.height;
                  short srcX = rect.x;
                  short srcY = rect.y;
                  int imageWidth = sprite.image.getWidth();
                  int imageHeight = sprite.image.getHeight();
                  if (srcX > imageWidth) {
                     srcX = 0;
                  }

                  if (srcY > imageHeight) {
                     srcY = 0;
                  }

                  if (srcX + width > imageWidth) {
                     width = imageWidth - srcX;
                  }

                  if (srcY + height > imageHeight) {
                     height = imageHeight - srcY;
                  }

                  int transform = entry.flip == 1 ? 2 : 0;
                  graphics.drawRegion(
                     sprite.image, srcX, srcY, width, height, transform, offsetX + 0, 0 + entry.y, 0
                  );
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Same as drawFrame, but for pieces whose layer is not 0, with the same mirroring for
    * directions 2 and 6.
    */
   public final void drawSecondaryFrame(Graphics graphics, int x, int y, int setIndex, int direction) {
      if (setIndex < this.frameSets.size()) {
         FrameList list = (FrameList)this.frameSets.elementAt(setIndex);

         try {
            Vector entries = list.second;

            for(int i = 0; i < entries.size(); ++i) {
               FrameEntry entry = (FrameEntry)entries.elementAt(i);
               FrameRect rect = this.regions[entry.regionIndex];
               ImageEntry sprite;
               if ((sprite = SpriteCache.getSprite((short)this.id)) != null && sprite.image != null) {
                  int offsetX = entry.x;
                  int width = rect.width;
                  int height = rect.height;
                  short srcX = rect.x;
                  short srcY = rect.y;
                  int imageWidth = sprite.image.getWidth();
                  int imageHeight = sprite.image.getHeight();
                  if (srcX > imageWidth) {
                     srcX = 0;
                  }

                  if (srcY > imageHeight) {
                     srcY = 0;
                  }

                  if (srcX + width > imageWidth) {
                     width = imageWidth - srcX;
                  }

                  if (srcY + height > imageHeight) {
                     height = imageHeight - srcY;
                  }

                  int transform = entry.flip == 1 ? 2 : 0;
                  // directions 2 and 6 draw the frame mirrored
                  if (direction == 2 || direction == 6) {
                     transform = transform == 2 ? 0 : 2;
                     offsetX = -(offsetX + width);
                  }

                  graphics.drawRegion(sprite.image, srcX, srcY, width, height, transform, x + offsetX, y + entry.y, 0);
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Draws the current frame's layer-0 pieces offset by (x, y), with no direction mirroring.
    */
   public final void drawCurrentAt(Graphics graphics, int x, int y) {
      if (this.frame < this.frameSets.size()) {
         FrameList list = (FrameList)this.frameSets.elementAt(this.frame);

         try {
            Object ignored = null;
            Vector entries = list.first;

            for(int i = 0; i < entries.size(); ++i) {
               FrameEntry entry = (FrameEntry)entries.elementAt(i);
               FrameRect rect = this.regions[entry.regionIndex];
               ImageEntry sprite;
               if ((sprite = SpriteCache.getSprite((short)this.id)) != null && sprite.image != null) {
                  short offsetX = entry.x;
                  int width = rect.width;
                  int height = rect.height;
                  short srcX = rect.x;
                  short srcY = rect.y;
                  int imageWidth = sprite.image.getWidth();
                  int imageHeight = sprite.image.getHeight();
                  if (srcX > imageWidth) {
                     srcX = 0;
                  }

                  if (srcY > imageHeight) {
                     srcY = 0;
                  }

                  if (srcX + width > imageWidth) {
                     width = imageWidth - srcX;
                  }

                  if (srcY + height > imageHeight) {
                     height = imageHeight - srcY;
                  }

                  graphics.drawRegion(
                     sprite.image, srcX, srcY, width, height, entry.flip == 1 ? 2 : 0, x + offsetX, y + entry.y, 0
                  );
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Draws the current frame's pieces whose layer is not 0, offset by (x, y), with no mirroring.
    */
   public final void drawSecondaryAt(Graphics graphics, int x, int y) {
      if (this.frame < this.frameSets.size()) {
         FrameList list = (FrameList)this.frameSets.elementAt(this.frame);

         try {
            Vector entries = list.second;

            for(int i = 0; i < entries.size(); ++i) {
               FrameEntry entry = (FrameEntry)entries.elementAt(i);
               FrameRect rect = this.regions[entry.regionIndex];
               ImageEntry sprite;
               if ((sprite = SpriteCache.getSprite((short)this.id)) != null && sprite.image != null) {
                  short offsetX = entry.x;
                  int width = rect.width;
                  int height = rect.height;
                  short srcX = rect.x;
                  short srcY = rect.y;
                  int imageWidth = sprite.image.getWidth();
                  int imageHeight = sprite.image.getHeight();
                  if (srcX > imageWidth) {
                     srcX = 0;
                  }

                  if (srcY > imageHeight) {
                     srcY = 0;
                  }

                  if (srcX + width > imageWidth) {
                     width = imageWidth - srcX;
                  }

                  if (srcY + height > imageHeight) {
                     height = imageHeight - srcY;
                  }

                  graphics.drawRegion(
                     sprite.image,
                     srcX,
                     srcY,
                     width,
                     height,
                     entry.flip == 1 ? 2 : 0,
                     x + offsetX,
                     y + entry.y,
                     0
                  );
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Moves one step per call. Because the increment comes before the read, the entry at position 0
    * is shown only after a wrap. Any exception, such as from a null frameIndices when no data was
    * cached, is silently dropped.
    */
   public final void update() {
      try {
         switch(this.mode) {
            // Play once. With 4 indices, calls show entries 1, 2 and 3; the fourth call resets the
            // position to 0 and sets finished, and the last frame stays shown. Later calls keep
            // cycling with finished still true.
            case 0:
            case 1:
               ++this.index;
               if (this.index < this.frameIndices.length) {
                  this.frame = this.frameIndices[this.index];
               }

               if (this.index >= this.frameIndices.length) {
                  this.index = 0;
                  this.finished = true;
               }
               break;
            // Cycles without stopping: with 3 indices the position runs 1, 2, 0, 1 and so on.
            // finished turns true once endTime has passed, but cycling continues.
            case 2:
               ++this.index;
               if (this.index > this.frameIndices.length - 1) {
                  this.index = 0;
               }

               if (this.index < this.frameIndices.length) {
                  this.frame = this.frameIndices[this.index];
               }

               if (this.endTime - System.currentTimeMillis() < 0L) {
                  this.finished = true;
               }
               break;
            // When the position equals the length, nothing changes for that call; the restart
            // check runs only once the position is past the length. Until the delay has passed,
            // the position keeps growing while the last frame stays shown, and finished is never
            // set in this mode.
            case 3:
               ++this.index;
               if (this.index < this.frameIndices.length) {
                  this.frame = this.frameIndices[this.index];
               }

               if (this.index > this.frameIndices.length) {
                  // restart after the delay in seconds, or at once when there is none
                  if (this.delay > 0) {
                     if (System.currentTimeMillis() - this.lastTime > this.delay * 1000) {
                        this.index = 0;
                        this.lastTime = System.currentTimeMillis();
                     }
                  } else {
                     this.index = 0;
                  }
               }
               break;
            default:
               break;
         }
      } catch (Exception e) {
      }
   }

   /**
    * Drops the shared cache; call cinitclone before constructing another animation, since each
    * constructor calls cache.get.
    */
   public static void clears() {
      cache = null;
   }
}
