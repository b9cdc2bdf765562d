package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

// Sprite sheets: the records that place the rectangles of an image into animation frames, and the packs of them.
public class SpriteSheetTest {
	private static final int RED = 0xff0000;
	private static final int BLUE = 0x0000ff;
	private static final int WHITE = 0xffffff;

	@Before
	public void setUp() throws Exception {
		Device.setUp();
	}

	@Test
	public void aFrameIsDrawnBackPiecesFirstAndMirroredWhenFlipped() throws Exception {
		// rectangle 0 is red, 1 is blue; the frame puts blue behind red at 0 and blue in front at 4
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write(new byte[] {2, 0, 0, 4, 4, 0, 4, 0, 4, 4, 0});
		out.writeShort(1);
		out.writeByte(3);
		cell(out, 0, 1, 1);
		cell(out, 0, 0, 0);
		cell(out, 4, 1, 0);
		out.writeShort(0);
		out.write(new byte[8]);
		SpriteSheet6 sheet = new SpriteSheet6(bytes.toByteArray());
		Image tiles = Image.createImage(8, 4);
		Graphics g = tiles.getGraphics();
		g.setColor(RED);
		g.fillRect(0, 0, 4, 4);
		g.setColor(BLUE);
		g.fillRect(4, 0, 4, 4);

		Image screen = Image.createImage(32, 16);
		sheet.drawFrame(screen.getGraphics(), 0, 10, 5, 0, tiles);
		assertEquals(WHITE, pixel(screen, 9, 6));
		assertEquals(RED, pixel(screen, 11, 6));
		assertEquals(BLUE, pixel(screen, 15, 6));

		Image flipped = Image.createImage(32, 16);
		sheet.drawFrame(flipped.getGraphics(), 0, 20, 5, 2, tiles);
		assertEquals(BLUE, pixel(flipped, 13, 6));
		assertEquals(RED, pixel(flipped, 17, 6));
		assertEquals(WHITE, pixel(flipped, 21, 6));
	}

	@Test
	public void aFramePackIsReadOncePerSubIndexAndSharedBySheets() throws Exception {
		SpriteSheet first = sheet(41);
		first.setFrameData(pack(2));
		SpriteSheet second = sheet(41);
		second.setFrameData(pack(1));
		Vector frames = first.loadFrames();
		assertEquals(2, frames.size());
		assertSame(frames, second.loadFrames());
		SpriteSheet other = sheet(42);
		other.setFrameData(pack(1));
		assertEquals(1, other.loadFrames().size());
	}

	private static SpriteSheet sheet(int subIndex) {
		SpriteSheet sheet = new SpriteSheet();
		sheet.setParams(1, "", (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
		sheet.subIndex = (byte) subIndex;
		return sheet;
	}

	// a pack: the number of frame records, then each record after its length
	private static byte[] pack(int count) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(count);
		for (int i = 0; i < count; i++) {
			byte[] record = WorldTest.frames(2);
			out.writeShort(record.length);
			out.write(record);
		}
		return bytes.toByteArray();
	}

	private static void cell(DataOutputStream out, int x, int rectangle, int behind) throws Exception {
		out.writeShort(x);
		out.writeShort(0);
		out.writeByte(rectangle);
		out.writeByte(0);
		out.writeByte(behind);
	}

	private static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}
}
