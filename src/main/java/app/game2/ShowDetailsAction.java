/*
 * Shows a dialog for the list entry under the panel's selection, with a DetailsOkAction attached.
 * Its text is three decoded pieces interleaved with the entry's title and detail.
 */
package app.game2;

import java.util.Vector;

public final class ShowDetailsAction implements Action {
    final Panel panel;
    private final Vector entries;

    ShowDetailsAction(final Panel panel, final Vector entries) {
        this.panel = panel;
        this.entries = entries;
    }

    public final void run() {
        // The selection is read when the action runs, not when it is built, and it must be a valid
        // index into entries.
        final ListEntry entry = (ListEntry) this.entries.elementAt(this.panel.selectedIndex);
        final char[] headChars = "".toCharArray();
        headChars[15] ^= 0x3183;
        final StringBuffer buffer = new StringBuffer(AesTableWorker.decode(headChars, 0x43D84EFC)).append(entry.title);
        final char[] middleChars = "".toCharArray();
        middleChars[5] ^= 0x1219;
        buffer.append(AesTableWorker.decode(middleChars, 0x224D49D1)).append(entry.detail);
        final char[] tailChars = "".toCharArray();
        tailChars[3] ^= 0xc5f;
        MainCanvas.showLinkDialog(buffer.append(AesTableWorker.decode(tailChars, 0x1C613053)).toString(), new DetailsOkAction(this));
    }
}
