/*
 * Charges the player for upgrade 0, reports the purchase to the dispatcher and shows a notice.
 */
package unnamed;

public final class PayUpgrade0Command
    implements Action
{

    PayUpgrade0Command(ConfirmUpgrade0Command confirmupgrade0command)
    {
        confirm = confirmupgrade0command;
    }

    public final void execute()
    {
        // The cost comes from the player's getUpgradeCost(0) at the moment of payment. It is
        // widened to long to match the gold field.
        confirm.upgrade.screen.player.gold -= (long)confirm.upgrade.screen.player.getUpgradeCost(0);
        confirm.upgrade.screen.dispatcher.onPurchase(1);
        GameScreen2.showNotice();
    }

    private ConfirmUpgrade0Command confirm;
}
