/*
 * Menu action that applies a fixed mode, chosen at construction, to its menu screen.
 */
package unnamed;

public final class StartOptionAction implements Action {
    private final MenuScreen screen;
    private final int mode;

    StartOptionAction(MenuScreen screen, int mode) {
        this.screen = screen;
        this.mode = mode;
    }

    public final void execute() {
        this.screen.applyMode(this.mode);
    }
}
