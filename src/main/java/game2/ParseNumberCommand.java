/*
 * Reads the overlay text field as an integer, sends it, shows a confirmation message and restarts
 * the game screen.
 */
package game2;

public final class ParseNumberCommand implements Action {
    ParseNumberCommand(MessageBox owner) {
    }

    public final void run() {
        String text = GameCanvas.overlay.textField.getText();
        // Empty input does nothing, and no message is shown.
        if (!text.equals("")) {
            int value;
            try {
                value = Integer.parseInt(text);
                ActionSender.getInstance().sendNumber(value);
                char[] cs = ""
                        .toCharArray();
                cs[4] ^= 0x46cb;
                GameCanvas.showMessage(TextDecoder.decode(cs, 9525 << 16 | 0x3bb1));
                GameCanvas.gameScreen.start();
            } catch (Exception e) {
                char[] cs = ""
                        .toCharArray();
                cs[11] ^= 0x4114;
                GameCanvas.showMessage(TextDecoder.decode(cs, 1327 << 16 | 0x689f));
            }
        }
    }
}
