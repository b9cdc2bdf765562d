/*
 * Builds a two-entry menu: the stored entry, followed by an entry with a decoded label whose
 * action is an OptionsBuilder wrapping this builder. It shows the menu through Game.transition
 * starting at index 0; the host argument is not stored.
 */
package app.game2;

import java.util.Vector;

public final class ItemMenuBuilder implements Action {
    private final MenuEntry entry;

    ItemMenuBuilder(MenuHost host, MenuEntry entry) {
        this.entry = entry;
    }

    public final void run() {
        Vector entries = new Vector();
        entries.addElement(this.entry);
        char[] chars = "".toCharArray();
        chars[0] ^= 0x4783;
        entries.addElement(new MenuEntry(StringCipher.decrypt(chars, 25455 << 16 | 18468), new OptionsBuilder(this)));
        Game.transition.show(entries, 0);
    }
}
