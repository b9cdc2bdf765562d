/*
 * Activates the shared InventoryScreen with this GameScreen, switches it to mode 0 with the flag
 * false, and sets its title to a decoded string. The title is assigned after setMode, so it
 * replaces any earlier title.
 */
package unnamed;

public final class OpenScreen0Command
    implements Action
{

    OpenScreen0Command(GameScreen gamescreen)
    {
        screen = gamescreen;
    }

    public final void execute()
    {
        InventoryScreen.getInstance().activate(screen);
        InventoryScreen.getInstance().setMode((byte)0, false);
        InventoryScreen inventoryscreen;
        String str;
        char[] chars = "".toCharArray();
        chars[14] ^= 0x1ee2;
        (inventoryscreen = InventoryScreen.getInstance()).title = str = LayoutWorker.decodeString(chars, 20420 << 16 | 0x60c8);
    }

    private GameScreen screen;
}
