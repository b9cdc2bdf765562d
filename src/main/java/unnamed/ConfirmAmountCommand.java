package unnamed;

import java.util.Vector;

public final class ConfirmAmountCommand implements Action {
    private final IndexInputCommand command;
    private final int amount;

    ConfirmAmountCommand(IndexInputCommand command, int amount) {
        this.command = command;
        this.amount = amount;
    }

    public final void execute() {
        ShopScreen2 shop = this.command.listAction.owner.shop;
        Unit unit = (Unit)((Vector)ShopScreen2.items.elementAt(ShopScreen2.getTabIndex(shop))).elementAt(shop.selectedIndex);
        Controller.getInstance().setAmount(unit.hitPoints, this.amount);
        GameScreen2.showNotice();
    }
}
