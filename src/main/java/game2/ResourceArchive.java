/*
 * Loads a packed archive of named resources into memory, from either a classpath resource or a
 * byte array, and serves its entries by name as byte copies, streams or images. The constructor
 * parses the header, XORs each name and the whole data block with the repeating key, records each
 * entry's offset and size, and closes the input. The static instance holds the current archive:
 * load and loadFromBytes replace it, loadImage reads from it, and release or clears drop it.
 * Lookups scan the names linearly for an exact match.
 */
package game2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class ResourceArchive {
   public static ResourceArchive instance;
   private String[] names;
   private int[] offsets;
   private int[] sizes;
   private byte[] data;
   /**
    * Number of entries, read as one unsigned byte, so at most 255.
    */
   private int count;
   /**
    * Header bytes consumed so far: 1 for the count, then nameLength + 3 per entry (one length byte
    * and two size bytes). For example, two entries with 4-byte names give 1 + 7 + 7 = 15.
    */
   private int position;
   private String path;
   private byte[] key = new byte[]{};
   /**
    * Fixed once at construction; decrypt indexes the key modulo this value.
    */
   private int keyLength = this.key.length;
   /**
    * Five strings filled by cinitclone from the static initializer and set to null again by
    * clears.
    */
   public static String[] strings;
   private DataInputStream stream;

   /**
    * Builds all five strings into a fresh array and assigns it to strings only after every slot is
    * filled.
    */
   public static void cinitclone() {
      String[] values = new String[5];
      char[] chars = "".toCharArray();
      chars[0] = (char)(chars[0] ^ 27513);
      values[0] = CipherWorker.decryptString(chars, 3643 << 16 | 22064);
      char[] chars1 = "".toCharArray();
      chars1[7] = (char)(chars1[7] ^ 17631);
      values[1] = CipherWorker.decryptString(chars1, 20862 << 16 | 10482);
      char[] chars2 = "".toCharArray();
      chars2[6] = (char)(chars2[6] ^ 13804);
      values[2] = CipherWorker.decryptString(chars2, 18200 << 16 | 20256);
      char[] chars3 = "".toCharArray();
      chars3[3] = (char)(chars3[3] ^ 5832);
      values[3] = CipherWorker.decryptString(chars3, 21016 << 16 | 23599);
      char[] chars4 = "".toCharArray();
      chars4[3] = (char)(chars4[3] ^ 21018);
      values[4] = CipherWorker.decryptString(chars4, 10081 << 16 | 9208);
      strings = values;
   }

   public ResourceArchive() {
   }

   /**
    * Closes the current archive's stream if there is one, drops the shared instance and requests a
    * garbage collection so the in-memory data can be reclaimed.
    */
   public static void release() {
      if (instance != null) {
         instance.close();
      }

      instance = null;
      System.gc();
   }

   // Layout: entry count, then per entry a name length, the encrypted name and the data size, then all data
   public ResourceArchive(String path, byte[] bytes) {
      // offset is where the next entry starts inside data, and total is the data block's length.
      // Both grow by each size; for example, sizes 10 and 20 give offsets 0 and 10 and a total of
      // 30.
      int offset = 0;
      int total = 0;
      this.path = path;
      this.position = 0;
      // A null array means the resource at path is read from the classpath. loadFromBytes passes
      // an empty path together with its array.
      if (bytes == null) {
         this.stream = new DataInputStream(this.getClass().getResourceAsStream(this.path));
      } else {
         this.stream = new DataInputStream(new ByteArrayInputStream(bytes));
      }

      if (this.stream == null) {
         instance = null;
      } else {
         try {
            // The three per-entry arrays are sized from this count before any entry is read.
            this.count = this.stream.readUnsignedByte();
            this.position++;
            this.names = new String[this.count];
            this.offsets = new int[this.count];
            this.sizes = new int[this.count];

            for (int i = 0; i < this.count; i++) {
               // The length is a signed byte, so names longer than 127 bytes cannot be stored. A
               // negative length makes the allocation throw, and the catch below absorbs that.
               byte nameLength = this.stream.readByte();
               byte[] nameBytes = new byte[nameLength];
               this.stream.read(nameBytes);
               this.decrypt(nameBytes);
               this.names[i] = new String(nameBytes);
               this.offsets[i] = offset;
               // Sizes are unsigned shorts, so each entry holds at most 65535 bytes.
               this.sizes[i] = this.stream.readUnsignedShort();
               offset += this.sizes[i];
               total += this.sizes[i];
               this.position = this.position + (nameLength + 3);
            }

            // All entry data sit back to back after the header, so one readFully and one decrypt
            // cover every entry. The key restarts at position 0 for this block, as it does for
            // each name.
            this.data = new byte[total];
            this.stream.readFully(this.data);
            this.decrypt(this.data);
         } catch (Exception e) {
            StringBuffer message = new StringBuffer(String.valueOf(path));
            char[] chars = "".toCharArray();
            chars[1] = (char)(chars[1] ^ 28313);
            message.append(StringCipherWorker.decryptString(chars, 20751 << 16 | 8077))
               .append(e.toString())
               .toString();
         }

         // Everything needed is now held in memory, so the stream is closed after both success and
         // failure.
         this.close();
      }
   }

   /**
    * Appends a fixed suffix to name and looks the result up in the shared instance, which load or
    * loadFromBytes must have set first. Returns null when no entry matches.
    */
   public static Image loadImage(String name) {
      ResourceArchive archive = instance;
      StringBuffer fileName = new StringBuffer(String.valueOf(name));
      char[] chars = "".toCharArray();
      chars[3] = (char)(chars[3] ^ 11662);
      return archive.getImage(fileName.append(CipherWorker.decryptString(chars, 22904 << 16 | 12265))
         .toString());
   }

   public static void load(String path) {
      instance = new ResourceArchive(path, null);
   }

   public static void loadFromBytes(byte[] bytes) {
      instance = new ResourceArchive("", bytes);
   }

   // XORs the bytes in place with the repeating key
   private void decrypt(byte[] bytes) {
      int length = bytes.length;

      for (int i = 0; i < length; i++) {
         // The key index restarts at 0 on every call. With a 3-byte key, for example, byte 4 is
         // XORed with key[1].
         bytes[i] = (byte)(bytes[i] ^ this.key[i % this.keyLength]);
      }
   }

   /**
    * An IOException from closing is ignored.
    */
   public final void close() {
      try {
         if (this.stream == null) {
            return;
         }

         this.stream.close();
      } catch (IOException e) {
      }
   }

   /**
    * Returns a fresh copy of the entry, so callers may modify it without touching data. An unknown
    * name throws an Exception whose message includes that name.
    */
   public final byte[] getBytes(String name) throws Exception {
      for (int i = 0; i < this.count; i++) {
         if (this.names[i].compareTo(name) == 0) {
            byte[] result = new byte[this.sizes[i]];
            System.arraycopy(this.data, this.offsets[i], result, 0, this.sizes[i]);
            return result;
         }
      }

      char[] prefix = "".toCharArray();
      prefix[2] = (char)(prefix[2] ^ 6677);
      StringBuffer message = new StringBuffer(
            CipherTableWorker.decrypt(prefix, 32328 << 16 | 9335)
         )
         .append(name);
      char[] suffix = "".toCharArray();
      suffix[5] = (char)(suffix[5] ^ 10474);
      throw new Exception(message.append(CipherTableWorker.decrypt(suffix, 24454 << 16 | 26262)).toString());
   }

   /**
    * Decodes straight from the shared data array at the entry's offset. Unlike getBytes, it
    * returns null for an unknown name.
    */
   public final Image getImage(String name) {
      for (int i = 0; i < this.count; i++) {
         if (this.names[i].compareTo(name) == 0) {
            return Image.createImage(this.data, this.offsets[i], this.sizes[i]);
         }
      }

      return null;
   }

   /**
    * Wraps a private copy of the entry in a stream; returns null when name is absent.
    */
   public final InputStream getStream(String name) {
      for (int i = 0; i < this.count; i++) {
         if (this.names[i].compareTo(name) == 0) {
            byte[] result = new byte[this.sizes[i]];
            System.arraycopy(this.data, this.offsets[i], result, 0, this.sizes[i]);
            return new ByteArrayInputStream(result);
         }
      }

      return null;
   }

   /**
    * Drops the instance and strings without closing anything; release is the variant that closes
    * first.
    */
   public static void clears() {
      instance = null;
      strings = null;
   }

   static {
      // Registers the class under id 10, then fills strings before any other use of the class.
      Static.regClass(10);
      cinitclone();
   }
}
