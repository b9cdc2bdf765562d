/*
 * Shows the stored Hud via ScreenManager, switches to mode 4 and sets a title decoded by
 * TextDecoder rather than CharDecoder.
 */
package game2;

public final class SetStatusAction implements Action {

    private Hud item;

    SetStatusAction(Hud hud) {
        this.item = hud;
    }

    public final void execute() {
        ScreenManager.getInstance().show(this.item);
        ScreenManager.getInstance().setMode((byte) 4, false);
        char[] cs = "".toCharArray();
        cs[5] ^= 0x29a4;
        ScreenManager.getInstance().title = TextDecoder.decode(cs, 12555 << 16 | 0x16fc);
    }
}
