/*
 * Clears the detail screen's panel, then returns to the menu screen.
 */
package unnamed;

public final class MapDetailAction implements Action {
    MapDetailAction(MainMenu menu) {
    }

    public final void execute() {
        DetailScreen.getInstance().panel = null;
        GameScreen2.menuScreen.show();
    }
}
