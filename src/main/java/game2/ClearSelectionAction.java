/*
 * Shows the stored Hud through the ScreenManager singleton, switches to mode 2 and sets a decoded
 * title, the same steps SetSelectionAction and SetStatusAction take with modes 3 and 4.
 */
package game2;

public final class ClearSelectionAction implements Action {

    private Hud item;

    ClearSelectionAction(Hud hud) {
        this.item = hud;
    }

    public final void execute() {
        
        ScreenManager.getInstance().show(this.item);
        ScreenManager.getInstance().setMode((byte) 2, false);
        char[] cs = "".toCharArray();
        cs[3] ^= 0x156e;
        ScreenManager.getInstance().title = CharDecoder.decode(cs, 21366 << 16 | 0x6f1d);
    }
}
