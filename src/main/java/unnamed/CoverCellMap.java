/*
 * Parses a sprite blob into tileset source rectangles, per-frame cell lists and eight Tile
 * objects, then draws frames from a tileset image. The constructor loads everything once.
 * drawFrame looks up a frame's Layer and draws its background cells, then its foreground cells,
 * each as a region of the tileset clipped to the image and offset from the given point. getLayer
 * and getCell map an animation row and column through the shared static table to one of the eight
 * tiles, so that table must be filled before they are called.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CoverCellMap {
   /**
    * One Layer per frame in stream order, indexed by drawFrame's frameIndex.
    */
   private Vector frames = new Vector();
   /**
    * The eight Tile objects in stream order; the entries of table index into this vector.
    */
   private Vector layers = new Vector();
   /**
    * Source rectangles within the tileset image, looked up by each cell's region index.
    */
   private Frame[] regions;
   private byte[] indices;
   private String name = "";
   /**
    * Two rows of 13 entries: row 0 maps into tiles 0 to 3, row 1 into tiles 4 to 7.
    */
   private static byte[][] table;

   static {
      Static.regClass(98);
      cinitclone();
   }

   /**
    * Fills table; clears nulls it, so this must run again before getLayer or getCell are used
    * after a clear.
    */
   public static void cinitclone() {
      byte[][] tables = new byte[2][];
      byte[] first = new byte[13];
      first[0] = 0;
      first[1] = 0;
      first[2] = 1;
      first[3] = 2;
      first[4] = 3;
      first[5] = 1;
      first[6] = 1;
      first[7] = 1;
      first[8] = 1;
      first[9] = 1;
      first[10] = 1;
      first[11] = 1;
      first[12] = 1;
      tables[0] = first;
      tables[1] = new byte[]{4, 4, 5, 6, 7, 5, 5, 5, 5, 5, 5, 5, 5};
      table = tables;
   }

   public CoverCellMap(byte[] spriteData) {
      this.load(spriteData);
   }

   /**
    * Reads in order a region count byte with five bytes per region, a short frame count with a
    * cell count byte and five fields per cell, a short index count with a short per index, then
    * eight tiles. Any exception, such as a negative length from a signed byte or a short blob, is
    * printed and leaves the map partly loaded.
    */
   private void load(byte[] data) {
      DataInputStream stream = null;

      try {
         stream = new DataInputStream(new ByteArrayInputStream(data));
         byte regionCount = stream.readByte();
         this.regions = new Frame[regionCount];

         for(int i = 0; i < regionCount; ++i) {
            // Each region field is an unsigned byte, so every coordinate and size lies in 0 to
            // 255.
            this.regions[i] = new Frame(stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte());
         }

         short frameCount = stream.readShort();

         for(int i = 0; i < frameCount; ++i) {
            byte cells = stream.readByte();
            Vector foregroundCells = new Vector();
            Vector backgroundCells = new Vector();

            for(int cm = 0; cm < cells; ++cm) {
               CellRef cell = new CellRef(stream.readShort(), stream.readShort(), stream.readByte());
               cell.flip = stream.readByte();
               cell.priority = stream.readByte();
               // Priority 0 cells go in the foreground list; any other value places the cell
               // behind them.
               if(cell.priority == 0) {
                  foregroundCells.addElement(cell);
               } else {
                  backgroundCells.addElement(cell);
               }
            }

            this.frames.addElement(new Layer(foregroundCells, backgroundCells));
         }

         short indexCount = stream.readShort();
         this.indices = new byte[indexCount];

         for(int i = 0; i < indexCount; ++i) {
            // Each index is stored as a short but only its low byte is kept, so 300 becomes 44.
            this.indices[i] = (byte)stream.readShort();
         }

         // eight tiles follow, each a byte length and its data
         byte[] tileData = new byte[stream.readByte()];
         stream.read(tileData);
         Tile tile = new Tile(tileData);
         this.layers.addElement(tile);
         tileData = new byte[stream.readByte()];
         stream.read(tileData);
         tile = new Tile(tileData);
         this.layers.addElement(tile);
         tileData = new byte[stream.readByte()];
         stream.read(tileData);
         tile = new Tile(tileData);
         this.layers.addElement(tile);
         tileData = new byte[stream.readByte()];
         stream.read(tileData);
         tile = new Tile(tileData);
         this.layers.addElement(tile);
         tileData = new byte[stream.readByte()];
         stream.read(tileData);
         tile = new Tile(tileData);
         this.layers.addElement(tile);
         tileData = new byte[stream.readByte()];
         stream.read(tileData);
         tile = new Tile(tileData);
         this.layers.addElement(tile);
         tileData = new byte[stream.readByte()];
         stream.read(tileData);
         tile = new Tile(tileData);
         this.layers.addElement(tile);
         tileData = new byte[stream.readByte()];
         stream.read(tileData);
         tile = new Tile(tileData);
         this.layers.addElement(tile);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * animType picks the row and frameIndex the column: animType 1 with frameIndex 3 reads table
    * entry 6, the seventh tile.
    */
   public final Tile getLayer(int frameIndex, int animType) {
      return (Tile)this.layers.elementAt(table[animType][frameIndex]);
   }

   /**
    * Here cellIndex, not frameIndex, selects the tile through table; frameIndex then indexes that
    * tile's values, giving 0 for any index past the end.
    */
   public final int getCell(int frameIndex, int cellIndex, int animType) {
      Tile layer = (Tile)this.layers.elementAt(table[animType][cellIndex]);
      return frameIndex < layer.values.length?layer.values[frameIndex]:0;
   }

   /**
    * A null tileset draws nothing; flipType is passed to drawRegion as the transform, and a value
    * of 2 also mirrors each cell's offset about x.
    */
   public final void drawFrame(Graphics g, int frameIndex, int x, int y, int flipType, Image tileset) {
      if(tileset != null) {
         Layer layer = (Layer)this.frames.elementAt(frameIndex);

         try {
            // background cells are drawn first, foreground cells on top
            Vector drawList = new Vector();
            int i = 0;

            for(i = 0; i < layer.background.size(); ++i) {
               drawList.addElement(layer.background.elementAt(i));
            }

            for(i = 0; i < layer.cells.size(); ++i) {
               drawList.addElement(layer.cells.elementAt(i));
            }

            for(i = 0; i < drawList.size(); ++i) {
               CellRef cell = (CellRef)drawList.elementAt(i);
               Frame region = this.regions[cell.frame];
               int offsetX = cell.x;
               int width = region.width;
               int height = region.height;
               short srcX = region.x;
               short srcY = region.y;
               // An origin outside the image resets to 0, then the size is cut to fit: with a 100
               // pixel wide image, srcX 90 and width 20 give width 10.
               if(srcX > tileset.getWidth()) {
                  srcX = 0;
               }

               if(srcY > tileset.getHeight()) {
                  srcY = 0;
               }

               if(srcX + width > tileset.getWidth()) {
                  width = tileset.getWidth() - srcX;
               }

               if(srcY + height > tileset.getHeight()) {
                  height = tileset.getHeight() - srcY;
               }

               // Mirroring moves the cell to the other side of x: offset 5 with width 10 becomes
               // -15, so the cell spans -15 to -5.
               if(flipType == 2) {
                  offsetX = -offsetX - width;
               }

               // A cell with flip 1 is drawn opposite to the frame: transform 0 when flipType is
               // 2, otherwise 2.
               if(cell.flip != 1) {
                  g.drawRegion(tileset, srcX, srcY, width, height, flipType, x + offsetX, y + cell.y, 0);
               } else {
                  g.drawRegion(tileset, srcX, srcY, width, height, flipType == 2?0:2, x + offsetX, y + cell.y, 0);
               }
            }

         } catch (Exception e) {
            char[] message = "".toCharArray();
            message[6] ^= 0x16b3;
            System.out.println(CipherTableWorker.decryptString(message, 13147 << 16 | 0x5d6) + this.name);
            e.printStackTrace();
         }
      }
   }

   /**
    * Releases the lookup table; cinitclone rebuilds it.
    */
   public static void clears() {
      table = null;
   }
}
