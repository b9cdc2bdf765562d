/*
 * Loads an archive of named entries fully into memory, from a class resource or a byte array, and
 * serves the entries by name as bytes, images or streams. The header is an unsigned entry count,
 * then for each entry a signed name-length byte, the name bytes and an unsigned short data length.
 * The data of all entries follows back to back, and names and data are both XOR-decoded with a
 * repeating key. One archive at a time is shared through the static instance: open and openBytes
 * replace it, and releaseInstance closes and drops it.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class ResourceArchive {
	public static ResourceArchive instance;
	private String[] names;
	private int[] offsets;
	private int[] lengths;
	private byte[] payload;
	private int entryCount;
	private int headerSize;
	private String path;
	private byte[] key = new byte[] {};
	private int keyLength = key.length;
	public static String[] decodedStrings;
	private DataInputStream stream;

    static {
        Static.regClass(10);
        // Runs when the class loads, after it registers with Static, so decodedStrings holds its
        // five strings before any other use.
        cinitclone();
    }

    public static void cinitclone() {
        String[] strings = new String[5];
        char[] firstChars = "".toCharArray();
        firstChars[0] ^= 0x6b79;
        strings[0] = LayoutWorker.decodeString(firstChars, 3643 << 16 | 0x5630);
        char[] secondChars = "".toCharArray();
        secondChars[7] ^= 0x44df;
        strings[1] = LayoutWorker.decodeString(secondChars, 20862 << 16 | 0x28f2);
        char[] thirdChars = "".toCharArray();
        thirdChars[6] ^= 0x35ec;
        strings[2] = LayoutWorker.decodeString(thirdChars, 18200 << 16 | 0x4f20);
        char[] fourthChars = "".toCharArray();
        fourthChars[3] ^= 0x16c8;
        strings[3] = LayoutWorker.decodeString(fourthChars, 21016 << 16 | 0x5c2f);
        char[] fifthChars = "".toCharArray();
        fifthChars[3] ^= 0x521a;
        strings[4] = LayoutWorker.decodeString(fifthChars, 10081 << 16 | 0x23f8);
        decodedStrings = strings;
    }

    public ResourceArchive() {
    }

    /**
     * Closes the stream and clears the shared instance, then hints the VM to collect so the
     * in-memory payload can be freed.
     */
    public static void releaseInstance() {
        if (instance != null) instance.close();
        instance = null;
        System.gc();
    }

    public ResourceArchive(String path, byte[] data) {
        int offset = 0;
        int total = 0;
        this.path = path;
        this.headerSize = 0;
        // A null data array means the class resource named by path is read; otherwise the given
        // bytes are parsed.
        if (data == null) this.stream = new DataInputStream(getClass().getResourceAsStream(this.path));
        else this.stream = new DataInputStream(new ByteArrayInputStream(data));
        if (this.stream == null) {
            instance = null;
            return;
        }
        try {
            this.entryCount = this.stream.readUnsignedByte();
            this.headerSize += 1;
            this.names = new String[this.entryCount];
            this.offsets = new int[this.entryCount];
            this.lengths = new int[this.entryCount];
            for (int index = 0; index < this.entryCount; index++) {
                // The name length is a signed byte, so only 0 to 127 work; a larger value gives a
                // negative array size and ends parsing in the catch below.
                byte nameLength = this.stream.readByte();
                byte[] nameBytes = new byte[nameLength];
                this.stream.read(nameBytes);
                xorDecrypt(nameBytes);
                this.names[index] = new String(nameBytes);
                // Offsets are running sums of the earlier lengths: lengths 100 and 40 give offsets
                // 0 and 100 and a 140-byte payload.
                this.offsets[index] = offset;
                this.lengths[index] = this.stream.readUnsignedShort();
                offset += this.lengths[index];
                total += this.lengths[index];
                // Each entry header takes its name bytes, one length byte and two bytes of data
                // length, so names of 5 and 3 bytes give 1 + 8 + 6 = 15 header bytes.
                this.headerSize += nameLength + 3;
            }
            this.payload = new byte[total];
            // All entry data is read as one block sized by the summed lengths; readFully throws if
            // the source ends early.
            this.stream.readFully(this.payload);
            xorDecrypt(this.payload);
        } catch (Exception e) {
            char[] errorChars = "".toCharArray();
            errorChars[1] ^= 0x6e99;
            new StringBuffer().append(String.valueOf(path)).append(CipherTableWorker.decryptString(errorChars, 20751 << 16 | 0x1f8d)).append(e.toString()).toString();
        }
        // Everything is held in memory by now, so the stream is closed whether or not parsing
        // succeeded.
        close();
    }

    /**
     * Needs an open instance; adds a fixed suffix to the name and returns null when no entry
     * matches.
     */
    public static Image loadImage(String name) {
        ResourceArchive archive = instance;
        StringBuffer buffer = new StringBuffer(String.valueOf(name));
        char[] suffixChars = "".toCharArray();
        suffixChars[3] ^= 0x2d8e;
        return archive.getImage(buffer.append(LayoutWorker.decodeString(suffixChars, 22904 << 16 | 0x2fe9)).toString());
    }

    public static void open(String path) {
        instance = new ResourceArchive(path, null);
    }

    public static void openBytes(byte[] data) {
        instance = new ResourceArchive("", data);
    }

    // XOR with the repeating key
    private void xorDecrypt(byte[] data) {
        int length = data.length;
        // Byte i uses key[i % keyLength], so with a 4-byte key byte 9 takes key[1]; applying it
        // twice gives back the input.
        for (int i = 0; i < length; i++) data[i] = ((byte)(data[i] ^ this.key[(i % this.keyLength)]));
    }

    public final void close() {
        try {
            if (this.stream == null) return;
            this.stream.close();
        } catch (IOException ignored) {
        }
    }

    public final byte[] getBytes(String name)
            throws Exception {
        // Linear scan by exact name, so with duplicate names the first entry wins. The result is a
        // copy, so callers cannot change the shared payload. An absent name throws.
        for (int i = 0; i < this.entryCount; i++) {
            if (this.names[i].compareTo(name) != 0) continue;
            byte[] bytes = new byte[this.lengths[i]];
            System.arraycopy(this.payload, this.offsets[i], bytes, 0, this.lengths[i]);
            return bytes;
        }
        char[] prefixChars = "".toCharArray();
        prefixChars[2] ^= 0x1a15;
        StringBuffer buffer = new StringBuffer(CipherWorker.decodeString(prefixChars, 32328 << 16 | 0x2477)).append(name);
        char[] suffixChars = "".toCharArray();
        suffixChars[5] ^= 0x28ea;
        throw new Exception(buffer.append(CipherWorker.decodeString(suffixChars, 24454 << 16 | 0x6696)).toString());
    }

    public final Image getImage(String name) {
        for (int i = 0; i < this.entryCount; i++) {
            if (this.names[i].compareTo(name) != 0) continue;
            // Decodes straight from the shared payload slice without copying it.
            return Image.createImage(this.payload, this.offsets[i], this.lengths[i]);
        }
        return null;
    }

    public final InputStream getStream(String name) {
        for (int i = 0; i < this.entryCount; i++) {
            if (this.names[i].compareTo(name) != 0) continue;
            // Wraps a copy of the entry, so reading the stream leaves payload untouched.
            byte[] bytes = new byte[this.lengths[i]];
            System.arraycopy(this.payload, this.offsets[i], bytes, 0, this.lengths[i]);
            return new ByteArrayInputStream(bytes);
        }
        return null;
    }

    /**
     * Drops the shared instance without closing it and discards the decoded strings.
     */
    public static void clears() {
        instance = null;
        decodedStrings = null;
    }
}
