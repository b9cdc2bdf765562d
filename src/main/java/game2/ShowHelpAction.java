/*
 * Asks a question whose answer is handled by HelpConfirmAction, built with this action. The panel
 * argument is ignored.
 */
package game2;

public final class ShowHelpAction implements Action {

    ShowHelpAction(InventoryPanel panel){

    }

    public final void execute() {
        char[] cs = "".toCharArray();
        cs[11] ^= 0x13ea;
        GameCanvas.showQuestion(TextDecoder.decode(cs, 20736 << 16 | 0x1da6), new HelpConfirmAction(this));
    }
}
