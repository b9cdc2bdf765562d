/*
 * Confirm handler for ConnectAltCommand. When player credit is not negative, it deducts a cost of
 * zero and reports the revive, using the stage call for panel mode 21 and the normal call
 * otherwise. It then shows a notice.
 */
package app.game2;

public final class ReviveCommand implements Action {
    private ConnectAltCommand command;

    ReviveCommand(ConnectAltCommand command) { this.command = command; }

    @Override
    public final void execute() {
        // Only negative credit is refused, so a balance of exactly 0 passes.
        if (MainCanvas.menuScreen.player.credit < 0L) {
            char[] cs = "".toCharArray();
            cs[4] ^= 0x14a4;
            MainCanvas.showTextDialog(MessageTable.MessageDecoder.decode(cs, 3768 << 16 | 0x935));
        } else {
            Actor3 player = MainCanvas.menuScreen.player;
            player.credit -= 0L;
            if (Panel.modes[Panel.modeIndex] == 21) {
                Analytics.getInstance().sendStageRevive(1);
            } else {
                Analytics.getInstance().sendRevive(1);
            }

            MainCanvas.showNotice();
        }
    }
}
