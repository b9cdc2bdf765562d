/*
 * Reads a number from the input form and rejects it when it exceeds the player's gold. Otherwise
 * it sends the number to the server with the panel's selected index, then shows a notice.
 */
package app.game2;

public final class ParseLevelAction implements Action
{
    private Panel panel;
    
    ParseLevelAction(final Panel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void run() {
        final String text;
        // Empty input returns silently, with no dialog.
        if ((text = MainCanvas.inputForm.input.text()).equals("")) {
            return;
        }
        try {
            final int amount;
            // For example, input "500" with 300 gold shows a dialog with 300 between two decoded
            // pieces, and nothing is sent.
            if ((amount = Integer.parseInt(text)) > MainCanvas.menuScreen.player.gold) {
                final char[] prefixChars = "".toCharArray();
                prefixChars[4] ^= 0x281d;
                final StringBuffer sb = new StringBuffer(KeyThread.decryptChars(prefixChars, 0x7E897649));
                sb.append(MainCanvas.menuScreen.player.gold);
                final char[] suffixChars = "".toCharArray();
                suffixChars[5] ^= 0x7905;
                sb.append(KeyThread.decryptChars(suffixChars, 0x036C1C77));
                MainCanvas.showTextDialog(sb.toString());
                return;
            }
            ServerLink.instance().sendAmount(this.panel.selectedIndex, amount);
            MainCanvas.showNotice();
        }
        catch (final Exception ex) {
            final char[] errorChars = "".toCharArray();
            errorChars[13] ^= 0x2ab6;
            MainCanvas.showTextDialog(KeyThread.decryptChars(errorChars, 0x2577373C));
        }
    }
}
