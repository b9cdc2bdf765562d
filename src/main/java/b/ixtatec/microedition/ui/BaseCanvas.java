/*
 * Abstract canvas that routes key events. A key code equal to the number typed in the midlet's
 * third field toggles the running flag, may show an info alert, and starts a CanvasWorker thread.
 * Other keys go to the overridable onKey hooks. Holding that same key stops running and returns to
 * the main screen. A repeated key -90 steps the volume.
 */
package b.ixtatec.microedition.ui;

import game2.Static;
import game2.engine.media.audio.sound.SoundPlayer;
import game2.ixtatec.microedition.midlet.MiDlet;

import javax.microedition.lcdui.Graphics;

import lib.Alert;
import lib.AlertType;
import lib.Canvas;
import lib.Display;

abstract public class BaseCanvas extends Canvas {
	public static BaseCanvas current;
	boolean running;
	int level;

	static {
		Static.regClass(54);
		cinitclone();
	}

	public abstract void PAINT(Graphics g);
	MiDlet midlet = MiDlet.instance;
	Thread thread;
	protected void leyPressed(int keyCode) {
		// The field text is parsed again on every key press, so edits to it take effect at once.
		if (keyCode==Integer.parseInt(midlet.thirdField.getString())) {
			try {
				running = !running;
				int phoneType = midlet.choiceGroup.getSelectedIndex();
				// The alert appears only for choice index 1, but the worker thread starts for
				// every choice.
				if (phoneType ==1) {
					Display display = midlet.display;
					String state;
					if (running) {
						char[] cs = "".toCharArray();
						cs[2] ^= 0x13fc;
						state = StringDecoder.decode(cs, 6695 << 16 | 0x4f7b);
					} else {
						char[] cs = "".toCharArray();
						cs[2] ^= 0x652a;
						state = StringDecoder.decode(cs, 12855 << 16 | 0x62c);
					}
					char[] cs = "".toCharArray();
					cs[0] ^= 0x5072;
					display.setCurrent(new Alert(null,String.valueOf(state).concat(StringDecoder.decode(cs, 5482 << 16 | 0x6cb1)),null,AlertType.INFO));	
				}
				// Every toggle, on or off, starts a new thread and replaces the stored reference.
				thread = new Thread(new CanvasWorker(this));
				thread.start();
			} catch (Exception e) {
			}
		} else {
			onKeyPressed(keyCode);
		}
	}
	public void onKeyPressed(int keyCode) {}
	protected void leyReleased(int keyCode) { // обработчик события отпущенной клавиши
		onKeyReleased(keyCode);
	}
	public void onKeyReleased(int keyCode) {}
	public void keyRepeated(int keyCode) {
		if (keyCode==Integer.parseInt(midlet.thirdField.getString())) {
			running= false;
			midlet.display.setCurrent(midlet.mainScreen);
		} else if (keyCode==-90) {
			// Volume steps by 10 and wraps: starting at 80, repeats give 90, 100, then 110, which
			// becomes 0.
			level+=10;
			if (level>100) {
				level=0;
			}
			SoundPlayer.setVolume(0,level);// устанавливаем громкость
		} else this.onKeyRepeated(keyCode);
	}
	public void onKeyRepeated(int keyCode) {}
	public BaseCanvas() {
		// Current always points to the most recently built canvas until clears() nulls it.
		current = this;
		level=80;
		SoundPlayer.setVolume(0,level);
	}
	public static void clears() {
		current=null;
	}
	public static void cinitclone() {}
}
