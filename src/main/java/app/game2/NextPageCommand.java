/*
 * While the panel cursor is below the entry count, opens a link dialog whose follow-up is a
 * NextPageConfirmCommand holding this command; otherwise nothing happens.
 */
package app.game2;

public final class NextPageCommand implements Action {
    final Panel panel;

    NextPageCommand(Panel panel) { this.panel = panel; }

    @Override
    public final void execute() {
        if (panel.cursor < panel.entries.size()) {
            char[] cs = "".toCharArray();
            cs[6] ^= 0x3292;
            MainCanvas.showLinkDialog(LabelTable.LabelDecoder.decode(cs, 22872 << 16 | 0x2c6d),
                    new NextPageConfirmCommand(this));
        }
    }
}
