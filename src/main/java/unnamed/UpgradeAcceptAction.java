/*
 * Confirmation action that subtracts the player's upgrade cost for 2 from dimmed, reports purchase
 * 2 to the dispatcher and shows a notice.
 */
package unnamed;

final public class  UpgradeAcceptAction implements Action {

    UpgradeAcceptAction(UpgradeAction upgradeaction) {
        owner = upgradeaction;
    }

    public void execute() {
        owner.owner.screen.player.dimmed -= owner.owner.screen.player.getUpgradeCost(2);
        owner.owner.screen.dispatcher.onPurchase(2);
        GameScreen2.showNotice();
    }

    private UpgradeAction owner;
}
