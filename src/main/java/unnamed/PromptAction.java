/*
 * Reads a number from the text input and stores it as the shop's level index, showing a message
 * when the input is rejected.
 */
package unnamed;

public final class PromptAction
    implements Action
{

    PromptAction(ShopScreen2 gm)
    {
        dialog = gm;
    }

    public final void execute()
    {
        try
        {
            String s = GameScreen2.game.input.getText();
            // If parseInt throws on non-numeric text, control goes to the catch block and the
            // level index keeps its old value.
            ShopScreen2.setLevelIndex(dialog, Integer.parseInt(s));
            GameScreen2.clearOverlay();
            // A negative number is accepted first and then replaced by 0 after a message is shown.
            if (ShopScreen2.getLevelIndex(dialog) < 0)
            {
                final char[] o = "".toCharArray();
                o[1] ^= 0x7c44;
                GameScreen2.showText(LayoutWorker.decodeString(o, 4951 << 16 | 0x3908));
                ShopScreen2.setLevelIndex(dialog, 0);
            }
        }
        catch (Exception _ex)
        {
            // Any exception here ends with the overlay cleared and a message shown through
            // LayoutWorker.decodeString.
            GameScreen2.clearOverlay();
            final char[] o1 = "".toCharArray();
            o1[3] ^= 0x141e;
            GameScreen2.showText(LayoutWorker.decodeString(o1, 23513 << 16 | 0xca7));
        }
    }

    private ShopScreen2 dialog;
}
