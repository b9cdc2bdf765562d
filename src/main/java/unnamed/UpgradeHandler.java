/*
 * Action that sends a level-up request for the sprite id of the list screen's selected item, then
 * shows a notice.
 */
package unnamed;

public final class UpgradeHandler implements Action {
    private ListScreen2 screen;

    UpgradeHandler(ListScreen2 screen) {
        this.screen = screen;
    }

    public final void execute() {
        // ListScreen2.selectedIndex is static, so it is shared rather than read from this screen
        // instance.
        Controller.getInstance().sendLevelUp(((ItemInfo) this.screen.items.elementAt(ListScreen2.selectedIndex)).spriteId);
        GameScreen2.showNotice();
    }
}
