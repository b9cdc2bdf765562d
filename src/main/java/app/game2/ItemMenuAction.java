/*
 * Builds a two-entry menu: the stored entry, followed by an entry with a decoded label whose
 * action is an ItemMenuOption wrapping this action. It shows the menu through Game.transition
 * starting at index 0; the host argument is not stored.
 */
package app.game2;

import java.util.Vector;

public final class ItemMenuAction implements Action {
    private final MenuEntry entry;

    ItemMenuAction(MenuHost host, MenuEntry entry) {
        this.entry = entry;
    }

    public final void run() {
        Vector entries;
        (entries = new Vector()).addElement(this.entry);
        char[] chars = "".toCharArray();
        chars[7] ^= 0x46c6;
        entries.addElement(new MenuEntry(StringCipher.decrypt(chars, 31529 << 16 | 4358), new ItemMenuOption(this)));
        Game.transition.show(entries, 0);
    }
}
