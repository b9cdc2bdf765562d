/*
 * Describes one sprite sheet and gathers its graphics and frame data. setParams fills the
 * metadata, and notifyServer asks the server for the sheet's data. setData then turns that data
 * into ImageFrames or into an image built from archive entries. Frame lists of CellAnimation
 * objects are parsed from count-prefixed records, taken from bytes given to setFrameData or from a
 * class resource. These lists are cached in a static table, so sheets with the same subIndex share
 * one list. draw cuts one frame out of a vertical strip image.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet {
	public static void cinitclone() {
		frameCache = new Hashtable();
	}
	private int index = -1;
	public Image image;
	byte kind;
	byte flagC = (byte)1;
	byte flagD;
	public byte width;
	public byte height;
	public byte offsetX;
	public byte offsetY;
	public byte flagI;
	public byte flagJ;
	public byte mode = (byte)0;
	public String name;
	public byte group;
	public byte subIndex;
	public boolean loaded = false;
	public ImageFrames frames;
	// frame lists shared between sheets, keyed by sub-index
	private static Hashtable frameCache;
	private Vector frameList = new Vector();
	private byte[] rawData = null;

    static {
        Static.regClass(9);
        SpriteSheet.cinitclone();
    }

    public final void setParams(int index, String name, byte kind, byte flagC, byte flagD, byte width, byte height, byte offsetX, byte offsetY, byte flagI, byte flagJ) {
        this.index = index;
        this.name = name;
        this.kind = kind;
        this.flagC = flagC;
        this.flagD = flagD;
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.flagI = flagI;
        this.flagJ = flagJ;
    }

    public final void draw(Graphics graphics, int x, int y, int reserved1, int reserved2, int frame) {
        if (this.image != null) {
            try {
                // Frames are stacked vertically, each width by height, so frame 2 of a
                // 16-pixel-high sheet starts at source y 32. The drawn point is shifted back by
                // offsetX and offsetY, and a draw that fails, such as a frame beyond the image,
                // draws nothing.
                graphics.drawRegion(this.image, 0, frame * this.height, this.width, this.height, 0, (x - this.offsetX), (y - this.offsetY), 0);
            } catch (Exception ignored) {
            }
        }
        System.currentTimeMillis();
    }

    public final java.util.Vector loadFrames() {
        try {
            if (this.index > -1) {
                // The cache key is subIndex as decimal text, so subIndex 7 looks up "7"; a hit
                // replaces this sheet's list with the shared one.
                Vector cached = (Vector)frameCache.get(new StringBuffer().append(this.subIndex).toString());
                if (cached == null) {
                    DataInputStream stream;
                    // Bytes stored by setFrameData take priority over the class resource named by
                    // a fixed prefix plus subIndex.
                    if (this.rawData != null) stream = new DataInputStream(new ByteArrayInputStream(this.rawData));
                    else {
                        char[] pathChars = "".toCharArray();
                        pathChars[0] ^= 0x20c1;
                        InputStream resource = "".getClass().getResourceAsStream(new StringBuffer(LayoutWorker.decodeString(pathChars, 27842 << 16 | 0x6ad2)).append(this.subIndex).toString());
                        stream = new DataInputStream(resource);
                    }
                    // The count is a signed byte and each length a signed short, so a count above
                    // 127 reads as negative and loads no frames.
                    byte count = stream.readByte();
                    for (int i = 0; i < count; i++) {
                        int length = stream.readShort();
                        byte[] frameBytes = new byte[length];
                        stream.readFully(frameBytes);
                        this.frameList.addElement(new CellAnimation(frameBytes));
                    }
                    // The list is cached only after every frame has parsed; an exception leaves it
                    // uncached and returns whatever was added so far.
                    frameCache.put(new StringBuffer().append(this.subIndex).toString(), this.frameList);
                    stream.close();
                } else {
                    this.frameList = cached;
                }
            }
            System.currentTimeMillis();
        } catch (Exception ignored) {
        }
        return this.frameList;
    }

    public final void notifyServer() {
        // loaded is set once the request is sent, which blocks repeats until setData clears it
        // again. Sheets with a negative index are never requested.
        if ((this.loaded) || (this.index <= -1)) {
            return;
        }
        Controller analytics = Controller.getInstance();
        PacketBuffer packet = new PacketBuffer((byte) -47);
        try {
            packet.writer().writeByte(this.group);
            packet.writer().writeByte(this.subIndex);
            // Written as a short, so only the low 16 bits of index reach the server.
            packet.writer().writeShort(this.index);
        } catch (Exception ignored) {
        }
        analytics.session.send(packet);
        this.loaded = true;
    }

    public final void setData(byte[] data) {
        try {
            // Groups 70 to 88, groups 90 to 92 and mode 1 hold frame data directly. Any other
            // group's data is an archive, opened as the shared ResourceArchive instance, which
            // replaces any archive already open.
            if ((this.group >= 70) && (this.group <= 88) || (this.group == 90) || (this.group == 91) || (this.group == 92) || (this.mode == 1)) this.frames = new ImageFrames(data);
            else {
                ResourceArchive.openBytes(data);
                if ((this.group == 39) || (this.group == 40)) this.frames = new ImageFrames(this.subIndex);
                else {
                    ResourceArchive archive = ResourceArchive.instance;
                    char[] suffixChars = "".toCharArray();
                    suffixChars[0] ^= 0x2714;
                    // The image is joined by GameAssets.concatImage from two archive entries: one
                    // named by subIndex plus a suffix and one with a fixed name.
                    byte[] imageBytes = archive.getBytes(new StringBuffer().append(String.valueOf(this.subIndex)).append(CipherTableWorker.decryptString(suffixChars, 21746 << 16 | 0xa3c)).toString());
                    char[] entryChars = "".toCharArray();
                    entryChars[1] ^= 0x983;
                    this.image = GameAssets.concatImage(imageBytes, ResourceArchive.instance.getBytes(CipherTableWorker.decryptString(entryChars, 27759 << 16 | 0x788e)));
                }
                ResourceArchive.releaseInstance();
            }
        } catch (Exception e) {
            // A missing entry throws from getBytes and skips releaseInstance, leaving this archive
            // as the shared instance.
            e.printStackTrace();
        }
        this.loaded = false;
    }

    public final Image getImage(int frame) {
        // Null until setData has built ImageFrames; the archive-image path sets image instead.
        if (this.frames == null) return null;
        return this.frames.getImage(frame);
    }

    public final void setFrameData(byte[] data) {
        try {
            // Kept so that a later loadFrames without a cache entry reparses these bytes instead
            // of the class resource.
            this.rawData = data;
            Vector cached = (Vector)frameCache.get(new StringBuffer().append(this.subIndex).toString());
            if (cached != null) {
                this.frameList = cached;
                return;
            }
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
            byte count = stream.readByte();
            for (int i = 0; i < count; i++) {
                int length = stream.readShort();
                byte[] frameBytes = new byte[length];
                stream.read(frameBytes, 0, frameBytes.length);
                this.frameList.addElement(new CellAnimation(frameBytes));
            }
            frameCache.put(new StringBuffer().append(this.subIndex).toString(), this.frameList);
            stream.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Until cinitclone runs again, cache lookups throw, and loadFrames and setFrameData swallow
     * that and leave their lists as they were.
     */
    public static void clears() {
        frameCache = null;
    }
}
