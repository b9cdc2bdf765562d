/*
 * Shows the shared settings screen.
 */
package unnamed;

public final class ShowExtraOption implements Action {
    ShowExtraOption(ShowExtraMenu menu) {
    }

    public final void execute() {
        GameScreen2.settingsScreen.show();
    }
}
