/*
 * Sets Game.altLabels to true and shows a decoded message through Dialog2 with mode 1; the
 * OptionsBuilder argument is not kept.
 */
package app.game2;

public final class ConfirmAction implements Action {

    ConfirmAction(OptionsBuilder optionsBuilder) {
    }

    public final void run() {
        Game.altLabels = true;
        char[] chars = "".toCharArray();
        chars[0] ^= 0x5d50;
        Dialog2.showMessage(TextDecoder.decode(chars, 12177 << 16 | 24211), 1);
    }
}
