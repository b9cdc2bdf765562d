/*
 * Action that opens a three-entry menu of copy, paste and purchase commands. Each command is built
 * with this menu so it can reach the game screen's profile and panel.
 */
package app.game2;

import java.util.Vector;

public final class RecordMenu implements Action {
    /**
     * Read by the commands built here, which check and charge points against this screen's
     * profile.
     */
    final GameScreen screen;

    RecordMenu(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        Vector menuItems = new Vector();
        char[] copyLabel = "".toCharArray();
        copyLabel[1] ^= 0x7e4c;
        menuItems.addElement(new MenuEntry(TextCipher$StringDecoder.decode(copyLabel, 12879 << 16 | 0xa4c), new CopyRecordCommand(this)));
        char[] pasteLabel = "".toCharArray();
        pasteLabel[1] ^= 0x688c;
        menuItems.addElement(new MenuEntry(TextCipher$StringDecoder.decode(pasteLabel, 28888 << 16 | 0x3a96), new PasteRecordCommand(this)));
        char[] purchaseLabel = "".toCharArray();
        purchaseLabel[2] ^= 0x74cf;
        menuItems.addElement(new MenuEntry(TextCipher$StringDecoder.decode(purchaseLabel, 10100 << 16 | 0x6ac), new PurchaseAction2(this)));
        MainCanvas.transition.showMenu(menuItems, 3);
    }
}
