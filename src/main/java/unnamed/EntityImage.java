/*
 * Holds a decoded image and its grid layout, both filled by load from a packed byte array. The
 * array holds a short length followed by the image bytes, then a short length followed by a header
 * block whose first two bytes give cols and rows. Width and height come from the created image
 * itself.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class EntityImage
{
	public int cols;
	public int rows;
	public int width;
	public int height;
	public Image image;
	public short flags;
	long timestamp;

	public final void load(final byte[] data, final int id)
	{
		try
		{
			final DataInputStream in = new DataInputStream(
					new ByteArrayInputStream(data));
			final byte[] imgData = new byte[in.readShort()];
			in.read(imgData, 0, imgData.length);
			this.image = Image.createImage(imgData, 0,
					imgData.length);
			final byte[] stringsData = new byte[in.readShort()];
			in.read(stringsData, 0, stringsData.length);
			final DataInputStream tmp = new DataInputStream(
					new ByteArrayInputStream(stringsData));
			this.cols = tmp.readByte();
			this.rows = tmp.readByte();
			// The four unsigned bytes after cols and rows are read and discarded.
			tmp.readUnsignedByte();
			tmp.readUnsignedByte();
			tmp.readUnsignedByte();
			tmp.readUnsignedByte();
			this.width = this.image.getWidth();
			this.height = this.image.getHeight();
			in.close();
			tmp.close();
		}
		catch (Exception e)
		{
			// On any failure the id is printed and image is set to null, so the fields from this
			// load cannot be relied on.
			char[] chars = "".toCharArray();
			chars[9] ^= 0x1631;
			System.out.println(new StringBuffer(
					LayoutWorker.decodeString(chars, 18099 << 16 | 0x59f1))
					.append(id).toString());
			image = null;
			e.printStackTrace();
		}
	}
}
