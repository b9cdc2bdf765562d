/*
 * Runs only while the menu player has an active item. When Actor3.canConfirm() allows it, the
 * command builds a message from four decoded texts around a zero. It then offers a confirm dialog
 * with ReviveCommand and DeclineReviveCommand, both given this command. Otherwise it shows one of
 * two texts, chosen by whether the current panel mode is 21.
 */
package app.game2;

public final class ConnectAltCommand implements Action {
    private Panel panel;

    ConnectAltCommand(Panel panel) { this.panel = panel; }

    @Override
    public final void execute() {
        // With no active item the command does nothing at all.
        if (MainCanvas.menuScreen.player.activeItem != null) {
            if (Actor3.canConfirm()) {
                char[] cs = "".toCharArray();
                cs[5] ^= 0x5cc6;
                // The literal 0 is appended right after the first text, so the message reads first
                // text, zero, then the other three texts in order.
                StringBuffer buffer = new StringBuffer(TextTable.TextDecoder.decode(cs, 19670 << 16 | 0x2df4)).append(0);
                char[] cs1 = "".toCharArray();
                cs1[0] ^= 0x193d;
                StringBuffer buffer1 = buffer.append(TextTable.TextDecoder.decode(cs1, 26313 << 16 | 0x24d));
                char[] cs2 = "".toCharArray();
                cs2[1] ^= 0x7614;
                StringBuffer buffer2 = buffer1.append(TextTable.TextDecoder.decode(cs2, 1292 << 16 | 0x7c01));
                char[] cs3 = "".toCharArray();
                cs3[2] ^= 0x18a4;
                MainCanvas.showConfirmDialog(
                        buffer2.append(TextTable.TextDecoder.decode(cs3, 22812 << 16 | 0x44e9)).toString(),
                        new ReviveCommand(this), new DeclineReviveCommand(this));
            } else {
                String s;
                // Mode 21 gets its own message; every other mode shares one.
                if (Panel.modes[Panel.modeIndex] != 21) {
                    char[] cs = "".toCharArray();
                    cs[3] ^= 0x60f3;
                    s = TextTable.TextDecoder.decode(cs, 12273 << 16 | 0x163a);
                } else {
                    char[] cs = "".toCharArray();
                    cs[20] ^= 0x31d4;
                    s = TextTable.TextDecoder.decode(cs, 22300 << 16 | 0x7b08);
                }
                MainCanvas.showTextDialog(s);
            }
        }
    }
}
