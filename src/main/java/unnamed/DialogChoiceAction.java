/*
 * Reads the text now on the ShopScreen's action button and opens the two-way choice dialog that
 * matches it. One label leads to a SelectTargetCommand and another to an OpenGameCommand. Both
 * dialogs use CloseDialogAction as the decline path.
 */
package unnamed;

final public class DialogChoiceAction implements Action {

    DialogChoiceAction(ShopScreen shopscreen) {
        shop = shopscreen;
    }

    public void execute() {
        char[] cs = "".toCharArray();
        cs[0] ^= 0x54d0;
        if (shop.actionButton.text.equals(LayoutWorker.decodeString(cs, 28482 << 16 | 0x382e))) {
            char[] cs1 = ""
                    .toCharArray();
            cs1[23] ^= 0x5598;
            GameScreen2.showChoice(LayoutWorker.decodeString(cs1, 25544 << 16 | 0x4840), new SelectTargetCommand(this), new CloseDialogAction());
        } else {
            char[] cs1 = "".toCharArray();
            cs1[8] ^= 0x4ef0;
            // If the button text matches neither label, nothing is shown.
            if (shop.actionButton.text.equals(LayoutWorker.decodeString(cs1, 5762 << 16 | 0x609b))) {
                char[] cs2 = ""
                        .toCharArray();
                cs2[3] ^= 0x4bec;
                GameScreen2.showChoice(LayoutWorker.decodeString(cs2, 27791 << 16 | 0x6351), new OpenGameCommand(this), new CloseDialogAction());
            }
        }
    }

    final ShopScreen shop;
}
