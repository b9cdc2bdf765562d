/*
 * Builds the game screen's context menu from the current target and hands it to the transition
 * with index 3. An enemy target adds three entries for its name, the last also using its score,
 * and a countdown object adds a result entry. A cost entry appears only when prices are set.
 */
package unnamed;

import java.util.Vector;

public final class MenuPanel implements Action {
    private GameScreen screen;

    MenuPanel(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Vector items = new Vector();
        if (this.screen.target instanceof Enemy2) {
            String name = ((Enemy2) this.screen.target).name;
            items.addElement(new MenuItem("", new OpenNamedAction(this.screen, name)));
            items.addElement(new MenuItem("", new OpenNamedBackAction(this.screen, name)));
            items.addElement(new MenuItem("", new WriteAction(this.screen, this.screen.target.score, name)));
        }
        if (this.screen.target instanceof CountdownObject) {
            items.addElement(new MenuItem("", new ShowResultAction(this.screen)));
        }
        items.addElement(new MenuItem("", new SendResetAction(this.screen)));
        items.addElement(new MenuItem("", new CraftAction(this.screen)));
        if (this.screen.prices != null) {
            items.addElement(new MenuItem("", new CostMenuCommand(this.screen)));
        }
        items.addElement(new MenuItem("", new UpgradeMenuCommand(this.screen)));
        items.addElement(new MenuItem("", new OpenScreen3Command(this.screen)));
        items.addElement(new MenuItem("", new OpenScreen4Command(this.screen)));
        items.addElement(new MenuItem("", new OpenStateAction()));
        // The shop appends its entries here, before the two exit entries, so those always come
        // last.
        GameScreen2.shop.addMenuItems(items);
        items.addElement(new MenuItem("", new ExitToMainAction(this.screen)));
        items.addElement(new MenuItem("", new CloseScreenAction(this.screen)));
        GameScreen2.transition.setItems(items, 3);
    }
}
