/*
 * Puts the GameScreen dispatcher into state 0, sets InventoryScreen2.debugFlag and gives the
 * InventoryScreen2 singleton a new title; ResumeAction reverses the flag.
 */
package unnamed;

final public class PauseAction implements Action {

    PauseAction(GameScreen gamescreen) {
        screen = gamescreen;
    }

    public void execute() {
        screen.dispatcher.setState(0);
        InventoryScreen2.debugFlag = true;
        char[] cs = "".toCharArray();
        cs[3] ^= 0x318;
        InventoryScreen2.getInstance().title = LayoutWorker.decodeString(cs, 3988 << 16 | 0x2a9f);
    }

    private GameScreen screen;
}
