/*
 * Resets input and the player's action timer, clears the overlay, then installs new left and
 * centre commands on the inventory screen whose callbacks hold this action.
 */
package unnamed;

public final class OnMenuOpenAction implements Action {
    OnMenuOpenAction(OnStartAction startAction) {
    }

    public final void execute() {
        Controller.getInstance().flush();
        GameScreen2.menuScreen.player.actionTimer = false;
        GameScreen2.clearOverlay();
        InventoryScreen2.getInstance().leftCommand = new MenuItem("", new CallbackOne(this));
        char[] labelChars = "".toCharArray();
        labelChars[3] ^= 0x1627;
        InventoryScreen2.getInstance().centerCommand = new MenuItem(CipherTableWorker.decryptString(labelChars, 6276 << 16 | 0x6174), new CallbackTwo(this));
    }
}
