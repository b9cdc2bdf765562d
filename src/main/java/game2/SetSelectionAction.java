/*
 * Shows the stored Hud via ScreenManager, puts it in mode 3 and assigns a decoded title, the same
 * steps ClearSelectionAction takes with mode 2.
 */
package game2;

public final class SetSelectionAction implements Action {

    private Hud item;

    SetSelectionAction(Hud hud) {
        this.item = hud;
    }

    public final void execute() {
        
        ScreenManager.getInstance().show(this.item);
        ScreenManager.getInstance().setMode((byte) 3, false);
        char[] cs = "".toCharArray();
        cs[3] ^= 0x3d83;
        ScreenManager.getInstance().title = CharDecoder.decode(cs, 219 << 16 | 0xa0d);
    }
}
