package unnamed;

/**
 * Resets the radial menu's selection to 0, calls clearExpanded and clearReady with false, and
 * returns to the main menu screen.
 */
public final class CenterButtonAction implements Action {
    final RadialMenu menu;

    CenterButtonAction(RadialMenu menu) {
        this.menu = menu;
    }

    public final void execute() {
        RadialMenu.resetSelection(this.menu, 0);
        RadialMenu.clearExpanded(this.menu, false);
        RadialMenu.clearReady(this.menu, false);
        GameScreen2.menuScreen.show();
    }
}
