/*
 * Opens Game.overlay with a decoded prompt, CopySelectedAction as its handler and the arguments 0,
 * 100 and false. It then records the overlay as Game.activeDialog.
 */
package game2;

public final class OpenSettingsAction implements Action {

    OpenSettingsAction(GameState3 state) {
    }

    public final void execute() {
        Dialog dialog;
        char[] cs = "".toCharArray();
        cs[5] ^= 0x7df9;
        (dialog = Game.overlay).show(CharDecoder.decode(cs, 23397 << 16 | 0x3285), 
                new CopySelectedAction(this),
                 0, 100, false);
        

        Game.activeDialog = (dialog = Game.overlay);

}
}
