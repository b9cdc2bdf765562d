/*
 * Rotates stored tip lines through the status display on a thread while the shared running flag is
 * set. execute builds a two-item menu: a toggle whose label depends on that flag, and a text input
 * screen. run reads record 1 of a record store, splits it into lines and shows one every three
 * seconds, wrapping to the first.
 */
package unnamed;

import java.util.Vector;

public class TipRotator implements Action, Runnable {
	/**
	 * Read by run on each loop pass, so clearing it stops the rotation within about three seconds.
	 */
	public static boolean running = false;

	public void execute() {
		Vector items = new Vector();
		String toggleLabel;
		if (running) {
			char[] encoded = "".toCharArray();
			encoded[1] ^= 0x3e91;
			toggleLabel = CipherWorker.decodeString(encoded, 1394 << 16 | 0x63d3);
		} else {
			char[] encoded = "".toCharArray();
			encoded[1] ^= 0x2ad9;
			toggleLabel = CipherWorker.decodeString(encoded, 1974 << 16 | 0x20ba);
		}

		items.addElement(new MenuItem(toggleLabel, new BackgroundToggle()));
		char[] encoded = "".toCharArray();
		encoded[2] ^= 0x4ac2;
		items.addElement(new MenuItem(CipherWorker.decodeString(encoded, 17889 << 16 | 0x5205), new TextInputScreen(0)));
		GameScreen2.transition.setItems(items, 3);
	}

	public void run() {
		String tips = "";
		char[] encoded = "".toCharArray();
		encoded[3] ^= 0x179a;
		if (RecordStoreUtil.readRecord(CipherWorker.decodeString(encoded, 15408 << 16 | 0x18d3), 1) == null) {
			tips = new String();
		} else {
			char[] encoded2 = "".toCharArray();
			encoded2[2] ^= 0x2bcf;
			tips = new String(RecordStoreUtil.readRecord(CipherWorker.decodeString(encoded2, 31281 << 16 | 0x284e), 1));
		}

		// A missing record gives an empty string, which still splits into one empty line, so the
		// array is never empty.
		String[] lines = this.splitLines(tips);
		int index = 0;

		// Cycle through the stored lines every three seconds while enabled.
		while(running) {
			Controller.getInstance().showStatus(lines[index]);
			++index;
			if (index > lines.length - 1) {
				index = 0;
			}

			try {
				Thread.sleep(3000L);
			} catch (InterruptedException ignored) {
			}
		}

	}

	/**
	 * Splits on character 10: "a\nb" gives "a" and "b", and a trailing newline adds a final empty
	 * string.
	 */
	public String[] splitLines(String input) {
		Vector parts = new Vector();

		int newlineIndex;
		while((newlineIndex = input.indexOf(10)) != -1) {
			parts.addElement(input.substring(0, newlineIndex));
			input = input.substring(newlineIndex + 1);
		}

		parts.addElement(input);
		String[] result = new String[parts.size()];
		parts.copyInto(result);
		return result;
	}

	public static void clears() {
		running = false;
	}

	static {
		Static.regClass(29);
		cinitclone();
	}

	public static void cinitclone() {
	}
}
