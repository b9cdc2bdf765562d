/*
 * Action that opens a choice dialog listing its RadialMenu owner's labels, with
 * ChoiceConfirmHandler wrapping this handler for the confirm path and CloseDialogAction for
 * closing.
 */
package unnamed;

public final class ButtonHandler implements Action {
    final RadialMenu owner;

    ButtonHandler(RadialMenu owner) {
        this.owner = owner;
    }

    public final void execute() {
        char[] cs = ""
                .toCharArray();
        cs[13] ^= 0x5044;
        GameScreen2.showDialog(CipherTableWorker.decryptString(cs, 3672 << 16 | 0x50b4), this.owner.labels,
                new ChoiceConfirmHandler(this), new CloseDialogAction());
    }
}
