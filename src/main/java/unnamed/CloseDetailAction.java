package unnamed;

/**
 * Shows the screen that DetailScreen.getPrevious reports for this detail screen.
 */
public final class CloseDetailAction implements Action {
    private final DetailScreen screen;

    CloseDetailAction(DetailScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        DetailScreen.getPrevious(this.screen).show();
    }
}
