/*
 * Hides the battle menu, opens the shop view for the profile's current shop, and replaces the
 * owner's left button with an exit command.
 */
package app.game2;

public final class OpenShopAction implements Action {
    private BattleScreen owner;

    OpenShopAction(BattleScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.hideMenu();
        long shopId = Game.menuScreen.profile.currentShopId;
        // The narrowing cast keeps only the low 32 bits of the long shop id.
        Game.menuScreen.shopView.open((int) shopId);
        BaseScreen screen = this.owner;
        char[] msg = "".toCharArray();
        msg[6] ^= 0x4fb2;
        screen.leftButton = new Command2(TextDecoder.decode(msg, 31944 << 16 | 0x404c), new ShopExitAction(this));
    }
}
