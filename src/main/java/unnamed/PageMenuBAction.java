/*
 * Delegates to MenuScreen's static toggleOption for the screen captured at construction.
 */
package unnamed;

public final class PageMenuBAction implements Action {
    private final MenuScreen screen;

    PageMenuBAction(MenuScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        MenuScreen.toggleOption(this.screen);
    }
}
