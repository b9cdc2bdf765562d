/*
 * Sends the radial menu's chosen slot to the controller, collapses or expands the menu, and starts
 * a two-second pending wait.
 */
package unnamed;

public final class RadialStartAction implements Action {
    final RadialMenu menu;

    RadialStartAction(RadialMenu menu) {
        this.menu = menu;
    }

    public final void execute() {
        Controller.getInstance().selectSlot(RadialMenu.getSelectedIndex(this.menu));
        this.menu.toggleExpanded();
        RadialMenu.setPending(this.menu, true);
        // The deadline is measured in whole seconds: the current second plus 2.
        this.menu.deadline = System.currentTimeMillis() / 1000 + 2;
        // Dropping the left command means the left soft key does nothing while the menu is
        // pending.
        this.menu.leftCommand = null;
    }
}
