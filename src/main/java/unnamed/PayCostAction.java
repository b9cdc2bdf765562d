/*
 * Charges the player the owner's cursorAlpha in gold, or shows a message when gold is short. It
 * then submits a purchase when the item type is 21 and an upgrade otherwise, and shows a notice.
 */
package unnamed;

final public class PayCostAction implements Action
{
    private ConfirmPromptCommand entry;

    PayCostAction(ConfirmPromptCommand perkEntry) {
        entry = perkEntry;
    }

    public final void execute() {
        ConfirmPromptCommand item = entry;

        // Equal gold is enough; gold 50 against a cost of 50 leaves 0.
        if (GameScreen2.menuScreen.player.gold < item.owner.cursorAlpha) {
            char[] cs = "".toCharArray();
            cs[2] ^= 0x7c32;
            GameScreen2.showText(LayoutWorker.decodeString(cs, 28006 << 16 | 0x7636));
            return;
        }

        item = entry;
        // Gold is deducted locally before the request is submitted.
        GameScreen2.menuScreen.player.gold -= item.owner.cursorAlpha;

        if (InventoryScreen2.itemTypes[InventoryScreen2.stateIndex] == 21) {
            Controller.getInstance().submitPurchase(1);
        } else {
            Controller.getInstance().submitUpgrade(1);
        }

        GameScreen2.showNotice();
    }
}
