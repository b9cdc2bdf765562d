/*
 * Shows the MenuEntry at the owner's selected index in the given list as an action prompt. The
 * prompt is wired to an InfoDialogAction that keeps this object.
 */
package unnamed;

import java.util.Vector;

final public class  ShowInfoAction implements Action {

    ShowInfoAction(InventoryScreen2 menu, Vector usables) {
        owner = menu;
        entries = usables;
    }

    public void execute() {
        // An index past the end of the list does nothing; with an empty list, every index does.
        if (owner.selectedIndex >= entries.size()) {
            return;
        }
        MenuEntry entry = (MenuEntry) entries.elementAt(owner.selectedIndex);
        char[] cs = ""
                .toCharArray();
        cs[7] ^= 0x470d;
        char[] cs1 = "".toCharArray();
        cs1[5] ^= 0xc03;
        char[] cs2 = "".toCharArray();
        cs2[9] ^= 0x112;
        // The text is built from three strings returned by CipherWorker.decodeString, with the
        // entry's title and detail placed between them in a StringBuffer.
        GameScreen2.showAction((new StringBuffer(CipherWorker.decodeString(cs, 2350 << 16 | 0x2694))).append(entry.title).append(CipherWorker.decodeString(cs1, 24085 << 16 | 0x3b5c)).append(entry.detail).append(CipherWorker.decodeString(cs2, 9683 << 16 | 0x69bf)).toString(), new InfoDialogAction(this));
    }

    final InventoryScreen2 owner;
    private final Vector entries;
}
