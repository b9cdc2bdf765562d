/*
 * Opens a two-entry menu at index 0. The first entry runs SoundOffAction, which clears
 * GameCanvas.alternateLabels and stores 0. The second runs SoundOnAction, which sets the flag and
 * stores 1.
 */
package game2;

import java.util.Vector;

// Shows a pair of menu items that clear or set the flag.
public final class SoundMenuAction implements Action {
    SoundMenuAction(ItemSubmenuAction parent) {}

    public final void run() {
        Vector options;
        Vector first = options = new Vector();
        char[] cs = "".toCharArray();
        cs[0] ^= 0x535c;
        first.addElement(new MenuItem(TextCodec.decode(cs, 23028 << 16 | 0x5064), new SoundOffAction(this)));
        char[] cs1 = "".toCharArray();
        cs1[3] ^= 0x1bf8;
        options.addElement(new MenuItem(TextCodec.decode(cs1, 23372 << 16 | 0x687e), new SoundOnAction(this)));
        GameCanvas.transition.showMenu(options, 0);
    }
}
