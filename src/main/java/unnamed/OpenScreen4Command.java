/*
 * Activates the shared InventoryScreen with this GameScreen, switches it to mode 4 with the flag
 * false, and sets its title to a decoded string. The title is assigned after setMode, so it
 * replaces any earlier title.
 */
package unnamed;

public final class OpenScreen4Command
    implements Action
{

    OpenScreen4Command(GameScreen gamescreen)
    {
        screen = gamescreen;
    }

    public final void execute()
    {
        InventoryScreen.getInstance().activate(screen);
        InventoryScreen.getInstance().setMode((byte)4, false);
        InventoryScreen inventoryscreen;
        String str;
        char[] chars = "".toCharArray();
        chars[5] ^= 0x29a4;
        (inventoryscreen = InventoryScreen.getInstance()).title = str = CipherWorker.decodeString(chars, 12555 << 16 | 0x16fc);
    }

    private GameScreen screen;
}
