/*
 * Shows the shared options screen; the game screen passed in is not stored.
 */
package unnamed;

public final class OptionsAction implements Action {
    OptionsAction(GameScreen screen) {
    }

    public final void execute() {
        OptionsScreen.getInstance().show();
    }
}
