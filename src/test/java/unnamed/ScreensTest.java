/*
 * Checks word wrapping for speech bubbles, the splitting of stored tips into lines, and reading
 * the smiley list from a packet.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataOutputStream;

import org.junit.Before;
import org.junit.Test;

public class ScreensTest {

	@Before
	public void setUp() throws Exception {
		Device.setUp();
	}

	@Test
	public void aBubbleWrapsItsTextAndFitsItsBoxToTheLines() {
		String text = "one two three four five six seven eight nine ten eleven twelve";
		FrameSprite talker = new FrameSprite(0);
		GameScreen.setFloatingText(talker, text, 0);
		TextLayout bubble = talker.bubble;
		int widest = 0;
		assertTrue(bubble.lines.length > 1);
		for (int i = 0; i < bubble.lines.length; i++) {
			int width = Configs.font.stringWidth(bubble.lines[i]);
			assertTrue(width <= 100);
			widest = Math.max(widest, width);
		}
		// The box width is the widest wrapped line plus 5, and every line stays within 100 pixels.
		assertEquals(widest + 5, bubble.maxWidth);
		StringBuffer joined = new StringBuffer(bubble.lines[0]);
		for (int i = 1; i < bubble.lines.length; i++) {
			joined.append(' ').append(bubble.lines[i]);
		}
		// Joining the lines with single spaces gives back the text, so breaks fall only at spaces
		// and each break drops exactly one space.
		assertEquals(text, joined.toString());
		// Buffer size grows by 14 per line plus 8; for example, three lines give 50.
		assertEquals(bubble.lines.length * 14 + 8, bubble.bufferSize);
		TextLayout shortOne = new TextLayout(0, "a", 0);
		assertEquals(1, shortOne.lines.length);
		assertEquals(30, shortOne.maxWidth);
	}

	@Test
	public void storedTipsSplitIntoOneLineEach() {
		TipRotator tips = new TipRotator();
		assertArrayEquals(new String[] {"first", "", "second"}, tips.splitLines("first\n\nsecond"));
		assertArrayEquals(new String[] {"only"}, tips.splitLines("only"));
		// An empty line between two breaks is kept, and a trailing newline yields a trailing empty
		// line.
		assertArrayEquals(new String[] {"end", ""}, tips.splitLines("end\n"));
	}

	@Test
	public void smileyListIsReadFromItsPacketAndABrokenPacketKeepsWhatWasRead() throws Exception {
		SmileyPicker picker = new SmileyPicker();
		PacketBuffer packet = new PacketBuffer((byte) 0);
		DataOutputStream out = packet.writer();
		// The first byte is a count, and each following byte becomes one entry written as decimal
		// text.
		out.write(new byte[] {3, 10, 42, 99});
		picker.loadEntries(packet);
		assertEquals(3, picker.entries.size());
		assertEquals("10", picker.entries.elementAt(0));
		assertEquals("99", picker.entries.elementAt(2));

		PacketBuffer broken = new PacketBuffer((byte) 0);
		broken.writer().write(new byte[] {5, 12, 13});
		// The count says 5 but only 2 bytes follow. The list ends with those 2, and the earlier 3
		// entries are replaced.
		picker.loadEntries(broken);
		assertEquals(2, picker.entries.size());
		assertEquals("13", picker.entries.elementAt(1));
	}
}
