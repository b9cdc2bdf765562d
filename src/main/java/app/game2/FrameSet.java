/*
 * Holds one sprite resource: layout bytes, a strip image or an ImageFrames animation, and a list
 * of SpriteSheet3 frame records. The records are parsed from a count byte followed by
 * length-prefixed blocks. They come either from rawData set by loadFromData or from a bundled
 * resource, and a static cache keyed by resourceIndex shares them across instances. sendRelease
 * sends a packet naming the resource and sets busy, which only loadFromBytes clears, so no second
 * packet goes out in between. draw treats sheetImage as a vertical strip of equally sized frames.
 */
package app.game2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FrameSet {

   /**
    * Shared by every instance: maps resourceIndex as a decimal string to a Vector of SpriteSheet3.
    * Two sets with the same resourceIndex end up holding the same Vector object.
    */
   private static Hashtable cache;
   /**
    * Stays at -1 until configure sets it; loadFrames and sendRelease do nothing while it is
    * negative.
    */
   private int              resourceId;
   public Image             sheetImage;
   byte                     originX;
   byte                     scale;
   byte                     flags;
   public byte              frameWidth;
   public byte              frameHeight;
   public byte              offsetX;
   public byte              offsetY;
   public byte              anchorX;
   public byte              anchorY;
   public byte              loaded;
   public String            resourceName;
   public byte              layerType;
   public byte              resourceIndex;
   /**
    * Set after sendRelease sends its packet, and cleared at the end of loadFromBytes even when
    * loading threw.
    */
   public boolean           busy;
   public ImageFrames       animation;
   private Vector           frames;
   /**
    * Bytes kept by loadFromData; when present, loadFrames parses them instead of opening the
    * bundled resource.
    */
   private byte[]           rawData;
   static {
      Static.regClass(9);
      cinitclone();
   }
   /**
    * Starts with scale 1, nothing loaded and an empty frame list of its own, which a cache hit
    * later replaces.
    */
   public FrameSet() {
      this.resourceId = -1;
      this.scale = 1;
      this.loaded = 0;
      this.busy = false;
      this.frames = new Vector();
      this.rawData = null;
   }

   public static void cinitclone() {
      cache = new Hashtable();
   }

   public final void configure(int resourceId, String resourceName, byte originX, byte scale, byte flags, byte frameWidth, byte frameHeight, byte offsetX, byte offsetY, byte anchorX, byte anchorY) {
      this.resourceId = resourceId;
      this.resourceName = resourceName;
      this.originX = originX;
      this.scale = scale;
      this.flags = flags;
      this.frameWidth = frameWidth;
      this.frameHeight = frameHeight;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.anchorX = anchorX;
      this.anchorY = anchorY;
   }

   /**
    * Frame n is the frameWidth by frameHeight region starting at row n * frameHeight, so frame 2
    * with height 16 starts at y 32. The point is shifted left and up by offsetX and offsetY, and
    * drawing errors are swallowed.
    */
   public final void draw(Graphics graphics, int x, int y, int unusedA, int unusedB, int frame) {
      if(this.sheetImage != null) {
         try {
            graphics.drawRegion(this.sheetImage, 0, frame * this.frameHeight, this.frameWidth, this.frameHeight, 0, x - this.offsetX, y - this.offsetY, 0);
         } catch (Exception e) {
            ;
         }

      }
      System.currentTimeMillis();
   }

   /**
    * Parses the records at most once per resourceIndex; a cache hit swaps this.frames for the
    * shared Vector. A read failure is swallowed and returns whatever records were added before it,
    * without caching them.
    */
   public final Vector loadFrames() {
      try {
         if(this.resourceId > -1) {
            Vector cached;
            // The key is resourceIndex, not resourceId, so sets that differ only in id share one
            // list of records.
            if((cached = (Vector)cache.get((new StringBuffer()).append(this.resourceIndex).toString())) == null) {
               Object unused = null;
               DataInputStream in;
               if(this.rawData != null) {
                  in = new DataInputStream(new ByteArrayInputStream(this.rawData));
               } else {
                  char[] chars = "".toCharArray();
                  chars[0] ^= 0x20c1;
                  InputStream resource = "".getClass().getResourceAsStream((new StringBuffer(CharDecoder.decode(chars, 27842 << 16 | 0x6ad2))).append(this.resourceIndex).toString());
                  in = new DataInputStream(resource);
               }

               // Format: a signed count byte, then for each record a short length and that many
               // bytes. A count of zero or less adds no records but still caches the empty list.
               byte count = in.readByte();

               for(int i = 0; i < count; ++i) {
                  byte[] data = new byte[in.readShort()];
                  in.readFully(data);
                  this.frames.addElement(new SpriteSheet3(data));
               }

               cache.put((new StringBuffer()).append(this.resourceIndex).toString(), this.frames);
               in.close();
            } else {
               this.frames = cached;
            }
         }

         System.currentTimeMillis();
      } catch (Exception e) {
         ;
      }

      return this.frames;
   }

   /**
    * Sends packet -47 carrying the layer type, the resource index and the id written as a short. A
    * failed write is swallowed and the packet is still sent.
    */
   public final void sendRelease() {
      if(!this.busy && this.resourceId > -1) {
         ServerLink link = ServerLink.getInstance();
         int id = this.resourceId;
         byte type = this.layerType;
         byte index = this.resourceIndex;
         PacketWriter packet = new PacketWriter((byte)-47);
         try {
            packet.getOutput().writeByte(type);
            packet.getOutput().writeByte(index);
            packet.getOutput().writeShort(id);
         } catch (Exception e) {
            ;
         }
         link.connection.send(packet);
         this.busy = true;
      }

   }

   /**
    * Layer types 70 to 88 and 90 to 92, or a set whose loaded flag is 1, read the bytes as an
    * ImageFrames animation. Other types go through the shared ResourceArchive. Types 39 and 40
    * build ImageFrames from resourceIndex, and the rest decode sheetImage from the entry named
    * resourceIndex plus a decoded suffix, together with a second archive entry.
    */
   public final void loadFromBytes(byte[] data) {
      try {
         // Layer type 89 falls outside these ranges, so it takes the archive path unless loaded is
         // 1.
         if(this.layerType >= 70 && this.layerType <= 88 || this.layerType == 90 || this.layerType == 91 || this.layerType == 92 || this.loaded == 1) {
            this.animation = new ImageFrames(data);
         } else {
            ResourceArchive.loadFromBytes(data);
            if(this.layerType != 39 && this.layerType != 40) {
               ResourceArchive archive = ResourceArchive.instance;
               StringBuffer name = new StringBuffer(String.valueOf(this.resourceIndex));
               char[] chars = "".toCharArray();
               chars[0] ^= 0x2714;
               byte[] imageData = archive.getBytes(name.append(TextDecoder.decode(chars, 21746 << 16 | 0xa3c)).toString());
               ResourceArchive paletteArchive = ResourceArchive.instance;
               char[] paletteChars = "".toCharArray();
               paletteChars[1] ^= 0x983;
               this.sheetImage = Assets.decodeImage(imageData, paletteArchive.getBytes(TextDecoder.decode(paletteChars, 27759 << 16 | 0x788e)));
            } else {
               this.animation = new ImageFrames(this.resourceIndex);
            }

            // Releases the shared archive after either archive branch has read what it needs.
            ResourceArchive.releaseInstance();
         }
      } catch (Exception e) {
         Exception caught = e;
         e.printStackTrace();
      }

      this.busy = false;
   }

   /**
    * Null until loadFromBytes has built an ImageFrames animation.
    */
   public final Image getFrame(int index) {
      return this.animation == null?null:this.animation.getFrame(index);
   }

   /**
    * Keeps the bytes for later loadFrames calls even on a cache hit. Otherwise it parses them in
    * the same format as loadFrames and caches the result under resourceIndex.
    */
   public final void loadFromData(byte[] data) {
      try {
         this.rawData = data;
         Vector cached;
         if((cached = (Vector)cache.get((new StringBuffer()).append(this.resourceIndex).toString())) != null) {
            this.frames = cached;
            return;
         }

         DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
         byte count = in.readByte();

         for(int i = 0; i < count; ++i) {
            byte[] frameData = new byte[in.readShort()];
            in.read(frameData, 0, frameData.length);
            this.frames.addElement(new SpriteSheet3(frameData));
         }

         cache.put((new StringBuffer()).append(this.resourceIndex).toString(), this.frames);
         in.close();
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Sets the shared cache to null; cinitclone must recreate it before any load runs again.
    */
   public static void clears() {
      cache = null;
   }
}
