/*
 * Runs MainMenu.callSelectItem on its menu, which performs that menu's selection.
 */
package unnamed;

public final class MainMenuLeftAction implements Action {
    private final MainMenu menu;

    MainMenuLeftAction(MainMenu menu) {
        this.menu = menu;
    }

    public final void execute() {
        MainMenu.callSelectItem(this.menu);
    }
}
