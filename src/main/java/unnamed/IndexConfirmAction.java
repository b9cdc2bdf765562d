package unnamed;

import java.util.Vector;

public final class IndexConfirmAction implements Action {
    private final ValueEntryCommand command;
    private final int value;

    IndexConfirmAction(ValueEntryCommand command, int value) {
        this.command = command;
        this.value = value;
    }

    public final void execute() {
        ShopScreen2 shop = this.command.prompt.root.shop;
        Unit unit = (Unit)((Vector)ShopScreen2.items.elementAt(ShopScreen2.getTabIndex(shop))).elementAt(shop.selectedIndex);
        Controller.getInstance().setAmount(unit.hitPoints, this.value);
        GameScreen2.showNotice();
    }
}
