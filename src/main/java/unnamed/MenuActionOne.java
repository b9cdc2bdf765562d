/*
 * Shows the main menu; the options screen it is given is not used.
 */
package unnamed;

public final class MenuActionOne implements Action {
    MenuActionOne(OptionsScreen screen) {
    }

    public final void execute() {
        GameScreen2.mainMenu.show();
    }
}
