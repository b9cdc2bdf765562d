/*
 * Opens the cannon screen for the selected entry of the shared resource list, but only when that
 * entry's level is 1.
 */
package unnamed;

public final class OpenCannonAction
    implements Action
{

    OpenCannonAction(GameResource screen)
    {
        owner = screen;
    }

    /**
     * The selection and the item list are static on GameResource, so the result depends on shared
     * state rather than on the stored owner.
     */
    public final void execute()
    {
        // Both bounds are checked before elementAt, so an index of -1 or one past the end does
        // nothing.
        if (GameResource.selectedIndex < GameResource.items.size() && GameResource.selectedIndex >= 0)
        {
            final Object o = GameResource.items.elementAt(GameResource.selectedIndex);
            // Every element must be an IconEntry, or the cast throws.
            if (((IconEntry) o).level == 1)
            {
                // The screen is shown first. It then takes the owner's overlay, an angle of 90 and
                // a cleared returning flag.
                CannonScreen.getInstance().show();
                CannonScreen.getInstance().overlay = owner.overlay;
                CannonScreen.getInstance().angle = 90;
                CannonScreen.getInstance().returning = false;
            }
            else
            {
                final char[] o1 = "".toCharArray();
                o1[12] ^= 0x2343;
                GameScreen2.showText(LayoutWorker.decodeString(o1, 9536 << 16 | 0x796d));
            }
        }
    }

    /**
     * Kept only so its overlay can be handed to the cannon screen.
     */
    private GameResource owner;
}
