/*
 * Handles one priced option. If prices[x] in the PriceList exceeds the player's dimmed value, it
 * shows a message. Otherwise it calls selectOption on the screen, passing y first and then x.
 */
package unnamed;

final public class  StepAction implements Action {

    StepAction(CostMenuCommand menucommand, PriceList itemdefinition, int i, int j) {
        owner = menucommand;
        costs = itemdefinition;
        x = i;
        y = j;
    }

    public void execute() {
        // A price equal to the dimmed value is allowed; only a strictly higher price is refused.
        if (costs.prices[x] > owner.screen.player.dimmed) {
            char[] cs = ""
                    .toCharArray();
            cs[6] ^= 0x5d57;
            GameScreen2.showText(LayoutWorker.decodeString(cs, 32740 << 16 | 0x2f6));
            return;
        } else {
            owner.screen.selectOption(y, x);
            return;
        }
    }

    private final PriceList costs;
    private final int x;
    private final int y;
    private CostMenuCommand owner;
}
