/*
 * Shows a choice prompt whose two outcomes are an OnMenuOpenAction built from this action and a
 * CloseDialogAction.
 */
package unnamed;

public final class OnStartAction implements Action {
    OnStartAction(GameScreen screen) {
    }

    public final void execute() {
        char[] promptChars = "".toCharArray();
        promptChars[8] ^= 0x407f;
        GameScreen2.showChoice(CipherWorker.decodeString(promptChars, 23116 << 16 | 0x2643), new OnMenuOpenAction(this), new CloseDialogAction());
    }
}
