/*
 * Activates the shared InventoryScreen with this GameScreen, switches it to mode 2 with the flag
 * false, and sets its title to a decoded string. The title is assigned after setMode, so it
 * replaces any earlier title.
 */
package unnamed;

public final class OpenScreen2Command
    implements Action
{

    OpenScreen2Command(GameScreen gamescreen)
    {
        screen = gamescreen;
    }

    public final void execute()
    {
        InventoryScreen.getInstance().activate(screen);
        InventoryScreen.getInstance().setMode((byte)2, false);
        InventoryScreen inventoryscreen;
        String str;
        char[] chars = "".toCharArray();
        chars[3] ^= 0x156e;
        (inventoryscreen = InventoryScreen.getInstance()).title = str = LayoutWorker.decodeString(chars, 21366 << 16 | 0x6f1d);
    }

    private GameScreen screen;
}
