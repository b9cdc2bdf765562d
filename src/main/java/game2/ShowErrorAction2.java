/*
 * Shows a fixed message when run. The Dialog given to the constructor is ignored.
 */
package game2;

public final class ShowErrorAction2 implements Action {

    ShowErrorAction2(Dialog d) {

    }

    public final void execute() {
        char[] cs = "".toCharArray();
        cs[8] ^= 0x56f1;
        GameCanvas.showMessage(StringDecoder.decode(cs, 21656 << 16 | 0x699d));
    }
}
