/*
 * Closes a scroll menu by clearing its active flag.
 */
package unnamed;

public final class OnClose implements Action {
    private final ScrollMenu menu;

    OnClose(ScrollMenu menu) {
        this.menu = menu;
    }

    public final void execute() {
        this.menu.active = false;
    }
}
