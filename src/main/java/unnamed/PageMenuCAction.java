/*
 * Flips the static MenuScreen.showBanner flag; the screen argument is not stored.
 */
package unnamed;

public final class PageMenuCAction implements Action {
    PageMenuCAction(MenuScreen screen) {
    }

    public final void execute() {
        MenuScreen.showBanner = !MenuScreen.showBanner;
    }
}
