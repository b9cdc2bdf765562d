/*
 * Opens the inventory screen for the owning GameScreen in mode 1 and sets the screen's title from
 * a decoded string.
 */
package unnamed;

public final class LoadAction implements Action{
     private GameScreen owner;

     LoadAction(GameScreen owner) {this.owner = owner;}

    
        public final void execute()
    {
        InventoryScreen.getInstance().activate(owner);
        InventoryScreen.getInstance().setMode((byte)1, false);
        InventoryScreen screen = InventoryScreen.getInstance();
        char[] cs = "".toCharArray();
        cs[1] ^= 0x2d91;
        screen.title = CipherTableWorker.decryptString(cs, 17818 << 16 | 0x3744);
    }
}
