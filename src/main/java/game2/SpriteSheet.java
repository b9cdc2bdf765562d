/*
 * Holds one sprite sheet's layout and manages loading its pixels and frame atlases. configure sets
 * the layout and resource id. requestLoad asks the server for the data once and marks the sheet
 * busy until loadData turns the reply into an ImageFrames set or an image. getFrames and setData
 * parse a count-prefixed list of SpriteAtlas blobs, from bytes or a bundled resource, and share
 * the result through a static cache keyed by resourceNo, so sheets with the same resourceNo share
 * one Vector.
 */
package game2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet {
    public byte offsetY;
    public byte offsetX;
    /**
     * State 1 sends loadData down the direct ImageFrames path whatever the type code.
     */
    public byte state = 0;
    /**
     * Set by setData; when present, getFrames reads these bytes instead of a bundled resource.
     */
    private byte[] data = null;
    public byte typeCode;
    public byte frameHeight;
    public byte frameWidth;
    public byte resourceNo;
    /**
     * Raised by requestLoad and lowered at the end of loadData, success or failure, so a sheet has
     * at most one request outstanding.
     */
    public boolean busy = false;
    public byte columns;
    public byte rows;
    byte layer;
    byte kind;
    public Image image;
    byte scale = 1;
    private Vector frames = new Vector();
    public String name;
    public ImageFrames frameSet;
    /**
     * -1 until configure; while it is negative, getFrames and requestLoad do nothing.
     */
    private int resourceId = -1;
    /**
     * Maps resourceNo, as a decimal string, to the shared Vector of atlases.
     */
    private static Hashtable cache;

    public static void cinitclone() {
        cache = new Hashtable();
    }

    public final void configure(int i, String name, byte kind, byte scale, byte layer, byte frameSize, byte frameHeight, byte offsetX, byte offsetY, byte frames, byte lines) {
        this.resourceId = i;
        this.name = name;
        this.kind = kind;
        this.scale = scale;
        this.layer = layer;
        this.frameWidth = frameSize;
        this.frameHeight = frameHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        // The frames argument is the column count and lines is the row count; typeCode and
        // resourceNo are not set here.
        this.columns = frames;
        this.rows = lines;
    }

    public final void drawFrame(Graphics g, int x, int y, int reserved1, int reserved2, int frame) {
        if (this.image != null) {
            try {
                // Frames are stacked vertically in one column, so frame 3 with frameHeight 20
                // reads from y 60; offsetX and offsetY shift the destination left and up.
                g.drawRegion(this.image, 0, frame * this.frameHeight, this.frameWidth, this.frameHeight, 0, x - this.offsetX, y - this.offsetY, 0);
            } catch (Exception e) {
            }
        }
        System.currentTimeMillis();
    }

    public final Vector getFrames() {
        try {
            if (this.resourceId > -1) {
                StringBuffer stringBuffer;
                Vector v;
                // A cache hit returns the shared Vector and skips parsing, even if this sheet
                // holds its own data.
                if ((v = (Vector) cache.get(new StringBuffer().append(this.resourceNo).toString())) == null) {
                    DataInputStream dIn = null;
                    if (this.data != null) {
                        dIn = new DataInputStream(new ByteArrayInputStream(this.data));
                    } else {
                        stringBuffer = new StringBuffer();
                        Class t = "".getClass();
                        char[] array = "".toCharArray();
                        array[0] = (char) (array[0] ^ 8385);
                        // Without stored bytes, the data come from a class resource whose name
                        // ends with resourceNo.
                        dIn = new DataInputStream(t.getResourceAsStream((stringBuffer = stringBuffer.append(CipherWorker.decryptString(array, 27842 << 16 | 0x6ad2))).append(this.resourceNo).toString()));
                    }
                    // Layout is one signed count byte, then for each entry a short length and that
                    // many bytes; a count over 127 reads negative and loads nothing.
                    byte number = dIn.readByte();
                    for (int i = 0; i < number; i++) {
                        byte[] data = new byte[dIn.readShort()];
                        dIn.readFully(data);
                        this.frames.addElement(new SpriteAtlas(data));
                    }
                    // Stores this sheet's own Vector, so later sheets with the same resourceNo
                    // share and see the same list.
                    cache.put(new StringBuffer().append(this.resourceNo).toString(), this.frames);
                    dIn.close();
                } else {
                    this.frames = v;
                }
            }
            System.currentTimeMillis();
        } catch (Exception e) {
        }
        // On any failure, the partly filled list is still returned.
        return this.frames;
    }

    public final void requestLoad() {
        if (!this.busy && this.resourceId > -1) {
            ActionSender sender = ActionSender.getInstance();
            // request message: type code, resource number, resource id
            Message message = new Message((byte) -47);
            try {
                message.writer().writeByte(this.typeCode);
                message.writer().writeByte(this.resourceNo);
                message.writer().writeShort(this.resourceId);
            } catch (Exception e) {
            }
            // Sent even if a write failed; busy then blocks another request until loadData runs.
            sender.connection.send(message);
            this.busy = true;
        }
    }

    public final void loadData(byte[] data) {
        try {
            // Types 70–88 and 90–92, or state 1, carry ImageFrames data directly; all other types
            // arrive as an archive.
            if ((this.typeCode >= 70 && this.typeCode <= 88) || this.typeCode == 90 || this.typeCode == 91 || this.typeCode == 92 || this.state == 1) {
                this.frameSet = new ImageFrames(data);
            } else {
                ResourceArchive.loadFromBytes(data);
                if (this.typeCode == 39 || this.typeCode == 40) {
                    // Types 39 and 40 build frames from the archive by resourceNo; the rest
                    // combine two archive entries into one image.
                    this.frameSet = new ImageFrames(this.resourceNo);
                } else {
                    ResourceArchive resourceArchive = ResourceArchive.instance;
                    StringBuffer stringBuffer = new StringBuffer(String.valueOf(this.resourceNo));
                    char[] array = "".toCharArray();
                    array[0] = (char) (array[0] ^ 10004);
                    byte[] bytes = resourceArchive.getBytes(stringBuffer.append(StringCipherWorker.decryptString(array, 21746 << 16 | 0xa3c)).toString());
                    resourceArchive = ResourceArchive.instance;
                    StringBuffer stringBuffer2 = new StringBuffer();
                    char[] array2 = "".toCharArray();
                    array2[1] = (char) (array2[1] ^ 2435);
                    this.image = Config.buildImage(bytes, resourceArchive.getBytes(stringBuffer2.append(StringCipherWorker.decryptString(array2, 27759 << 16 | 0x788e)).toString()));
                }
                ResourceArchive.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared outside the try so that a failed load does not leave the sheet stuck busy.
        this.busy = false;
    }

    public final Image getImage(int index) {
        // Null until loadData has built a frame set.
        return this.frameSet == null ? null : this.frameSet.getFrame(index);
    }

    public final void setData(byte[] data) {
        try {
            this.data = data;
            Vector v;
            // Same cache rule and byte layout as getFrames; on a hit, the passed bytes are kept in
            // data but not parsed.
            if ((v = (Vector) cache.get(new StringBuffer().append(this.resourceNo).toString())) != null) {
                this.frames = v;
            } else {
                DataInputStream dIn = null;
                dIn = new DataInputStream(new ByteArrayInputStream(data));
                byte number = dIn.readByte();
                for (int i = 0; i < number; i++) {
                    byte[] b = new byte[dIn.readShort()];
                    dIn.read(b, 0, b.length);
                    this.frames.addElement(new SpriteAtlas(b));
                }
                cache.put(new StringBuffer().append(this.resourceNo).toString(), this.frames);
                dIn.close();
            }
        } catch (Exception e) {
        }
    }

    public static void clears() {
        // cinitclone must run again before getFrames or setData can use the cache; until then,
        // their exception handlers return without loading.
        cache = null;
    }

    static {
        Static.regClass(9);
        cinitclone();
    }
}
