/*
 * Replays a scripted key sequence on an InputCanvas from a worker thread. run parses key and
 * hold-time pairs from the midlet's data field and a pause from its label field. It then presses,
 * holds and releases each key in turn, pausing after each pass. It stops once the canvas is
 * toggled off or another thread becomes its worker.
 */
package ixtatec.microedition.ui;

import java.util.Vector;

final class GameLoop implements Runnable {
	private final InputCanvas canvas;

	GameLoop(InputCanvas canvas) {
		this.canvas = canvas;
	}

	public void run() {
		Vector numbers = readNumbers(canvas.midlet.dataField.getString());
		int pause = Integer.parseInt(canvas.midlet.labelField.getString());
		while (canvas.toggled && canvas.worker == Thread.currentThread()) {
			// The i + 1 < size test drops a trailing key that has no hold time; the stop
			// conditions are checked again between keys so a pass can end early.
			for (int i = 0; i + 1 < numbers.size() && canvas.toggled && canvas.worker == Thread.currentThread(); i += 2) {
				int key = ((Integer) numbers.elementAt(i)).intValue();
				canvas.onOtherKeyPressed(key);
				sleep(((Integer) numbers.elementAt(i + 1)).intValue());
				canvas.onOtherKeyReleased(key);
			}
			sleep(pause);
		}
	}

	/**
	 * Collects signed integers from free text and skips every other character, so "12,-3 x7" gives
	 * 12, -3, 7; a '-' with no digits after it is skipped.
	 */
	static Vector readNumbers(String text) {
		Vector numbers = new Vector();
		int i = 0;
		while (i < text.length()) {
			int start = i;
			if (text.charAt(i) == '-') {
				i++;
			}
			int end = i;
			while (end < text.length() && Character.isDigit(text.charAt(end))) {
				end++;
			}
			if (end > i) {
				numbers.addElement(new Integer(Integer.parseInt(text.substring(start, end))));
				i = end;
			} else {
				i = start + 1;
			}
		}
		return numbers;
	}

	private static void sleep(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}
}
