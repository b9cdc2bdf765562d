/*
 * Counterpart of PauseAction: also sets dispatcher state 0, replaces the InventoryScreen2 title
 * through CipherTableWorker, and clears debugFlag last.
 */
package unnamed;

final public class ResumeAction implements Action {

    ResumeAction(GameScreen gamescreen) {
        screen = gamescreen;
    }

    public void execute() {
        screen.dispatcher.setState(0);
        char[] cs = "".toCharArray();
        cs[5] ^= 0xced;
        InventoryScreen2.getInstance().title = CipherTableWorker.decryptString(cs, 31630 << 16 | 0x8c1);
        InventoryScreen2.debugFlag = false;
    }

    private GameScreen screen;
}
