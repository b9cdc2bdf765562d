/*
 * Action that shows a dialog, then sends the text typed into the game world's input to the server
 * link as a name.
 */
package app.game2;

public final class SaveNameCommand implements Action {
    SaveNameCommand(ShowSaveDialogCommand showSaveDialogCommand) {
    }

    @Override
    public final void execute() {
        String filename = MainCanvas.gameWorld.input.getText();
        // An empty entry does nothing.
        if (!filename.equals("")) {
            char[] chars = "".toCharArray();
            chars[1] ^= 0x4a01;
            MainCanvas.showTextDialog(LabelCipher$StringDecoder.decode(chars, 4116 << 16 | 0x1c8d));
            ServerLink.getInstance().sendName(filename, (byte)0, 0);
        }
    }
}
