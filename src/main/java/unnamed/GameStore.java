/*
 * Keeps shop item images and a cache of sprite images keyed by id. A shared fallback sheet is
 * animated in place of any image that has not arrived. load reads two stored records once per
 * instance, builds items from the first, and hands a count from each record to Controller values 2
 * and 3. save and saveRecord write records in the layouts that load reads back. Every draw method
 * goes through getSprite, which creates a placeholder and asks Controller for the image on first
 * use, so drawing needs the maps set up by cinitclone.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.RecordStore;

public final class GameStore  {
     /**
      * Created lazily by getInstance and reset by clears.
      */
     private static GameStore instance;
     public static FrameGrid cursor;
     /**
      * Item images appended by addItems; in this class only clears removes them.
      */
     public static Vector items;
     /**
      * Keyed by String.valueOf(id), so every lookup and insert must use that same string form of
      * the short id.
      */
     public static Hashtable spriteMap;
     private boolean loaded =  false;
     /**
      * Row of the fallback sheet currently drawn; each row is 18 pixels high.
      */
     private static byte frame;
     private static Image sheet;

    static
    {
        Static.regClass(65);
        cinitclone();
    }

    /**
     * Resets items, spriteMap and frame on every call, but an already loaded sheet is kept,
     * because the early return skips only the image load. If loading fails the error is printed
     * and sheet stays null.
     */
    public static void cinitclone()
    {
        items =  new Vector();
        spriteMap =  new Hashtable();
        frame = 0;
        try
        {
            if (sheet != null)
            {
                return;
            }
            char[] cs = "".toCharArray();
            cs[0] ^= 0x181d;
            sheet =  Image.createImage(CipherWorker.decodeString(cs, 14962 << 16 | 0x5e89));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

        public static GameStore getInstance()
    {
        if (instance == null)
        {
            instance =  new GameStore();
        }
        return instance;
    }

        /**
         * Does nothing once loaded is true. Controller values 2 and 3 are still set when a record
         * is absent, in which case they become 0.
         */
        public final void load()
    {
        if (!loaded)
        {
            // A failed store delete is ignored, for example when the store does not exist.
            try
            {
                char[] cs = "".toCharArray();
                cs[5] ^= 0x3a98;
                RecordStore.aeleteRecordStore(LayoutWorker.decodeString(cs, 10724 << 16 | 0x7446));
            } catch (Exception e2)
            {
            }
            char[] keyChars = "".toCharArray();
            keyChars[8] ^= 0x1747;
            byte[] data =  RecordIO.readRecord(LayoutWorker.decodeString(keyChars, 25798 << 16 | 0x5983));
            byte shopCount =  0;
            if (data != null)
            {
                // First record layout: short length and a block that is skipped; a byte item
                // count; per item a short length and common bytes, a byte variant count, and each
                // variant as a short length and its bytes; then a final byte passed to Controller
                // value 2.
                ByteArrayInputStream buffer =  new ByteArrayInputStream(data);
                DataInputStream reader =  new DataInputStream(buffer);
                try
                {
                    // leading block is read and discarded
                    reader.read(new byte[reader.readShort()]);
                    byte count =  reader.readByte();
                    for (int i = 0; i < count; i++)
                    {
                        byte[] common =  new byte[reader.readShort()];
                        reader.read(common);
                        byte[][] variants =   new byte[reader.readByte()][];
                        for (int v = 0; v < variants.length; v++)
                        {
                            variants[v] =  new byte[reader.readShort()];
                            reader.read(variants[v]);
                        }
                        // Each variant yields one item, so an item with 3 variants adds 3 images.
                        addItems(common, variants);
                    }
                    shopCount = (byte)reader.readByte();
                    reader.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            Controller.getInstance().setValue((byte)2, (int)shopCount);
            shopCount = 0;
            char[] altKeyChars = "".toCharArray();
            altKeyChars[6] ^= 0x3d62;
            // Second record layout: a byte count, then a short length and a block that is read and
            // discarded.
            data =  RecordIO.readRecord(LayoutWorker.decodeString(altKeyChars, 1823 << 16 | 0x1535));
            if (data == null)
            {
                shopCount = 0;
            } else
            {
                ByteArrayInputStream buffer =  new ByteArrayInputStream(data);
                DataInputStream reader =  new DataInputStream(buffer);
                try
                {
                    shopCount =  reader.readByte();
                    reader.read(new byte[reader.readShort()]);
                    reader.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            Controller.getInstance().setValue((byte)3, (int)shopCount);
            loaded =  true;
        }
    }

    /**
     * Appends GameAssets.concatImage(variant, common) for each variant, in order.
     */
    private static void addItems(byte[] common, byte[][] variants)
    {
        for (int v = 0; v < variants.length; v++)
        {
            items.addElement(GameAssets.concatImage(variants[v], common));
        }
    }

        /**
         * Writes the first record that load reads. common becomes the block that load skips, each
         * variants[v] becomes one item's common bytes, and subVariants[v] becomes that item's
         * variants. The same items are appended to items right away through addItems, just as load
         * would build them.
         */
        public static void save(byte shopCount, byte[] common, byte[][] variants, byte[][][] subVariants)
    {
        ByteArrayOutputStream buffer =  new ByteArrayOutputStream();
        DataOutputStream writer =  new DataOutputStream(buffer);
        try
        {
            writer.writeShort(common.length);
            writer.write(common);
            writer.writeByte(variants.length);
            for (int v = 0; v < variants.length; v++)
            {
                writer.writeShort(variants[v].length);
                writer.write(variants[v]);
                writer.writeByte(subVariants[v].length);
                for (int s = 0; s < subVariants[v].length; s++)
                {
                    writer.writeShort(subVariants[v][s].length);
                    writer.write(subVariants[v][s]);
                }
                addItems(variants[v], subVariants[v]);
            }
            writer.writeByte(shopCount);
            char[] cs = "".toCharArray();
            cs[11] ^= 0xd82;
            RecordIO.writeRecord(CipherWorker.decodeString(cs, 11398 << 16 | 0x7d68), buffer.toByteArray());
            writer.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

        /**
         * Builds the cursor from encoded image bytes, cut into 20 by 20 cells.
         */
        public static void setCursor(byte[] data)
    {
        cursor =  new FrameGrid(Image.createImage(data, 0, data.length), 20, 20);
    }

        /**
         * Writes the same layout as the second record read by load: status byte first, then a
         * short length and the block.
         */
        public static void saveRecord(byte status, byte[] common)
    {
        ByteArrayOutputStream buffer =  new ByteArrayOutputStream();
        DataOutputStream writer =  new DataOutputStream(buffer);
        try
        {
            writer.writeByte(status);
            writer.writeShort(common.length);
            writer.write(common);
            char[] cs = "".toCharArray();
            cs[5] ^= 0x667b;
            RecordIO.writeRecord(CipherWorker.decodeString(cs, 27250 << 16 | 0x343f), buffer.toByteArray());
            writer.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Advances only on ticks where frameCounter is divisible by 5. The row count is sheet height /
     * 18, so a 72 pixel sheet cycles rows 0 to 3.
     */
    private static void advanceFrame()
    {
        if (GameScreen2.frameCounter % 5 == 0)
        {
            frame = (byte)((frame + 1) % (sheet.getHeight() / 18));
        }
    }

        /**
         * Anchor 3 centres the image both ways. Images taller than 25 pixels are treated as 3
         * stacked frames, so a 60 pixel image is drawn in 20 pixel slices at row entry.frame * 20.
         */
        public static void drawSprite(Graphics scr, short id, int x, int y)
    {
        CacheEntry entry;
        if ((entry = getSprite(id)) != null)
        {
            if (entry.missing)
            {
                scr.drawRegion(sheet, 0, frame * 18, 18, 18, 0, x, y, 3);
                advanceFrame();
            } else
            {
                int imgW =  entry.image.getWidth();
                int imgH =  entry.image.getHeight();
                int frames =  1;
                // tall images hold three stacked animation frames
                if (imgH > 25)
                {
                    imgH /= 3;
                    frames = 3;
                }
                // Each entry keeps its own frame; an image with one frame stays at 0.
                if (GameScreen2.frameCounter % 5 == 0)
                {
                    entry.frame = (byte)((entry.frame + 1) % frames);
                }
                scr.drawRegion(entry.image, 0, entry.frame * imgH, imgW, imgH, 0, x, y, 3);
            }
        }
    }

        /**
         * Same as drawSprite, but a loaded image uses the caller's anchor, while the fallback is
         * always centred.
         */
        public static void drawSpriteAt(Graphics scr, short id, int x, int y, int anchor)
    {
        CacheEntry entry;
        if ((entry = getSprite(id)) != null)
        {
            if (entry.missing)
            {
                scr.drawRegion(sheet, 0, frame * 18, 18, 18, 0, x, y, 3);
                advanceFrame();
            } else
            {
                int imgW =  entry.image.getWidth();
                int imgH =  entry.image.getHeight();
                int frames =  1;
                if (imgH > 25)
                {
                    imgH /= 3;
                    frames = 3;
                }
                if (GameScreen2.frameCounter % 5 == 0)
                {
                    entry.frame = (byte)((entry.frame + 1) % frames);
                }
                scr.drawRegion(entry.image, 0, entry.frame * imgH, imgW, imgH, 0, x, y, anchor);
            }
        }
    }

        /**
         * Looks up sprite 800 and draws it centred at the fixed point 98,95.
         */
        public static void drawBanner(Graphics scr, short id, int x, int y)
    {
        CacheEntry entry;
        if ((entry = getSprite((short)800)) != null)
        {
            if (entry.missing)
            {
                scr.drawRegion(sheet, 0, frame * 18, 18, 18, 0, 98, 95, 3);
                advanceFrame();
            } else
            {
                scr.drawImage(entry.image, 98, 95, 3);
            }
        }
    }

        /**
         * Draws the whole image without splitting it into frames.
         */
        public static void drawImageAt(Graphics scr, short id, int x, int y, int anchor)
    {
        CacheEntry entry;
        if ((entry = getSprite(id)) != null)
        {
            if (entry.missing)
            {
                scr.drawRegion(sheet, 0, frame * 18, 18, 18, 0, x, y, 3);
                advanceFrame();
            } else
            {
                scr.drawImage(entry.image, x, y, anchor);
            }
        }
    }

        /**
         * Never returns null. On a first lookup it stores a placeholder with missing set, requests
         * the image, and stamps loadedAt in seconds. On later lookups it requests again when the
         * image is still null and more than 30 seconds have passed; for example, a request at 100
         * followed by a lookup at 131 re-requests and sets loadedAt to 131. lastUsed is updated
         * only on later lookups.
         */
        public static CacheEntry getSprite(short id)
    {
        CacheEntry entry;
        if ((entry = (CacheEntry)spriteMap.get(String.valueOf(id))) == null)
        {
            entry =  new CacheEntry();
            entry.missing =  true;
            spriteMap.put(String.valueOf(id), entry);
            Controller.getInstance().requestImage(id);
            entry.loadedAt = (int)(System.currentTimeMillis() / 1000L);
        } else
        {
            // re-request images still missing after 30 seconds
            if (entry.image == null && System.currentTimeMillis() / 1000L - (long)entry.loadedAt > 30L)
            {
                Controller.getInstance().requestImage(id);
                entry.loadedAt = (int)(System.currentTimeMillis() / 1000L);
            }
            entry.lastUsed = (int)(System.currentTimeMillis() / 1000L);
        }
        return entry;
    }

        /**
         * After this call getSprite throws a NullPointerException on the null spriteMap until
         * cinitclone runs again.
         */
        public static void clears()
    {
        instance = null;
        cursor = null;
        items = null;
        spriteMap = null;
        frame = 0;
        sheet = null;
    }
}
