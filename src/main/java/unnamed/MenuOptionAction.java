/*
 * When built with a menu action, runs a clear action on that menu's owner and returns. When built
 * from a builder, the menu stays null and the menu screen is shown instead.
 */
package unnamed;

public final class MenuOptionAction implements Action {
    private MenuAction menu;

    MenuOptionAction(MenuBuilder2 builder) {
    }

    MenuOptionAction(MenuAction menu) {
        this.menu = menu;
    }

    public final void execute() {
        if (this.menu != null) {
            new ClearAction(this.menu.owner).execute();
            return;
        }
        GameScreen2.menuScreen.show();
    }
}
