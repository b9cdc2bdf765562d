/*
 * An abstract key-handling base canvas whose hooks subclasses override to receive keys it does not
 * consume. The press and repeat handlers compare each key with a code parsed from the text of
 * midlet.resourceField. A matching press flips toggled, may show an info alert and starts a
 * GameLoop thread. A matching repeat clears toggled and shows midlet.mainForm. Key -90 on repeat
 * steps level, and other keys go to the onOther hooks.
 */
package ixtatec.microedition.ui;

import ixtatec.microedition.midlet.MiDlet;

import javax.microedition.lcdui.Graphics;

import lib.Alert;
import lib.AlertType;
import lib.Canvas;

import unnamed.Static;

import app.placeholder.NoOpHelper;

public abstract class InputCanvas extends Canvas {
	/**
	 * Read from MiDlet.instance when each canvas is built, so that instance must already exist.
	 */
	MiDlet midlet = MiDlet.instance;
	public static InputCanvas instance = null;

	static {
		Static.regClass(54);
		cinitclone();
	}

	public InputCanvas() {
		instance = this;
		// Field initializers run before this body, so level starts at 80, not the 0 declared
		// below.
		level = 80;
		NoOpHelper.doNothing(0, level);
	}

	Thread worker;
	boolean toggled;

	public abstract void PAINT(Graphics p0);

	protected void leyPressed(int key) {
		// Parsed again on every press and outside the try, so non-numeric text throws
		// NumberFormatException to the caller.
		int f = Integer.parseInt(midlet.resourceField.getString());
		if (key == f) {
			try {
				toggled = !toggled;
				// The alert appears only when the second choice is selected, but the thread below
				// starts either way.
				if (midlet.choiceGroup.getSelectedIndex() == 1) {
					String state;
					if (toggled) {
						char[] cs = "".toCharArray();
						cs[2] ^= 0x13fc;
						state = StringDecoder.decode(cs, 6695 << 16 | 0x4f7b);
					} else {
						char[] cs = "".toCharArray();
						cs[2] ^= 0x652a;
						state = StringDecoder.decode(cs, 12855 << 16 | 0x62c);
					}
					char[] suffix = "".toCharArray();
					suffix[0] ^= 0x5072;
					midlet.display
							.setCurrent(new Alert(
									null,
									String.valueOf(state).concat(
									StringDecoder.decode(suffix, 5482 << 16 | 0x6cb1)),
									null, AlertType.INFO));
				}
				// Each matching press starts another GameLoop thread and replaces the reference
				// held in worker.
				worker = new Thread(new GameLoop(this));
				worker.start();
			} catch (Exception err) {
			}
		} else {
			onOtherKeyPressed(key);
		}
	}

	/**
	 * Releases are forwarded for every key, including the configured one.
	 */
	protected void leyReleased(int key) {
		onOtherKeyReleased(key);
	}

	public void onOtherKeyPressed(int key) {
	}

	public void onOtherKeyReleased(int key) {
	}

	public void onOtherKeyRepeated(int key) {
	}

	int level = 0;

	public void keyRepeated(int key) {
		int f = Integer.parseInt(midlet.resourceField.getString());
		if (key == f) {
			toggled = false;
			midlet.display.setCurrent(midlet.mainForm);
		} else if (key == -90) {
			// step the volume by 10, wrapping back to 0 past 100
			level += 10;
			// Because the test is strictly greater, 100 stays, and the sequence from 80 is 90,
			// 100, then 0.
			if (level > 100) {
				level = 0;
			}
			NoOpHelper.doNothing(0, level);
		} else {
			onOtherKeyRepeated(key);
		}
	}

	public static void cinitclone() {
	}

	public static void clears() {
		instance = null;
	}
}
