/*
 * Activates the shared InventoryScreen with this GameScreen, switches it to mode 3 with the flag
 * false, and sets its title to a decoded string. The title is assigned after setMode, so it
 * replaces any earlier title.
 */
package unnamed;

public final class OpenScreen3Command
    implements Action
{

    OpenScreen3Command(GameScreen gamescreen)
    {
        screen = gamescreen;
    }

    public final void execute()
    {
        InventoryScreen.getInstance().activate(screen);
        InventoryScreen.getInstance().setMode((byte)3, false);
        InventoryScreen inventoryscreen;
        String str;
        char[] chars = "".toCharArray();
        chars[3] ^= 0x3d83;
        (inventoryscreen = InventoryScreen.getInstance()).title = str = LayoutWorker.decodeString(chars, 219 << 16 | 0xa0d);
    }

    private GameScreen screen;
}
