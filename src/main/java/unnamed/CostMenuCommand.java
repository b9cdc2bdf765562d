/*
 * Turns the screen's price list into menu entries, one per price, each labelled with its value and
 * bound to a step action for that index and the list's code. It then installs the entries on the
 * shared transition with 3.
 */
package unnamed;

import java.util.Vector;

public final class CostMenuCommand implements Action {

    final GameScreen screen;

    CostMenuCommand(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        PriceList list = this.screen.prices;
        Vector items = new Vector();
        for (int i = 0; i < list.prices.length; i++) {
            items.addElement(new MenuItem(String.valueOf(list.prices[i]), new StepAction(this, list, i, list.code)));
        }
        GameScreen2.transition.setItems(items, 3);
    }
}
