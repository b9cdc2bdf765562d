/*
 * Opens the sub menu for the selected index, passing the force flag, when that skill's level is
 * above zero; otherwise it shows a message.
 */
package unnamed;

final public class UseSlotAction implements Action
{
    private InventoryScreen2 menu;
    /**
     * Passed unchanged to showSubMenu.
     */
    private final boolean force;

    UseSlotAction(InventoryScreen2 screen, boolean useItem) {
        menu = screen;
        force = useItem;
    }

    public final void execute() {
        if (Enemy2.skillLevels[menu.selectedIndex] > 0) {
            menu.showSubMenu(menu.selectedIndex, force);
            return;
        } else {
            char[] cs = "".toCharArray();
            cs[1] ^= 0x20b1;
            GameScreen2.showText(LayoutWorker.decodeString(cs, 643 << 16 | 0x3eec));
            return;
        }
    }
}
