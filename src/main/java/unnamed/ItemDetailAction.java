/*
 * Action that sends the shop screen's selected index and a fixed choice to the Controller, clears
 * the overlay, then shows a text.
 */
package unnamed;

public final class ItemDetailAction
    implements Action
{

    ItemDetailAction(ShopScreen2 gm, int k)
    {
        dialog = gm;
        choice = k;
    }

    public final void execute()
    {
        Controller.getInstance().sendChoice(dialog.selectedIndex, choice);
        GameScreen2.clearOverlay();
        final char[] o = "".toCharArray();
        o[3] ^= 0x6218;
        GameScreen2.showText(LayoutWorker.decodeString(o, 6604 << 16 | 0x591b));
    }

    private ShopScreen2 dialog;
    private final int choice;
}
