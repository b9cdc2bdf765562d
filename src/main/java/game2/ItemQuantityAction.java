/*
 * Reads a quantity typed into the overlay input, closes the dialog, and then either rejects the
 * entry or asks for confirmation. Negative numbers get a message. An item that is locked by
 * attribute 9, or that has a positive reserved count, also gets a message. Otherwise a question
 * carries the item and quantity to ShowMenuAction2. Any exception closes the dialog and shows an
 * error.
 */
package game2;

import java.util.Vector;

public final class ItemQuantityAction implements Action {

    private OpenMenuAction owner;

    ItemQuantityAction(OpenMenuAction owner){
        this.owner = owner;
    }

    public final void execute() {
        try {
            // parseInt throws NumberFormatException for empty or non-numeric text, which the catch
            // handles. Zero is accepted.
            int quantity = Integer.parseInt(GameCanvas.overlay.input.getText());
            GameCanvas.closeDialog();
            // Assigned inside the next condition: MenuState.list holds one Vector per menu,
            // indexOf picks this menu's Vector, and selectedIndex picks the item.
            Item item;
            if (quantity < 0) {
                char[] cs = "".toCharArray();
                cs[15] ^= 0x155f;
                GameCanvas.showMessage(StringDecoder.decode(cs, 21182 << 16 | 0x345));
            } else if (Item.isLocked((item = (Item)((Vector)MenuState.list.elementAt(MenuState.indexOf(this.owner.menu))).elementAt(this.owner.menu.selectedIndex)).getData().attributes[9]) || item.reserved > 0) {
                char[] cs = "".toCharArray();
                cs[9] ^= 0x375f;
                GameCanvas.showMessage(StringDecoder.decode(cs, 24279 << 16 | 0x4ea2));
            } else {
                char[] cs = "".toCharArray();
                cs[5] ^= 0x3f5b;
                StringBuffer text = new StringBuffer(StringDecoder.decode(cs, 7404 << 16 | 0x112a)).append(quantity);
                char[] cs1 = "".toCharArray();
                cs1[0] ^= 0x4ad0;
                // The question text is the first string, the quantity and the second string, so
                // entering 5 puts 5 in the middle.
                GameCanvas.showQuestion(text.append(StringDecoder.decode(cs1, 18743 << 16 | 0x70b1)).toString(), new ShowMenuAction2(this, item, quantity));
            }
        } catch (Exception e) {
            // Needed because parseInt can fail before the dialog is closed in the try block.
            GameCanvas.closeDialog();
            char[] cs = "".toCharArray();
            cs[21] ^= 0xa69;
            GameCanvas.showMessage(StringDecoder.decode(cs, 2967 << 16 | 0x5102));
        }
    }
}
