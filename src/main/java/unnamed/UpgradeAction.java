/*
 * Checks whether the player's dimmed value covers getUpgradeCost(2) and shows a message if it does
 * not. Otherwise it asks for confirmation with the cost and GameAssets.defaultText in the text,
 * leading to an UpgradeAcceptAction or a CloseDialogAction.
 */
package unnamed;

final public class  UpgradeAction implements Action {

    UpgradeAction(UpgradeMenuCommand upgrademenucommand) {
        owner = upgrademenucommand;
    }

    public void execute() {
        // An equal amount is enough; only a strictly smaller value is refused.
        if (owner.screen.player.dimmed < owner.screen.player.getUpgradeCost(2)) {
            char[] cs = "".toCharArray();
            cs[2] ^= 0xd7e;
            GameScreen2.showText(LayoutWorker.decodeString(cs, 9438 << 16 | 0x464a));
            return;
        } else {
            char[] cs = ""
                    .toCharArray();
            cs[11] ^= 0x7cd6;
            char[] cs1 = "".toCharArray();
            cs1[0] ^= 0x4219;
            // getUpgradeCost(2) is called again here, so the cost in the prompt comes from a
            // second call rather than from the check above.
            GameScreen2.showChoice((new StringBuffer(LayoutWorker.decodeString(cs, 30448 << 16 | 0xe77))).append(owner.screen.player.getUpgradeCost(2)).append(LayoutWorker.decodeString(cs1, 31890 << 16 | 0x5cee)).append(GameAssets.defaultText).toString(), new UpgradeAcceptAction(this), new CloseDialogAction());
            return;
        }
    }

    final UpgradeMenuCommand owner;
}
