/*
 * Opens the shared text input with a decoded title, a SaveNameCommand as its action and the
 * arguments 0, 100 and false. It then makes that input the active overlay.
 */
package unnamed;

public final class ShowInputCommand
    implements Action
{

    ShowInputCommand(ListScreen2 listscreen2)
    {
    }

    public final void execute()
    {
        GameLogic gamelogic;
        String str;
        char[] chars = "".toCharArray();
        chars[5] ^= 0x7df9;
        (gamelogic = GameScreen2.game).open(str = LayoutWorker.decodeString(chars, 23397 << 16 | 0x3285), new SaveNameCommand(this), 0, 100, false);
        GameScreen2.overlay = GameScreen2.game;
    }
}
