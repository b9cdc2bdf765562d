/*
 * Builds cell maps byte by byte, sends them as REPLY_CELL_MAP replies, and checks the drawn
 * pixels. The tile image is 8 by 4, red on its left half and blue on its right. A map holds a
 * fixed rectangle table and then a frame count. Each frame then gives a cell count and its cells,
 * each with an offset, a rectangle index, a flip byte and a behind byte. Kind 1 lands in
 * Enemy2.frameMap and kind 0 in Enemy2.poseMap.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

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
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = rectangles(bytes);
		out.writeShort(2);
		out.writeByte(3);
		cell(out, 0, 0, 1, 0, 1);
		cell(out, 0, 0, 0, 0, 0);
		cell(out, 4, 0, 1, 0, 0);
		out.writeByte(2);
		cell(out, 0, 0, 2, 0, 0);
		cell(out, 0, 4, 2, 1, 0);
		out.writeShort(0);
		out.write(new byte[8]);
		sendCellMap(1, bytes);
		CoverCellMap sheet = Enemy2.frameMap;
		Image tiles = tiles();

		Image screen = Image.createImage(32, 16);
		sheet.drawFrame(screen.getGraphics(), 0, 10, 5, 0, tiles);
		// Nothing is drawn left of the anchor at x 10, so the fresh image's white shows there.
		assertEquals(WHITE, pixel(screen, 9, 6));
		// The blue cell flagged as behind sits under the red one at the same offset, so it was
		// drawn first and then covered.
		assertEquals(RED, pixel(screen, 11, 6));
		assertEquals(BLUE, pixel(screen, 15, 6));

		Image flipped = Image.createImage(32, 16);
		// Flip 2 mirrors the whole frame about the anchor, so at x 20 the cells span 12 to 19
		// instead of 20 to 27.
		sheet.drawFrame(flipped.getGraphics(), 0, 20, 5, 2, tiles);
		assertEquals(BLUE, pixel(flipped, 13, 6));
		assertEquals(RED, pixel(flipped, 17, 6));
		assertEquals(WHITE, pixel(flipped, 21, 6));

		sheet.drawFrame(screen.getGraphics(), 1, 10, 5, 0, tiles);
		assertEquals(RED, pixel(screen, 11, 6));
		assertEquals(BLUE, pixel(screen, 15, 6));
		// The second cell's own flip byte mirrors the 8-wide rectangle, which swaps red and blue
		// in the lower row.
		assertEquals(BLUE, pixel(screen, 11, 10));
		assertEquals(RED, pixel(screen, 15, 10));
		sheet.drawFrame(flipped.getGraphics(), 1, 20, 5, 2, tiles);
		assertEquals(BLUE, pixel(flipped, 13, 6));
		assertEquals(RED, pixel(flipped, 17, 6));
		// A frame flip and a cell flip cancel out, so the lower row comes back unmirrored when
		// both apply.
		assertEquals(RED, pixel(flipped, 13, 10));
		assertEquals(BLUE, pixel(flipped, 17, 10));
	}

	@Test
	public void aCellMapTheServerSendsDrawsTheCellsOfEachPoseAndFrame() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = rectangles(bytes);
		out.writeShort(3);
		out.writeByte(0);
		out.writeByte(1);
		cell(out, 0, 0, 2, 0, 0);
		out.writeByte(1);
		cell(out, 0, 0, 2, 1, 0);
		out.writeShort(0);
		// getFrameByte reads these trailing bytes. The colours asserted below show that lookup
		// 1,2,0 lands on the frame with the flipped cell.
		out.write(new byte[] {2, 1, 1, 2, 1, 2, 0, 0, 0, 0, 0, 0});
		sendCellMap(0, bytes);

		BodyCellMap map = Enemy2.poseMap;
		Image tiles = tiles();
		Image screen = Image.createImage(32, 16);
		map.drawCell(screen.getGraphics(), map.getFrameByte(1, 0, 0), 2, 2, 0, tiles, 0);
		map.drawCell(screen.getGraphics(), map.getFrameByte(0, 2, 0), 10, 2, 0, tiles, 0);
		map.drawCell(screen.getGraphics(), map.getFrameByte(1, 2, 0), 20, 2, 0, tiles, 0);
		assertEquals(RED, pixel(screen, 3, 3));
		assertEquals(RED, pixel(screen, 11, 3));
		assertEquals(BLUE, pixel(screen, 21, 3));
		assertEquals(RED, pixel(screen, 25, 3));
		// Drawn mirrored at x 30, the flipped cell spans 22 to 29, and the double mirror gives red
		// and then blue.
		map.drawCell(screen.getGraphics(), map.getFrameByte(1, 2, 0), 30, 2, 2, tiles, 0);
		assertEquals(RED, pixel(screen, 23, 3));
		assertEquals(BLUE, pixel(screen, 27, 3));
		Image mirrored = Image.createImage(32, 16);
		map.drawCell(mirrored.getGraphics(), map.getFrameByte(1, 0, 0), 10, 2, 2, tiles, 0);
		assertEquals(BLUE, pixel(mirrored, 3, 3));
		assertEquals(RED, pixel(mirrored, 7, 3));
	}

	private static void sendCellMap(int kind, ByteArrayOutputStream bytes) throws Exception {
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		DataOutputStream message = new DataOutputStream(reply);
		message.writeByte(Controller.REPLY_CELL_MAP);
		message.writeByte(kind);
		// The kind byte and the map's length as an int go ahead of the map bytes.
		message.writeInt(bytes.size());
		message.write(bytes.toByteArray());
		Server.reply(reply.toByteArray());
	}

	private static Image tiles() {
		Image tiles = Image.createImage(8, 4);
		Graphics g = tiles.getGraphics();
		g.setColor(RED);
		g.fillRect(0, 0, 4, 4);
		g.setColor(BLUE);
		g.fillRect(4, 0, 4, 4);
		return tiles;
	}

	private static DataOutputStream rectangles(ByteArrayOutputStream bytes) throws Exception {
		DataOutputStream out = new DataOutputStream(bytes);
		out.write(new byte[] {3, 0, 0, 4, 4, 0, 4, 0, 4, 4, 0, 0, 0, 8, 4, 0});
		return out;
	}

	private static void cell(DataOutputStream out, int x, int y, int rectangle, int flip, int behind) throws Exception {
		out.writeShort(x);
		out.writeShort(y);
		out.writeByte(rectangle);
		out.writeByte(flip);
		out.writeByte(behind);
	}

	private static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Masking off alpha lets the pixels compare against plain RGB constants.
		return rgb[0] & 0xffffff;
	}
}
