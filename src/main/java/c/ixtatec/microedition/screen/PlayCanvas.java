/*
 * Abstract base for a playback canvas that turns key events into play and volume control. A press
 * whose code equals the number typed in the MIDlet's author field flips the playing flag. It may
 * show an info alert and then starts a worker thread running PlayTask with this canvas. Holding
 * that same key clears the flag and returns to the main screen. Key -90 steps the volume. Any
 * other key code goes to the overridable hooks. The constructor publishes the canvas as the static
 * instance, and clears() drops it.
 */
package c.ixtatec.microedition.screen;

import app.game2.Static;
import app.ixtatec.microedition.midlet.MiDlet;
import app.placeholder.NoOpHelper;

import javax.microedition.lcdui.Graphics;

import lib.Alert;
import lib.AlertType;
import lib.Canvas;
import lib.Display;

public abstract class PlayCanvas extends Canvas {
    boolean playing;
    Thread worker;
    /**
     * Captured when the canvas is built, so MiDlet.instance must already be set before a subclass
     * is constructed.
     */
    MiDlet midlet = MiDlet.instance;
    public static PlayCanvas instance;
    int volume;

    static {
        Static.regClass(54);
        cinitclone();
    }

    public abstract void PAINT(Graphics graphics);

    /**
     * The trigger key is re-read from the author field on every press, so editing that field
     * changes the key at once.
     */
    protected void leyPressed(int i) {
        if (i == Integer.parseInt(this.midlet.authorField.getString())) {
            try {
                // The flag is flipped before the alert is built, so the message reflects the new
                // state.
                this.playing = !this.playing;
                if (this.midlet.choiceGroup.getSelectedIndex() == 1) {
                    Display display = this.midlet.display;
                    String state;
                    if (this.playing) {
                        char[] text = "".toCharArray();
                        text[2] ^= 0x13fc;
                        state = StringDecoder.decode(text, 6695 << 16 | 0x4f7b);
                    } else {
                        char[] text = "".toCharArray();
                        text[2] ^= 0x652a;
                        state = StringDecoder.decode(text, 12855 << 16 | 0x62c);
                    }
                    String message = String.valueOf(state);
                    char[] suffix = "".toCharArray();
                    suffix[0] ^= 0x5072;
                    display.setCurrent(new Alert(null, message.concat(StringDecoder.decode(suffix, 5482 << 16 | 0x6cb1)), null, AlertType.INFO));
                }
                // A fresh worker is started on every trigger press, whether playing was just
                // switched on or off. The previous thread reference is simply overwritten.
                this.worker = new Thread(new PlayTask(this));
                this.worker.start();
            } catch (Exception e) {
            }
        } else {
            onOtherKey(i);
        }
    }

    protected void leyReleased(int i) {
        onReleaseKey(i);
    }

    @Override
    public void keyRepeated(int i) {
        // Repeating the trigger key stops playback without starting a worker.
        if (i == Integer.parseInt(this.midlet.authorField.getString())) {
            this.playing = false;
            this.midlet.display.setCurrent(this.midlet.mainScreen);
        } else if (i == -90) {
            // Step the volume by 10, wrapping back to 0 past 100
            this.volume += 10;
            // Starting from the constructor's 80, repeats give 90, 100, then 0.
            if (this.volume > 100) {
                this.volume = 0;
            }
            NoOpHelper.doNothing(0, this.volume);
        } else {
            onRepeatKey(i);
        }
    }

    /**
     * Default hooks ignore the key, and subclasses override them to handle their own keys.
     */
    public void onOtherKey(int i) {
    }

    public void onReleaseKey(int i) {
    }

    public void onRepeatKey(int i) {
    }

    /**
     * The most recently constructed canvas becomes the shared instance.
     */
    public PlayCanvas() {
        instance = this;
        this.volume = 80;
        NoOpHelper.doNothing(0, this.volume);
    }

    public static void cinitclone() {
    }

    /**
     * Only the static reference is reset, and the canvas object itself is untouched.
     */
    public static void clears() {
        instance = null;
    }
}
