/*
 * Parses a binary sprite description into frames (source rectangles in one shared image), layers
 * of positioned cell references and a list of byte tiles, then draws a chosen layer's cells from
 * that image. The constructor runs parse once. After that, drawCell reads frames and layers,
 * getCellPair reads per-layer origins, and getFrame and getFrameByte reach tiles through the
 * static cellMap table, which turns a (row, column) pair into a tile index. cellMap is built by
 * the static initializer and dropped by clears(), so those lookups need it present. Layer 0 also
 * fixes baseOffset, baseWidth and totalWidth during parsing.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BodyCellMap {

   private Vector layers = new Vector();
   /**
    * Tiles in file order: eight are always read, and four more follow when the last optional block
    * exists, giving the indices 0 to 11 that cellMap uses.
    */
   private Vector tiles = new Vector();
   /**
    * Source rectangles inside the shared image; each CellRef names one by index.
    */
   private Frame[] frames;
   private byte[] indices;
   private short baseWidth;
   private short totalWidth;
   private String label = "";
   /**
    * Bottom edge of layer 0 when that edge is at -5 or higher up; otherwise it keeps its initial 0
    * (see parse).
    */
   public byte baseOffset = 0;

   // Maps [row][column] to an index into tiles.
   private static byte[][] cellMap;

   static {
      // The class is registered with Static under 24 before the table is built.
      Static.regClass(24);
      cinitclone();
   }

   public static void cinitclone() {
      // Three rows of fourteen columns. Row 0 maps columns 0-1 to tile 0, column 2 to 1, column 3
      // to 2, column 4 to 3, and columns 5-13 back to 1. Rows 1 and 2 repeat that pattern shifted
      // by 4 and 8, so row 2 reaches tiles 8 to 11, which exist only when parse read the second
      // optional block.
      byte[][] map = new byte[3][];
      // A new byte array is all zeros, so columns 0 and 1 map to tile 0 without an explicit store.
      byte[] firstRow = new byte[14];
      firstRow[2] = 1;
      firstRow[3] = 2;
      firstRow[4] = 3;
      firstRow[5] = 1;
      firstRow[6] = 1;
      firstRow[7] = 1;
      firstRow[8] = 1;
      firstRow[9] = 1;
      firstRow[10] = 1;
      firstRow[11] = 1;
      firstRow[12] = 1;
      firstRow[13] = 1;
      map[0] = firstRow;
      map[1] = new byte[]{4, 4, 5, 6, 7, 5, 5, 5, 5, 5, 5, 5, 5, 5};
      map[2] = new byte[]{8, 8, 9, 10, 11, 9, 9, 9, 9, 9, 9, 9, 9, 9};
      cellMap = map;
   }

   /**
    * The second argument is not read; parsing is the whole construction.
    */
   public BodyCellMap(byte[] data, int unused) {
      this.parse(data);
   }

   /**
    * Reads in this order: a frame count byte and five unsigned bytes per frame; a layer count
    * short, then per layer a cell count byte and, per cell, two shorts and a byte for CellRef plus
    * flip and priority bytes; an index count short and that many shorts; eight length-prefixed
    * tiles; if bytes remain, one skipped byte and an origin X/Y byte pair per layer; if bytes
    * still remain, four more tiles. Any exception is printed and stops parsing, leaving the fields
    * filled only up to that step.
    */
   private void parse(byte[] data) {
      ByteArrayInputStream byteStream = null;
      DataInputStream in = null;

      try {
         this.layers.removeAllElements();
         this.tiles.removeAllElements();
         byteStream = new ByteArrayInputStream(data);
         in = new DataInputStream(byteStream);
         byte frameCount = in.readByte();
         this.frames = new Frame[frameCount];

         for(int i = 0; i < frameCount; ++i) {
            this.frames[i] = new Frame(in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte());
         }

         // Both trackers look only at layer 0. maxBottom starts far below any real value, so the
         // first cell replaces it.
         int maxAbsY = 0;
         int maxBottom = -1000000;
         short layerCount = in.readShort();

         for(int layer = 0; layer < layerCount; ++layer) {
            // cellCount is a signed byte: a stored value of 128 or more reads as negative, and the
            // layer gets no cells.
            byte cellCount = in.readByte();
            Vector cells = new Vector();

            for(int c = 0; c < cellCount; ++c) {
               CellRef cell = new CellRef(in.readShort(), in.readShort(), in.readByte());
               cell.flip = in.readByte();
               cell.priority = in.readByte();
               cells.addElement(cell);
               if(layer == 0) {
                  // A cell's bottom edge is y plus its frame height; for example, y -40 with
                  // height 20 gives -20.
                  if(maxBottom < cell.y + this.frames[cell.frame].height) {
                     maxBottom = cell.y + this.frames[cell.frame].height;
                  }

                  if(maxAbsY < GameScreen2.abs(cell.y)) {
                     maxAbsY = GameScreen2.abs(cell.y);
                  }
               }
            }

            // This check runs after every layer, but only layer 0 qualifies. Example: bottoms of
            // -20 and -12 give maxBottom -12, so baseOffset becomes -12, while a maximum of -3
            // leaves it at 0. If layer 0 has no cells, maxBottom stays -1000000 and the byte cast
            // stores -64.
            if(layer == 0 && maxBottom <= -5) {
               this.baseOffset = (byte)maxBottom;
            }

            this.layers.addElement(new Layer(cells, (Vector)null));
         }

         // Needs at least one frame; frame 0's width is what getBaseWidth returns.
         this.baseWidth = this.frames[0].width;
         // Holds the largest absolute y among layer 0's cells; for example, cells at y -40 and 25
         // give 40.
         this.totalWidth = (short)maxAbsY;
         int indexCount = in.readShort();
         this.indices = new byte[indexCount];

         byte[] buffer;
         for(int i = 0; i < indexCount; ++i) {
            // Only the low byte of each short survives the cast, so 300 is stored as 44.
            this.indices[i] = (byte)in.readShort();
         }

         // Each tile is a signed length byte followed by that many bytes. A negative length throws
         // and ends parsing through the catch. These eight tiles take indices 0 to 7.
         buffer = new byte[in.readByte()];
         in.read(buffer);
         this.tiles.addElement(new Tile(buffer));
         buffer = new byte[in.readByte()];
         in.read(buffer);
         this.tiles.addElement(new Tile(buffer));
         buffer = new byte[in.readByte()];
         in.read(buffer);
         this.tiles.addElement(new Tile(buffer));
         buffer = new byte[in.readByte()];
         in.read(buffer);
         this.tiles.addElement(new Tile(buffer));
         buffer = new byte[in.readByte()];
         in.read(buffer);
         this.tiles.addElement(new Tile(buffer));
         buffer = new byte[in.readByte()];
         in.read(buffer);
         this.tiles.addElement(new Tile(buffer));
         buffer = new byte[in.readByte()];
         in.read(buffer);
         this.tiles.addElement(new Tile(buffer));
         buffer = new byte[in.readByte()];
         in.read(buffer);
         this.tiles.addElement(new Tile(buffer));
         // First optional block: one leading byte is skipped, then one origin X and one origin Y
         // byte per layer, in layer order.
         if(in.available() > 0) {
            in.readByte();

            for(int i = 0; i < layerCount; ++i) {
               Layer layer = (Layer)this.layers.elementAt(i);
               layer.originX = in.readByte();
               layer.originY = in.readByte();
            }
         }

         // Second optional block: four more tiles at indices 8 to 11, which row 2 of cellMap
         // points to.
         if(in.available() > 0) {
            buffer = new byte[in.readByte()];
            in.read(buffer);
            this.tiles.addElement(new Tile(buffer));
            buffer = new byte[in.readByte()];
            in.read(buffer);
            this.tiles.addElement(new Tile(buffer));
            buffer = new byte[in.readByte()];
            in.read(buffer);
            this.tiles.addElement(new Tile(buffer));
            buffer = new byte[in.readByte()];
            in.read(buffer);
            this.tiles.addElement(new Tile(buffer));
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         // Each close has its own try, so a null stream left by an early failure, or a failing
         // close, does not stop the other close.
         try {
            in.close();
         } catch (Exception ignored) {
            ;
         }

         try {
            byteStream.close();
         } catch (Exception ignored) {
            ;
         }

      }

   }

   /**
    * Example: column 3, row 1 gives cellMap[1][3] = 6, so this returns tile 6. row must be 0 to 2
    * and column 0 to 13.
    */
   public final Tile getFrame(int column, int row) {
      return (Tile)this.tiles.elementAt(cellMap[row][column]);
   }

   public final int getFrameByte(int index, int column, int row) {
      Tile tile = (Tile)this.tiles.elementAt(cellMap[row][column]);
      // An index past the end of the tile's values returns 0 instead of throwing; a 4-byte tile
      // gives 0 for index 4.
      return index < tile.values.length?tile.values[index]:0;
   }

   public final byte[] getCellPair(int layerIndex) {
      Layer layer;
      // Returns a new two-byte array holding the layer's origin X and Y.
      return (layer = (Layer)this.layers.elementAt(layerIndex)) != null?new byte[]{layer.originX, layer.originY}:new byte[2];
   }

   /**
    * Draws every cell of one layer at (x, y) plus the cell's own offset, cutting each frame's
    * rectangle from image. transform 2 (mirror in drawRegion) mirrors both the cell positions and
    * the pixels. Nothing is drawn when image or the layer's cell list is null.
    */
   public final void drawCell(Graphics graphics, int layerIndex, int x, int y, int transform, Image image, int yOffset) {
      if(image != null) {
         Layer layer = (Layer)this.layers.elementAt(layerIndex);

         if(layer.cells != null) {
            try {
               for(int i = 0; i < layer.cells.size(); ++i) {
                  CellRef cell = (CellRef)layer.cells.elementAt(i);
                  Frame frame = this.frames[cell.frame];
                  int drawX = cell.x;
                  int drawY;
                  // Only cells higher than -40 get yOffset; y -50 with yOffset 8 draws at -42,
                  // while y -30 stays as it is.
                  if((drawY = cell.y) < -40) {
                     drawY += yOffset;
                  }

                  int width = frame.width;
                  int height = frame.height;
                  short srcX = frame.x;
                  short srcY = frame.y;
                  // A source origin past the image edge restarts at 0 instead of reading outside
                  // the image.
                  if(srcX > image.getWidth()) {
                     srcX = 0;
                  }

                  if(srcY > image.getHeight()) {
                     srcY = 0;
                  }

                  // Clips the rectangle to the image: with image width 100, frame x 90 and width
                  // 20, the width becomes 10.
                  if(srcX + width > image.getWidth()) {
                     width = image.getWidth() - srcX;
                  }

                  if(srcY + height > image.getHeight()) {
                     height = image.getHeight() - srcY;
                  }

                  // Mirroring reflects the cell around the anchor: x 5 with width 10 becomes -15,
                  // so the right edge lands at -5.
                  if(transform == 2) {
                     drawX = -drawX - width;
                  }

                  Graphics targetGraphics;
                  Image sourceImage;
                  short regionX;
                  short regionY;
                  int regionWidth;
                  int regionHeight;
                  int regionTransform;
                  // Both branches pass the same image and rectangle. Only a cell with flip 1
                  // inverts the mirroring, turning transform 2 into 0 and any other transform into
                  // 2.
                  if(cell.flip != 1) {
                     targetGraphics = graphics;
                     sourceImage = image;
                     regionX = srcX;
                     regionY = srcY;
                     regionWidth = width;
                     regionHeight = height;
                     regionTransform = transform;
                  } else {
                     targetGraphics = graphics;
                     sourceImage = image;
                     regionX = srcX;
                     regionY = srcY;
                     regionWidth = width;
                     regionHeight = height;
                     regionTransform = transform;
                     if(transform == 2) {
                        regionTransform = 0;
                     } else {
                        regionTransform = 2;
                     }
                  }

                  // Anchor 0 counts as top-left in MIDP, so (x + drawX, y + drawY) is the cell's
                  // top-left corner.
                  targetGraphics.drawRegion(sourceImage, regionX, regionY, regionWidth, regionHeight, regionTransform, x + drawX, y + drawY, 0);
               }
            } catch (Exception e) {
               // An exception on any cell abandons the rest of the layer; the printed line ends
               // with label and is followed by the stack trace.
               PrintStream out = System.out;
               StringBuilder message = new StringBuilder();
               char[] chars = "".toCharArray();
               chars[6] = (char)(chars[6] ^ 24665);
               out.println(message.append(LayoutWorker.decodeString(chars, 16337 << 16 | 15555)).append(this.label).toString());
               e.printStackTrace();
            }
            return;
         }
      }

   }

   public final short getBaseWidth() {
      return this.baseWidth;
   }

   /**
    * Returns the largest absolute y of layer 0's cells recorded by parse, not a frame width.
    */
   public final short getTotalWidth() {
      return this.totalWidth;
   }

   /**
    * getFrame and getFrameByte need cinitclone() to run again after this.
    */
   public static void clears() {
      cellMap = null;
   }
}
