/*
 * Sets Game.altLabels to false and shows a decoded message through Dialog2 with mode 0; the
 * OptionsBuilder argument is not kept.
 */
package app.game2;

public final class DeclineAction implements Action {

    DeclineAction(OptionsBuilder optionsBuilder) {
    }

    public final void run() {
        Game.altLabels = false;
        char[] chars = "".toCharArray();
        chars[3] ^= 0x1735;
        Dialog2.showMessage(StringDecoder.decode(chars, 20890 << 16 | 10110), 0);
    }
}
