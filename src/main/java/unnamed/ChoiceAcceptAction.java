package unnamed;

/**
 * Accepts the radial menu choice. It clears the overlay and sends a slot selection with the menu's
 * selected index. It then clears the ready flag and restores the primary and center buttons as the
 * left and right commands.
 */
public final class ChoiceAcceptAction implements Action {
    private final ConfirmDialogAction action;

    ChoiceAcceptAction(ConfirmDialogAction action) {
        this.action = action;
    }

    public final void execute() {
        RadialMenu menu = this.action.menu;
        GameScreen2.clearOverlay();
        Controller.getInstance().selectSlot(RadialMenu.getSelectedIndex(menu));
        RadialMenu.clearReady(menu, false);
        menu.leftCommand = menu.primaryButton;
        menu.rightCommand = menu.centerButton;
    }
}
