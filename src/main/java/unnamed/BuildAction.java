/*
 * Requests a level-up for the selected index of an InventoryScreen2 menu, but only after checking
 * the player's skill points and gems. A blocked case shows a text and returns without sending
 * anything.
 */
package unnamed;

final public class  BuildAction implements Action {

    BuildAction(InventoryScreen2 menu) {
        screen = menu;
    }

    public void execute() {
        if (GameScreen2.menuScreen.player.skillPoints == 0) {
            char[] cs = ""
                    .toCharArray();
            cs[0] ^= 0x1578;
            GameScreen2.showText(CipherWorker.decodeString(cs, 2648 << 16 | 0x682));
            return;
        }
        // The gem price comes from CodeTables.getCodeByte, keyed by the selected index and that
        // index's current value in Enemy2.skillLevels, so the price depends on the present level.
        if (GameScreen2.menuScreen.player.gems < CodeTables.getCodeByte(screen.selectedIndex, Enemy2.skillLevels[screen.selectedIndex])) {
            char[] cs = ""
                    .toCharArray();
            cs[59] ^= 0x6534;
            GameScreen2.showText(CipherWorker.decodeString(cs, 3865 << 16 | 0x7cb1));
            return;
        } else {
            Controller.getInstance().sendLevelUp(screen.selectedIndex);
            char[] cs = "".toCharArray();
            cs[8] ^= 0x5df2;
            GameScreen2.showPrompt(CipherWorker.decodeString(cs, 8856 << 16 | 0x6845), true);
            return;
        }
    }

    private InventoryScreen2 screen;
}
