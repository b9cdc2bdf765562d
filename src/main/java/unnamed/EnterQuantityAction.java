/*
 * Reads the game input's text as a count and applies it to the stored unit and slot through
 * applySlot with true, then clears the overlay.
 */
package unnamed;

final public class EnterQuantityAction implements Action
{
    private final Unit item;
    private final short slot;
    private InventoryScreen2 menu;

    EnterQuantityAction(InventoryScreen2 screen, Unit item0, short slot0) {
        menu = screen;
        item = item0;
        slot = slot0;
    }

    public final void execute() {
        try {
            String str = GameScreen2.game.input.getText();

            // Empty text and negative counts return quietly and leave the overlay open. Any
            // exception in the try, such as text like "abc" failing to parse, shows a message
            // instead.
            if (str.equals("")) {
                return;
            } else {
                int count = Integer.parseInt(str);

                if (count < 0) {
                    return;
                }

                menu.applySlot(item, slot, count, true);
                GameScreen2.clearOverlay();
            }
        } catch (Exception localException) {
            char[] cs = "".toCharArray();
            cs[17] ^= 0x2296;
            GameScreen2.showText(CipherTableWorker.decryptString(cs, 18895 << 16 | 0x98e));
        }
    }
}
