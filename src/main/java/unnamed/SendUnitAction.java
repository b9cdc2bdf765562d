package unnamed;

import java.util.Vector;

public final class SendUnitAction implements Action {
    private final ConfirmSendAction action;

    SendUnitAction(ConfirmSendAction action) {
        this.action = action;
    }

    public final void execute() {
        ShopScreen2 shop = this.action.owner.shop;
        Unit unit = (Unit)((Vector)ShopScreen2.items.elementAt(ShopScreen2.getTabIndex(shop))).elementAt(shop.selectedIndex);
        Controller.getInstance().setAmount(unit.hitPoints, unit.cost);
        GameScreen2.showNotice();
    }
}
