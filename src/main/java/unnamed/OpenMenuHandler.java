/*
 * Builds the command set of the list screen it holds.
 */
package unnamed;

public final class OpenMenuHandler implements Action {
    private ListScreen2 screen;

    OpenMenuHandler(ListScreen2 screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.buildCommands();
    }
}
