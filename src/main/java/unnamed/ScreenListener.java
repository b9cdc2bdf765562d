/*
 * Shows the shared menu screen; the list screen argument is not kept.
 */
package unnamed;

public final class ScreenListener implements Action {
    ScreenListener(ListScreen screen) {
    }

    public final void execute() {
        GameScreen2.menuScreen.show();
    }
}
