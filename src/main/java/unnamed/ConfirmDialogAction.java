/*
 * Action that, when run, shows a dialog with a text from LayoutWorker.decodeString and the menu's
 * labels as choices, passing a ChoiceAcceptAction built on itself and a new CloseDialogAction.
 */
package unnamed;

public final class ConfirmDialogAction implements Action {
    final RadialMenu menu;

    ConfirmDialogAction(RadialMenu menu) {
        this.menu = menu;
    }

    public final void execute() {
        char[] chars = "".toCharArray();
        chars[2] = (char)(chars[2] ^ 27727);
        String text = LayoutWorker.decodeString(chars, 4552 << 16 | 32270);
        GameScreen2.showDialog(text, this.menu.labels, new ChoiceAcceptAction(this), new CloseDialogAction());
    }
}
