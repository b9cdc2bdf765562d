/*
 * Works like ConnectAltCommand, but for BattleState, and acts only while the menu player has an
 * active item. If Actor3.canConfirm() allows it, a confirm dialog shows a message containing the
 * screen's amount. It offers PayCostAction or DeclineCostAction, each given this command so they
 * can reach the screen. Otherwise a text chosen by the current stage type is shown.
 */
package app.game2;

public final class ConnectCommand implements Action {
    final BattleState screen;

    ConnectCommand(BattleState screen) { this.screen = screen; }

    @Override
    public final void execute() {
        if (MainCanvas.menuScreen.player.activeItem != null) {
            if (Actor3.canConfirm()) {
                // each text is unmasked from its char array before decoding
                char[] cs = "".toCharArray();
                cs[0] ^= 0x29c9;
                // screen.amount sits between the first text and the remaining three, so the dialog
                // reads first text, amount, second, third, fourth.
                StringBuffer buffer = new StringBuffer(TextTable.TextDecoder.decode(cs, 9549 << 16 | 0x44a3)).append(screen.amount);
                char[] cs1 = "".toCharArray();
                cs1[0] ^= 0x2992;
                StringBuffer buffer1 = buffer.append(TextTable.TextDecoder.decode(cs1, 14568 << 16 | 0x7ab9));
                char[] cs2 = "".toCharArray();
                cs2[0] ^= 0x2553;
                StringBuffer buffer2 = buffer1.append(TextTable.TextDecoder.decode(cs2, 27314 << 16 | 0x3a5a));
                char[] cs3 = "".toCharArray();
                cs3[7] ^= 0x1fb2;
                MainCanvas.showConfirmDialog(
                        buffer2.append(TextTable.TextDecoder.decode(cs3, 2141 << 16 | 0x362e)).toString(),
                        new PayCostAction(this), new DeclineCostAction(this));
            } else {
                String s;
                // Stage type 21 gets its own message; every other stage type shares one.
                if (BattleState.stageTypes[BattleState.stageIndex] != 21) {
                    char[] cs = "".toCharArray();
                    cs[9] ^= 0x29d;
                    s = TextTable.TextDecoder.decode(cs, 3948 << 16 | 0x2934);
                } else {
                    char[] cs = "".toCharArray();
                    cs[7] ^= 0x556a;
                    s = TextTable.TextDecoder.decode(cs, 21998 << 16 | 0x1603);
                }
                MainCanvas.showTextDialog(s);
            }
        }
    }
}
