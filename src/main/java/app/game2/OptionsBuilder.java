/*
 * Shows a two-entry menu through Game.transition starting at index 0. The first entry has a
 * DeclineAction, which clears Game.altLabels. The second has a ConfirmAction, which sets it. Both
 * labels are decoded at run time.
 */
package app.game2;

import java.util.Vector;

public final class OptionsBuilder implements Action {

    OptionsBuilder(ItemMenuBuilder builder) {
    }

    public final void run() {
        Vector entries = new Vector();
        char[] chars = "".toCharArray();
        chars[0] ^= 0x535c;
        entries.addElement(new MenuEntry(StringDecoder.decode(chars, 23028 << 16 | 20580), new DeclineAction(this)));
        char[] chars1 = "".toCharArray();
        chars1[3] ^= 0x1bf8;
        entries.addElement(new MenuEntry(StringDecoder.decode(chars1, 23372 << 16 | 26750), new ConfirmAction(this)));
        Game.transition.show(entries, 0);
    }
}
