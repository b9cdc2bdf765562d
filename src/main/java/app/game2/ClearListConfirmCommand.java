/*
 * Second step of clearing the pending list: it reaches the panel through the ClearListCommand it
 * was given, reports the list, shows a dialog and then empties the list.
 */
package app.game2;

public final class ClearListConfirmCommand implements  Action {
    private ClearListCommand panel;

    ClearListConfirmCommand(ClearListCommand command) { this.panel = command; }

    @Override
    public final void execute() {
        Analytics.getInstance().sendList(1, this.panel.panel.pendingList);
        char[] cs = "".toCharArray();
        cs[2] ^= 0x6b52;
        MainCanvas.showSimpleDialog(TextTable.TextDecoder.decode(cs, 24654 << 16 | 0x790b), false);
        // The list is cleared only after sendList has been handed it.
        this.panel.panel.pendingList.removeAllElements();
    }
}
