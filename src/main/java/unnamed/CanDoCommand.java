/*
 * Starts dispatcher action 0 on the screen when Enemy2.canAct() returns true. Otherwise it decodes
 * a message and shows it as text instead.
 */
package unnamed;

public final class CanDoCommand
    implements Action
{

    CanDoCommand(GameScreen gamescreen)
    {
        screen = gamescreen;
    }

    public final void execute()
    {
        if(Enemy2.canAct())screen.dispatcher.beginAction(0);
        else
        {
            String str;
            char[] chars = "".toCharArray();
            chars[27] ^= 0x202a;
            str = CipherWorker.decodeString(chars, 21556 << 16 | 0x3513);
            GameScreen2.showText(str);
        }
    }

    private GameScreen screen;
}
