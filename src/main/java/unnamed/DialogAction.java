/*
 * Opens an action prompt whose confirmation runs a DialogConfirmAction bound to this action; the
 * constructor ignores its screen.
 */
package unnamed;

public final class DialogAction implements Action {

    DialogAction(InventoryScreen2 owner) {
    }

    @Override
    public final void execute() {
        char[] cs = "".toCharArray();
        cs[13] ^= 0x62d6;
        GameScreen2.showAction(LayoutWorker.decodeString(cs, 4119 << 16 | 0x7216), new DialogConfirmAction(this));
    }
}
