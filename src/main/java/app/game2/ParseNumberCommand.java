/*
 * Reads the game world's input field and ignores it when empty. Otherwise it sends the parsed
 * integer to Analytics, shows a text and closes the menu screen.
 */
package app.game2;

public final class ParseNumberCommand implements Action {
    ParseNumberCommand(Canvas2 canvas) {}

    public final void execute() {
        String text;
        if (!(text = MainCanvas.gameWorld.inputField.getText()).equals("")) {
            // Any exception in this block, such as a NumberFormatException for text like "12a",
            // skips the close and only shows an error text.
            try {
                Analytics.getInstance().sendNumber(Integer.parseInt(text));
                char[] cs = "".toCharArray();
                cs[4] ^= 0x46cb;
                MainCanvas.showTextDialog(TextTable.TextDecoder.decode(cs, 9525 << 16 | 0x3bb1));
                MainCanvas.menuScreen.close();
            } catch (Exception e) {
                char[] cs = "".toCharArray();
                cs[11] ^= 0x4114;
                MainCanvas.showTextDialog(TextTable.TextDecoder.decode(cs, 1327 << 16 | 0x689f));
            }
        }

    }
}
