/*
 * Completes the upgrade priced by getUpgradeCost(1). It subtracts that cost from the player's
 * gold, reports the purchase to the screen's dispatcher with argument 0, and shows a notice.
 * ConfirmUpgrade1Command creates it only after its gold check passes.
 */
package unnamed;

public final class PayUpgrade1Command
    implements Action
{

    PayUpgrade1Command(ConfirmUpgrade1Command confirmupgrade1command)
    {
        confirm = confirmupgrade1command;
    }

    public final void execute()
    {
        ConfirmUpgrade1Command confirmupgrade1command;
        UpgradeMenuCommand upgrademenucommand;
        ConfirmUpgrade1Command confirmupgrade1command1;
        UpgradeMenuCommand upgrademenucommand1;
        (upgrademenucommand = (confirmupgrade1command = confirm).upgrade).screen.player.gold -= (long)(upgrademenucommand1 = (confirmupgrade1command1 = confirm).upgrade).screen.player.getUpgradeCost(1);
        ConfirmUpgrade1Command confirmupgrade1command2;
        UpgradeMenuCommand upgrademenucommand2;
        (upgrademenucommand2 = (confirmupgrade1command2 = confirm).upgrade).screen.dispatcher.onPurchase(0);
        GameScreen2.showNotice();
    }

    private ConfirmUpgrade1Command confirm;
}
