/*
 * Opens GameScreen2.game with a message and a DialogResultAction that carries the stored slot,
 * then makes that game dialog the active overlay.
 */
package unnamed;

final public class  OpenDialogAction implements Action {

    OpenDialogAction(InventoryScreen2 menu, int i) {
        slot = i;
    }

    public void execute() {
        char[] cs = "".toCharArray();
        cs[2] ^= 0x132a;
        GameScreen2.game.open(CipherWorker.decodeString(cs, 28530 << 16 | 0x3e49), new DialogResultAction(slot), 3, 10, true);
        GameScreen2.overlay = GameScreen2.game;
    }

    private final int slot;
}
