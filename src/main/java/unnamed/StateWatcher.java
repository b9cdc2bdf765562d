/*
 * Cycles a shared phase through a fixed set of labels and runs a background thread that keeps
 * watching the menu's small screen, refreshing it when it drifts out of the state the current
 * phase expects. Each call to execute moves to the next phase and starts the worker thread on
 * first use. The worker reads the static phase every 50 ms, so execute and run share that value
 * and the labels array with no locking. The labels are filled during class initialisation by
 * cinitclone, and clears resets all static state.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;

public class StateWatcher implements Action, Runnable {
	/**
	 * Decoded display labels, one per phase; its length sets how many phases execute cycles
	 * through, so it must be filled before execute or currentLabel runs.
	 */
	public static String[] labels;

	/**
	 * Builds the text for the current phase by putting a decoded prefix in front of labels[phase];
	 * because phase is kept in the range 0 to labels.length - 1, the index is valid while labels
	 * is set.
	 */
	public static String currentLabel() {
		char[] chars = "".toCharArray();
		chars[2] ^= 0x560;
		return new StringBuffer().append(StringDecoder.decode(chars, 11470 << 16 | 0x3493)).append(
				labels[phase]).toString();
	}

	static {
		// Registration runs first, then cinitclone fills labels, so labels is ready before any
		// static method of this class can be called.
		Static.regClass(81);
		cinitclone();
	}

	/**
	 * Single worker thread; it stays null until the first execute and is cleared only by clears.
	 */
	static Thread worker;
	/**
	 * Index into labels and selector for the checks in run; execute keeps it between 0 and
	 * labels.length - 1, and 0 has no case in run, so the worker does nothing in that phase.
	 */
	public static int phase;

	/**
	 * Advances to the next phase, wrapping back to 0 after the last one, and starts the background
	 * watcher if it is not already running.
	 */
	public void execute() {
		// The null check keeps execute from starting a second thread; on the first call the
		// assignment stores the thread in worker before start runs.
		if (worker == null) {
			(worker = new Thread(this)).start();
		}

		// Increment and wrap: with the four labels from cinitclone, phase goes 0, 1, 2, 3 and then
		// 3 becomes 4, and 4 % 4 gives 0 again.
		phase++;
		phase %= labels.length;
		// Runs on every call, in every phase, after the phase has already changed.
		GameScreen2.transition.mode = 3;
	}

	@Override
	public void run() {
		// Loops until the process ends, reading the shared phase on each pass, so a change made by
		// execute is picked up within about one sleep period.
		while (true) {
			switch (phase) {
			// Phase 1 refreshes whenever a small screen exists and its state is anything other
			// than 0.
			case 1:
				if (GameScreen2.menuScreen.smallScreen != null) {
					if (GameScreen2.menuScreen.smallScreen.state != 0
							|| GameScreen2.menuScreen.smallScreen.state == 3
							|| GameScreen2.menuScreen.smallScreen.state == 4
							|| GameScreen2.menuScreen.smallScreen.state == 7) {
						GameScreen2.menuScreen.refresh(true);
					}
				}
				break;
			// Phase 2 refreshes only when the small screen's state is 0 and the menu's current
			// screen has the same id as the small screen.
			case 2:
				if (GameScreen2.menuScreen.smallScreen != null) {
					if (GameScreen2.menuScreen.smallScreen.state == 0
							&& GameScreen2.menuScreen.currentScreen.id == GameScreen2.menuScreen.smallScreen.id) {
						GameScreen2.menuScreen.refresh(true);
					}
				}
				break;
			// Phase 3 refreshes when the small screen's title does not match any entry in
			// isAllowed.
			case 3:
				// Each case checks for null first, so the loop just idles while no small screen
				// exists.
				if (GameScreen2.menuScreen.smallScreen != null) {
					if (!isAllowed(GameScreen2.menuScreen.smallScreen.getTitle())) {
						GameScreen2.menuScreen.refresh(true);
					}
				}
				break;
			}
			// Waits about 50 ms between checks so the loop does not spin; any exception from
			// sleep, including an interrupt, is ignored and the loop goes on.
			try {
				Thread.sleep(50);
			} catch (Exception e) {
			}
		}

	}

	// True when the name matches one of the listed entries; the first entry is
	// compared against the lower-cased name.
	boolean isAllowed(String name) {
		// Prints every title passed in, so in phase 3 this prints on each 50 ms pass while a small
		// screen exists.
		System.out.println(name);
		// Only the first comparison uses this lower-cased copy; a null name would throw here
		// before any comparison.
		String lowerName = name.toLowerCase();
		char[] chars;
		chars = "".toCharArray();
		chars[5] ^= 0x6e43;
		if (lowerName.equals(StringDecoder.decode(chars, 23058 << 16 | 0x4a04)))
			return true;
		chars = "".toCharArray();
		chars[6] ^= 0x394a;
		// From here on each decoded entry is compared to the name exactly as given, so case
		// matters; the method returns at the first match.
		if (name.equals(StringDecoder.decode(chars, 11853 << 16 | 0x15d5)))
			return true;
		chars = "".toCharArray();
		chars[2] ^= 0x7d2b;
		if (name.equals(StringDecoder.decode(chars, 27301 << 16 | 0x7445)))
			return true;
		chars = "".toCharArray();
		chars[1] ^= 0x2f54;
		if (name.equals(StringDecoder.decode(chars, 30027 << 16 | 0x453)))
			return true;
		chars = "".toCharArray();
		chars[15] ^= 0x7aa5;
		if (name.equals(StringDecoder.decode(chars, 21787 << 16 | 0x473f)))
			return true;
		chars = "".toCharArray();
		chars[0] ^= 0x4d58;
		if (name.equals(StringDecoder.decode(chars, 1089 << 16 | 0x27d0)))
			return true;
		chars = "".toCharArray();
		chars[4] ^= 0x3c84;
		if (name.equals(StringDecoder.decode(chars, 31228 << 16 | 0xfd4)))
			return true;
		chars = "".toCharArray();
		chars[0] ^= 0x60b;
		if (name.equals(StringDecoder.decode(chars, 26297 << 16 | 0x14a1)))
			return true;
		chars = "".toCharArray();
		chars[3] ^= 0x54c;
		if (name.equals(StringDecoder.decode(chars, 15339 << 16 | 0x5467)))
			return true;
		chars = "".toCharArray();
		chars[17] ^= 0x1d8f;
		if (name.equals(StringDecoder.decode(chars, 9981 << 16 | 0x4c2b)))
			return true;
		chars = "".toCharArray();
		chars[1] ^= 0xab;
		if (name.equals(StringDecoder.decode(chars, 14103 << 16 | 0x78d7)))
			return true;
		chars = "".toCharArray();
		chars[11] ^= 0x774a;
		if (name.equals(StringDecoder.decode(chars, 18805 << 16 | 0x5965)))
			return true;
		chars = "".toCharArray();
		chars[3] ^= 0x444d;
		if (name.equals(StringDecoder.decode(chars, 19855 << 16 | 0x32e3)))
			return true;
		chars = "".toCharArray();
		chars[1] ^= 0x7de3;
		if (name.equals(StringDecoder.decode(chars, 30067 << 16 | 0x73ca)))
			return true;
		chars = "".toCharArray();
		chars[0] ^= 0x3f45;
		if (name.equals(StringDecoder.decode(chars, 6254 << 16 | 0x3e12)))
			return true;
		chars = "".toCharArray();
		chars[9] ^= 0x462b;
		if (name.equals(StringDecoder.decode(chars, 25620 << 16 | 0x37d2)))
			return true;
		chars = "".toCharArray();
		chars[16] ^= 0x1efb;
		if (name.equals(StringDecoder.decode(chars, 30869 << 16 | 0x1602)))
			return true;
		chars = "".toCharArray();
		chars[2] ^= 0x5632;
		if (name.equals(StringDecoder.decode(chars, 29848 << 16 | 0x2bb1)))
			return true;
		chars = "".toCharArray();
		chars[7] ^= 0x5a42;
		if (name.equals(StringDecoder.decode(chars, 22916 << 16 | 0x79b0)))
			return true;
		chars = "".toCharArray();
		chars[16] ^= 0x38ff;
		if (name.equals(StringDecoder.decode(chars, 13177 << 16 | 0x902)))
			return true;
		chars = "".toCharArray();
		chars[0] ^= 0x5b2e;
		if (name.equals(StringDecoder.decode(chars, 12088 << 16 | 0x3dc6)))
			return true;
		chars = "".toCharArray();
		chars[8] ^= 0x1936;
		if (name.equals(StringDecoder.decode(chars, 16679 << 16 | 0xb86)))
			return true;
		chars = "".toCharArray();
		chars[8] ^= 0x684f;
		if (name.equals(StringDecoder.decode(chars, 854 << 16 | 0x34eb)))
			return true;
		chars = "".toCharArray();
		chars[14] ^= 0x5e02;
		if (name.equals(StringDecoder.decode(chars, 12781 << 16 | 0xc14)))
			return true;
		chars = "".toCharArray();
		chars[12] ^= 0x2334;
		if (name.equals(StringDecoder.decode(chars, 31116 << 16 | 0x391c)))
			return true;
		chars = "".toCharArray();
		chars[15] ^= 0x4915;
		if (name.equals(StringDecoder.decode(chars, 685 << 16 | 0x7f39)))
			return true;
		chars = "".toCharArray();
		chars[8] ^= 0x3e5;
		if (name.equals(StringDecoder.decode(chars, 24021 << 16 | 0x709a)))
			return true;
		chars = "".toCharArray();
		chars[5] ^= 0x7e1e;
		if (name.equals(StringDecoder.decode(chars, 21 << 16 | 0x5bd4)))
			return true;
		chars = "".toCharArray();
		chars[3] ^= 0x5bb9;
		if (name.equals(StringDecoder.decode(chars, 14698 << 16 | 0x643e)))
			return true;
		chars = "".toCharArray();
		chars[9] ^= 0x573;
		if (name.equals(StringDecoder.decode(chars, 30099 << 16 | 0x6d33)))
			return true;
		chars = "".toCharArray();
		chars[4] ^= 0x4d4f;
		if (name.equals(StringDecoder.decode(chars, 23134 << 16 | 0x1f14)))
			return true;
		chars = "".toCharArray();
		chars[2] ^= 0x2ccb;
		if (name.equals(StringDecoder.decode(chars, 16452 << 16 | 0xe28)))
			return true;
		chars = "".toCharArray();
		chars[12] ^= 0x1bb1;
		if (name.equals(StringDecoder.decode(chars, 26865 << 16 | 0x3e1f)))
			return true;
		chars = "".toCharArray();
		chars[0] ^= 0x7490;
		if (name.equals(StringDecoder.decode(chars, 7389 << 16 | 0x15b5)))
			return true;
		chars = "".toCharArray();
		chars[6] ^= 0x37ee;
		if (name.equals(StringDecoder.decode(chars, 26361 << 16 | 0x4ff0)))
			return true;
		chars = "".toCharArray();
		chars[3] ^= 0x3a4e;
		if (name.equals(StringDecoder.decode(chars, 13357 << 16 | 0x27bb)))
			return true;
		chars = "".toCharArray();
		chars[2] ^= 0x4875;
		if (name.equals(StringDecoder.decode(chars, 761 << 16 | 0x2a23)))
			return true;
		chars = "".toCharArray();
		chars[6] ^= 0x5fbe;
		if (name.equals(StringDecoder.decode(chars, 27435 << 16 | 0x7d4e)))
			return true;
		chars = "".toCharArray();
		chars[2] ^= 0x7871;
		if (name.equals(StringDecoder.decode(chars, 22284 << 16 | 0x7e94)))
			return true;
		chars = "".toCharArray();
		chars[5] ^= 0x16d7;
		if (name.equals(StringDecoder.decode(chars, 5970 << 16 | 0x6971)))
			return true;
		chars = "".toCharArray();
		chars[10] ^= 0x9dc;
		if (name.equals(StringDecoder.decode(chars, 22849 << 16 | 0x934)))
			return true;
		chars = "".toCharArray();
		chars[2] ^= 0x2417;
		if (name.equals(StringDecoder.decode(chars, 31658 << 16 | 0x448a)))
			return true;
		chars = "".toCharArray();
		chars[2] ^= 0x37ac;
		if (name.equals(StringDecoder.decode(chars, 19370 << 16 | 0x6d7c)))
			return true;
		chars = "".toCharArray();
		chars[4] ^= 0x5f55;
		if (name.equals(StringDecoder.decode(chars, 14216 << 16 | 0xb85)))
			return true;
		chars = "".toCharArray();
		chars[11] ^= 0x3f54;
		if (name.equals(StringDecoder.decode(chars, 11839 << 16 | 0xa0d)))
			return true;
		chars = "".toCharArray();
		chars[3] ^= 0x58eb;
		if (name.equals(StringDecoder.decode(chars, 23827 << 16 | 0x29a0)))
			return true;
		chars = "".toCharArray();
		chars[3] ^= 0x6244;
		if (name.equals(StringDecoder.decode(chars, 14889 << 16 | 0x554c)))
			return true;
		chars = "".toCharArray();
		chars[10] ^= 0x9c1;
		if (name.equals(StringDecoder.decode(chars, 31704 << 16 | 0x3fc7)))
			return true;
		chars = "".toCharArray();
		chars[11] ^= 0x75e7;
		if (name.equals(StringDecoder.decode(chars, 25274 << 16 | 0x208d)))
			return true;
		chars = "".toCharArray();
		chars[6] ^= 0x2a00;
		if (name.equals(StringDecoder.decode(chars, 6272 << 16 | 0x1f88)))
			return true;
		chars = "".toCharArray();
		chars[3] ^= 0x1ee4;
		if (name.equals(StringDecoder.decode(chars, 2042 << 16 | 0x69e1)))
			return true;
		chars = "".toCharArray();
		chars[1] ^= 0x5778;
		if (name.equals(StringDecoder.decode(chars, 2549 << 16 | 0x6e3f)))
			return true;
		chars = "".toCharArray();
		chars[10] ^= 0x453d;
		if (name.equals(StringDecoder.decode(chars, 11587 << 16 | 0x96f)))
			return true;
		chars = "".toCharArray();
		chars[3] ^= 0x6d09;
		if (name.equals(StringDecoder.decode(chars, 25058 << 16 | 0x4435)))
			return true;
		chars = "".toCharArray();
		chars[4] ^= 0x4a3c;
		if (name.equals(StringDecoder.decode(chars, 12303 << 16 | 0x7855)))
			return true;
		chars = "".toCharArray();
		chars[8] ^= 0x3ad5;
		if (name.equals(StringDecoder.decode(chars, 14698 << 16 | 0x223e)))
			return true;
		chars = "".toCharArray();
		chars[1] ^= 0x339f;
		if (name.equals(StringDecoder.decode(chars, 14107 << 16 | 0x59ef)))
			return true;
		chars = "".toCharArray();
		chars[2] ^= 0x688f;
		if (name.equals(StringDecoder.decode(chars, 6165 << 16 | 0x4de0)))
			return true;
		chars = "".toCharArray();
		chars[2] ^= 0x1fbe;
		if (name.equals(StringDecoder.decode(chars, 31457 << 16 | 0x7613)))
			return true;
		chars = "".toCharArray();
		chars[0] ^= 0x6acd;
		if (name.equals(StringDecoder.decode(chars, 29585 << 16 | 0x617e)))
			return true;
		chars = "".toCharArray();
		chars[1] ^= 0x2034;
		if (name.equals(StringDecoder.decode(chars, 16728 << 16 | 0x1df5)))
			return true;
		chars = "".toCharArray();
		chars[7] ^= 0x1643;
		if (name.equals(StringDecoder.decode(chars, 17083 << 16 | 0x417c)))
			return true;
		chars = "".toCharArray();
		chars[0] ^= 0x488d;
		if (name.equals(StringDecoder.decode(chars, 17715 << 16 | 0x5a43)))
			return true;
		chars = "".toCharArray();
		chars[4] ^= 0x531b;
		if (name.equals(StringDecoder.decode(chars, 16256 << 16 | 0x8cb)))
			return true;
		chars = "".toCharArray();
		chars[3] ^= 0x702f;
		if (name.equals(StringDecoder.decode(chars, 20501 << 16 | 0x736c)))
			return true;
		chars = "".toCharArray();
		chars[4] ^= 0x72b4;
		if (name.equals(StringDecoder.decode(chars, 18677 << 16 | 0x1c41)))
			return true;
		chars = "".toCharArray();
		chars[7] ^= 0x7fa4;
		if (name.equals(StringDecoder.decode(chars, 4268 << 16 | 0x6ea4)))
			return true;
		chars = "".toCharArray();
		chars[11] ^= 0x1f47;
		if (name.equals(StringDecoder.decode(chars, 8689 << 16 | 0x2500)))
			return true;
		chars = "".toCharArray();
		chars[5] ^= 0x5656;
		if (name.equals(StringDecoder.decode(chars, 27356 << 16 | 0x379d)))
			return true;
		chars = "".toCharArray();
		chars[5] ^= 0x7aa5;
		if (name.equals(StringDecoder.decode(chars, 7330 << 16 | 0x40c3)))
			return true;
		chars = "".toCharArray();
		chars[7] ^= 0x3817;
		if (name.equals(StringDecoder.decode(chars, 19768 << 16 | 0x5c40)))
			return true;
		chars = "".toCharArray();
		chars[2] ^= 0x4b33;
		if (name.equals(StringDecoder.decode(chars, 32711 << 16 | 0x70f9)))
			return true;
		chars = "".toCharArray();
		chars[6] ^= 0x7813;
		if (name.equals(StringDecoder.decode(chars, 3675 << 16 | 0x3f11)))
			return true;
		chars = "".toCharArray();
		chars[3] ^= 0x6e2a;
		if (name.equals(StringDecoder.decode(chars, 23628 << 16 | 0x3dc0)))
			return true;
		chars = "".toCharArray();
		chars[0] ^= 0x6a52;
		if (name.equals(StringDecoder.decode(chars, 516 << 16 | 0x58b8)))
			return true;
		chars = "".toCharArray();
		chars[4] ^= 0x6476;
		if (name.equals(StringDecoder.decode(chars, 6490 << 16 | 0x2fae)))
			return true;
		chars = "".toCharArray();
		chars[7] ^= 0x3d02;
		if (name.equals(StringDecoder.decode(chars, 27100 << 16 | 0x6afa)))
			return true;
		chars = "".toCharArray();
		chars[13] ^= 0x4f71;
		if (name.equals(StringDecoder.decode(chars, 14721 << 16 | 0xa89)))
			return true;
		chars = "".toCharArray();
		chars[9] ^= 0x2542;
		if (name.equals(StringDecoder.decode(chars, 20383 << 16 | 0x6155)))
			return true;
		chars = "".toCharArray();
		chars[3] ^= 0x29cd;
		if (name.equals(StringDecoder.decode(chars, 19548 << 16 | 0x1011)))
			return true;
		chars = "".toCharArray();
		chars[4] ^= 0x7f0d;
		if (name.equals(StringDecoder.decode(chars, 2552 << 16 | 0x4664)))
			return true;
		chars = "".toCharArray();
		chars[7] ^= 0x7c32;
		if (name.equals(StringDecoder.decode(chars, 8640 << 16 | 0x1d84)))
			return true;
		chars = "".toCharArray();
		chars[0] ^= 0x2a98;
		if (name.equals(StringDecoder.decode(chars, 31898 << 16 | 0x6834)))
			return true;
		chars = "".toCharArray();
		chars[4] ^= 0x29c5;
		if (name.equals(StringDecoder.decode(chars, 29840 << 16 | 0x29c8)))
			return true;
		chars = "".toCharArray();
		chars[10] ^= 0x4cba;
		if (name.equals(StringDecoder.decode(chars, 32331 << 16 | 0x5e73)))
			return true;
		chars = "".toCharArray();
		chars[12] ^= 0x792e;
		if (name.equals(StringDecoder.decode(chars, 9075 << 16 | 0x322e)))
			return true;
		chars = "".toCharArray();
		chars[12] ^= 0x4558;
		if (name.equals(StringDecoder.decode(chars, 27063 << 16 | 0x1d8b)))
			return true;
		chars = "".toCharArray();
		chars[10] ^= 0x6e22;
		if (name.equals(StringDecoder.decode(chars, 21880 << 16 | 0x9e9)))
			return true;
		chars = "".toCharArray();
		chars[11] ^= 0x1a39;
		if (name.equals(StringDecoder.decode(chars, 27531 << 16 | 0x1611)))
			return true;
		chars = "".toCharArray();
		chars[0] ^= 0x4d3b;
		if (name.equals(StringDecoder.decode(chars, 7731 << 16 | 0x6a11)))
			return true;
		// Reached only when no entry matched, which makes run refresh the menu in phase 3.
		return false;
	}

	/**
	 * Decodes four labels into a new local array and only then publishes it to labels, so the
	 * phase count becomes four.
	 */
	public static void cinitclone() {
		String[] values = new String[4];
		char[] chars = "".toCharArray();
		chars[0] ^= 0x7fdb;
		values[0] = StringDecoder.decode(chars, 29926 << 16 | 0x46);
		chars = "".toCharArray();
		chars[13] ^= 0x2740;
		values[1] = StringDecoder.decode(chars, 5947 << 16 | 0x2db1);
		chars = "".toCharArray();
		chars[1] ^= 0x2e29;
		values[2] = StringDecoder.decode(chars, 21849 << 16 | 0x7485);
		chars = "".toCharArray();
		chars[7] ^= 0x18b9;
		values[3] = StringDecoder.decode(chars, 20703 << 16 | 0x4ef4);
		// Assigned only after all four entries are set, so a reader of labels never gets a partly
		// filled array from this method.
		labels = values;
	}
	
	/**
	 * Resets all static state: after this, execute and currentLabel need labels filled again by
	 * cinitclone, and the next execute starts a new worker thread because worker is null.
	 */
	public static void clears() {
		worker = null;
		labels = null;
		// Phase returns to 0, the phase for which run does no checks.
		phase = 0;
	}
}
