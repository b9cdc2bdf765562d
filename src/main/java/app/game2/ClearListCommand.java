/*
 * Asks before clearing the panel's pending list. With fewer than three entries it only shows a
 * text dialog. Otherwise it builds a message around a formatted number and opens a link dialog
 * whose follow-up is a ClearListConfirmCommand holding this command.
 */
package app.game2;

public final class ClearListCommand implements Action {
    final Panel panel;

    ClearListCommand(Panel panel) { this.panel = panel; }

    @Override
    public final void execute() {
        // Three entries is the smallest list that gets the confirmation path.
        if (panel.pendingList.size() < 3) {
            char[] cs = "".toCharArray();
            cs[1] ^= 0x3b24;
            MainCanvas.showTextDialog(MessageTable.MessageDecoder.decode(cs, 12973 << 16 | 0x22ba));
        } else {
            char[] cs = "".toCharArray();
            cs[5] ^= 0x3787;
            StringBuffer buffer = new StringBuffer(MessageTable.MessageDecoder.decode(cs, 22781 << 16 | 0x451e))
                    .append(MainCanvas.formatNumber(0L));
            char[] cs1 = "".toCharArray();
            cs1[5] ^= 0x220e;
            MainCanvas.showLinkDialog(buffer.append(MessageTable.MessageDecoder.decode(cs1, 22257 << 16 | 0x388e)).toString(),
                    new ClearListConfirmCommand(this));
        }
    }
}
