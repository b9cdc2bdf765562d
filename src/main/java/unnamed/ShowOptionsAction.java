/*
 * Clears the overlay and then shows the options screen singleton.
 */
package unnamed;

public final class ShowOptionsAction implements Action {

    ShowOptionsAction(OpenMenuAction action) {
    }

    public final void execute() {
        GameScreen2.clearOverlay();
        OptionsScreen.getInstance().show();
    }
}
