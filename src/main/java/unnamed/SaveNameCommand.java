/*
 * Takes the text typed into GameScreen2.game.input. If it is not empty, it shows a decoded message
 * and submits the text to Controller with arguments 0 and 0.
 */
package unnamed;

public final class SaveNameCommand
    implements Action
{

    SaveNameCommand(ShowInputCommand showinputcommand)
    {
    }

    public final void execute()
    {
        String str;
        // Empty input does nothing at all.
        if(!(str = GameScreen2.game.input.getText()).equals(""))
        {
            String str1;
            char[] chars = "".toCharArray();
            chars[1] ^= 0x4a01;
            str1 = LayoutWorker.decodeString(chars, 4116 << 16 | 0x1c8d);
            GameScreen2.showText(str1);
            Controller.getInstance().submitName(str, (byte)0, 0);
        }
    }
}
