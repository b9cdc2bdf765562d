/*
 * Shows the info entry at the panel's selected index as a question. The text joins a decoded
 * prefix, the entry's title, a decoded separator, its text and a decoded suffix, and
 * InfoConfirmAction receives this action.
 */
package game2;

import java.util.Vector;

public final class ShowItemInfoAction implements Action {
    final InventoryPanel owner;
    private final Vector infoList;

    ShowItemInfoAction(InventoryPanel panel, Vector info) {
        super();
        this.owner = panel;
        this.infoList = info;
    }

    public final void run() {
        // selectedIndex has to be valid for infoList, the vector given at construction, not for
        // the panel's own entries.
        InfoEntry entry = (InfoEntry)this.infoList.elementAt(this.owner.selectedIndex);
        char[] prefix = "".toCharArray();
        prefix[7] ^= 0x470d;
        StringBuffer buffer = new StringBuffer(CipherTableWorker.decrypt(prefix, 2350 << 16 | 0x2694)).append(entry.title);
        char[] separator = "".toCharArray();
        separator[5] ^= 0xc03;
        buffer.append(CipherTableWorker.decrypt(separator, 24085 << 16 | 0x3b5c)).append(entry.text);
        char[] suffix = "".toCharArray();
        suffix[9] ^= 0x112;
        GameCanvas.showQuestion(buffer.append(CipherTableWorker.decrypt(suffix, 9683 << 16 | 0x69bf)).toString(), new InfoConfirmAction(this));
    }
}
