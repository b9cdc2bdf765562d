/*
 * Loads a packed archive, from a class resource or a byte array, fully into memory and serves
 * entries by name. The header holds an entry count byte, then per entry a length-prefixed name and
 * a two-byte size. Entry data follow back to back, and names and data are XOR-decoded with the
 * key. Lookups scan names in order and return copied bytes, streams or images. The static instance
 * holds the current archive: load and loadFromBytes replace it, and releaseInstance and clears
 * drop it.
 */
package app.game2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class ResourceArchive 
{
  static 
  {
    Static.regClass(10);
    cinitclone();
  }
  
  public static ResourceArchive instance;

  private byte[] key = {};
  private int keyLength = key.length;
  
  private int count;
  private String[] names;
  /**
   * offsets[i] is where entry i starts within data, and sizes[i] is its length in bytes.
   */
  private int[] offsets;
  private int[] sizes;
  private byte[] data;
  
  private String path;
  /**
   * Counts header bytes read: 1 for the count, plus name length + 3 per entry (one length byte and
   * two size bytes).
   */
  private int position;
  private DataInputStream stream;

  public static void cinitclone() 
  {
    String[] values = new String[5];
    char[] cs = "".toCharArray();
    cs[0] ^= 0x6b79;
    values[0] = StringDecoder.decode(cs, 3643 << 16 | 0x5630);
    char[] cs1 = "".toCharArray();
    cs1[7] ^= 0x44df;
    values[1] = StringDecoder.decode(cs1, 20862 << 16 | 0x28f2);
    char[] cs2 = "".toCharArray();
    cs2[6] ^= 0x35ec;
    values[2] = StringDecoder.decode(cs2, 18200 << 16 | 0x4f20);
    char[] cs3 = "".toCharArray();
    cs3[3] ^= 0x16c8;
    values[3] = StringDecoder.decode(cs3, 21016 << 16 | 0x5c2f);
    char[] cs4 = "".toCharArray();
    cs4[3] ^= 0x521a;
    values[4] = StringDecoder.decode(cs4, 10081 << 16 | 0x23f8);
    strings = values;
  }
  
  public static String[] strings;

  public ResourceArchive() { }

  /**
   * Closes the current archive's stream, clears the static, and requests garbage collection so the
   * decoded data can be freed.
   */
  public static void releaseInstance() 
  {
    if (instance != null) 
    {
      instance.close();
    }
    instance = null;
    System.gc();
  }

  public ResourceArchive(String path, byte[] data) 
  {
    this.path = path;
    this.position = 0;
    
    // With no bytes supplied, path is resolved relative to this class by getResourceAsStream.
    if (data == null) stream = new DataInputStream(getClass().getResourceAsStream(path));
    else stream = new DataInputStream(new ByteArrayInputStream(data));
    if (stream == null) 
    {
      instance = null;
      return;
    }
    
    try 
    {
      int totalSize = 0, last = 0;
      // Example: count 2 with sizes 100 and 40 gives offsets 0 and 100, and 140 data bytes are
      // read after the header.
      count = stream.readUnsignedByte();
      position++;
      names = new String[count];
      offsets = new int[count];
      sizes = new int[count];      
      for (int i = 0; i < count; i++)
      {
        int tmpLen;
        // Name length is one byte and is followed by the name bytes, then a big-endian unsigned
        // 16-bit size, so one entry holds at most 65535 bytes.
        int lengthSize = tmpLen = stream.readByte();
        byte[] buffer = new byte[tmpLen];
        stream.read(buffer);
        decrypt(buffer);

        names[i] = new String(buffer);
        offsets[i] = last;
        sizes[i] = stream.readUnsignedShort();
        last += sizes[i];
        totalSize += sizes[i];
        this.position += lengthSize + 3;
      }
      this.data = new byte[totalSize];
      // readFully reads exactly totalSize bytes or throws EOFException.
      stream.readFully(this.data);
      decrypt(this.data);
    }
    catch (Exception e) 
    {
      // The error text is built but not used.
      StringBuffer message = new StringBuffer(String.valueOf(path));
      char[] cs = "".toCharArray();
      cs[1] ^= 0x6e99;
      message.append(TextDecoder.decode(cs, 20751 << 16 | 0x1f8d)).append(e.toString()).toString();
    }
    
    // Runs after parsing whether it succeeded or not; all entries stay in memory, so lookups need
    // no stream.
    close();
  }

  public static Image getImage(String name) 
  {
    char[] cs = "".toCharArray();
    cs[3] ^= 0x2d8e;
    // Appends a fixed suffix to the name before the lookup, and needs instance to have been
    // loaded.
    return instance.createImage(name + StringDecoder.decode(cs, 22904 << 16 | 0x2fe9));
  }

  public static void load(String archiveName) 
  {
    instance = new ResourceArchive(archiveName, null);
  }
  
  public static void loadFromBytes(byte[] data)
  {
    instance = new ResourceArchive("", data);
  }
  
  /**
   * XORs each byte with the key byte at its index modulo the key length, repeating the key along
   * the array; the same call undoes itself.
   */
  private void decrypt(byte[] array) 
  {
    for (int i = 0, len = array.length; i < len; i++) 
    {
      array[i] ^= key[i % keyLength];
    }
  }
 
  public final void close()
  {
    try 
    {
      if (stream == null) return;
      stream.close();
    } 
    catch (IOException e) {} 
  }
  
  public final byte[] getBytes(String identifier) throws Exception 
  {
    for (int i = 0; i < count; i++) 
    {
      // compareTo returning 0 means an exact match; if names repeat, the first wins.
      if ((names[i].compareTo(identifier)) == 0) 
      {
        // Returns a copy, so callers can change it without touching the archive data.
        byte[] bytes = new byte[sizes[i]];
        System.arraycopy(data, offsets[i], bytes, 0, sizes[i]);
        return bytes;
      }
    }

    // An unknown name throws here, while createImage and openStream return null.
    char[] cs = "".toCharArray();
    cs[2] ^= 0x1a15;
    String prefix = CharDecoder.decode(cs, 32328 << 16 | 0x2477);
    char[] cs1 = "".toCharArray();
    cs1[5] ^= 0x28ea;
    throw new Exception(prefix + identifier + 
                        CharDecoder.decode(cs1, 24454 << 16 | 0x6696));
  }

  public final Image createImage(String name) 
  {
    for (int i = 0; i < count; i++) 
    {
      if (names[i].compareTo(name) == 0) 
      {
        // Decodes straight from the shared data array at the entry's offset, with no copy.
        return Image.createImage(data, offsets[i], sizes[i]);
      }
    }
    return null;
  }

  public final InputStream openStream(String identifier) 
  {
    for (int i = 0; i < count; i++) 
    {
      if (names[i].compareTo(identifier) == 0) 
      {
        byte[] bytes = new byte[sizes[i]];
        System.arraycopy(data, offsets[i], bytes, 0, sizes[i]);
        return new ByteArrayInputStream(bytes);
      }
    }

    return null;
  }

  /**
   * Drops the references without closing any stream.
   */
  public static void clears() 
  {
    instance = null;
    strings = null;
  }
}
