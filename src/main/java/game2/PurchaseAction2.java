/*
 * Buys or sells one unit through ActionSender at the command owner's price. The hero's gold must
 * cover the price and is reduced by it in either mode. Mode 21 means buy and any other mode means
 * sell, and the start dialog opens afterwards.
 */
package game2;

public final class PurchaseAction2 implements Action {
    private InfoCommand command;

    PurchaseAction2(InfoCommand command) {
        this.command = command;
    }

    @Override
    public final void run() {
        if (GameCanvas.gameScreen.hero.gold < this.command.owner.price) {
            // Not enough gold
            char[] cs = "".toCharArray();
            cs[2] ^= 0x7c32;
            GameCanvas.showMessage(TextDecoder.decode(cs, 28006 << 16 | 0x7636));
            return;
        }
        GameCanvas.gameScreen.hero.gold -= (long) this.command.owner.price;
        if (InventoryPanel.modes[InventoryPanel.modeIndex] == 21) {
            ActionSender.getInstance().buy(1);
        } else {
            ActionSender.getInstance().sell(1);
        }
        GameCanvas.showStartDialog();
    }
}
