/*
 * Action that closes a list screen's overlay and returns to the screen that overlay held.
 */
package unnamed;

public final class ExitHandler implements Action {
    private ListScreen2 screen;

    ExitHandler(ListScreen2 screen) {
        this.screen = screen;
    }

    public final void execute() {
        // The overlay is read before it is cleared to null; in the other order the screen to show
        // would be lost.
        BaseScreen overlay = ListScreen2.getOverlay(this.screen);
        ListScreen2.clearOverlay(this.screen, null);
        overlay.show();
    }
}
