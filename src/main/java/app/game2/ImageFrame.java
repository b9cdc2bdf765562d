/*
 * Loads one animation frame from a byte blob. The blob holds a 16-bit length, then that many image
 * bytes, then another 16-bit length and a metadata block. The image's own size gives the frame's
 * width and height, while the first two metadata bytes give its x and y.
 */
package app.game2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

public final class ImageFrame {
    public int x, y, width, height;
    public Image image;
    public short delay;
    long timestamp;

    public final void loadFrame(byte[] raw, int index) {
        try {
            DataInputStream imgStream = new DataInputStream(new ByteArrayInputStream(raw));
            // readShort is signed, so a length prefix of 0x8000 or more becomes negative and array
            // creation throws, which lands in the catch.
            byte[] pixelData = new byte[imgStream.readShort()];
            imgStream.read(pixelData, 0, pixelData.length);
            this.image = Image.createImage(pixelData, 0, pixelData.length);
            byte[] metaData = new byte[imgStream.readShort()];
            imgStream.read(metaData, 0, metaData.length);
            
            DataInputStream metaStream = new DataInputStream(new ByteArrayInputStream(metaData));
            // The offsets are read as signed bytes, so x and y fall in -128..127.
            this.x = metaStream.readByte();
            this.y = metaStream.readByte();
            // These four unsigned bytes are read and thrown away. This keeps the reading order of
            // the metadata block, but none of them is stored.
            metaStream.readUnsignedByte();
            metaStream.readUnsignedByte();
            metaStream.readUnsignedByte();
            metaStream.readUnsignedByte();
            this.width = this.image.getWidth();
            this.height = this.image.getHeight();
            imgStream.close();
            metaStream.close();
        } catch (Exception ex) {
            PrintStream out = System.out;
            char[] cs = "".toCharArray();
            cs[9] ^= 0x1631;
            out.println(new StringBuffer(CharDecoder.decryptChars(cs, 18099 << 16 | 0x59f1)).append(index).toString());
            this.image = null;
            ex.printStackTrace();
        }
    }
}
